/*
 * Fans each ad player event out to every registered AdPlayerCallback, so one player-side callback
 * can serve many listeners. Every event is logged first. Then each listener is called in its own
 * coroutine on the background dispatcher, so the caller does not wait and the order of listeners
 * isn't fixed. A listener that throws is logged and does not stop delivery to the others.
 */
package tv.anypoint.flower.sdk.core.player

import collection.ListenerList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.FLogging

class AdPlayerCallbacks : AdPlayerCallback {
    val callbacks = ListenerList<AdPlayerCallback>()

    fun addCallback(callback: AdPlayerCallback) {
        callbacks.add(callback)
    }

    fun removeCallback(callback: AdPlayerCallback) {
        callbacks.remove(callback)
    }

    override fun onError(mediaUrl: String, t: Throwable) {
        logger.info { "AdPlayer event: onError - mediaUrl: $mediaUrl, t: $t" }
        // Iterating a toList() copy keeps listeners added or removed during dispatch from changing
        // this round; every event method below does the same.
        callbacks.toList().forEach { callback ->
            CoroutineScope(BackgroundScope.dispatcher()).launch {
                // runCatching keeps one listener's exception inside its own coroutine, where it is
                // only logged.
                kotlin.runCatching {
                    callback.onError(mediaUrl, t)
                }.onFailure { error ->
                    logger.error(error) { "failed to call onError event" }
                }
            }
        }
    }

    override fun onLoaded(mediaUrl: String, duration: Int) {
        logger.info { "AdPlayer event: onLoaded - mediaUrl: $mediaUrl, duration: $duration" }
        callbacks.toList().forEach { callback ->
            CoroutineScope(BackgroundScope.dispatcher()).launch {
                kotlin.runCatching {
                    callback.onLoaded(mediaUrl, duration)
                }.onFailure { error ->
                    logger.error(error) { "failed to call onLoaded event" }
                }
            }
        }
    }

    override fun onPlay(mediaUrl: String) {
        logger.info { "AdPlayer event: onPlay - mediaUrl: $mediaUrl" }
        callbacks.toList().forEach { callback ->
            CoroutineScope(BackgroundScope.dispatcher()).launch {
                kotlin.runCatching {
                    // Listeners that don't override onPlay receive the interface's empty default.
                    callback.onPlay(mediaUrl)
                }.onFailure { error ->
                    logger.error(error) { "failed to call onPlay event" }
                }
            }
        }
    }

    override fun onStopped() {
        logger.info { "AdPlayer event: onStopped" }
        callbacks.toList().forEach { callback ->
            CoroutineScope(BackgroundScope.dispatcher()).launch {
                kotlin.runCatching {
                    callback.onStopped()
                }.onFailure { error ->
                    logger.error(error) { "failed to call onStopped event" }
                }
            }
        }
    }

    /**
     * Supplies the logger used by every event method.
     */
    companion object : FLogging()
}
