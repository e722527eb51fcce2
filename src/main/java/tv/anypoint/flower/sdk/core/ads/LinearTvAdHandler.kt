package tv.anypoint.flower.sdk.core.ads

import co.touchlab.stately.collections.c
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlin.jvm.internal.Ref
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.AdList
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.FLogging

internal class LinearTvAdHandler {
    companion object : FLogging()

    // Resolves every wrapper ad of the handler and collects the resulting ads into the sink.
    class WrapperAdDispatcher(
        private val owner: AdHandler,
        private val handler: LinearTvAdHandler,
        private val timeoutMillis: Long,
        private val sink: c<Ad>
    ) {
        suspend fun dispatch() {
            owner.adList.wrapperAds.forEach {
                // Wrappers are resolved one after another in list order, and each result is
                // appended to the sink.
                handler.adResolver.executeWrapper(it, timeoutMillis, false) { resolvedAds ->
                    appendAds(sink, resolvedAds)
                }
            }
        }
        private fun appendAds(sink: c<Ad>, list: List<Ad>?) {
            // A null result from a wrapper adds nothing.
            if (list != null) {
                sink.addAll(list)
            }
        }
    }

    internal class LinearTvAdRequest(
        private val adHandler: AdHandler,
        private val handler: LinearTvAdHandler,
        private val upid: Int,
        private val durationMillis: Long,
        private val requestTimeoutMillis: Long,
        private val cacheConfig: CacheConfig,
        private val placementId: String,
        private val adHandlerAndJobs: AdHandlerAndJobs,
        private val onAd: (Ad) -> Unit,
        private val onDone: () -> Unit,
        private val skipAds: Boolean,
        private val eventId: Long,
        private val cue: CueState,
        private val skipRef: Ref.LongRef
    ) {
        suspend fun request() {
            val requestStart = Clock.System.now().toEpochMilliseconds()
            try {
                // Starts each request with an empty list, so ads, wrappers and fillers from an
                // earlier request on this handler are not mixed into this one.
                adHandler.adList = AdList()
                val durationRef = Ref.LongRef()
                val adCollector: AdCollector = AdCollector(
                    cue = cue,
                    adHandler = adHandler,
                    onAd = onAd,
                    durationRef = durationRef,
                    upid = upid
                )
                handler.adsLoader.loadAd(
                    handler.adTagUrl!!,
                    handler.adUrlMacroValue.copy(
                        placementId = upid,
                        adDuration = durationMillis + 500
                    ),
                    requestTimeoutMillis,
                    handler.extraParams,
                    handler.adTagHeaders,
                    cacheConfig,
                    placementId,
                    { markTimedOut(cue) }
                ).collect(adCollector)
                logger.debug { responseSummary(upid, adHandler) }

                if (adHandler.adList.wrapperAds.isNotEmpty()) {
                    // Only regular ads add to durationRef, so this is the break time still
                    // uncovered. With duration 30000, collected 20000, timeout 5000 and 1200 ms
                    // elapsed, wrappers get 10000 ms to fill and a timeout of 3800 + 20000 =
                    // 23800.
                    val remaining = durationMillis - durationRef.element
                    val elapsed = Clock.System.now().toEpochMilliseconds() - requestStart
                    val beforeTimeout = requestTimeoutMillis - elapsed
                    handler.handleWrapperAds(
                        adHandlerAndJobs,
                        remaining,
                        beforeTimeout + durationRef.element,
                        onAd,
                        onDone
                    )
                } else if (adHandler.adList.wrapperAds.isEmpty()) {
                    logger.debug { fillPodMessage(upid) }
                    // Without wrappers, the uncovered time plus adFillingError is handed to the
                    // cue scheduler instead.
                    handler.cueScheduler.schedule(adHandler, durationMillis - durationRef.element + handler.adFillingError, onAd)
                }

                // Progress is watched only when ads or fillers came back and skipping is off.
                // Otherwise the handler is dropped and onDone is called at once.
                if (!skipAds && (adHandler.adList.ads.isNotEmpty() || adHandler.adList.fillerAds.isNotEmpty())) {
                    val elapsed2 = Clock.System.now().toEpochMilliseconds() - requestStart
                    val beforeTimeout2 = requestTimeoutMillis - elapsed2
                    handler.watchLinearTvAdProgress(
                        durationMillis,
                        adHandlerAndJobs,
                        beforeTimeout2
                    ) { ad, skippedDuration, remainingTime, fillWithCue ->
                        handleAdBreak(
                            handler = handler,
                            eventId = eventId,
                            upid = upid,
                            placementId = placementId,
                            cacheConfig = cacheConfig,
                            adHandler = adHandler,
                            cue = cue,
                            ad = ad,
                            skippedDuration = skippedDuration,
                            remainingTime = remainingTime,
                            fillWithCue = fillWithCue
                        )
                    }
                    // When wrappers exist, onDone was passed to handleWrapperAds, so calling it
                    // here as well would signal completion twice.
                    if (adHandler.adList.wrapperAds.isEmpty()) {
                        onDone()
                    }
                } else {
                    handler.adHandlers.remove(eventId)
                    adHandlerAndJobs.destroy()
                    onDone()
                }
                logger.debug { upidEndMessage(upid) }
            } catch (e: CancellationException) {
                logger.warn { timeoutLogMessage() }
                handler.adHandlers.remove(eventId)
                adHandlerAndJobs.destroy()
                cue.apply {
                    filled = true
                    ads2.clear()
                }
                skipRef.element = 0L
                onDone()
            } catch (th: Throwable) {
                logger.error(th) { requestFailedMessage() }
                handler.adHandlers.remove(eventId)
                adHandlerAndJobs.destroy()
                onDone()
            }
        }

        private class AdCollector(
            private val cue: CueState,
            private val adHandler: AdHandler,
            private val onAd: (Ad) -> Unit,
            private val durationRef: Ref.LongRef,
            private val upid: Int
        ) : FlowCollector<Ad> {
            /**
             * Order matters: a filler is checked first, then a wrapper. Only plain ads reach onAd
             * and count toward the collected duration.
             */
            override suspend fun emit(value: Ad) {
                logger.debug { collectAdLogMessage(upid, value) }
                if (value.isFiller) {
                    cue.apply {
                        hasFillerAd = true
                        adHandler.adList.fillerAds.add(value)
                    }
                } else if (value.isWrapper) {
                    adHandler.adList.wrapperAds.add(value)
                } else {
                    onAd(value)
                    durationRef.element += value.duration
                }
            }

            private fun collectAdLogMessage(upid: Int, ad: Ad): String {
                return "UPID($upid) collect ad - ad: $ad"
            }
        }

        private class NextItemPlayer(
            private val handler: LinearTvAdHandler
        ) {
            suspend fun play() {
                // Waits 100 ms before advancing the player.
                delay(100L)
                val adapter = handler.mediaPlayerAdapter!!
                adapter.playNextItem()
            }
        }
        companion object {
            private fun skippedAdMessage(durationMs: Long, ad: Ad): String {
                return "Ad skipped - skippedDuration: ${durationMs}, ad: $ad"
            }

            private fun timeoutLogMessage(): String = "requestLinearTvAds timeout"
            private fun upidEndMessage(upid: Int): String = "UPID(${upid}) end"
            private fun responseSummary(upid: Int, adHandler: AdHandler): String {
                val adsText = adHandler.adList.ads.joinToString(", ")
                val wrapperText = adHandler.adList.wrapperAds.joinToString(", ")
                val fillerText = adHandler.adList.fillerAds.joinToString(", ")
                return "UPID($upid) responded. ads=$adsText, wrapperAds=$wrapperText, fillerAds=$fillerText"
            }

            private fun requestFailedMessage(): String = "failed to requestLinearTvAds"

            private fun fillPodMessage(upid: Int): String = "UPID(${upid}) No wrapper, trying to fill ad pod"
            private fun handleAdBreak(
                handler: LinearTvAdHandler,
                eventId: Long,
                upid: Int,
                placementId: String,
                cacheConfig: CacheConfig,
                adHandler: AdHandler,
                cue: CueState,
                ad: Ad,
                skippedDuration: Long,
                remainingTime: Long,
                fillWithCue: Boolean
            ) {
                logger.info { skippedAdMessage(skippedDuration, ad) }
                val onNewAd: (Ad) -> Unit = { newAd -> addNewAd(adHandler, cue, newAd) }
                // Without cue filling, the skipped time is requested as a new break with 1000 ms
                // taken off the remaining time.
                if (!fillWithCue) {
                    handler.executeAdBreak(
                        eventId,
                        skippedDuration,
                        upid,
                        remainingTime - 1000L,
                        placementId,
                        cacheConfig,
                        adHandler,
                        onNewAd
                    )
                } else if (skippedDuration < 10000L) {
                    // Under 10000 ms skipped, the cue scheduler alone fills the gap. The filling
                    // delay is the scheduled result minus skippedDuration.
                    val delayMs = handler.cueScheduler.schedule(adHandler, handler.adFillingError + skippedDuration, onNewAd) - skippedDuration
                    handler.setFillingDelay(delayMs)
                } else {
                    // For 10000 ms or more, 5000 ms goes to the cue scheduler and the rest is
                    // requested, e.g. skipped 15000 with a 5000 result leaves 10000 for
                    // executeAdBreak.
                    val scheduledDelay = handler.cueScheduler.schedule(adHandler, 5000L, onNewAd)
                    handler.executeAdBreak(eventId, skippedDuration - scheduledDelay, upid, scheduledDelay, placementId, cacheConfig, adHandler, onNewAd)
                }

                // The player advances in every branch, on a background scope so this call does not
                // wait for it.
                CoroutineScope(BackgroundScope.getScope()).launch {
                    NextItemPlayer(handler).play()
                }
            }

            private fun onNewAdMessage(ad: Ad): String {
                return "onNewAd - newAd: $ad"
            }

            private fun addNewAd(adHandler: AdHandler, cue: CueState, newAd: Ad) {
                logger.info { onNewAdMessage(newAd) }
                adHandler.adList.ads.add(newAd)
                // Also recorded in cue.ads2, so later Snapshot and Duplicated responses include
                // ads added after a skip.
                cue.ads2.add(newAd)
            }

            private fun markTimedOut(cue: CueState) {
                cue.filled = true
            }
        }
    }

    class DuplicatedAdResponse(cue: CueState, xmlAdMapper: (Ad) -> Ad) : FlowerAdResponse {
        override val status: FlowerAdResponseStatus = FlowerAdResponseStatus.DUPLICATED_REQUEST

        override val ads: List<Ad> = cue.ads2.map(xmlAdMapper)
    }

    internal sealed class ChannelAdsResponder {

        // Snapshot of the collected ads; TIMEOUT when the request was marked as timed out.
        class SnapshotAdResponse(cue: CueState, xmlAdMapper: (Ad) -> Ad) : FlowerAdResponse {
            /**
             * cue.filled is set both by the loader timeout and by cancellation, and either one
             * yields TIMEOUT.
             */
            override val status: FlowerAdResponseStatus =
                if (cue.filled) FlowerAdResponseStatus.TIMEOUT else FlowerAdResponseStatus.OK
            override val ads: List<Ad> = cue.ads2.map(xmlAdMapper)
        }

        class ErrorAdResponse : FlowerAdResponse {
            override val status: FlowerAdResponseStatus = FlowerAdResponseStatus.ERROR
            override val ads: List<Ad> = emptyList()
        }

    }
}
