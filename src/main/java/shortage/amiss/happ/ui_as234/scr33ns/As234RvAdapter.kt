/*
 * Shows each entry as a bare CheckBox row and turns taps into the save or delete callback; it
 * holds no state beyond the list it was given.
 */
package shortage.amiss.happ.ui_as234.scr33ns

import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import shortage.amiss.happ.data_as234.As234Ent

class As234RvAdapter(
    private val fragment: Fragment,
    private val as234mods: List<As234Ent>,
    private val save: (As234Ent) -> Unit,
    private val delete: (As234Ent) -> Unit
) : RecyclerView.Adapter<As234RvAdapter.Row>() {
    class Row(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Row(CheckBox(fragment.context))

    override fun getItemCount() = as234mods.size

    override fun onBindViewHolder(holder: Row, position: Int) {
        val mod = as234mods[position]
        holder.checkBox.text = mod.name
        holder.checkBox.isChecked = mod.isInFavs
        // The flag is read at tap time, before the callback flips it, so a favourite is deleted
        // and any other entry is saved.
        holder.checkBox.setOnClickListener { if (mod.isInFavs) delete(mod) else save(mod) }
    }
}
