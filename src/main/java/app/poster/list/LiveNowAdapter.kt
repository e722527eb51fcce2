/*
 * Binds category items to live-now horizontal posters, taking its diff callback from
 * GeneralUtils.newF1Instance("diffCallback"). Each new holder comes from a freshly made poster
 * view through getViewHolder(). Binding puts the position's item on that poster and makes a tap on
 * the row send the same item to onItemClick.
 */
package app.poster.list

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.poster.holders.LiveNowHorizontalPosterViewHolder
import app.text.GeneralUtils
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.horizontal.LiveNowHorizontalPosterView

 class LiveNowAdapter  :
    BaseListAdapter<CategoryUiItem>(GeneralUtils.newF1Instance("diffCallback")) {

     var onItemClick:((CategoryUiItem)->Unit)? =null

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = LiveNowHorizontalPosterView(parent.context, null)
        return view.getViewHolder()
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        // If the holder is not a live-now poster holder, the item is not shown, yet a tap on the
        // row still reports it.
        val posterHolder = (holder as? LiveNowHorizontalPosterViewHolder)
        val castedItem = currentList[position]


        posterHolder?.view?.categoryItem = castedItem


        // Set on every bind so that a reused row's listener always carries the item now at its
        // position.
        holder.itemView.setOnClickListener {
             onItemClick?.invoke(castedItem)
        }

    }

    /** The rails screen's click hook: the same callback as [onItemClick]. */
    fun setOnViewClickListener(listener: (CategoryUiItem) -> Unit) {
        onItemClick = listener
    }
}
