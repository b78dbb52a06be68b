/*
 * Shows one tab's RecyclerView, fed by the activity's shared As234ViewModel. The favourites tab
 * rebuilds its adapter with a freshly filtered list on every update. The full-list tab builds its
 * adapter once and records each entry's flag in isInFavsLocal. On later updates it uses
 * findChangedMod to find the row whose flag differs and redraws only that row.
 */
package shortage.amiss.happ.ui_as234.scr33ns

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import shortage.amiss.happ.R
import shortage.amiss.happ.amendment
import shortage.amiss.happ.data_as234.As234Ent
import shortage.amiss.happ.databinding.FragmentAs234RvModsBinding

class FragmentAs234Mods() : Fragment() {
    /**
     * Stores the tab type in arguments so it survives the fragment manager recreating the fragment
     * through the no-argument constructor.
     */
    constructor(tabType: Int) : this() { arguments = Bundle().apply { putInt("t", tabType) } }
    private val tabType get() = requireArguments().getInt("t")
    private lateinit var binding: FragmentAs234RvModsBinding
    var changedPos = 0
    lateinit var vwPgrViewModel: As234ViewModel
    var as234modsLocal: List<As234Ent> = mutableListOf()
    var as234firstStart = true
    var changedAs234Mod = As234Ent("d", false)
    /**
     * Snapshot of flags by position, needed because the shared entries are mutated in place.
     */
    var isInFavsLocal = mutableListOf<Boolean>()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        Log.d("FragmentAs234Mods", "onCreateView() $tabType")

        binding = FragmentAs234RvModsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vwPgrViewModel = (requireActivity() as amendment).as234ViewModel

        vwPgrViewModel.as234mods.observe(viewLifecycleOwner) {
            as234modsLocal = if (tabType == R.string.tb_txt_favs){
                vwPgrViewModel.as234mods.value!!.filter { it.isInFavs
                }
            }else {
                if (as234firstStart) {
                    vwPgrViewModel.as234mods.value!!
                }else{
                    findChangedMod(vwPgrViewModel.as234mods.value!!)
                }
            }
            // The favourites tab must rebuild because its filtered list changes length; the
            // full-list tab rebuilds only on the first update.
            if (tabType == R.string.tb_txt_favs || as234firstStart) {
                as234firstStart = false
                as234modsLocal.forEach {
                    isInFavsLocal.add(it.isInFavs)
                }
                binding.rvAs234mods.adapter = As234RvAdapter(this, as234modsLocal,
                    { vwPgrViewModel.saveAs234EntToFav(it) },
                    { vwPgrViewModel.deleteAs234EntFromFav(it) })
            }else{
                // only the entry whose favourite state changed is redrawn
                binding.rvAs234mods.adapter?.notifyItemChanged(
                    changedPos,
                    changedAs234Mod
                )
            }
        }
    }

    private fun findChangedMod(updatedMods : List<As234Ent>): List<As234Ent> {
        // Example: the snapshot is [false,false] and saving row 1 gives [false,true], so
        // changedPos becomes 1 and the snapshot is updated. If no flag differs, the previous
        // values stay.
        for (i in 0.. updatedMods.size-1) {
            if (isInFavsLocal[i]!= updatedMods[i].isInFavs)
            {
                changedPos = i
                changedAs234Mod = updatedMods[i]
            }
            isInFavsLocal[i] = updatedMods[i].isInFavs
        }
        return updatedMods
    }
}
