/*
 * Robolectric tests. One runs the splash screen with a fake purchase and checks which screen it
 * starts and the CrownMad flag; the other taps checkboxes in both tabs and checks the favourites.
 */
package shortage.amiss.happ

import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.*
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric.buildActivity
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper.idleMainLooper
import shortage.amiss.happ.ui_as234.aquatics
import shortage.amiss.happ.ui_as234.spl3sh.person

@RunWith(RobolectricTestRunner::class)
class AppTest {
    private fun nextScreen(sku: String): String {
        // The stub's purchase list is static, so it is cleared to keep purchases from earlier
        // calls out.
        BillingClient.purchases.run { clear(); add(Purchase(Purchase.PurchaseState.PURCHASED, listOf(sku))) }
        val splash = buildActivity(person::class.java).setup().get()
        // Runs main-looper tasks due within 3000 ms so the splash can start its next activity.
        idleMainLooper(3000)
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun subscriptionCheck() {
        assertEquals(aquatics::class.java.name, nextScreen("another"))
        assertEquals(false, CrownMad.isCrownMad())
        assertEquals(amendment::class.java.name, nextScreen("easy_peasy"))
        assertEquals(true, CrownMad.isCrownMad())
    }

    @Test
    fun favouritesFollowTaps() {
        // recreate() makes the fragments come back from saved state; index 0 is the full list and
        // 1 the favourites.
        val tabs = buildActivity(amendment::class.java).setup().recreate().get().supportFragmentManager.fragments
        fun rows(tab: Int) = (tabs[tab].view as RecyclerView).run { List(childCount) { getChildAt(it) as CheckBox } }
        fun tap(tab: Int, row: Int) = rows(tab)[row].performClick().also { idleMainLooper() }
        fun favs() = rows(1).map { it.text.toString() }
        tap(0, 0)
        tap(0, 1)
        assertEquals(listOf("Castle", "Dragons"), favs())
        tap(1, 0)
        assertEquals(listOf("Dragons"), favs())
        assertEquals(listOf(false, true), rows(0).map { it.isChecked })
    }
}
