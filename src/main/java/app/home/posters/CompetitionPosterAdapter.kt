/*
 * Shows CategoryUiItem entries as CompetitionPosterView posters and treats the last entry of
 * currentList as the "see all" entry. bindItem writes the adapter-wide seeAll field and then
 * copies it onto the poster. It also attaches a CategoryClickListener, which works out the same
 * flag again at click time and reports it, with the item, to onItemClick.
 */
package app.home.posters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import activity.BaseListAdapter
import app.home.viewholders.CategoryClickHandler
import app.poster.CompetitionPosterViewHolder
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.vertical.CompetitionPosterView

class CompetitionPosterAdapter(
    diffCallback: DiffUtil.ItemCallback<CategoryUiItem>,
) : BaseListAdapter<CategoryUiItem>(
    diffCallback = diffCallback,
) {
    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ) = CompetitionPosterView(parent.context).viewHolder

    var onItemClick: CategoryClickHandler? = null
    var seeAll = false

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The field is overwritten on every bind. With 5 items, only position 4 sets it true, so
        // its value is only meaningful right after this line.
        seeAll = position == currentList.size - 1
        // Holders of another type skip the poster setup below but still get a click listener.
        val posterHolder = holder as? CompetitionPosterViewHolder
        val item = currentList[position]

        posterHolder?.poster?.apply {
            categoryItem = item
            this.seeAll = this@CompetitionPosterAdapter.seeAll
        }

        holder.itemView.setOnClickListener(
            CategoryClickListener(
                adapter = this,
                position = position,
                item = item,
            ),
        )
    }

    /**
     * Ids are positions, so an item's id changes when entries are inserted or removed before it.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
