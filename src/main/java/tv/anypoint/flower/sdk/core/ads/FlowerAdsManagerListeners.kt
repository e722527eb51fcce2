/*
 * Fans out ad-playback events to a set of registered FlowerAdsManagerListener objects while
 * implementing that same listener interface, so it can stand in wherever one listener is expected.
 * Callers register and unregister listeners through addListener, removeListener and clear, which
 * all act on one shared concurrent list. Each event is logged once, then handed to every
 * registered listener in a separate coroutine on the dispatcher from CoroutineDispatchers, so the
 * caller does not wait on listener code. A Throwable from one listener is caught and logged as a
 * warning, and it never reaches the caller or stops delivery to the other listeners.
 */
package tv.anypoint.flower.sdk.core.ads

import co.touchlab.stately.collections.ConcurrentMutableList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import ref.ott.com.jakewharton.platformcollections.toList
import ref.ott.com.jakewharton.platformcollections.toPlatformList
import tv.anypoint.flower.sdk.core.api.AdInfo
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.api.FlowerError
import tv.anypoint.flower.sdk.core.util.CoroutineDispatchers
import tv.anypoint.flower.sdk.core.util.FLogging

class FlowerAdsManagerListeners : FlowerAdsManagerListener {
    companion object : FLogging() {
        private fun describePrepare(adDurationMs: Int) = "Flower event: onPrepare - adDurationMs: $adDurationMs"
        private fun describePlay() = "Flower event: onPlay"
        private fun describeAdSkipped() = "Flower event: onAdSkipped"
        private fun describeCompleted() = "Flower event: onCompleted"
        private fun describeError(error: FlowerError) = "Flower event: onError - error: $error"
        /**
         * Logs only how many ad infos arrived, not their contents.
         */
        private fun describeAdBreakPrepare(adInfos: ArrayList<AdInfo>) =
            "Flower event: onAdBreakPrepare - adInfos: ${adInfos.toList().size}"
    }

    /**
     * Concurrent so that registration on one thread and event delivery on another can touch it at
     * the same time; a listener added twice is held twice and gets each event twice, and remove
     * drops only one occurrence.
     */
    private val listeners = ConcurrentMutableList<FlowerAdsManagerListener>()

    fun addListener(listener: FlowerAdsManagerListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: FlowerAdsManagerListener) {
        listeners.remove(listener)
    }

    fun clear() {
        listeners.clear()
    }

    override fun onAdBreakPrepare(adInfos: ArrayList<AdInfo>) {
        logger.info { describeAdBreakPrepare(adInfos) }
        // each listener is notified in its own coroutine
        for (listener in listeners) {
            // A fresh scope with no parent job per listener means nothing here tracks, cancels or
            // waits for these coroutines, and delivery order across listeners is left to the
            // dispatcher.
            CoroutineScope(CoroutineDispatchers.dispatcher()).launch {
                try {
                    listener.onAdBreakPrepare(adInfos)
                } catch (e: Throwable) {
                    // Catching Throwable keeps one failing listener from cancelling anything or
                    // surfacing to the caller; the failure is only logged.
                    logger.warn(e) { "failed to call onAdBreakPrepare - $listener" }
                }
            }
        }
    }

    override fun onPrepare(adDurationMs: Int) {
        logger.info { describePrepare(adDurationMs) }
        for (listener in listeners.toList()) {
            CoroutineScope(CoroutineDispatchers.dispatcher()).launch {
                try {
                    listener.onPrepare(adDurationMs)
                } catch (e: Throwable) {
                    logger.warn(e) { "failed to call onPrepare - $listener" }
                }
            }
        }
    }

    override fun onPlay() {
        logger.info { describePlay() }
        for (listener in listeners.toList()) {
            CoroutineScope(CoroutineDispatchers.dispatcher()).launch {
                try {
                    listener.onPlay()
                } catch (e: Throwable) {
                    logger.warn(e) { "failed to call onPlay - $listener" }
                }
            }
        }
    }

    override fun onAdSkipped(skippedAdIndex: Int) {
        logger.info { describeAdSkipped() }
        for (listener in listeners.toList()) {
            CoroutineScope(CoroutineDispatchers.dispatcher()).launch {
                try {
                    listener.onAdSkipped(skippedAdIndex)
                } catch (e: Throwable) {
                    logger.warn(e) { "failed to call onAdSkipped - $listener" }
                }
            }
        }
    }

    override fun onCompleted() {
        logger.info { describeCompleted() }
        for (listener in listeners.toList()) {
            CoroutineScope(CoroutineDispatchers.dispatcher()).launch {
                try {
                    listener.onCompleted()
                } catch (e: Throwable) {
                    logger.warn(e) { "failed to call onCompleted - $listener" }
                }
            }
        }
    }

    override fun onError(error: FlowerError) {
        // Unlike the other events, this one is logged at error level with the error attached.
        logger.error(error) { describeError(error) }
        for (listener in listeners.toList()) {
            CoroutineScope(CoroutineDispatchers.dispatcher()).launch {
                try {
                    listener.onError(error)
                } catch (e: Throwable) {
                    logger.warn(e) { "failed to call onError - $listener" }
                }
            }
        }
    }

    /**
     * Exposes the registered listeners as a platform list for callers outside this class.
     */
    fun toPlatformList() = listeners.toList().toPlatformList()
}
