package base.ui

import androidx.core.content.res.ResourcesCompat
import app.accountmenu.AccountMenuBuilder
import com.zalvara.connect.R
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.base.options.PlayerAccountView

/**
 * Kinds 0 and 6 request overlay 1, and kind 4 and any unlisted kind request overlay 2. Kinds 3 and
 * 7 both toggle fullscreen.
 */
class PlayerActivityAction(val activity: BasePlayerActivity, val kind: Int) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                activity.getPlayerView().getCallbackFactory(activity.getPlayerView().adapter.getOverlayView(1))
            }
            1 -> {
                val videoData = activity.getPlayerView().videoData
                if (videoData != null) {
                    // The stored token is blanked before the account view is shown. A null
                    // videoData skips only this step.
                    videoData.token = ""
                }
                activity.getPlayerView().showAccountView(
                    PlayerAccountView(
                        activity.getPlayerView(),
                        AccountMenuBuilder.build(null, 7),
                        false,
                        PlayerActivityAction(activity, 2)
                    )
                )
            }
            2 -> {
                activity.getPlayerView().releasePlayer()
                activity.getPlayerView().hideSubtitles()
                activity.getPlayerView().resetState()
                // Release, subtitle hiding and reset all happen before the controls layout is
                // attached again.
                activity.getPlayerView().setPlayerControls(activity.getPlayerView().playerControlsView.controlsLayout)
            }
            3 -> {
                activity.getFullscreenHelper().toggle()
            }
            4 -> {
                activity.getPlayerView().getCallbackFactory(activity.getPlayerView().adapter.getOverlayView(2))
            }
            5 -> {
                // When fullscreen, the "fullscreen" drawable is shown, and otherwise
                // "disable_fullscreen" is shown. A null icon leaves the image unchanged in both
                // cases.
                if (activity.getFullscreenHelper().isFullscreen) {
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
                activity.getPlayerView().getCallbackFactory(activity.getPlayerView().adapter.getOverlayView(1))
            }
            7 -> {
                activity.getFullscreenHelper().toggle()
            }
            else -> {
                activity.getPlayerView().getCallbackFactory(activity.getPlayerView().adapter.getOverlayView(2))
            }
        }
    }
}
