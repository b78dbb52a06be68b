/*
 * Hosts a two-tab pager, with the full list and the favourites. Each page is a FragmentAs234Mods
 * instance, and every page shares the activity's single As234ViewModel, which each fragment
 * reaches by casting its activity.
 */
package shortage.amiss.happ

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentPagerAdapter
import shortage.amiss.happ.databinding.ActivityAmendmentBinding
import shortage.amiss.happ.ui_as234.scr33ns.As234ViewModel
import shortage.amiss.happ.ui_as234.scr33ns.FragmentAs234Mods

class amendment : AppCompatActivity() {
    /**
     * Lazy, so resources are read on first use by a fragment, after the activity has its context.
     */
    val as234ViewModel by lazy { As234ViewModel(resources.getStringArray(R.array.as234_mods)) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityAmendmentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val tabs = listOf(R.string.tb_txt_mods, R.string.tb_txt_favs)
        binding.vpAs234.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount() = tabs.size
            override fun getItem(position: Int) = FragmentAs234Mods(tabs[position])
            override fun getPageTitle(position: Int) = getString(tabs[position])
        }
    }
}
