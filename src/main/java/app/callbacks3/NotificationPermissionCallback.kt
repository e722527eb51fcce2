package app.callbacks3

import app.proxy.StringUtils
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.presentation.core.home.HomeFragment

/**
 * Runs when the notification-permission flow of a home reminder ends without the system prompt
 * (before Android 13, or after the rationale dialog): schedules the reminder's alarm, as the
 * permission launcher's result does (HomeRefreshListener). kind 0 is the only one the home screen
 * uses.
 */
class NotificationPermissionCallback(
    val kind: Int,
    val epg: EpgUi?,
    val fragment: HomeFragment
) : () -> Unit {
    override fun invoke() {
        if (kind == 0) {
            epg?.let { StringUtils.addReminder(fragment.requireContext(), it) }
        }
    }
}
