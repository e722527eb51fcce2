package com.zalvara.connect.presentation.core.tv_guide.adapter.viewHolders

import android.view.View
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.presentation.base.BaseViewHolder
import com.zalvara.connect.presentation.databinding.ItemTvGuideReminderBinding

/**
 * One row of the reminders list. The adapter fills the texts; onClick is told of a removed
 * reminder.
 */
class ReminderItemViewHolder(
    val viewBinding: ItemTvGuideReminderBinding,
    val onClick: (EpgUi) -> Unit
) : BaseViewHolder(viewBinding) {
    var epg: EpgUi? = null

    /**
     * Shows the date column only on the first row of a day: when there is no previous item
     * (exEpg null) or the previous one starts on another day of the year.
     */
    fun setExEpg(exEpg: EpgUi?, position: Int) {
        val sameDay = exEpg != null &&
            exEpg.startTime?.convertDateTo()?.dayOfYear == epg?.startTime?.convertDateTo()?.dayOfYear
        val visibility = if (position == 0 || !sameDay) View.VISIBLE else View.INVISIBLE
        viewBinding.dayTextView.visibility = visibility
        viewBinding.monthTextView.visibility = visibility
    }
}
