/*
 * Binds category items to upcoming-live horizontal posters, with its diff callback obtained from
 * GeneralUtils.newF1Instance("diffCallback"). Each holder comes from a new poster view's
 * viewHolder. On bind, the position's item is set on that poster and a tap on the row passes the
 * item to onItemClick.
 */
package app.poster.list

import activity.BaseListAdapter
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.poster.holders.UpcomingLiveHorizontalPosterViewHolder
import app.text.GeneralUtils
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.horizontal.UpcomingLiveHorizontalPosterView

class UpcomingLiveAdapter  :
    BaseListAdapter<CategoryUiItem>(GeneralUtils.newF1Instance("diffCallback")) {
    var onItemClick:((CategoryUiItem)->Unit)?=null

    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int
    ): RecyclerView.ViewHolder {

        val view = UpcomingLiveHorizontalPosterView(parent.context, null)
        return view.viewHolder
    }

    override fun bindItem(holder: RecyclerView.ViewHolder, position: Int) {
        val posterHolder = (holder as? UpcomingLiveHorizontalPosterViewHolder)
        // Indexes currentList with the adapter position, so the position must lie within the
        // current list.
        val castedItem = currentList[position]


        posterHolder?.view?.categoryItem = castedItem


        // Reassigned on every bind because holders are recycled; the captured item is the one just
        // bound here.
        holder.itemView.setOnClickListener {
            onItemClick?.invoke(castedItem)
        }

    }

    /** The rails screen's click hook: the same callback as [onItemClick]. */
    fun setOnViewClickListener(listener: (CategoryUiItem) -> Unit) {
        onItemClick = listener
    }
}
