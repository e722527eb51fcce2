/*
 * Binds one type 6 row: a title, a visible view-all button, a fixed background colour from
 * resources and a horizontal list of the menu's items drawn by its own LatestVideosAdapter. Unlike
 * the other row holders, bind takes the view-all callback before the item callback, and the
 * adapter orders its callback kinds to match.
 */
package app.adapter

import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.binding.MultiLayoutBinding
import app.home.posters.LatestVideosAdapter
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class RelatedMenuCategoryHolder(
    val binding: MultiLayoutBinding
) : BaseViewHolder(binding) {
    private val adapter = LatestVideosAdapter()

    init {
        (binding.teamName as RecyclerView).linearHomeItemDecoration()
        (binding.teamName as RecyclerView).setHorizontalLayoutManager()
        (binding.teamName as RecyclerView).adapter = adapter
    }

    fun bind(
        data: RelatedMenuUi,
        onViewAllClick: ((RelatedMenuUi) -> Unit)?,
        onItemClick: ((CategoryUiItem) -> Unit)?
    ) {
        (binding.indicator as TextView).text = data.name
        binding.ivCompetitionTeamLogo.makeMeVisible()
        val color = ContextCompat.getColor(binding.competitionName.context, R.color.bein_background)
        binding.ivCompetitionTeamFav.setBackgroundColor(color)
        adapter.submitList(data.data?.items)

        // Replaced on every bind so a recycled holder forwards taps to the current row's callback,
        // not an earlier one.
        adapter.onItemClick = {
            onItemClick?.invoke(it)
        }

        binding.ivCompetitionTeamLogo.setOnClickListener(RelatedMenuClickListener(onViewAllClick, data, 1))
    }
}
