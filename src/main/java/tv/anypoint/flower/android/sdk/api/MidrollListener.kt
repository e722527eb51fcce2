/*
 * Handles midroll ad events from the ads manager. On prepare it sets the shared flag, waits the
 * minimum prepare time, records the content position and starts the ads. On completion it clears
 * that flag and reloads the content near the recorded position.
 */
package tv.anypoint.flower.android.sdk.api

import android.net.Uri
import androidx.media3.common.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener

class MidrollListener(
    private val midrollPrepared: Ref.BooleanRef,
    private val minPrepareDuration: Long,
    private val currentPosition: Ref.LongRef,
    private val player: FlowerMedia3ExoPlayer,
    private val mediaUri: Uri,
    private val rewindDuration: Long
) : FlowerAdsManagerListener {

    override fun onPrepare(adsMaxDuration: Int) {
        FlowerMedia3ExoPlayer.logger.info { "Midroll is prepared." }

        // The flag is set at once, before the delay, so a completion arriving at any later point
        // is recognised as this midroll's.
        midrollPrepared.element = true

        CoroutineScope(Dispatchers.Default).launch {
            delay(minPrepareDuration)

            // Remember where the content was when the midroll starts playing.
            currentPosition.element = withContext(Dispatchers.Main) {
                player.exoPlayer.currentPosition
            }

            player.flowerAdView.adsManager.play()
        }
    }

    override fun onCompleted() {
        FlowerMedia3ExoPlayer.logger.info { "Midroll is completed." }

        // The guard makes a completion without a preceding prepare, or a repeated one, leave the
        // content untouched.
        if (midrollPrepared.element) {
            midrollPrepared.element = false

            // With the position at 5000 ms and a rewind of 3000 ms, content restarts at 2000 ms.
            // At 1000 ms it clamps to 0.
            CoroutineScope(Dispatchers.Main).launch {
                // Resume the content slightly before the point where the midroll interrupted it.
                player.exoPlayer.setMediaItem(
                    MediaItem.Builder().setUri(mediaUri).build(),
                    maxOf(currentPosition.element - rewindDuration, 0L)
                )
            }
        }
    }
}
