/*
 * Binds one type 4 row: a title, a visible view-all button, a fixed background colour from
 * resources and a horizontal list of the menu's items drawn by its own UpcomingLiveGridAdapter.
 * The inner list is wired once in init; each bind replaces the item list and both click handlers,
 * so a recycled holder forwards taps only for the row it now shows.
 */
package app.adapter

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.MultiLayoutBinding
import app.home.posters.UpcomingLiveGridAdapter
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class RelatedMenuItemHolder(
    val binding: MultiLayoutBinding
) : BaseViewHolder(binding) {
    private val adapter = UpcomingLiveGridAdapter()

    init {
        (binding.teamName as RecyclerView).apply {
            this.adapter =
                this@RelatedMenuItemHolder.adapter
            linearHomeItemDecoration()
            setHorizontalLayoutManager()
        }
    }

    fun bind(
        data: RelatedMenuUi,
        onItemClick: ((CategoryUiItem) -> Unit)?,
        onViewAllClick: ((RelatedMenuUi) -> Unit)?
    ) {
        (binding.indicator as TextView).text = data.name
        binding.ivCompetitionTeamLogo.makeMeVisible()
        val color = ContextCompat.getColor(binding.competitionName.context, R.color.bein_background)
        binding.ivCompetitionTeamFav.setBackgroundColor(color)
        adapter.submitList(data.data?.items)

        adapter.onItemClick = {
            onItemClick?.invoke(it)
        }

        // Item taps deliver a CategoryUiItem, while this view-all tap delivers the whole
        // RelatedMenuUi.
        binding.ivCompetitionTeamLogo.setOnClickListener(RelatedMenuClickListener(onViewAllClick, data, 2))
    }
}
