/*
 * Forwards player view events to the controls: a state change calls setupControls, player
 * readiness and position changes call updateTime, and playback start calls refreshOptions.
 */
package app.player.ui

import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.PlayerViewObserver
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView

class PlayerEventListener(private val controls: PlayerControlsView) : PlayerViewObserver {

    override fun onStateChanged(playerView: PlayerView, state: PlayerView.State) {
        controls.setupControls()
    }

    override fun onPlayerReady(playerView: PlayerView) {
        controls.updateTime()
    }

    override fun onPlaybackStarted(playerView: PlayerView) {
        controls.refreshOptions()
    }

    override fun onPositionChanged(playerView: PlayerView, position: Long) {
        controls.updateTime()
    }
}
