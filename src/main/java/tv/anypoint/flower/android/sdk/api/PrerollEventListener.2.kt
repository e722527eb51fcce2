package tv.anypoint.flower.android.sdk.api

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener

/**
 * Bridges preroll ad events back to the player; it prepares or plays the preroll and runs the
 * completion callback.
 */
internal class PrerollEventListener(
    private val player: FlowerMedia3ExoPlayer,
    private val onPrerollCompleted: Ref.ObjectRef<() -> Unit>,
) : FlowerAdsManagerListener {
    override fun onPrepare(index: Int) {
        FlowerMedia3ExoPlayer.logger.info { "Preroll is prepared." }
        if (player.prepareFlag) {
            // Clears prepareFlag on the main thread rather than on the thread that delivered the
            // event.
            CoroutineScope(Dispatchers.Main).launch { player.prepareFlag = false }
        }

        // If play was already requested, start the preroll now; otherwise mark it prepared so a
        // later play request can start it.
        if (player.playWhenReadyFlag) {
            player.prerollPrepared = null
            player.flowerAdView.adsManager.play()
        } else {
            player.prerollPrepared = true
        }
    }

    override fun onCompleted() {
        FlowerMedia3ExoPlayer.logger.info { "Preroll is completed." }
        // Detach before calling back so this listener receives no events after completion.
        player.flowerAdView.adsManager.removeListener(this)
        // The callback is read through the Ref at call time, so a value assigned after
        // construction is the one run.
        onPrerollCompleted.element()
        if (player.prepareFlag) {
            CoroutineScope(Dispatchers.Main).launch {
                player.prepareFlag = false
                player.onCompletedPrepareFlag()
            }
        }

        if (player.playWhenReadyFlag) {
            player.prerollPrepared = null
            CoroutineScope(Dispatchers.Main).launch {
                player.playWhenReadyFlag = false
                player.onCompletedPlayWhenReady()
            }
        } else {
            player.prerollPrepared = true
        }
    }
}
