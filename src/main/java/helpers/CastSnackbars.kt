package helpers

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.zalvara.connect.R

/**
 * The player's cast snackbars: "connecting" while a device is found, then the mini controls once
 * the session is connected. Both stay until dismissed.
 */
fun View?.showCastConnectingSnackbar(activity: Activity, deviceName: String): Snackbar =
    Snackbar.make(checkNotNull(this), activity.getString(R.string.cast_connecting_to, deviceName), Snackbar.LENGTH_INDEFINITE)
        .also { it.show() }

/**
 * Built but not shown: the caller shows it unless the chromecast view is already open. A tap on
 * the bar opens the cast controls, its action stops casting, and a dismissal toggles the player
 * controls back.
 */
fun View?.showCastControlsSnackbar(
    activity: Activity,
    tournament: String,
    countryCode: String,
    tournamentId: Any?,
    channelName: String?,
    openControls: () -> Unit,
    toggleControls: () -> Unit,
    stopCasting: () -> Unit
): Snackbar {
    val title = listOfNotNull(channelName?.takeIf { it.isNotEmpty() }, tournament.takeIf { it.isNotEmpty() })
        .joinToString(" · ")
        .ifEmpty { activity.getString(R.string.player_casting) }
    val snackbar = Snackbar.make(checkNotNull(this), title, Snackbar.LENGTH_INDEFINITE)
    snackbar.setAction(R.string.player_cast_stop) { stopCasting() }
    snackbar.view.setOnClickListener { openControls() }
    snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
        override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
            if (event != DISMISS_EVENT_ACTION) toggleControls()
        }
    })
    return snackbar
}
