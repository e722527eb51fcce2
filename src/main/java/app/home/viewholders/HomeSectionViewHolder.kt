package app.home.viewholders

import android.widget.TextView
import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.LatestVideosAdapter
import app.home.posters.RecentlyLiveAdapter
import com.zalvara.connect.extensions.linearHomeItemDecoration

class HomeSectionViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    var sectionAdapter: RecentlyLiveAdapter? = null

    var itemAdapter: LatestVideosAdapter? = null

    /**
     * Only the item decoration is set here. Both adapter fields start null.
     */
    init {
        val list = binding.teamName as RecyclerView
        list.linearHomeItemDecoration()
    }

    /**
     * Type 5 lists recently live events, type 6 the latest videos; a poster tap plays (recently
     * live) or opens the live/item handler (videos) with the row.
     */
    fun bind(
        item: HomeItemUi, type: Int?, onLiveClick: (HomeItemUi?) -> Unit, onSeeAllClick: (HomeItemUi?) -> Unit,
        onViewAllClick: (HomeItemUi?) -> Unit, onPlayClick: (HomeItemUi?) -> Unit
    ) {
        binding.bindHeader(item, if (type == 5) onSeeAllClick else onViewAllClick)
        val items = item.data?.items.orEmpty()
        if (type == 5) {
            val adapter = sectionAdapter ?: RecentlyLiveAdapter().also { sectionAdapter = it }
            adapter.onItemClick = { onPlayClick(item) }
            if (binding.rowList.adapter !== adapter) binding.rowList.adapter = adapter
            adapter.submitList(items)
        } else {
            val adapter = itemAdapter ?: LatestVideosAdapter().also { itemAdapter = it }
            adapter.onItemClick = { onLiveClick(item) }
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
