package app.home.viewholders

import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.OnAirAdapter
import app.text.GeneralUtils
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class DiffListViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    /**
     * Built with a diff callback, created once per holder and attached in init below.
     */
    val adapter = OnAirAdapter(GeneralUtils.newF1Instance("diffCallback"))

    init {
        with(binding.teamName as RecyclerView) {
            adapter = this@DiffListViewHolder.adapter
            // Sets the horizontal layout manager before the linear decoration, matching the other
            // linear home lists.
            setHorizontalLayoutManager()
            linearHomeItemDecoration()
        }
    }

    /** On-air posters; the title opens the header handler, the arrow the row's "see all". */
    fun bind(
        item: HomeItemUi, onItemClick: (HomeItemUi?) -> Unit, onViewAllClick: (HomeItemUi?) -> Unit,
        onMoreClick: (HomeItemUi?) -> Unit, onHeaderClick: (HomeItemUi?) -> Unit
    ) {
        binding.bindHeader(item, onViewAllClick)
        binding.indicator.setOnClickListener { onHeaderClick(item) }
        adapter.submitList(item.data?.items.orEmpty())
    }
}
