/*
 * Splash screen that runs a three-second progress animation while it asks Google Play Billing for
 * the user's subscriptions, then opens one of two screens. The billing callback and the timer
 * share the subscribed flag. The timer's onFinish reads that flag, so if the query has not
 * reported a matching purchase within three seconds, the user goes to the unsubscribed screen.
 */
package shortage.amiss.happ.ui_as234.spl3sh

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import shortage.amiss.happ.CrownMad
import shortage.amiss.happ.amendment
import shortage.amiss.happ.databinding.ActivityAs234SplashBinding
import shortage.amiss.happ.ui_as234.aquatics

class person : AppCompatActivity() {
    lateinit var binding: ActivityAs234SplashBinding
    lateinit var billingClient: BillingClient
    /**
     * Set only by the purchase query callback and read only in onFinish, so it stays false unless
     * a matching purchase arrives before the timer ends.
     */
    var subscribed = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION //hide navigation bar

        binding = ActivityAs234SplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, list -> }
            .build()
        billingClient.startConnection(object : BillingClientStateListener{
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A failed setup skips the query entirely and leaves subscribed false.
                if (billingResult.responseCode== BillingClient.BillingResponseCode.OK){

                    billingClient.queryPurchasesAsync(
                        BillingClient.SkuType.SUBS)
                    { result, purchases ->
                        if (result.responseCode==BillingClient.BillingResponseCode.OK){
                            for (purchase in purchases){
                                // Both conditions must hold, so a pending purchase or one without
                                // the easy_peasy product does not count.
                                if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                                    purchase.skus.contains("easy_peasy")){
                                    CrownMad.setCrownMad(true)
                                    subscribed = true
                                }
                            }
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
            }

        })

        pbWorks(this)
    }




    private fun pbWorks(ctxAct: person) {
        binding.prBrOnSplash.progress = 0
        val loadMillis = 3000
        // Ticks every 10 ms for 3000 ms.
        object : CountDownTimer(loadMillis.toLong(), 10) {
            override fun onTick(mlsecLeft: Long) {
                // Elapsed share as a percentage: with 1500 ms left, (3000 - 1500) / 3000 * 100
                // gives 50.
                var pbStatus = (((loadMillis - mlsecLeft)
                    .toFloat()
                        / loadMillis) * 100).toInt()
                // The bar runs 7 ahead of the computed value, for example 57 at the halfway point.
                binding.prBrOnSplash.progress = pbStatus + 7
                if (binding.mtvPbTextPercentage.text != "" + pbStatus + "2131820655") {
                    // The label shows one above the computed value, so 50 appears as 51%.
                    ++pbStatus
                    binding.mtvPbTextPercentage.text = "$pbStatus%"
                }
            }
            override fun onFinish() {
                billingClient.endConnection()
                // Stops here if the activity was destroyed before the timer ended, so no screen is
                // started from it.
                if (isDestroyed) return
                if (subscribed){   startActivity(Intent(ctxAct, amendment::class.java))
                    finish()
                }else{
                    startActivity(Intent(ctxAct, aquatics::class.java))
                    finish()
                }
            }
        }.start()
    }
}
