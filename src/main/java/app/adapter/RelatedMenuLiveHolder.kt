/*
 * Binds one type 3 row: a title, a visible view-all button and row divider, a fixed background
 * colour from resources and a horizontal list drawn by its own LiveNowAdapter. Inner list setup
 * happens once in init, while bind refreshes the items and both click handlers each time the
 * holder is reused.
 */
package app.adapter

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.MultiLayoutBinding
import app.home.posters.LiveNowAdapter
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class RelatedMenuLiveHolder(
    val binding: MultiLayoutBinding
) : BaseViewHolder(binding) {

    private val adapter = LiveNowAdapter()

    init {
        (binding.teamName as RecyclerView).apply {
            this.adapter =
                this@RelatedMenuLiveHolder.adapter
            setHorizontalLayoutManager()
            linearHomeItemDecoration()
        }
    }

    fun bind(
        data: RelatedMenuUi,
        onItemClick: ((CategoryUiItem) -> Unit)?,
        onViewAllClick: ((RelatedMenuUi) -> Unit)?
    ) {
        (binding.indicator as TextView).text = data.name
        binding.ivCompetitionTeamLogo.makeMeVisible()
        binding.rowDivider.makeMeVisible()
        val color = ContextCompat.getColor(binding.competitionName.context, R.color.bein_background)
        binding.ivCompetitionTeamFav.setBackgroundColor(color)
        // Only the inner list content changes per bind; the layout manager and decoration set in
        // init stay in place.
        adapter.submitList(data.data?.items)

        adapter.onItemClick = {
            onItemClick?.invoke(it)
        }

        // The kind 0 stored here does not change what the listener does; the tap passes the whole
        // menu.
        binding.ivCompetitionTeamLogo.setOnClickListener(RelatedMenuClickListener(onViewAllClick, data, 0))
    }
}
