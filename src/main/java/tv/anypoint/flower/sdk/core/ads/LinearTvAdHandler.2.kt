package tv.anypoint.flower.sdk.core.ads

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlin.jvm.internal.Ref
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.manifest.proxy.getTrackingId
import tv.anypoint.flower.sdk.core.media.MediaItemManageService
import tv.anypoint.flower.sdk.core.media.MediaItemManageService.MediaItemSection
import tv.anypoint.flower.sdk.core.player.AdProgress
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * Report track events with skip tracking for linear TV style ads.
 */
internal class LinearTvAdHandler(
    application: Application,
    flowerUITheme: FlowerUITheme? = null,
    adServerOptions: AdServerOptions,
    overlayAdOption: OverlayAdOption? = null,
    sdk: Sdk,
) : BaseAdHandler(application, flowerUITheme, adServerOptions, overlayAdOption, sdk) {

    /**
     * Keyed by eventId; the entry is removed whenever watching ends, on normal completion or on
     * any failure.
     */
    override val adHandlers = mutableMapOf<Long, AdHandlerAndJobs>()

    /**
     * Suspends until every ad of the handler is tracked, the player stays paused past the timeout,
     * or playback passes the last ad section.
     */
    override suspend fun addLast(eventId: Long, adHandler: AdHandler, timeout: Long, callback: p6.b) {
        val handlerAndJobs =
            AdHandlerAndJobs(
                adHandler = adHandler,
                eventId = eventId,
                runtimeTime = MediaItemManageService.MediaItemSection(Long.MIN_VALUE, 0, 0, "", 0),
                adTracker = adTracker,
                progressJob = null,
            )
        adHandlers[eventId] = handlerAndJobs
        watchLinearTvAdProgress(
            handlerAndJobs = handlerAndJobs,
            timeout = timeout,
            callback = callback
        )
    }

    private suspend fun watchLinearTvAdProgress(
        handlerAndJobs: AdHandlerAndJobs,
        timeout: Long,
        callback: p6.b,
    ) {
        runCatching {
            logger.debug { linearTvStartMessage(handlerAndJobs) }
            val trackingAdHandler = handlerAndJobs.adHandler

            var isFirstTracking = true
            // Counts only time spent while the player is not playing and is reset on every playing
            // tick. With a timeout of 3000 and 100 ms ticks, the watch stops on the 31st paused
            // tick, because 3100 > 3000.
            var totalWatingSleepSpan = 0L

            // Loops while either list still has entries; the body only removes from ads.
            while (trackingAdHandler.adList.ads.isNotEmpty() || trackingAdHandler.adList.wrapperAds.isNotEmpty()) {
                // A null adapter throws here, and runCatching turns that into a logged failure.
                if (!mediaPlayerAdapter!!.isPlaying.value) {
                    totalWatingSleepSpan += TRACKING_INTERVAL
                    delay(TRACKING_INTERVAL)
                    if (totalWatingSleepSpan > timeout) {
                        logger.warn { forceStopMessage() }
                        handlerAndJobs.destroy()
                        break
                    }
                    continue
                }
                val playingMedia = mediaPlayerAdapter.currentMedia
                val playingSection = getMediaPlayer().resolveCurrentSection(playingMedia)

                // Only non-spare ads take part, each identified by the tracking id of its first
                // creative's URL.
                val lastAdSection = getMediaPlayer().findSectionByIds(
                    contentId = playingMedia.url.getTrackingId(),
                    smplIds = trackingAdHandler.adList.ads.filter { !it.isSpare }
                        .map { it.creatives.first().media.url.getTrackingId() }
                )

                logger.verbose {
                    checkingMessage(
                        handlerAndJobs = handlerAndJobs,
                        playingSection = playingSection,
                        lastAdSection = lastAdSection,
                        adHandler = trackingAdHandler
                    )
                }

                // Playback went past the last ad section
                if (lastAdSection != null &&
                    (lastAdSection.playingStartTime + lastAdSection.duration) < playingSection.playingStartTime
                ) {
                    logger.warn {
                        pastLastAdMessage(handlerAndJobs)
                    }
                    handlerAndJobs.destroy()
                    break
                }

                // The playing section has reached its end; wait for the next one.
                if (playingSection.duration > 0L && playingSection.position >= playingSection.duration) {
                    delay(TRACKING_INTERVAL)
                    // A section that has run to its end counts as playing, so it does not use up
                    // the pause timeout.
                    totalWatingSleepSpan = 0
                    continue
                }

                // Ads are matched by their original URL, so the section URL is converted before
                // comparing.
                val originalUrl = urlConverter.convertToOriginalUrl(playingSection.url)
                val indexCandidate = trackingAdHandler.adList.ads
                    .indexOfFirst { ad -> ad.creatives.any { it.media.url == originalUrl } }

                // Ads ahead of the match count as played without being tracked. With an index of
                // 2, two ads move to playedAds and the third becomes the playing ad.
                if (indexCandidate > -1) {
                    repeat(indexCandidate) {
                        val adReadyToRemove = trackingAdHandler.adList.ads.removeFirst()
                        trackingAdHandler.adList.playedAds.add(adReadyToRemove)
                    }
                    val playingAd = trackingAdHandler.adList.ads.removeFirst()
                    trackingAdHandler.adList.playedAds.add(playingAd)
                    val isSkippable = playingAd.skipDuration != null
                    // A ref so the listener can record a skip while tracking runs.
                    val adSkipped = Ref.BooleanRef()

                    googleAdView.show()
                    adPlayerView.show()

                    logger.debug {
                        findPlayingAdMessage(
                            handlerAndJobs = handlerAndJobs,
                            indexCandidate = indexCandidate,
                            playingAd = playingAd
                        )
                    }

                    if (playingAd.isGoogle) {
                        // A missing manager throws and ends the whole watch through onFailure.
                        val googleAdsManager = googleAdPlayer.getAdsManager()!!
                        googleAdsManager.startAd(playingAd.transactionId, playingAd.duration)
                    }
                    if (isFirstTracking) {
                        isFirstTracking = false
                    }
                    logger.info {
                        startTrackingMessage(
                            ad = playingAd,
                            adHandler = trackingAdHandler
                        )
                    }

                    // Every linear ad gets a 5000 ms skip expiry, whatever value it already had.
                    playingAd.skipExpireDuration = 5000L
                    // The lines after this call run once tracking returns, so one ad is tracked at
                    // a time.
                    adTracker.runPlaybackTracking(
                        ad = playingAd,
                        autoPlay = false,
                        adTrackingListener = DelegatingAdListener(
                            listener = this@LinearTvAdHandler,
                            adSkipped = adSkipped,
                            callback = callback,
                            playingAd = playingAd,
                            adHandler = trackingAdHandler,
                        ),
                        getPlaybackPosition = {
                            val playingMedia = mediaPlayerAdapter.currentMedia
                            val playingSection =
                                getMediaPlayer().resolveCurrentSection(playingMedia)
                            val url = urlConverter.convertToOriginalUrl(playingSection.url)

                            if (playingAd.creatives.map { it.media.url }.contains(url)) {
                                AdProgress(
                                    position = playingSection.position.toInt(),
                                    duration = playingSection.duration.toInt()
                                )
                            } else {
                                logger.debug {
                                    missingUrlMessage()
                                }
                                // Once the playing section no longer belongs to this ad, position
                                // equals duration so the tracker sees it as finished. A 15000 ms
                                // ad reports 15000/15000.
                                AdProgress(
                                    position = playingAd.duration.toInt(),
                                    duration = playingAd.duration.toInt(),
                                )
                            }
                        }
                    )
                    logger.debug {
                        adCompletedMessage(ad = playingAd)
                    }

                    googleAdView.hide()
                    adPlayerView.hide()
                    flowerAdUIView.hide()

                    // This only logs, on the last ad when it was not skipped.
                    if (trackingAdHandler.adList.ads.isEmpty() &&
                        (!isSkippable || isSkippable && !adSkipped.element)
                    ) {
                        logger.info {
                            skippableMessage(isSkippable, adSkipped)
                        }
                    }
                    // Reset after each tracked ad, so pauses inside an ad do not add to the next
                    // wait.
                    totalWatingSleepSpan = 0L
                    delay(TRACKING_INTERVAL)
                } else {
                    // Not in ad section
                    totalWatingSleepSpan = 0L
                    delay(TRACKING_INTERVAL)
                    continue
                }
            }
            adHandlers.remove(handlerAndJobs.eventId)
            logger.debug {
                allFinishedMessage(handlerAndJobs)
            }
        }.onFailure { e ->
            when (e) {
                is CancellationException -> {
                    // Cancellation is logged at debug and not rethrown; other failures are logged
                    // as warnings.
                    logger.debug { canceledMessage(handlerAndJobs) }
                }

                else -> {
                    logger.warn(e) { failedCheckMessage(handlerAndJobs) }
                }
            }
        }.also {
            // Runs after success or failure, so the ad views are hidden and the entry is removed
            // on every exit.
            googleAdView.hide()
            adPlayerView.hide()
            flowerAdUIView.hide()
            adHandlers.remove(handlerAndJobs.eventId)
        }
    }

    companion object : FLogging() {

        /**
         * Polling period in milliseconds for checking playback and accumulating pause time.
         */
        private const val TRACKING_INTERVAL: Long = 100L
        private fun linearTvStartMessage(handlerAndJobs: AdHandlerAndJobs) =
            "watchLinearTvAdProgress start - eventId: ${handlerAndJobs.eventId}"

        private fun forceStopMessage() =
            "force stop watchLinearTvAdProgress"

        private fun checkingMessage(
            handlerAndJobs: AdHandlerAndJobs,
            playingSection: MediaItemSection,
            lastAdSection: MediaItemSection?,
            adHandler: AdHandler,
        ): Any = "watchLinearTvAdProgress checking - eventId: ${handlerAndJobs.eventId}, " +
            "playingSection: $playingSection, lastAdSection: $lastAdSection, " +
            "remaining ads size: ${adHandler.adList.ads.size}"

        private fun pastLastAdMessage(handlerAndJobs: AdHandlerAndJobs) =
            "Played past the last ad section, stopping ad tracking - eventId: ${handlerAndJobs.eventId}"

        private fun findPlayingAdMessage(
            handlerAndJobs: AdHandlerAndJobs,
            indexCandidate: Int,
            playingAd: Ad,
        ) = "watchLinearTvAdProgress find playing ad - eventId: ${handlerAndJobs.eventId}, " +
                "index: $indexCandidate, playingAd: $playingAd"

        private fun startTrackingMessage(ad: Ad, adHandler: AdHandler) =
            "start tracking - id: ${ad.id}, adOriginId: ${ad.adOriginId}, " +
                "remaining ads size: ${adHandler.adList.ads.size}"

        private fun skippableMessage(isSkippable: Boolean, adSkipped: Ref.BooleanRef) =
            "isSkippable: $isSkippable, adSkipped: ${adSkipped.element}"

        private fun adCompletedMessage(ad: Ad) =
            "ad completed - id: ${ad.id}"

        private fun allFinishedMessage(handlerAndJobs: AdHandlerAndJobs) =
            "watchLinearTvAdProgress all ads finished, eventId: ${handlerAndJobs.eventId}"

        private fun canceledMessage(handlerAndJobs: AdHandlerAndJobs) =
            "watchLinearTvAdProgress canceled, eventId: ${handlerAndJobs.eventId}"

        private fun failedCheckMessage(handlerAndJobs: AdHandlerAndJobs) =
            "watchLinearTvAdProgress failed to check ad play, eventId: ${handlerAndJobs.eventId}"

        private fun missingUrlMessage() =
            "originalUrl is not in playingAd. Assuming ad is finished."
    }
}
