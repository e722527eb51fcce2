package app.home.viewholders

import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import device.DeviceUtils
import app.home.posters.UpcomingLiveGridAdapter
import com.zalvara.connect.extensions.gridHomeItemDecoration
import com.zalvara.connect.extensions.linearHomeItemDecoration
import com.zalvara.connect.extensions.setGridVerticalLayoutManager
import com.zalvara.connect.extensions.setHorizontalLayoutManager

class AdaptiveListViewHolder(val binding: MultiLayoutBinding) : BaseViewHolder(binding) {

    val adapter = UpcomingLiveGridAdapter()

    init {
        with(binding.teamName as RecyclerView) {
            adapter = this@AdaptiveListViewHolder.adapter

            val context = itemView.context
            // Tablets get a horizontal linear list with linear decoration, phones a two-column
            // grid with the grid decoration.
            if (DeviceUtils.isTablet(context)) {
                setHorizontalLayoutManager()
                linearHomeItemDecoration()
            } else {
                setGridVerticalLayoutManager(2)
                gridHomeItemDecoration()
            }
        }
    }

    /** Upcoming posters (grid on phones); a poster tap goes to the item handler with the poster's item, the header to the row's "see all". */
    fun bind(item: HomeItemUi, onItemClick: (Any?) -> Unit, onViewAllClick: (HomeItemUi?) -> Unit) {
        binding.bindHeader(item, onViewAllClick)
        adapter.onItemClick = { onItemClick(it) }
        adapter.submitList(item.data?.items.orEmpty())
    }
}
