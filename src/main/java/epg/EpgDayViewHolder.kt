/*
 * Shows or hides the day and month labels of an EPG entry, so that they appear at position 0 or
 * where the day-of-year differs from currentEpg.
 */
package epg

import activity.BaseViewHolder
import androidx.core.view.isVisible
import app.binding.ItemEpgDayBinding
import callbacks.CallbackDispatcher
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.convertDateTo

class EpgDayViewHolder(
    val binding: ItemEpgDayBinding,
    val listener: CallbackDispatcher?
) : BaseViewHolder(binding) {

    var currentEpg: EpgUi? = null

    fun bind(epgUi: EpgUi?, position: Int) {
        if (position == 0) {
            binding.dayTextView.isVisible = true
            binding.monthTextView.isVisible = true
            return
        }

        // A missing start time gives null, so if both sides are null they count as equal and the
        // labels hide, while null against a real day shows them.
        val currentDate = epgUi?.startTime?.convertDateTo()?.dayOfYear
        val previousDate = currentEpg?.startTime?.convertDateTo()?.dayOfYear
        val datesEqual = currentDate == previousDate

        binding.dayTextView.isVisible = !datesEqual
        binding.monthTextView.isVisible = !datesEqual
    }
}
