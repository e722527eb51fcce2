/*
 * Handles clicks on the player view, choosing the response by the type code given at construction.
 * Type 1 resumes the free preview and restarts playback; every other type closes the info view.
 */
package app.player.view

import android.view.View
import com.zalvara.connect.luigiPlayer.player.BasePlayerController
import com.zalvara.connect.luigiPlayer.player.PlayerView

class PlayerClickListener(val playerView: PlayerView, val clickListenerType: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (clickListenerType) {
            0 -> playerView.closeInfoView(true)
            1 -> {
                playerView.continueFreePreview(true)
                BasePlayerController.startPlayback(playerView.adapter, false, 2)
            }
            2 -> {
                playerView.closeInfoView(true)
            }
            else -> {
                playerView.closeInfoView(true)
            }
        }
    }
}
