/*
 * Sends VAST-style tracking beacons for an ad, driven either by Google report events or by a
 * polling loop over playback progress that also shows and hides the click and skip UI. Events
 * fired through fireTrackingEvent are removed from the ad's tracking map, so each fires at most
 * once per ad, and progress URLs are removed in the same way. Each beacon URL is sent on its own
 * background coroutine, with macro resolution and retries. skipRequested is set by a Google SKIP
 * or the skip button and consumed by the loop, skipTracking suppresses event beacons, and
 * resetTracking clears both between ads.
 */
package tv.anypoint.flower.sdk.core.ads

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.Ad.TrackingEvent
import tv.anypoint.flower.sdk.core.ads.view.FlowerAdUIView
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.ima.GoogleAdReportLogEvent
import tv.anypoint.flower.sdk.core.player.AdProgress
import tv.anypoint.flower.sdk.core.util.CoroutineDispatchers
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.FLogging
import io.ktor.client.request.get

/**
 * ad 의 tracking 이벤트에 대한 이벤트 전송을 수행합니다.
 */
class AdTracker(
    private val flowerAdUIView: FlowerAdUIView,
) {
    /**
     * Lazy, so SdkContainer.instance is read on first use rather than when the tracker is built.
     */
    private val sdkContainer by lazy { SdkContainer.instance }
    private val httpClient by lazy { sdkContainer.httpClient }
    private val adUrlMacro by lazy { sdkContainer.adUrlMacro }
    private var trackingJob: Job? = null
    /**
     * Written by onGoogleEvent and the skip UI callback, then read and cleared by
     * runPlaybackTracking on its next tick.
     */
    private var skipRequested = false
    private var skipTracking = false
    /**
     * When true, fireTrackingEvent and fireTrackingUrls return early, so event URLs stay in the
     * map unfired; progress beacons are not checked against it.
     */
    var isSkipTracking: Boolean
        get() = skipTracking
        set(value) {
            if (skipTracking != value) {
                logger.info { "isSkipTracking changed to $this" }
            }
            skipTracking = value
        }

    /**
     * Clears the skip state so that one ad's skip settings do not carry over to the next.
     */
    fun resetTracking() {
        isSkipTracking = false
        trackingJob?.cancel()
        trackingJob = null
        skipRequested = false
    }

    /**
     * STARTED fires both impression and start, and SKIP also sets skipRequested so a running
     * playback loop stops on its next tick. CLICK uses fireTrackingUrls, which leaves the click
     * URLs in place, so every click sends them again. Events with no matching branch are ignored.
     */
    fun onGoogleEvent(
        wrapperAd: Ad,
        event: GoogleAdReportLogEvent,
    ) {
        when (event) {
            GoogleAdReportLogEvent.STARTED -> {
                fireTrackingEvent(wrapperAd, TrackingEvent.impression, true)
                fireTrackingEvent(wrapperAd, TrackingEvent.start, true)
            }
            GoogleAdReportLogEvent.FIRST_QUARTILE -> {
                fireTrackingEvent(wrapperAd, TrackingEvent.firstQuartile, true)
            }
            GoogleAdReportLogEvent.MIDPOINT -> {
                fireTrackingEvent(wrapperAd, TrackingEvent.midpoint, true)
            }
            GoogleAdReportLogEvent.THIRD_QUARTILE -> {
                fireTrackingEvent(wrapperAd, TrackingEvent.thirdQuartile, true)
            }
            GoogleAdReportLogEvent.COMPLETED -> {
                fireTrackingEvent(wrapperAd, TrackingEvent.complete, true)
            }
            GoogleAdReportLogEvent.SKIP -> {
                fireTrackingEvent(wrapperAd, TrackingEvent.skip, true)
                skipRequested = true
            }
            GoogleAdReportLogEvent.CLICK -> {
                wrapperAd.click?.clickTrackingUrls?.let { urls ->
                    fireTrackingUrls(wrapperAd, TrackingEvent.clickTracking, urls, true)
                }
            }
            GoogleAdReportLogEvent.PLAY_ERROR -> {
                fireTrackingEvent(wrapperAd, TrackingEvent.error, true)
            }
            else -> {}
        }
    }

    /**
     * @param currentAd supplies the current playback progress of the ad
     */
    suspend fun runPlaybackTracking(
        ad: Ad,
        stopOnPip: Boolean,
        listener: Listener?,
        currentAd: suspend () -> AdProgress,
    ) {
        try {
            // Progress is compared against ad.duration and the fixed 1000/300/100 offsets in the
            // same time unit.
            var trackingElapsedTime = currentAd()
            // True only before the first delay, so onAdStart is called once; impression and start
            // would not fire twice anyway, because they are removed on the first fire.
            var isWithinTrackingThreshold = true
            var showClickUi = false
            var showSkipUi = false
            var clearClickUi = false
            while (trackingElapsedTime.currentTime <= ad.duration) {
                // Checked on every tick: in picture-in-picture the loop either ends (stopOnPip) or
                // hides the overlay; otherwise the overlay is shown again.
                if (sdkContainer.isInPictureInPictureMode) {
                    if (stopOnPip) {
                        logger.info { "Ad play interrupted by pip mode. currentAd: $ad" }
                        break
                    }
                    flowerAdUIView.hide()
                } else {
                    flowerAdUIView.show()
                }
                if (isWithinTrackingThreshold) {
                    fireTrackingEvent(ad = ad, event = TrackingEvent.impression, isGoogleEvent = false)
                    fireTrackingEvent(ad = ad, event = TrackingEvent.start, isGoogleEvent = false)
                    listener?.onAdStart(ad)
                }
                if (ad.click?.clickThroughUrl != null &&
                    !showClickUi &&
                    trackingElapsedTime.currentTime >= 1000
                ) {
                    logger.debug { "Ad reached 1000 after start. Showing click ui." }
                    flowerAdUIView.showClickUi(ad) {
                        fireTrackingUrls(ad, TrackingEvent.clickTracking, ad.click!!.clickTrackingUrls!!)
                        listener?.onAdClick(ad)
                    }
                    showClickUi = true
                }
                // Shown once, on the first tick at or past skipDuration; for example, skipDuration
                // 5000 with ticks at 4950 and 5050 shows it at 5050.
                if (ad.skipDuration != null && !showSkipUi && ad.skipDuration!! <= trackingElapsedTime.currentTime) {
                    logger.debug { "Ad reached ${ad.skipDuration} after start. Showing skip ui." }
                    flowerAdUIView.showSkipUi(ad) {
                        logger.info { "Ad skipped by user request. currentAd: $ad" }
                        skipRequested = true
                    }
                    showSkipUi = true
                }
                // Skipping breaks out before complete can fire. With duration 15000 and a skip at
                // 6000, watchedDuration is 6000 and onAdSkip receives 9000.
                if (skipRequested) {
                    skipRequested = false
                    ad.isSkipped = true
                    ad.watchedDuration = trackingElapsedTime.currentTime.toLong()
                    fireTrackingEvent(
                        ad = ad,
                        event = TrackingEvent.skip,
                        isGoogleEvent = false,
                    )
                    listener?.onAdSkip(ad, ad.duration - trackingElapsedTime.currentTime)
                    break
                }

                // Once the remaining time falls under 1000, the click UI is hidden once and is not
                // shown again, because showClickUi stays true.
                if (ad.click?.clickThroughUrl != null &&
                    !clearClickUi &&
                    ad.duration - trackingElapsedTime.currentTime < 1000
                ) {
                    logger.debug { "Ad reached 1000 before finish. Hiding click ui." }
                    flowerAdUIView.hideClickUi()
                    clearClickUi = true
                }

                // With duration 15000 and no skipExpireDuration, the skip UI is hidden and marked
                // expired at the first tick whose remaining time is under 1000, for example at
                // 14100.
                val skipExpiredTime = ad.skipExpireDuration ?: 1000
                if (ad.skipDuration != null &&
                    !ad.isSkipExpired &&
                    ad.duration - trackingElapsedTime.currentTime < skipExpiredTime
                ) {
                    logger.debug { "Ad reached $skipExpiredTime before finish. Marking skip as expired." }
                    flowerAdUIView.hideSkipUi()
                    ad.isSkipExpired = true
                }
                // filterKeys returns a new map, so removing entries from ad.progressTrackingUrls
                // inside forEach is allowed. Offsets strictly below the current time fire, so
                // several can fire on one tick after a jump in progress.
                ad.progressTrackingUrls
                    .filterKeys { it < trackingElapsedTime.currentTime }
                    .forEach { (progress, urls) ->
                        logger.debug { "Tracking event: Progress(${progress}ms)" }
                        ad.progressTrackingUrls.remove(progress)
                        fireBeacons(urls, ad)
                    }

                // Checked on every tick, but each quartile fires once because it is removed when
                // fired. With duration 20000, a first reading of 10000 fires firstQuartile and
                // midpoint on the same tick.
                if (trackingElapsedTime.currentTime >= ad.duration * 0.25) {
                    fireTrackingEvent(ad = ad, event = TrackingEvent.firstQuartile, isGoogleEvent = false)
                }
                if (trackingElapsedTime.currentTime >= ad.duration * 0.5) {
                    fireTrackingEvent(ad = ad, event = TrackingEvent.midpoint, isGoogleEvent = false)
                }
                if (trackingElapsedTime.currentTime >= ad.duration * 0.75) {
                    fireTrackingEvent(ad = ad, event = TrackingEvent.thirdQuartile, isGoogleEvent = false)
                }
                // Polls about every 100 until within 300 of the end; after the first delay,
                // progress is always re-read from currentAd.
                if (trackingElapsedTime.currentTime + 300 < ad.duration) {
                    delay(100)
                    trackingElapsedTime = currentAd()
                    isWithinTrackingThreshold = false
                } else {
                    // Close to the end: fire complete, then wait out the remaining time (at most 300ms)
                    fireTrackingEvent(ad = ad, event = TrackingEvent.complete, isGoogleEvent = false)
                    // With duration 15000 at 14800 this waits min(300, 100) = 100; when under 100
                    // remains, the value is not positive and delay returns at once.
                    delay(minOf(300, ad.duration - trackingElapsedTime.currentTime - 100))
                    break
                }
            }
            // Complete URLs are still present when complete never fired, for example after a skip,
            // a PiP stop, the loop ending on time alone, or while skipTracking was set.
            if (ad.trackingUrls[TrackingEvent.complete]
                    ?.isNotEmpty() == true
            ) {
                logger.warn {
                    "Complete beacon not fired - ad: $ad"
                }
            }
            // Runs on every normal exit, including skip and PiP, but not when an exception reaches
            // the catch blocks below.
            flowerAdUIView.hideClickUi()
            flowerAdUIView.hideSkipUi()
            listener?.onAdEnd(ad)
        } catch (e: CancellationException) {
            logger.debug { "AdPlaytime tracking cancelled" }
            throw e
        } catch (e: Throwable) {
            logger.warn(e) { "Failed to track AdPlaytime" }
        }
    }

    /**
     * Removing the entry before firing is what makes each event fire once per ad; while
     * skipTracking is set, the entry is kept and could still fire later.
     */
    private fun fireTrackingEvent(
        ad: Ad,
        event: TrackingEvent,
        isGoogleEvent: Boolean,
    ) {
        if (skipTracking) return
        ad.trackingUrls
            .remove(event)
            ?.let {
                fireTrackingUrls(ad, event, it, isGoogleEvent)
            }
    }

    /**
     * Fires the given URLs without touching the ad's tracking map, so repeated calls send them
     * again.
     */
    private fun fireTrackingUrls(
        ad: Ad,
        event: TrackingEvent,
        urls: List<String>,
        isGoogleEvent: Boolean = false,
    ) {
        if (skipTracking) return
        logger.info {
            "Tracking event: ${if (isGoogleEvent) "(Google) " else ""}$event"
        }
        fireBeacons(urls, ad)
    }

    /**
     * Each URL is sent from a new scope that nobody waits on, so the caller returns at once and
     * beacon failures never reach the playback loop.
     */
    private fun fireBeacons(
        urls: List<String>,
        ad: Ad,
    ) {
        urls.forEach { url ->
            CoroutineScope(BackgroundScope.dispatcher()).launch {
                sendBeacon(ad, url)
            }
        }
    }

    private suspend fun sendBeacon(
        ad: Ad,
        url: String,
    ) {
        // The count is a number of retries: the default of 1 gives up to two attempts, and
        // beaconRetryCount 3 gives four. Macros are resolved again on each attempt.
        val maxTrials = ad.beaconRetryCount ?: 1
        var trials = 0
        while (trials <= maxTrials) {
            try {
                val composedUrl = adUrlMacro.resolveMacros(url, ad.adUrlMacroValue)
                logger.debug { "Calling beacon: $composedUrl" }
                httpClient.get(composedUrl)
                return
            } catch (e: Throwable) {
                if (trials < maxTrials) {
                    logger.warn(e) { "failed to fire beacon. Retrying ${maxTrials - trials} times" }
                } else {
                    logger.error(e) { "failed to fire beacon." }
                }
            }
            trials++
        }
    }

    /**
     * Every callback has an empty default, so implementers override only the ones they need.
     */
    interface Listener {
        fun onAdStart(ad: Ad) {}

        fun onAdEnd(ad: Ad) {}

        fun onAdBreakStart() {}

        fun onAdBreakEnd() {}

        fun onAdClick(ad: Ad) {}

        fun onAdSkip(
            ad: Ad,
            remainingTime: Long,
        ) {
        }
    }

    /**
     * The companion object supplies the logger used throughout the class.
     */
    companion object : FLogging("AdTracker")
}
