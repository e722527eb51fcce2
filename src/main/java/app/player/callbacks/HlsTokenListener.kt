/*
 * Watches completed media loads for a URI containing the hdntl token. On the first match, it
 * reloads the player with that URI and unregisters itself, and the player view's
 * hlsTokenIntercepted flag limits this to one reload.
 */
package app.player.callbacks

import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.source.LoadEventInfo
import androidx.media3.exoplayer.source.MediaLoadData
import com.zalvara.connect.luigiPlayer.player.PlayerView

class HlsTokenListener(private val playerView: PlayerView) : AnalyticsListener {
    private val tokenVariable = "hdntl"

    override fun onLoadCompleted(
        eventTime: AnalyticsListener.EventTime,
        loadEventInfo: LoadEventInfo,
        mediaLoadData: MediaLoadData
    ) {
        if (null != loadEventInfo.uri?.toString() &&
            true == loadEventInfo.uri?.toString()?.contains(tokenVariable) && !playerView.hlsTokenIntercepted
        ) {
            // The flag is set even when no player is available, so later matching loads do not
            // trigger a reload.
            playerView.hlsTokenIntercepted = true // Only intercept once
            playerView.requireExoPlayer?.let {
                playerView.reloadWithUri(it, loadEventInfo.uri?.toString(), null)
                it.removeAnalyticsListener(this)
            }
        }
    }
}
