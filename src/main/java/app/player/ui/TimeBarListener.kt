package app.player.ui

import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import com.zalvara.connect.luigiPlayer.player.controls.TimeBarView

class TimeBarListener(private val controls: PlayerControlsView) : ScrubListener {
    /**
     * Each move seeks at once, keeps the hide timer cancelled, and then tells every observer about the
     * seek.
     */
    override fun onScrubMove(timeBar: TimeBarView, position: Long) {
        controls.updateTime()
        controls.playerView?.seekTo(position)
        controls.hideTimer.cancel()
        controls.playerView?.let { playerView ->
            playerView.observers.forEach { it.onSeek(playerView) }
        }
    }

    override fun onScrubStart(timeBar: TimeBarView) {
        controls.updateTime()
        // The hide timer stays cancelled during scrubbing, so the controls remain visible.
        controls.hideTimer.cancel()
    }

    override fun onScrubStop(timeBar: TimeBarView) {
        controls.updateTime()
        controls.hideTimer.invoke()
    }
}
