/*
 * Dispatches TV-guide callbacks for one fragment by a type code fixed at construction: set a
 * reminder, remove a reminder, or play the programme. Setting a reminder goes through the
 * alarm-permission check and then a notification-permission request. The request carries a
 * DispatchedCallback built with the same EPG item.
 */
package app.competition.handlers

import app.callbacks3.DispatchedCallback
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.checkAlarmPermission
import com.zalvara.connect.extensions.requestNotificationPermission
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.presentation.competition.subFragments.CompetitionAndTeamTvGuideFragment
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData

/**
 * CompetitionAndTeamTvGuideFragment için geri çağırım işleyicileri.
 */
class CompetitionTvGuideHandler(
    private val fragment: CompetitionAndTeamTvGuideFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (type) {
            // Type 0 does nothing at all when checkAlarmPermission returns false, so no reminder
            // is stored in that case.
            0 -> fragment.requireContext().let { context ->
                if (context.checkAlarmPermission()) {
                    // The selected EPG is recorded on the fragment and the reminder is added
                    // before the notification request is made.
                    fragment.selectedEpg = p1 as EpgUi?
                    p1?.let { fragment.getCacheViewModel().addReminder(it) }
                    fragment.requireContext().requestNotificationPermission(
                        fragment.requireActivity(),
                        fragment.getString(R.string.notification_permission_title),
                        fragment.getString(R.string.notification_permission_description),
                        fragment.getString(R.string.notification_grant),
                        fragment.notificationPermissionLauncher,
                        DispatchedCallback(7, p1, fragment)
                    )
                }
            }
            // Type 1 removes the reminder, and a null argument is ignored. Any other type plays
            // the item, which must then be a non-null EpgUi.
            1 -> (p1 as EpgUi?)?.let { fragment.getCacheViewModel().removeReminder(it) }
            else -> PlayerActivity.start(fragment.requireContext(), LiveTvVideoData(item = p1 as EpgUi))
        }
    }
}
