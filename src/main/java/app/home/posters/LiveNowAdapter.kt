/*
 * Shows CategoryUiItem entries as LiveNowPosterView posters. Binding sets the item on the poster
 * and installs a ClickDispatcher built from the code 15, this adapter and that item.
 */
package app.home.posters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import activity.BaseListAdapter
import app.renvetro.ClickDispatcher
import app.poster.LiveNowPosterViewHolder
import app.text.GeneralUtils
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.presentation.poster.vertical.LiveNowPosterView

class LiveNowAdapter : BaseListAdapter<CategoryUiItem>(
    diffCallback = GeneralUtils.newF1Instance("diffCallback"),
) {
    override fun createItemViewHolder(
        context: Context,
        parent: ViewGroup,
        inflater: LayoutInflater,
        viewType: Int,
    ) = LiveNowPosterView(parent.context).viewHolder

    var onItemClick: ((CategoryUiItem) -> Unit)? = null

    override fun bindItem(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // Unchecked cast: any holder that is not a LiveNowPosterViewHolder makes binding throw
        // ClassCastException.
        val posterHolder = holder as LiveNowPosterViewHolder
        val item = currentList[position]
        posterHolder.poster.apply {
            categoryItem = item
            // Rebuilt on each bind so that a reused view never keeps the previous item's click
            // target.
            setOnClickListener(ClickDispatcher(15, this@LiveNowAdapter, item))
        }
    }
}
