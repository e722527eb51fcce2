/*
 * Takes the poster image out of the info frame, hides that frame and clears the player view's
 * reference to the image.
 */
package app.player.callbacks

import com.zalvara.connect.luigiPlayer.player.PlayerView
import extensions.hide

class HidePosterAction(val playerView: PlayerView, val hidePoster: Boolean) : () -> Unit {

    override fun invoke() {
        with(playerView) {
            binding.infoFrame.removeView(posterImageView)
            binding.infoFrame.hide()
            posterImageView = null
            // With hidePoster false, the poster frame is also hidden, and PlayerViewAction type 0
            // empties it once the hide ends.
            if (!hidePoster) {
                binding.posterFrame.hide(
                    onEnd = PlayerViewAction(
                        playerView,
                        0
                    )
                )
            }
        }
    }
}
