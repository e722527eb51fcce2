/*
 * Relays preroll ad events from the ads manager to the player wrapper it was built with, either an
 * ExoPlayer2 one or a Media3 one. On prepare and on completion it reads that player's prepareFlag
 * and playWhenReadyFlag. A pending prepare runs in a main-thread coroutine. A pending play either
 * starts the ad or, after completion, starts content; otherwise prerollPrepared is set to true.
 * Completion also detaches this listener and runs the stored callback before any content work is
 * launched.
 */
package tv.anypoint.flower.android.sdk.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener

/**
 * AdsManagerListener for preroll. Bridges preroll ad events back to the player (a
 * [FlowerExoPlayer2] or a [FlowerMedia3ExoPlayer]); it prepares or plays the preroll and runs the
 * completion callback.
 */
class PrerollEventListener private constructor(
    private val player: FlowerExoPlayer2?,
    private val media3Player: FlowerMedia3ExoPlayer?,
    private val onPrerollCompleted: Ref.ObjectRef<() -> Unit>
) : FlowerAdsManagerListener {
    /**
     * The callback sits in a mutable ObjectRef, so the lambda held in its element when the preroll
     * completes is the one invoked.
     */
    constructor(player: FlowerExoPlayer2, onPrerollCompleted: Ref.ObjectRef<() -> Unit>) :
        this(player, null, onPrerollCompleted)

    internal constructor(player: FlowerMedia3ExoPlayer, onPrerollCompleted: Ref.ObjectRef<() -> Unit>) :
        this(null, player, onPrerollCompleted)

    /**
     * Wraps a plain lambda in a fresh ObjectRef, so every constructor stores the callback the same
     * way.
     */
    internal constructor(player: FlowerMedia3ExoPlayer, onPrerollCompleted: () -> Unit) :
        this(null, player, Ref.ObjectRef<() -> Unit>().also { it.element = onPrerollCompleted })

    override fun onPrepare(index: Int) {
        // The Media3 wrapper takes precedence when set; otherwise each public constructor supplies
        // the ExoPlayer2 wrapper, so the !! below cannot fail through them.
        media3Player?.let { onPrepareMedia3(it); return }
        val player = player!!
        FlowerExoPlayer2.logger.info { "Preroll is prepared." }
        if (player.prepareFlag) {
            CoroutineScope(Dispatchers.Main).launch {
                prepareAfterPrerollCompleted(player)
            }
        }
        // prerollPrepared is set to null when play is already requested and the ad starts now;
        // true records a prepared preroll that awaits a later play request.
        if (player.playWhenReadyFlag) {
            player.prerollPrepared = null
            player.flowerAdView.adsManager.play()
        } else {
            player.prerollPrepared = true
        }
    }

    override fun onCompleted() {
        media3Player?.let { onCompletedMedia3(it); return }
        val player = player!!
        FlowerExoPlayer2.logger.info { "Preroll is completed." }
        // Removed first, before the callback and any launched work, so this listener is detached
        // once the preroll is done.
        player.flowerAdView.adsManager.removeListener(this)
        onPrerollCompleted.element()
        if (player.prepareFlag) {
            CoroutineScope(Dispatchers.Main).launch {
                prepareAfterPrerollCompleted(player)
            }
        }
        if (player.playWhenReadyFlag) {
            player.prerollPrepared = null
            // Content play is deferred to a main-thread coroutine instead of calling
            // adsManager.play, since the preroll has already finished.
            CoroutineScope(Dispatchers.Main).launch {
                setPlayWhenReadyAfterPreroll(player)
            }
        } else {
            player.prerollPrepared = true
        }
    }

    private fun onPrepareMedia3(player: FlowerMedia3ExoPlayer) {
        FlowerMedia3ExoPlayer.logger.info { "Preroll is prepared." }
        if (player.prepareFlag) {
            // Clears prepareFlag and prepares the content on the main thread rather than on the
            // thread that delivered the event.
            CoroutineScope(Dispatchers.Main).launch {
                // The flag is cleared inside the coroutine, so it stays set until the main thread
                // runs this block.
                player.prepareFlag = false
                prerollCompletedPrepare(player)
            }
        }

        if (player.playWhenReadyFlag) {
            player.prerollPrepared = null
            player.flowerAdView.adsManager.play()
        } else {
            player.prerollPrepared = true
        }
    }

    private fun onCompletedMedia3(player: FlowerMedia3ExoPlayer) {
        FlowerMedia3ExoPlayer.logger.info { "Preroll is completed." }
        player.flowerAdView.adsManager.removeListener(this)
        onPrerollCompleted.element()
        if (player.prepareFlag) {
            CoroutineScope(Dispatchers.Main).launch {
                player.prepareFlag = false
                prerollCompletedPrepare(player)
            }
        }

        if (player.playWhenReadyFlag) {
            player.prerollPrepared = null
            CoroutineScope(Dispatchers.Main).launch {
                // As with prepareFlag above, playWhenReadyFlag is reset on the main thread just
                // before content play starts.
                player.playWhenReadyFlag = false
                prerollCompletedPlay(player)
            }
        } else {
            player.prerollPrepared = true
        }
    }
}
