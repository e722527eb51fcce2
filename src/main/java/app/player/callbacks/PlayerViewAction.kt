package app.player.callbacks

import androidx.media3.datasource.DefaultHttpDataSource
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager
import com.zalvara.connect.luigiPlayer.player.PlayerView

/**
 * type selects the action; the result is whatever the branch yields: Unit for view changes, or a
 * data source factory or TrackManager.
 */
class PlayerViewAction(val playerView: PlayerView, val type: Int) : () -> Any {
    override fun invoke(): Any {
        with(playerView) {
            return when (type) {
                0 -> viewBinding.posterFrame.removeAllViews()
                2 -> viewBinding.playerLayer.optionsFrame.removeAllViews()
                3 -> viewBinding.playerControlsView.hide()
                4 -> viewBinding.playerControlsView.hide()
                5 -> DefaultHttpDataSource.Factory()
                    .setUserAgent(userAgent)
                6 -> TrackManager(playerView)
                8 -> viewBinding.playerLayer.chromecastFrame.removeAllViews()
                else -> playerControlsView.resetHideTimer()
            }
        }
    }

}
