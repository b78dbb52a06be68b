/*
 * One named entry; As234ViewModel mutates isInFavs in place.
 */
package shortage.amiss.happ.data_as234

data class As234Ent(val name: String, var isInFavs: Boolean)
