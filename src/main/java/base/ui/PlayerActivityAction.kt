/*
 * Runs a player action on a BasePlayerActivity chosen by kind, always through the activity's
 * playerView. Several kinds do the same thing: 0 and 6 show the chromecast view for 1, 3 and 7
 * toggle the controls, and 4 and any unlisted kind show it for 2. Kind 1 opens an account view and
 * hands it a kind-2 action, which stops and resets the player. Kind 5 swaps the fullscreen icon.
 */
package base.ui

import androidx.core.content.res.ResourcesCompat
import app.account.ui.SelectAPlanDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.BaseVideoData
import com.zalvara.connect.presentation.player.base.options.PlayerAccountView

class PlayerActivityAction(val activity: BasePlayerActivity, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                // When viewForChromecast returns null nothing is shown.
                activity.playerView.adapter.viewForChromecast(1)?.let { activity.playerView.showChromecastView(it) }
            }
            1 -> {
                val videoData = activity.playerView.videoData as? BaseVideoData
                if (videoData != null) {
                    // The multi-play token is cleared only when the video data is a BaseVideoData;
                    // other data is left as it is.
                    videoData.multiPlayToken = ""
                }
                activity.playerView.showAccountView(
                    PlayerAccountView(
                        activity.playerView,
                        SelectAPlanDirections.create(null, 7),
                        false,
                        PlayerActivityAction(activity, 2)
                    )
                )
            }
            2 -> {
                activity.playerView.stop(false)
                activity.playerView.closeOptions()
                activity.playerView.resetState()
                // Stopping, closing the sheet and the reset all happen before the controls are
                // shown again.
                activity.playerView.showControls(true)
            }
            3 -> {
                activity.playerView.playerControlsView.toggle()
            }
            4 -> {
                activity.playerView.adapter.viewForChromecast(2)?.let { activity.playerView.showChromecastView(it) }
            }
            5 -> {
                // The icon shows the fullscreen drawable while already in fullscreen and
                // disable_fullscreen otherwise; a null icon leaves nothing to change.
                if (activity.playerView.playerControlsView.isFullscreen) {
                    val fullscreenIcon = activity.fullscreenIcon
                    if (fullscreenIcon != null) {
                        fullscreenIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.fullscreen, activity.theme))
                    }
                } else {
                    val fullscreenIcon = activity.fullscreenIcon
                    if (fullscreenIcon != null) {
                        fullscreenIcon.setImageDrawable(ResourcesCompat.getDrawable(activity.resources, R.drawable.disable_fullscreen, activity.theme))
                    }
                }
            }
            6 -> {
                activity.playerView.adapter.viewForChromecast(1)?.let { activity.playerView.showChromecastView(it) }
            }
            7 -> {
                activity.playerView.playerControlsView.toggle()
            }
            else -> {
                activity.playerView.adapter.viewForChromecast(2)?.let { activity.playerView.showChromecastView(it) }
            }
        }
    }
}
