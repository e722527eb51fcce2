package listener

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import R.CountryAdapter

/**
 * Row click of a selectable list. Kind 1 is a country row of [CountryAdapter]: the old and the new
 * selected rows are redrawn, the new position is stored, then [callback] gets [item]. Other kinds
 * only hand [item] to [callback].
 */
class ItemClickListener(
    val kind: Int,
    val target: Any?,
    val holder: RecyclerView.ViewHolder,
    val callback: (Any?) -> Any?,
    val item: Any?,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            1 -> {
                val adapter = target as CountryAdapter
                // The position is read at click time, so it follows moves in the list.
                adapter.notifyItemChanged(adapter.selectedPosition)
                adapter.selectedPosition = holder.bindingAdapterPosition
                adapter.notifyItemChanged(adapter.selectedPosition)
                callback.invoke(item)
            }
            else -> callback.invoke(item)
        }
    }
}
