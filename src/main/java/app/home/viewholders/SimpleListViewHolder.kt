/*
 * Shows live-now posters in a horizontal row. The adapter is attached once in init, and bind swaps
 * in the current row's header, click handler and items.
 */
package app.home.viewholders

import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.LiveNowAdapter
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class SimpleListViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    val adapter: LiveNowAdapter = LiveNowAdapter()

    init {
        with(binding.teamName as RecyclerView) {
            adapter = this@SimpleListViewHolder.adapter
            setHorizontalLayoutManager()
            linearHomeItemDecoration()
        }
    }

    /** Live-now posters; the header opens the row's "see all", a poster tap plays its event. */
    fun bind(item: HomeItemUi, onSeeAllClick: (HomeItemUi?) -> Unit, onItemClick: (Any?) -> Unit) {
        binding.bindHeader(item, onSeeAllClick)
        // Reassigning the handler on each bind keeps a reused holder from calling the previous
        // row's callback.
        adapter.onItemClick = { onItemClick(it) }
        // Null data or items submits an empty list.
        adapter.submitList(item.data?.items.orEmpty())
    }
}
