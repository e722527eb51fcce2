/*
 * Lists category items as latest-video horizontal posters, with the diff callback fetched from
 * GeneralUtils.newF1Instance under the key "diffCallback". createItemViewHolder makes a new poster
 * view for each holder. bindItem first gives that poster its item, then calls onBind with the
 * holder, and finally ties a row tap to onItemClick.
 */
package app.poster.list

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.network.callbacks.ClientCallback
import app.poster.holders.LatestVideosHorizontalPosterViewHolder
import app.text.GeneralUtils
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.horizontal.LatestVideosHorizontalPosterView

    class LatestVideosAdapter :
        BaseListAdapter<CategoryUiItem>(GeneralUtils.newF1Instance("diffCallback")) {
        /**
         * Called once per bind, after the item is set, with the poster holder. It is skipped when
         * the holder cast fails.
         */
        var onBind: ClientCallback? = null
        var onItemClick: ((CategoryUiItem) -> Unit)? = null

        override fun createItemViewHolder(
            context: Context,
            parent: ViewGroup,
            inflater: LayoutInflater,
            viewType: Int
        ): RecyclerView.ViewHolder {

            val view = LatestVideosHorizontalPosterView(parent.context, null)
            return view.viewHolder
        }

        override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
            val posterHolder = (holder as? LatestVideosHorizontalPosterViewHolder)
            val castedItem = currentList[position]


            posterHolder?.view?.categoryItem = castedItem
            posterHolder?.let { onBind?.invoke(it) }

            // The click target is the whole row view. The item is captured now, but the callback
            // is read only when the row is tapped.
            holder.itemView.setOnClickListener {
                onItemClick?.invoke(castedItem)
            }

        }

    /** The rails screen's click hook: the same callback as [onItemClick]. */
    fun setOnViewClickListener(listener: (CategoryUiItem) -> Unit) {
        onItemClick = listener
    }
}
