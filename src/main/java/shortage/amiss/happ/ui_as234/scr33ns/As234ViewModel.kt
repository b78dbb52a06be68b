/*
 * Publishes the entry list through LiveData. Each favourite change mutates an entry in place and
 * reposts the same list, so observers cannot diff old against new.
 */
package shortage.amiss.happ.ui_as234.scr33ns

import androidx.lifecycle.MutableLiveData
import shortage.amiss.happ.data_as234.As234Ent

class As234ViewModel(names: Array<String>) {
    val as234mods = MutableLiveData<List<As234Ent>>(names.map { As234Ent(it, false) })

    fun saveAs234EntToFav(as234Ent: As234Ent) {
        as234Ent.isInFavs = true
        as234mods.postValue(as234mods.value)
    }

    fun deleteAs234EntFromFav(as234Ent: As234Ent) {
        as234Ent.isInFavs = false
        as234mods.postValue(as234mods.value)
    }
}
