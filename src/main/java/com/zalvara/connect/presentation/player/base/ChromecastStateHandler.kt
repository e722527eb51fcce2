/*
 * Turns Chromecast session states into changes on the player activity, and keeps no state of its
 * own. FOUND shows a connecting snackbar. CONNECTED either shows the cast-unavailable notice or
 * moves the player into casting mode with a controls snackbar. LOST hands playback back to the
 * device, resets the player and launches chromecastOperationsStep5 in the activity's lifecycle
 * scope.
 */
package com.zalvara.connect.presentation.player.base

import base.ui.PlayerActivityAction
import android.content.pm.ActivityInfo
import android.view.View
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import com.zalvara.connect.R
import app.cast.ChromecastManager
import app.cast.ChromecastManager.ChromecastSessionState
import com.zalvara.connect.presentation.player.base.infoViews.ChromecastInfoView
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import helpers.showCastConnectingSnackbar
import helpers.showCastControlsSnackbar
import kotlinx.coroutines.launch

class ChromecastStateHandler(private val activity: BasePlayerActivity) : (ChromecastSessionState) -> Unit {

    override fun invoke(state: ChromecastSessionState) {
        when (state) {
            ChromecastSessionState.FOUND -> {
                activity.updateCastViews(true)
                // The !! throws if the activity has no content root, and the device name falls
                // back to an empty string.
                val view = activity.findViewById<View>(android.R.id.content)!!
                activity.castSnackbar =
                    view.showCastConnectingSnackbar(activity, ChromecastManager.currentCastDevice()?.friendlyName ?: "")
            }
            ChromecastSessionState.CONNECTED -> {
                // Casting counts as available only when the current video is cast-enabled.
                // Otherwise only the unavailable notice is shown.
                val castEnabled = activity.currentVideoData?.isCastEnabled == true
                // A null currentVideoData also counts as not enabled, so the player goes no
                // further than the unavailable notice.
                if (!castEnabled) {
                    activity.playerView.showCastUnavailable(true)
                } else {
                    activity.backPressedCallback?.isEnabled = true
                    activity.playerView.showCastUnavailable(false)
                    activity.playerView.showInfoView(ChromecastInfoView(activity, null).apply {
                        binding.tvChromecastInfo.text = resources.getString(R.string.watching_on, ChromecastManager.currentCastDevice()?.friendlyName)
                    })

                    // Casting locks the screen to sensor portrait; on LOST only live streams are
                    // locked to sensor landscape.
                    activity.isOrientationLocked = true
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT)

                    activity.updateCastViews(true)

                    val view = activity.findViewById<View>(android.R.id.content)!!

                    val tournament = activity.currentVideoData?.tournamentName ?: ""
                    val countryCode = activity.viewModel.countryCode ?: ""

                    activity.castSnackbar = view.showCastControlsSnackbar(
                        activity,
                        tournament,
                        countryCode,
                        activity.currentVideoData?.tournamentId,
                        activity.playerView.channelName,
                        PlayerActivityAction(activity, 6),
                        PlayerActivityAction(activity, 7),
                        PlayerActivityAction(activity, 8)
                    )
                    // The snackbar is built either way so that its view can be handed on below,
                    // but it is shown only when the Chromecast view is not already active.
                    if (activity.playerView.chromecastViewActive.not()) {
                        activity.castSnackbar?.show()
                    }

                    activity.setChromecastView(
                        activity.castSnackbar?.view?.findViewById<ImageView>(2131363029)
                    )
                }
            }
            ChromecastSessionState.LOST -> {
                activity.backPressedCallback?.isEnabled = false
                val videoData = activity.playerView.videoData
                val url = videoData?.url.orEmpty()
                // These flags come from a case-insensitive substring match on the current URL, and
                // an empty URL matches neither.
                val isVodAsia = url.contains("apac-vod", ignoreCase = true)
                val isLiveAsia = url.contains("apac-live", ignoreCase = true)
                // When true, the cast position and the watch-from-start state are dropped
                val shouldStartFromBeginningOfRail =
                    !(
                        activity.playerView.isLiveStream.not() &&
                            activity.chromecastManager.isLive.not() &&
                            isLiveAsia.not() &&
                            videoData !is LiveTvVideoData
                        ) ||
                        (activity.currentVideoData?.isCastEnabled == true && isVodAsia.not())

                // The flag above is true when anything marks the stream live (the player, the cast
                // manager, an apac-live URL or LiveTvVideoData), or when the video is cast-enabled
                // and the URL is not apac-vod. For example, a non-live, cast-enabled VOD with an
                // apac-vod URL gives false and resumes from the cast position, while the same VOD
                // on another URL gives true and restarts. Nothing in this block runs when
                // videoData is not a BaseVideoData.
                val baseVideoData = activity.playerView.videoData as? BaseVideoData
                baseVideoData?.run {
                    if (shouldStartFromBeginningOfRail.not()) {
                        activity.playerView.videoData?.initialPosition = activity.chromecastManager.lastPosition
                    } else {
                        activity.playerView.videoData?.initialPosition = null
                        activity.playerView.watchFromStart = false
                        activity.playerView.eventStartTimeForWatchFromLiveClicked = null
                    }
                    // Clearing the token stops MultiPlayCheckTask from sending checks, since it
                    // returns when the token is null; the URL is emptied too.
                    multiPlayToken = null
                    this.url = ""
                }
                // The player is reset before the coroutine is launched, and the rest of this
                // branch carries on without waiting for chromecastOperationsStep5.
                activity.playerView.reset()
                activity.lifecycleScope.launch {
                    chromecastOperationsStep5(activity, shouldStartFromBeginningOfRail)
                }
                activity.playerView.setCasting(false)
                activity.updateCastViews(true)
                if (activity.playerView.isLiveStream) {
                    activity.isOrientationLocked = true
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE)
                }
            }
            // No player change for the other session states.
            else -> {}
        }
    }
}
