/*
 * Handles the midroll ad callbacks for an ExoPlayer 2 wrapper, sharing state with its creator
 * through mutable Ref holders. onPrepare sets the prepared flag, waits minPrepareDuration, saves
 * the content position and starts ad playback. onCompleted then clears the flag and reloads the
 * content near that saved position.
 */
package tv.anypoint.flower.android.sdk.api

import android.net.Uri

import com.google.android.exoplayer2.MediaItem

import kotlin.jvm.internal.Ref
import kotlin.math.max

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener

/**
 * midrollPrepared and currentPosition are Ref holders, so their writes here are seen by whoever
 * created them.
 */
class MidrollAdsListener(
    private val midrollPrepared: Ref.BooleanRef,
    private val minPrepareDuration: Long,
    private val currentPosition: Ref.LongRef,
    private val player: FlowerExoPlayer2,
    private val mediaUri: Uri?,
    private val rewindDuration: Long
) : FlowerAdsManagerListener {

    override fun onCompleted() {
        FlowerExoPlayer2.logger.info { "Midroll is completed." }
        // Content is reloaded only after a matching onPrepare, so a second completion without a
        // new prepare does nothing.
        if (midrollPrepared.element) {
            midrollPrepared.element = false
            // The player is touched on the main dispatcher, the same one used to read its position
            // in onPrepare.
            CoroutineScope(Dispatchers.Main).launch {
                // Reload the content at the saved position minus the rewind duration, never below zero
                player.exoPlayer.setMediaItem(
                    MediaItem.Builder()
                        .setUri(mediaUri)
                        .build(),
                    max(currentPosition.element - rewindDuration, 0L)
                )
            }
        }
    }

    override fun onPrepare(value: Int) {
        FlowerExoPlayer2.logger.info { "Midroll is prepared." }
        midrollPrepared.element = true
        // The delay runs on Default so the callback returns at once, and only the position read
        // moves to Main.
        CoroutineScope(Dispatchers.Default).launch {
            delay(minPrepareDuration)
            // For example, a saved 60000 ms with rewindDuration 5000 later reloads content at
            // 55000 ms.
            currentPosition.element =
                withContext(Dispatchers.Main) { player.exoPlayer.currentPosition }
            player.flowerAdView.adsManager.play()
        }
    }
}
