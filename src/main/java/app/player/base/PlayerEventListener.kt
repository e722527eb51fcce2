package app.player.base

import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.player.base.eventPage.fragment.RelatedFragment

/**
 * Keeps the related tab's event in step with the player: when a match video with an event
 * replaces the current one, that event becomes the fragment's and the shared view model's.
 */
class PlayerEventListener(private val fragment: RelatedFragment) : PlayerView.Listener {
    override fun onVideoDataDidChange(view: PlayerView, previousVideoData: VideoData?, videoData: VideoData?) {
        val event = (videoData as? MatchVideoData)?.event ?: return
        fragment.event = event
        if (fragment.isAdded) {
            fragment.viewModel.event = event
        }
    }
}
