package app.home.viewholders

import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.LiveNowAdapter
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class SimpleListViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    /**
     * Unlike the sibling holders, this adapter is built without a diff callback.
     */
    val adapter: LiveNowAdapter = LiveNowAdapter()

    init {
        with(binding.teamName as RecyclerView) {
            adapter = this@SimpleListViewHolder.adapter
            setHorizontalLayoutManager()
            linearHomeItemDecoration()
        }
    }

    /** Live-now posters; a poster tap goes to the live handler with the row. */
    fun bind(item: HomeItemUi, onLiveClick: (HomeItemUi?) -> Unit, onViewAllClick: (HomeItemUi?) -> Unit) {
        binding.bindHeader(item, onViewAllClick)
        adapter.onItemClick = { onLiveClick(item) }
        adapter.submitList(item.data?.items.orEmpty())
    }
}
