package app.adapter

import activity.BaseViewHolder
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.RecentlyLiveAdapter
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.RelatedMenuUi
import com.zalvara.connect.domain.uiModel.home.CategoryUiItem
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class RelatedMenuListHolder(
    val binding: MultiLayoutBinding
) : BaseViewHolder(binding) {
    /**
     * The adapter is private; bind replaces its list.
     */
    private val adapter = RecentlyLiveAdapter()

    init {
        (binding.teamName as RecyclerView).apply {
            this.adapter =
                this@RelatedMenuListHolder.adapter
            // Decoration is added before the layout manager here, the reverse of the category
            // holder.
            linearHomeItemDecoration()
            setHorizontalLayoutManager()
        }
    }

    /**
     * Used for menu type 5 (recently live). As in the item holder, the item callback comes before
     * the view-all callback; the adapter's kinds 4 and 5 depend on this order for their casts.
     */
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
        binding.ivCompetitionTeamLogo.setOnClickListener(RelatedMenuClickListener(onViewAllClick, data, 3))
    }
}
