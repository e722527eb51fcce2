package app.tvguide.ui

import app.proxy.StringUtils
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.checkAlarmPermission
import com.zalvara.connect.extensions.convertDateTo
import com.zalvara.connect.extensions.didEnd
import com.zalvara.connect.extensions.didStart
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.requestNotificationPermission
import com.zalvara.connect.presentation.core.tv_guide.TvGuideProgramsFragment
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import player.PlayerNavigator
import java.time.LocalDateTime

/**
 * Dispatches on kind: 0 and 1 expect an EpgUi, any other value a LocalDateTime. A mismatched
 * argument throws ClassCastException at the cast. Kind 0 plays a programme on air and sets a
 * reminder for a later one.
 */
class TvGuideEpgCallback(
    private val fragment: TvGuideProgramsFragment,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            0 -> {
                val epg = p1 as EpgUi
                // A programme on air now plays on its channel, as the competition guide's button
                // does; only a later one gets a reminder.
                val start = epg.startTime.convertDateTo()
                val end = epg.endTime.convertDateTo()
                if (start != null && end != null && didStart(start) && !didEnd(end)) {
                    PlayerNavigator.startPlayer(fragment.requireContext(), LiveTvVideoData(epg))
                    return
                }
                // Without alarm permission the tap does nothing: no selection, no view-model call
                // and no notification prompt.
                if (fragment.requireContext().checkAlarmPermission()) {
                    fragment.selectedEpg = epg
                    fragment.viewModel.addReminder(epg)
                    fragment.requireContext().requestNotificationPermission(
                        activity = fragment.requireActivity(),
                        negativeButtonText = fragment.getString(R.string.homeb_not_now),
                        message = fragment.getString(R.string.enable_notifications_message),
                        positiveButtonText = fragment.getString(R.string.enable),
                        launcher = fragment.permissionLauncher
                    ) {
                        // Runs when the permission flow completes: the alarm is scheduled.
                        StringUtils.addEpgReminder(fragment.requireContext(), epg)
                    }
                }
            }
            1 -> {
                val epg = p1 as EpgUi
                fragment.viewModel.removeReminder(epg)
            }
            else -> {
                val date = p1 as LocalDateTime

                // The loading indicator is shown before the day's programs are filtered and pushed
                // to the adapter.
                fragment.binding?.shimmerLayout?.makeMeVisible()

                // Filter programs for the selected day first
                val allPrograms = fragment.filterProgramsByDate(date)

                // Update channels adapter with filtered programs
                fragment.updatePrograms(allPrograms, date, false)

                // Reassigning the adapter makes the RecyclerView drop its current item views and
                // bind them again.
                fragment.binding?.recyclerView?.adapter = fragment.tvGuideChannelsAdapter

                // Reset scroll position
                fragment.binding?.recyclerView?.scrollTo(0, 0)
            }
        }
    }
}
