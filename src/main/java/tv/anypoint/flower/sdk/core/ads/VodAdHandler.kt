/*
 * Drives ads for on-demand video: requestVodAd fetches an ad tag on a background coroutine, parses
 * it into ad breaks against the content duration and plays the break at offset zero as a preroll.
 * A once-a-second loop then polls the player position and requests the first midroll whose offset
 * falls in a window just ahead of playback. Listener callbacks keep the pending, playing and
 * last-prepared state current for that loop. checkPostRoll requests the final break when its
 * offset is Long.MAX_VALUE, and hideAds stops the loop.
 */
package tv.anypoint.flower.sdk.core.ads

import java.util.concurrent.CancellationException
import kotlin.math.abs
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import tv.anypoint.flower.sdk.core.ads.domain.AdBreak
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.api.FlowerError
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.player.AdPlayer
import tv.anypoint.flower.sdk.core.util.CoroutineDispatchers
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.FLogging

internal class VodAdHandler(
    adsManager: FlowerAdsManagerImpl,
    adsManagerListeners: FlowerAdsManagerListeners,
    adPlayer: AdPlayer,
    adTracker: AdTracker,
    private val lookAheadMillis: Long,
    private val lookBehindMillis: Long,
    private val allowPipAds: Boolean,
) : NormalAdHandler(
    adsManager = adsManager,
    adsManagerListeners = adsManagerListeners,
    adPlayer = adPlayer,
    adTracker = adTracker,
) {
    /**
     * Replaced on each requestVodAd; offset 0 marks the preroll and Long.MAX_VALUE the post-roll.
     */
    private var adBreaks: List<AdBreak> = emptyList()
    private var extraParams: Map<String, String> = mapOf()
    private lateinit var adTagHeaders: Map<String, String>
    private var midrollJob: Job? = null
    /**
     * Set just before a midroll request and cleared by onPlay, onError, onCompleted or a thrown
     * request; while true, matching midrolls are skipped.
     */
    private var adRequestPending: Boolean = false
    /**
     * True from onPlay until onError or onCompleted; the polling loop does nothing while it is
     * true.
     */
    private var playing: Boolean = false
    /**
     * Position at which a midroll window was last evaluated; a new window is evaluated only once
     * playback is more than 2000 ms away from it.
     */
    private var lastPlaybackPosition: Int = 0
    /**
     * Position at the previous poll, used to tell steady playback (a step of 0 to 2000 ms) from a
     * seek.
     */
    private var lastPolledPosition: Int = 0
    private var lastAdPreparedTime: Instant? = null

    private val adBreakParser = VastAdBreakParser()

    init {
        adsManagerListeners.addListener(
            object : FlowerAdsManagerListener {
                override fun onPlay() {
                    adRequestPending = false
                    playing = true
                }

                override fun onPrepare(assetDuration: Int) {
                    // Midroll requests are held back until one minute after the prepared ad's duration
                    lastAdPreparedTime = Clock.System.now() + (assetDuration + 60000L).milliseconds
                }

                override fun onError(e: FlowerError) {
                    adRequestPending = false
                    playing = false
                }

                override fun onCompleted() {
                    adRequestPending = false
                    playing = false
                }
            },
        )
    }

    override fun hideAds() {
        super.hideAds()
        // Only a later requestVodAd that yields ad breaks starts polling again.
        midrollJob?.cancel()
        midrollJob = null
    }

    internal fun requestVodAd(adTagUrl: String, adUrlMacroValue: AdUrlMacroValue, extraParams: Map<String, String>, adTagHeaders: Map<String, String>, correlator: String?) {
        this.extraParams = extraParams
        this.adTagHeaders = adTagHeaders
        // Taken before the launch so the preroll timeout also counts the time spent fetching the
        // tag.
        val startTime = Clock.System.now().toEpochMilliseconds()
        CoroutineScope(BackgroundScope.dispatcher()).launch {
            // Cleared first so a failed or empty fetch never leaves breaks from an earlier video
            // for the loop or post-roll.
            adBreaks = emptyList()
            try {
                val tagDocument = adsLoader.executeTag(adTagUrl, adUrlMacroValue, lookAheadMillis, extraParams, adTagHeaders)
                if (tagDocument != null) {
                    // A null contentDuration throws here and ends in the Throwable branch, which
                    // ends the ad break.
                    adBreaks = adBreakParser.parseAdBreaks(tagDocument, adUrlMacroValue.contentDuration!!)
                }
                if (adBreaks.isEmpty()) {
                    // No ad breaks found, so notify immediately
                    trackerListener.onAdBreakEnd()
                } else {
                    // The preroll gets what is left of the lookahead budget, e.g. 5000 ms minus
                    // 1200 ms spent on the tag leaves 3800 ms.
                    playPreroll(timeoutMs = lookAheadMillis - (Clock.System.now().toEpochMilliseconds() - startTime))
                }
            } catch (e: CancellationException) {
                logger.warn { "requestVodAd timeout - $adTagUrl" }
                trackerListener.onAdBreakEnd()
            } catch (t: Throwable) {
                logger.error(t) { "failed to requestVodAd - $adTagUrl" }
                trackerListener.onAdBreakEnd()
            }
            // Runs after success and failure alike; with no breaks it returns without starting a
            // loop.
            startMidrollCheck(correlator)
        }
    }

    private fun startMidrollCheck(correlator: String?) {
        if (adBreaks.isEmpty()) {
            return
        }

        // only if there are ad breaks for the video
        logger.info { "startVodPlaytimeCheck" }
        midrollJob =
            CoroutineScope(BackgroundScope.dispatcher()).launch {
                // Errors inside a pass are logged by the outer catch and the loop keeps polling
                // every second.
                delay(1000L)
                while (true) {
                    try {
                        if (!playing) {
                            // Throws when no player adapter is set; the outer catch logs it and
                            // the next poll tries again.
                            val currentPlayerTime = mediaPlayerAdapter!!.currentMedia.position
                            val polledStep = currentPlayerTime - lastPolledPosition
                            lastPolledPosition = currentPlayerTime
                            if (abs(lastPlaybackPosition - currentPlayerTime) > 2000) {
                                val previousPosition = lastPlaybackPosition
                                lastPlaybackPosition = currentPlayerTime
                                // At position 60000 with lookahead 5000 and lookbehind 3000 this
                                // is 68000, matching a break with offset below 70000. During
                                // steady playback the window starts where the previous one ended.
                                val lookAheadTime = currentPlayerTime + lookAheadMillis + lookBehindMillis
                                // With lookahead 5000, lookbehind 3000 and the last window
                                // evaluated at 57000, polls at 58000, 59000 and 60000 reach here
                                // at 60000 with a step of 1000, so the window starts at min(67000,
                                // 68001) = 67000 and ends before 70000; after a seek the step
                                // falls outside 0..2000 and it starts at 68001.
                                val windowStart =
                                    if (polledStep in 0..2000) {
                                        minOf(previousPosition + lookAheadMillis + lookBehindMillis + 2000, lookAheadTime + 1)
                                    } else {
                                        lookAheadTime + 1
                                    }
                                val adBreak =
                                    adBreaks
                                        .firstOrNull {
                                            // Long.MAX_VALUE is never taken as a midroll, and of
                                            // several matching breaks only the first in list order
                                            // is used.
                                            it.timeOffset != Long.MAX_VALUE && windowStart <= it.timeOffset && it.timeOffset < lookAheadTime + 2000
                                        }

                                adBreak?.let {
                                    logger.info { "Playing $currentPlayerTime. Found midroll at ${adBreak.timeOffset}" }
                                    if (adRequestPending) {
                                        // There is already an ad request in progress
                                        logger.warn { "Skipping midroll ad request as another ad is being requested" }
                                    } else if (isRecentlyPrepared()) {
                                        // There is already an ad that was recently prepared
                                        logger.info { "Skipping midroll ad request as last ad was prepared recently" }
                                    } else {
                                        // In this case the break is skipped and adRequestPending
                                        // stays unchanged.
                                        if (!allowPipAds &&
                                            sdkContainerLazy.isInPictureInPictureMode
                                        ) {
                                            logger.info { "Skipping ad preparation in PIP mode" }
                                        } else {
                                            try {
                                                adRequestPending = true
                                                // Break ids containing "overlay" go through
                                                // loadAdTag; all others go through requestVideoAd
                                                // with the stored extra params and headers.
                                                if (adBreak.breakId.contains("overlay")) {
                                                    startAdTag(adTagUri = adBreak.adTagUri, timeoutMillis = lookAheadMillis)
                                                } else {
                                                    loadAdTag2(adTagUri = adBreak.adTagUri, timeoutMillis = lookAheadMillis)
                                                }
                                            } catch (t: Throwable) {
                                                adRequestPending = false
                                                logger.warn(t) { "failed to prepare ad" }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } catch (t: Throwable) {
                        logger.warn(t) { "failed to check midroll" }
                    }
                    delay(1000L)
                }
            }
    }

    /**
     * True until the time set in onPrepare, that is the prepared asset duration plus 60000 ms
     * after preparation; false when nothing has been prepared.
     */
    private fun isRecentlyPrepared(): Boolean {
        val lastAdPreparedTime = lastAdPreparedTime ?: return false // no ad prepared
        val now = Clock.System.now()
        return now < lastAdPreparedTime
    }

    private fun playPreroll(timeoutMs: Long) {
        // start the ad break at time offset 0, or end the ad break if there is none
        adBreaks.firstOrNull { it.timeOffset == 0L }?.let {
            loadAdTag2(adTagUri = it.adTagUri, timeoutMillis = timeoutMs)
        } ?: run {
            trackerListener.onAdBreakEnd()
        }
    }

    /**
     * Only the last break is considered, and it is requested with empty extra params; adBreaks is
     * non-empty only after requestVodAd has set adTagHeaders, so the lateinit read below is
     * reached only after it is set.
     */
    fun checkPostRoll() {
        logger.info { "start post-roll" }
        if (adBreaks.isNotEmpty()) {
            // a post-roll is the last ad break with time offset Long.MAX_VALUE
            if (adBreaks.last().timeOffset == Long.MAX_VALUE) {
                logger.info { "notifyContentEnded" }
                CoroutineScope(BackgroundScope.dispatcher()).launch {
                    requestVideoAd(
                        adTagUrl = adBreaks.last().adTagUri,
                        extraParams = mapOf(),
                        timeout = lookAheadMillis,
                        cacheConfig = CacheConfig.HLS_ONLY,
                        adTagHeaders = adTagHeaders,
                        mute = !allowPipAds,
                    )
                }
            }
        }
    }

    /**
     * The ad is muted whenever picture-in-picture ads are not allowed, and caching is limited to
     * HLS.
     */
    private fun loadAdTag2(adTagUri: String, timeoutMillis: Long) {
        requestVideoAd(
            adTagUrl = adTagUri,
            extraParams = extraParams,
            timeout = timeoutMillis,
            cacheConfig = CacheConfig.HLS_ONLY,
            adTagHeaders = adTagHeaders,
            mute = !allowPipAds,
        )
    }

    private fun startAdTag(adTagUri: String, timeoutMillis: Long) {
        loadAdTag(adTagUri, timeoutMillis)
    }

    companion object : FLogging("VodAdHandler")
}
