/*
 * Feeds player events into the adapter's Mux monitor and its watch progress count. Each override
 * calls the interface's default first. Control visibility sets the monitor's presentation, a new
 * audio language at playback start rebuilds the monitor, and a video switch releases it.
 */
package base.ui

import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.PlayerViewObserver
import com.zalvara.connect.presentation.player.base.BasePlayerAdapter
import com.mux.stats.sdk.muxstats.MuxSDKViewPresentation

class PlayerEventListener(val controller: BasePlayerAdapter) : PlayerViewObserver {
    override fun onControlsVisibilityChanged(playerView: PlayerView, visible: Boolean) {
        super.onControlsVisibilityChanged(playerView, visible)
        val muxStats = controller.muxMonitor
        // With no monitor the visibility change is ignored.
        if (muxStats != null) {
            val presentation = if (visible) MuxSDKViewPresentation.FULLSCREEN else MuxSDKViewPresentation.NORMAL
            muxStats.b_4.h = presentation
        }
    }

    override fun onPlaybackStarted(playerView: PlayerView) {
        super.onPlaybackStarted(playerView)
        val currentMuxMonitor = controller.muxMonitor ?: return
        val customerData = currentMuxMonitor.b_4.customerData
        // The stored vlacd value is compared with the current audio language: "en" against "fr"
        // releases and recreates the monitor, while a null language keeps it.
        val vlacd = customerData?.customerVideoData?.get("vlacd")
        val selectedAudioTrack = playerView.trackManager.getCurrentFormat(1)?.format?.language
        if (selectedAudioTrack != null && vlacd != selectedAudioTrack) {
            controller.muxMonitor?.a()
            controller.muxMonitor = null
            controller.initMuxMonitor()
        }
    }

    override fun onPositionChanged(playerView: PlayerView, position: Long) {
        super.onPositionChanged(playerView, position)
        val watchProgress = controller.watchProgress
        // Each position change lowers the count by one until zero, so 3 becomes 2, 1 and then 0
        // and stays there.
        if (watchProgress != 0) {
            controller.updateWatchProgress(watchProgress - 1)
        }
    }

    override fun onVideoSwitched(playerView: PlayerView, oldData: VideoData?, newData: VideoData?) {
        super.onVideoSwitched(playerView, oldData, newData)
        // The monitor is released and cleared on a switch; no new one is made in this method.
        controller.muxMonitor?.a()
        controller.muxMonitor = null
    }
}
