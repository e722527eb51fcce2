/*
 * Shows category items as recently-live horizontal posters, with the diff callback given by the
 * caller. createItemViewHolder creates one poster view per holder and returns its getViewHolder().
 * bindItem sets the position's item on the poster and attaches a row tap that sends the same item
 * to onItemClick. The caller fills onItemClick directly or through setOnViewClickListener.
 */
package app.poster.list

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.poster.holders.RecentlyLiveHorizontalPosterViewHolder
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.horizontal.RecentlyLiveHorizontalPosterView

class RecentlyLiveAdapter(
        callback: DiffUtil.ItemCallback<CategoryUiItem>
    ) : BaseListAdapter<CategoryUiItem>(callback) {
    /**
     * Read only inside the tap listener, so assigning it after rows are bound still takes effect.
     */
    var onItemClick:((CategoryUiItem)->Unit)?=null

        override fun createItemViewHolder(
            context: Context,
            parent: ViewGroup,
            inflater: LayoutInflater,
            viewType: Int
        ): RecyclerView.ViewHolder {

            val view = RecentlyLiveHorizontalPosterView(parent.context, null)
            return view.getViewHolder()
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            // A holder of another type gets no item but still receives the tap listener below,
            // which reports the item.
            val posterHolder = (holder as? RecentlyLiveHorizontalPosterViewHolder)
            val castedItem = currentList[position]


            posterHolder?.view?.categoryItem = castedItem


            holder.itemView.setOnClickListener {
                onItemClick?.invoke(castedItem)
            }

        }

    /** The rails screen's click hook: the same callback as [onItemClick]. */
    fun setOnViewClickListener(listener: (CategoryUiItem) -> Unit) {
        onItemClick = listener
    }
}
