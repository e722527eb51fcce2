/*
 * Binds category items to on-air horizontal posters using a diff callback supplied by the caller.
 * New holders come from freshly built poster views. On bind, the position's item is set on the
 * poster, and a click listener on the poster view, not on the row's itemView, reports that item to
 * onItemClick.
 */
package app.poster.list

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.poster.holders.OnAirHorizontalPosterViewHolder
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.horizontal.OnAirHorizontalPosterView

 class OnAirAdapter(
    callback: DiffUtil.ItemCallback<CategoryUiItem>
) : BaseListAdapter<CategoryUiItem>(callback) {

     var onItemClick:((CategoryUiItem)->Unit)? =null
    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = OnAirHorizontalPosterView(parent.context, null)
        return view.getViewHolder()
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // When the cast fails, both steps below are skipped, so such a holder neither shows the
        // item nor reacts to taps.
        val posterHolder=(holder as? OnAirHorizontalPosterViewHolder)
        val castedItem = currentList[position]


        // The poster's content area passes its taps on to the poster, whose click reports the
        // bound item.
        posterHolder?.view?.categoryItem = castedItem

        posterHolder?.view?.setOnClickListener {
            // onItemClick is looked up at tap time, so if it is null at that moment the tap does
            // nothing.
            onItemClick?.invoke(castedItem)
        }
    }

    /** The rails screen's click hook: the same callback as [onItemClick]. */
    fun setOnViewClickListener(listener: (CategoryUiItem) -> Unit) {
        onItemClick = listener
    }
}
