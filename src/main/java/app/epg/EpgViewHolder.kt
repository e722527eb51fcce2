/*
 * Drives the look of one programme-guide row: whether a reminder marker or the action button
 * shows, and whether the event is an upcoming live one, already running with a remaining-time bar,
 * or not yet started. Both update methods read only their argument and the current time, so a
 * caller can repeat them as time moves on. The channel and bound fields are only held here;
 * nothing in this class reads them.
 */
package app.epg

import activity.BaseViewHolder
import android.widget.ImageView
import android.widget.ProgressBar
import app.binding.ItemEpgBinding
import com.zalvara.connect.domain.uiModel.content.tvGuide.EpgWithChannel
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.calculateRemainProgress
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.didStart
import com.zalvara.connect.extensions.getCurrentTime
import com.zalvara.connect.extensions.loadImageFromRaw
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeInvisible
import com.zalvara.connect.extensions.makeMeVisible

class EpgViewHolder(val binding: ItemEpgBinding) : BaseViewHolder(binding) {
    var channel: EpgWithChannel? = null
    var bound: Boolean = false

    fun setReminderState(event: EpgWithChannel?) {
        // A null event, a null epg, or an isInReminder that is false or null all count as no
        // reminder, so the action button shows.
        if (event?.epg?.isInReminder == true) {
            binding.reminderSetView.makeMeVisible()
            binding.btnAction.makeMeInvisible()
        } else {
            binding.reminderSetView.makeMeInvisible()
            binding.btnAction.makeMeVisible()
        }
    }

    fun updateLiveState(epg: EpgUi?) {
        // This check runs before didStart so that a live event whose start is still ahead gets its
        // own look. A start time that fails to convert skips this and falls through to the checks
        // below.
        if (epg != null && epg.isLive == true) {
            val startTime = epg.startTime.convertDateTo()
            // Live event that has not started yet
            if (startTime != null && startTime.isAfter(getCurrentTime())) {
                (binding.btnAction as ImageView).loadImageFromRaw(2131231638)
                binding.prgsRemain.makeMeGone()
                binding.liveView.makeMeVisible()
                binding.activeLiveView.makeMeGone()
                // Returning stops the started and not-started branches below from overwriting
                // these views.
                return
            }
        }
        if (didStart(epg?.startTime.convertDateTo())) {
            (binding.btnAction as ImageView).loadImageFromRaw(2131231593)
            binding.liveView.makeMeGone()
            if (epg?.isLive == true) {
                binding.activeLiveView.makeMeVisible()
            } else {
                binding.activeLiveView.makeMeGone()
            }
            binding.prgsRemain.makeMeVisible()
            (binding.prgsRemain as ProgressBar).calculateRemainProgress(
                epg?.startTime.convertDateTo(),
                epg?.endTime.convertDateTo(),
                getCurrentTime()
            )
        } else {
            (binding.btnAction as ImageView).loadImageFromRaw(2131231638)
            binding.prgsRemain.makeMeGone()
            binding.liveView.makeMeGone()
            binding.activeLiveView.makeMeGone()
        }
    }
}
