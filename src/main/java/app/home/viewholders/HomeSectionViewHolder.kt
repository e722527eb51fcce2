package app.home.viewholders

import android.widget.TextView
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.LatestVideosAdapter
import app.home.posters.RecentlyLiveAdapter
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class HomeSectionViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    var sectionAdapter: RecentlyLiveAdapter? = null

    var itemAdapter: LatestVideosAdapter? = null

    /**
     * Only the layout manager and the item decoration are set here. Both adapter fields start null.
     */
    init {
        val list = binding.teamName as RecyclerView
        list.setHorizontalLayoutManager()
        list.linearHomeItemDecoration()
    }

    /**
     * Type 5 lists recently live events, type 6 the latest videos; the header opens the row's
     * "see all" (recently live, or the catalog), a poster tap plays it.
     */
    fun bind(
        item: HomeItemUi, type: Int?, onCatalogClick: (HomeItemUi?) -> Unit, onRecentlyLiveClick: (HomeItemUi?) -> Unit,
        onItemClick: (Any?) -> Unit
    ) {
        binding.bindHeader(item, if (type == 5) onRecentlyLiveClick else onCatalogClick)
        val items = item.data?.items.orEmpty()
        if (type == 5) {
            val adapter = sectionAdapter ?: RecentlyLiveAdapter().also { sectionAdapter = it }
            adapter.onItemClick = { onItemClick(it) }
            if (binding.rowList.adapter !== adapter) binding.rowList.adapter = adapter
            adapter.submitList(items)
        } else {
            val adapter = itemAdapter ?: LatestVideosAdapter().also { itemAdapter = it }
            adapter.onItemClick = { onItemClick(it) }
            if (binding.rowList.adapter !== adapter) binding.rowList.adapter = adapter
            adapter.submitList(items)
        }
    }
}

/**
 * A home row (the inflate variant of MultiLayoutBinding): indicator is the row title, the header
 * (ivCompetitionTeamFav) and its arrow (ivCompetitionTeamLogo) open the row's "see all".
 */
internal fun MultiLayoutBinding.bindHeader(item: HomeItemUi, onViewAll: (HomeItemUi?) -> Unit) {
    (indicator as TextView).text = item.name
    ivCompetitionTeamFav.setOnClickListener { onViewAll(item) }
    ivCompetitionTeamLogo.setOnClickListener { onViewAll(item) }
}

/** The row's list (the inflate variant keeps it in teamName). */
internal val MultiLayoutBinding.rowList: RecyclerView get() = teamName as RecyclerView
