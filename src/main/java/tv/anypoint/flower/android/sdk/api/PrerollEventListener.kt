package tv.anypoint.flower.android.sdk.api

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener

/**
 * AdsManagerListener for preroll
 */
class PrerollEventListener(
    private val player: FlowerExoPlayer2,
    private val onPrerollCompleted: Ref.ObjectRef<() -> Unit>
) : FlowerAdsManagerListener {
    override fun onPrepare(index: Int) {
        FlowerExoPlayer2.logger.info { "Preroll is prepared." }
        if (player.prepareFlag) {
            CoroutineScope(Dispatchers.Main).launch {
                player.prepareSync()
            }
        }
        // If play was already requested, start the preroll now and clear prerollPrepared;
        // otherwise mark it true so a later play can start it.
        if (player.playWhenReadyFlag) {
            player.prerollPrepared = null
            player.flowerAdView.adsManager.play()
        } else {
            player.prerollPrepared = true
        }
    }

    override fun onCompleted() {
        FlowerExoPlayer2.logger.info { "Preroll is completed." }
        // Detach before running the callback so this listener receives no further ad events.
        player.flowerAdView.adsManager.removeListener(this)
        onPrerollCompleted.element()
        if (player.prepareFlag) {
            CoroutineScope(Dispatchers.Main).launch {
                player.prepareSync()
            }
        }
        if (player.playWhenReadyFlag) {
            player.prerollPrepared = null
            CoroutineScope(Dispatchers.Main).launch {
                player.playNext()
            }
        } else {
            player.prerollPrepared = true
        }
    }
}
