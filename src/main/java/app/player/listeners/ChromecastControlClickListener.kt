/*
 * Handles the cast control panel's buttons, with the constructor's kind choosing which one this
 * instance serves: close, play/pause, seek forward, seek back, mute, stop, or jump to the live
 * edge. The live branches keep liveSliderPosition and isAtLiveEdge on the control view in step and
 * redraw through updateLiveEdgeUI. Seeks reach the receiver only as relative offsets through
 * ChromecastManager.sendTimeUpdate, and only while a media session is active. Mute keeps its own
 * state in the manager's mutedOverride and lastKnownVolume.
 */
package app.player.listeners

import android.util.Log
import android.view.View
import android.view.ViewGroup
import handlers.ActivityResultContractAdapter
import app.cast.ChromecastManager
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastStopView
import com.google.android.gms.cast.framework.CastContext

class ChromecastControlClickListener (private val chromecastControlView: PlayerChromecastControlView, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        val c: PlayerChromecastControlView = chromecastControlView
        // Any kind above 5, or below 0, takes the go-to-live-edge branch at the end.
        when (kind) {
            0 -> c.close()
            1 -> c.castManager?.togglePlayPause()
            2 -> {
                val manager = c.castManager
                if (manager != null) {
                    if (manager.isLive) {
                        // For live streams the slider moves by a fixed step and is clamped to
                        // 0..1. For example, 0.999 plus the step clamps to 1.0, which the next
                        // check marks as the live edge.
                        c.liveSliderPosition = (c.liveSliderPosition + 0.0020833334f).coerceIn(0.0f, 1.0f)
                        if (c.liveSliderPosition >= 1.0f) {
                            c.liveSliderPosition = 1.0f
                            c.isAtLiveEdge = true
                        } else {
                            c.isAtLiveEdge = false
                        }
                        Log.d(
                            "PlayerChromecastControl",
                            "handleSeekForward LIVE: liveSliderPosition=" + c.liveSliderPosition + ", isAtLiveEdge=" + c.isAtLiveEdge
                        )
                        c.updateLiveEdgeUI()
                    }
                    // The slider and live-edge UI are updated even when no media session is
                    // active, so the UI can move without any seek being sent.
                    if (ChromecastManager.hasActiveMediaSession()) {
                        // This offset is sent as is for both live and non-live streams.
                        val offset = manager.seekForwardOffsetMs
                        Log.d("ChromecastManager", "seekForward: sending offset +" + offset + " ms")
                        ChromecastManager.sendTimeUpdate(offset)
                    }
                }
            }
            3 -> {
                val manager = c.castManager
                if (manager != null) {
                    if (manager.isLive) {
                        // Moving backward always leaves the live edge, even when the clamp holds
                        // the position at 0.
                        c.liveSliderPosition = (c.liveSliderPosition - 0.0020833334f).coerceIn(0.0f, 1.0f)
                        c.isAtLiveEdge = false
                        Log.d(
                            "PlayerChromecastControl",
                            "handleSeekBackward LIVE: liveSliderPosition=" + c.liveSliderPosition + ", isAtLiveEdge=" + c.isAtLiveEdge
                        )
                        c.updateLiveEdgeUI()
                    }
                    if (ChromecastManager.hasActiveMediaSession()) {
                        // The back offset is passed unchanged to sendTimeUpdate, the same call the
                        // forward seek uses, so its sign comes from seekBackOffsetMs.
                        val offset = manager.seekBackOffsetMs
                        Log.d("ChromecastManager", "seekBackward: sending offset " + offset + " ms")
                        ChromecastManager.sendTimeUpdate(offset)
                    }
                }
            }
            4 -> {
                val manager = c.castManager
                if (manager != null) {
                    // Without a current cast session nothing is toggled, but the icon is still
                    // refreshed below.
                    val session = CastContext.getSharedInstance()?.sessionManager?.currentCastSession
                    if (session != null) {
                        val muted = manager.mutedOverride
                        // A non-null mutedOverride decides the state on its own; only when it is
                        // null does isMuted() count, and a null result from it is treated as
                        // unmuted.
                        if (muted ?: (manager.isMuted() == true)) {
                            try {
                                session.setMute(false)
                            } catch (e: Exception) {
                                // ignored; the volume is adjusted below
                            }
                            // After unmuting, a near-zero volume is raised to the last known
                            // volume, with a floor of 0.05. For example, a stored 0.0 restores to
                            // 0.05.
                            if (session.volume <= 0.0001) {
                                session.setVolume(manager.lastKnownVolume.coerceAtLeast(0.05))
                            }
                            manager.mutedOverride = false
                        } else {
                            // Only volumes above 0.01 are remembered, so muting twice in a row
                            // does not overwrite the stored level with zero.
                            if (session.volume > 0.01) {
                                manager.lastKnownVolume = session.volume
                            }
                            try {
                                session.setMute(true)
                            } catch (e: Exception) {
                                // ignored; the volume is set to zero below
                            }
                            // The volume is also forced to zero, so the receiver goes silent even
                            // if setMute threw.
                            session.setVolume(0.0)
                            manager.mutedOverride = true
                        }
                        // Listeners are told after either direction of the toggle, once
                        // mutedOverride already holds the new state.
                        manager.notifyVolumeChanged()
                    }
                }
                // This runs even without a manager or session, so the icon always reflects the
                // current state.
                c.updateMuteIcon()
            }
            5 -> {
                // Callback kind 0 clears and fades out the stop container, and kind 1 closes this
                // control view.
                val stopView = PlayerChromecastStopView(
                    c.context,
                    c.castManager,
                    ChromecastControlCallback(c, 0),
                    ActivityResultContractAdapter(12),
                    ActivityResultContractAdapter(13),
                    ChromecastControlCallback(c, 1)
                )
                val binding = c.binding
                // Any earlier stop view is removed first, so repeated taps leave only one in the
                // container.
                binding.chromeCastStopView.removeAllViews()
                val container: ViewGroup = binding.chromeCastStopView
                container.addView(stopView)
                container.fadeIn()
            }
            else -> {
                val manager = c.castManager
                // Outside a live stream this branch does nothing.
                if (manager != null && manager.isLive) {
                    Log.d("PlayerChromecastControl", "goToLiveEdge")
                    c.liveSliderPosition = 1.0f
                    c.isAtLiveEdge = true
                    c.updateLiveEdgeUI()
                    if (ChromecastManager.hasActiveMediaSession()) {
                        Log.d("ChromecastManager", "sendSeekOffset: offsetMs=7200000")
                        // The offset is 7200000 ms, the same span that ChromecastScrubListener
                        // maps onto the whole slider.
                        ChromecastManager.sendTimeUpdate(7200000L)
                    }
                }
            }
        }
    }
}
