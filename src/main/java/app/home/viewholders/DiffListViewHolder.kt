package app.home.viewholders

import com.zalvara.connect.domain.uiModel.home.HomeItemUi
import activity.BaseViewHolder
import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding
import app.home.posters.OnAirAdapter
import app.text.GeneralUtils
import callbacks.CallbackDispatcher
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

    /**
     * On-air channel posters: a poster tap plays its channel, the header opens the row's "see all",
     * the bell of the next programme sets its reminder and the tick cancels it.
     */
    fun bind(
        item: HomeItemUi, onChannelClick: (Any?) -> Unit, onSeeAllClick: (HomeItemUi?) -> Unit,
        onSetReminder: (Any?) -> Unit, onCancelReminder: (Any?) -> Unit
    ) {
        binding.bindHeader(item, onSeeAllClick)
        adapter.onItemClick = CallbackDispatcher(onChannelClick, 8)
        adapter.onEpgPrimary = CallbackDispatcher(onSetReminder, 13)
        adapter.onEpgSecondary = CallbackDispatcher(onCancelReminder, 14)
        adapter.submitList(item.data?.items.orEmpty())
        // The programmes' reminder flags change in place (setOnAirReminderData): draw the posters again.
        adapter.notifyDataSetChanged()
    }
}
