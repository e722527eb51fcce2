/*
 * Shows competition posters in a horizontal row whose adapter is created once in init. Each bind
 * rewires the header and the poster clicks, then submits the items.
 */
package app.home.viewholders

import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.adapter.CallbackDispatcher
import app.home.posters.CompetitionPosterAdapter
import app.text.GeneralUtils
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class HorizontalListViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    val adapter = CompetitionPosterAdapter(GeneralUtils.newF1Instance("diffCallback"))

    init {
        with(binding.teamName as RecyclerView) {
            adapter = this@HorizontalListViewHolder.adapter
            setHorizontalLayoutManager()
            linearHomeItemDecoration(true)
        }
    }

    /**
     * Competition posters: a poster opens its competition (by id), the last one and the header the
     * competitions grid.
     */
    fun bind(item: HomeItemUi, onCompetitionClick: CallbackDispatcher, onSeeAllClick: CallbackDispatcher) {
        // The header ignores the row item and sends true, the same value CategoryClickHandler
        // passes for a selected poster.
        binding.bindHeader(item) { onSeeAllClick(true) }
        // A new handler on each bind replaces the one from the row this holder showed before.
        adapter.onItemClick = CategoryClickHandler(onCompetitionClick, onSeeAllClick)
        adapter.submitList(item.data?.items.orEmpty())
    }
}
