/*
 * Shows CategoryUiItem entries as LatestVideosView posters. Each bind puts the item on the poster
 * and attaches a ClickDispatcher that carries the code 14, this adapter and the item.
 */
package app.home.posters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import activity.BaseListAdapter
import app.renvetro.ClickDispatcher
import app.poster.LatestVideosViewHolder
import app.text.GeneralUtils
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.vertical.LatestVideosView

class LatestVideosAdapter : BaseListAdapter<CategoryUiItem>(
    diffCallback = GeneralUtils.newF1Instance("diffCallback"),
) {
    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ) = LatestVideosView(parent.context).viewHolder

    var onItemClick: ((CategoryUiItem) -> Unit)? = null

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Hard cast: createItemViewHolder has to produce a LatestVideosViewHolder, or this throws
        // ClassCastException.
        val posterHolder = holder as LatestVideosViewHolder
        val item = currentList[position]
        posterHolder.poster.apply {
            categoryItem = item
            // The listener is replaced on every bind, so a recycled poster reports the item it now
            // shows.
            setOnClickListener(ClickDispatcher(14, this@LatestVideosAdapter, item))
        }
    }
}
