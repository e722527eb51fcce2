/*
 * Handles a click on a player control, with the kind fixed at construction picking the action: 0
 * swaps back to the stored previous video or else exits, 1 toggles pause and play, 2 seeks
 * forward, and any other kind flips landscape. Every player access goes through
 * controls.playerView, so with no player view each branch does nothing, except that kind 1 still
 * calls hideTimer.invoke().
 */
package app.player.ui

import android.view.View
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView

class ControlsClickListener(
    private val controls: PlayerControlsView,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 ->{
                if (controls.playerView?.previousVideoData != null) {
                    controls.playerView?.playerControlsView?.landscapeLocked = false
                   controls.playerView?.videoData = controls.playerView?.previousVideoData
                    controls.playerView?.setLandscape(false)
                    controls.playerView?.reload()
                    // Clearing previousVideoData last keeps only one step back, so the next kind 0
                    // click takes the exit branch.
                    controls.playerView?.previousVideoData = null
                } else {
                    controls.playerView?.exit(true)
                }
            }
            1 ->{
                if (controls.playerView?.state == PlayerView.State.Playing) {
                    controls.playerView?.player?.pause()
                } else {
                    controls.playerView?.player?.play()
                }
                controls.hideTimer.invoke()
            }
            // Seeks only when more than 10000 remain before the time bar's maxTime; e.g. maxTime
            // 60000 and currentTime 52000 leave 8000, so nothing happens.
            2 ->{
                controls.playerView?.let { playerView ->
                    if (controls.binding.timeBar().maxTime - playerView.currentTime > 10000L) {
                      playerView.seekForward()
                    }
                }
            }
            else ->{
                controls.playerView?.setLandscape(!controls.landscape)
            }
        }
    }
}
