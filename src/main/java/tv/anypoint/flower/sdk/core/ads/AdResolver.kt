/*
 * Resolves VAST wrapper ads into playable ads. executeWrapper clamps an ad's duration and fills
 * its URL macros. It then loads the tag through AdsLoader, or for Google ads asks the Google ads
 * manager for a media asset. Inline ads are merged with the wrapper's tracking URLs and handed to
 * onAds as they arrive, while nested wrappers recurse one level deeper. The Ad passed in is
 * mutated throughout, so its duration, url and fallback fields carry state into
 * retryFallbackWrapperAd, which either re-runs executeWrapper on the fallback URL or marks the ad
 * finished.
 */
package tv.anypoint.flower.sdk.core.ads

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.datetime.Clock
import kotlin.coroutines.resume
import kotlin.math.min
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.CreativeResponse
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.ima.GoogleAdReportLogEvent
import tv.anypoint.flower.sdk.core.ima.GoogleAdView
import tv.anypoint.flower.sdk.core.ima.GoogleAdsLoaderListener
import tv.anypoint.flower.sdk.core.ima.googleAdsManager
import tv.anypoint.flower.sdk.core.util.CoroutineDispatchers
import tv.anypoint.flower.sdk.core.util.FLogging

class AdResolver(
    private val adsLoader: AdsLoader,
    private val googleAdView: GoogleAdView,
    private val adTracker: AdTracker,
) {
    /**
     * Container-backed values are lazy, so SdkContainer.instance is read on first use rather than
     * when the resolver is constructed.
     */
    private val sdkContainerLazy by lazy {
        SdkContainer.instance
    }

    private val adUrlMacroLazy by lazy {
        sdkContainerLazy.adUrlMacro
    }

    /**
     * May be null; requestGoogleAds then skips the Google request and finishes the ad.
     */
    private val googleAdsManagerLazy by lazy {
        sdkContainerLazy.googleAdsManager
    }

    /**
     * One converter instance serves every Google asset conversion made by this resolver.
     */
    private val mediaConverter = CreativeConverter()

    /**
     * Suspends until the tag load, all nested wrappers and any fallback retry have completed,
     * emitting inline ads through onAds along the way.
     */
    suspend fun executeWrapper(
        ad: Ad,
        lastTimeout: Long,
        useOriginLastMedia: Boolean,
        onAds: (List<Ad>) -> Unit
    ) {
        // Depths up to 10 still run; at 11 the call returns without emitting anything and without
        // setting isFinished.
        if (ad.wrapperDepth > 10) {
            logger.warn { "over max wrapper depth - max: 10" }
            return
        }

        // The remaining time budget only shrinks: a 30000 ms ad called with lastTimeout 20000
        // becomes 20000, and the macros then see that value.
        ad.duration = min(ad.duration, lastTimeout)
        ad.adUrlMacroValue.adDuration = ad.duration
        ad.url = adUrlMacroLazy.resolveMacros(ad.url!!, ad.adUrlMacroValue)

        logger.debug { "execute wrapper[${ad.adOriginId}] url: ${ad.url}" }

        if (ad.isGoogle) {
            requestGoogleAds(ad, useOriginLastMedia, onAds)
        } else {
            // Sums the durations of the inline ads emitted at this level, so the leftover time can
            // be computed after loading.
            var newDuration = 0L
            val requestWrapperJobs = mutableListOf<Job>()

            // IO 디스패처에서 실행하며 완료를 기다림
            withContext(CoroutineDispatchers.ioDispatcher()) launch@{
                val adFlow = adsLoader.loadAd(
                    vastUrl = ad.url!!,
                    macro = ad.adUrlMacroValue,
                    timeoutMillis = 5000,
                    headers = mapOf(),
                    params = ad.adTagHeaders,
                    cacheConfig = ad.wrapperCacheConfig
                )

                adFlow.collect { newAd ->
                    logger.debug { "execute wrapper[${ad.adOriginId}] collected a new ad: ${newAd.adOriginId}" }

                    if (newAd.isWrapper) {
                        // this@launch is the withContext scope, so each nested wrapper runs
                        // concurrently as a child of that scope.
                        requestWrapperJobs.add(
                            this@launch.launch {
                                // 기존 wrapper ad 의 타임아웃 시간 계산 후 대입
                                mergeWrapperAds(newAd, ad).apply {
                                    wrapperDepth = ad.wrapperDepth + 1
                                    // The budget passed down is the parent's duration when the
                                    // child runs, before this level's inline durations are
                                    // subtracted.
                                    executeWrapper(ad = this, lastTimeout = ad.duration, useOriginLastMedia, onAds)
                                }
                            }
                        )
                    } else if (newAd.creatives.isNotEmpty()) {
                        // Ads with no creatives are dropped without changing the budget.
                        newDuration += newAd.duration
                        mergeWrapperAds(newAd, ad)

                        onAds(listOf(newAd))
                    }
                }

                requestWrapperJobs.joinAll()
            }

            // For example, a 20000 ms budget with 15000 ms of inline ads leaves 5000 ms for a
            // fallback request.
            ad.duration -= newDuration

            retryFallbackWrapperAd(ad, useOriginLastMedia, onAds)
        }

        logger.debug { "execute wrapper[${ad.adOriginId}] done" }
    }

    private suspend fun retryFallbackWrapperAd(
        ad: Ad,
        useOriginLastMedia: Boolean,
        onAds: (List<Ad>) -> Unit
    ) {
        // The fallback is attempted only while the remaining duration still meets minReqDuration.
        if (ad.duration >= ad.minReqDuration && ad.fallbackUrl != null) {
            with(ad) {
                url = fallbackUrl!!
                isGoogle = isFallbackGoogle
                // Clearing fallbackUrl means each fallback is tried at most once, so the recursion
                // ends.
                fallbackUrl = null
                isFallbackGoogle = false

                executeWrapper(ad = this, lastTimeout = duration, useOriginLastMedia, onAds)
            }
        } else {
            // Marks that no more ads will come from this wrapper.
            ad.isFinished = true
        }
    }

    /**
     * Mutates and returns newAd, appending the wrapper's tracking and progress URLs after the new
     * ad's own, and taking the wrapper's beacon retry count if none is set.
     */
    private fun mergeWrapperAds(newAd: Ad, originAd: Ad): Ad {
        return with(newAd) {
            beaconRetryCount = beaconRetryCount ?: originAd.beaconRetryCount

            for (eventGroup in Ad.TrackingEvent.entries) {
                trackingUrls.getOrPut(eventGroup) { mutableListOf() }.addAll(originAd.trackingUrls[eventGroup] ?: mutableListOf())
            }

            // The !! below reads a key taken from the same map it iterates over.
            for (progressGroup in originAd.progressTrackingUrls.keys) {
                progressTrackingUrls.getOrPut(progressGroup) { mutableListOf() }
                    .addAll(originAd.progressTrackingUrls[progressGroup]!!)
            }

            newAd
        }
    }

    private suspend fun requestGoogleAds(ad: Ad, useOriginLastMedia: Boolean, onAds: (List<Ad>) -> Unit) {
        val googleAdsManager = googleAdsManagerLazy
            ?: run {
                logger.warn { "requestGoogleAds - skip google ads" }
                ad.isFinished = true
                return
            }

        // The Google request window comes from the timeout macro value, or 5000 ms when it is
        // absent.
        val lastTimeout = ad.adUrlMacroValue.timeout ?: 5000L

        logger.debug { "requestGoogleAds[${ad.adOriginId}] start - timeout: $lastTimeout" }

        val startTime = Clock.System.now().toEpochMilliseconds()

        try {
            // This deadline covers the asset wait, the conversion and the fallback retry, but not
            // the background conversion launched below.
            withTimeout(lastTimeout) {
                val googleAsset = suspendCancellableCoroutine<CreativeResponse.Asset?> { continuation ->
                    googleAdsManager.requestAds(
                        ad = ad,
                        googleAdView = googleAdView,
                        adsLoaderListener = object : GoogleAdsLoaderListener {
                            override fun responseAd(mediaUrl: String, width: Int, height: Int, bitrate: Int) {
                                logger.debug { "requestGoogleAds[${ad.adOriginId}] responseAd - mediaUrl: $mediaUrl" }

                                // This only selects a warning; the asset is still delivered.
                                val isPreReadingMedia = currentTime - startTime > lastTimeout

                                if (isPreReadingMedia) {
                                    logger.warn { "requestGoogleAds timeout, but requesting convert media for future use - timeout: $lastTimeout" }
                                }

                                continuation.resume(
                                    value = CreativeResponse.Asset(
                                        mediaUrl = mediaUrl,
                                        width = width,
                                        height = height,
                                    )
                                )
                            }

                            override fun sendBeaconLog(transactionId: String, logEvent: GoogleAdReportLogEvent, data: String?) {
                                // NO_AD and LOAD_ERROR end the wait with a null asset, which leads
                                // to the fallback path.
                                if (logEvent == GoogleAdReportLogEvent.NO_AD || logEvent == GoogleAdReportLogEvent.LOAD_ERROR) {
                                    continuation.resume(null)
                                } else {
                                    adTracker.onGoogleEvent(ad, logEvent)
                                }
                            }
                        }
                    )
                }

                if (googleAsset != null) {
                    if (!useOriginLastMedia) {
                        // The conversion gets only the unused part of the window: a 5000 ms
                        // timeout with 1200 ms elapsed leaves 3800 ms.
                        val convertTimeout = lastTimeout - (currentTime - startTime)

                        mediaConverter.convertAd(
                            adId = googleAsset.mediaUrl,
                            ad = ad,
                            mediaTimeout = convertTimeout,
                            isLinear = false,
                            getNextAds = ::retryFallbackWrapperAd,
                            returnAds = onAds
                        )
                    } else {
                        // With useOriginLastMedia, the original media is delivered at once.
                        // Conversion then runs only in the background.
                        val creativeResponse = CreativeResponse(
                            assets = listOf(googleAsset)
                        )

                        mediaConverter.loadCreatives(ad, creativeResponse).also { creative ->
                            onAds(listOf(creative))
                        }

                        // Time spent on the original media is deducted before deciding whether a
                        // fallback request still fits.
                        ad.duration -= googleAsset.duration
                        retryFallbackWrapperAd(ad, useOriginLastMedia, onAds)

                        // A new scope is created here, so this job is not cancelled by withTimeout
                        // or by the caller's cancellation.
                        CoroutineScope(CoroutineDispatchers.getDefaultDispatcher()).launch {
                            try {
                                val convertTimeout = lastTimeout - (currentTime - startTime)

                                mediaConverter.convertAd(
                                    adId = googleAsset.mediaUrl,
                                    ad = ad,
                                    mediaTimeout = convertTimeout,
                                    isLinear = useOriginLastMedia,
                                    getNextAds = { _, _, _ -> },
                                    returnAds = {}
                                )
                            } catch (ex: Exception) {
                                logger.warn { "ignored the conversion exception - $ex" }
                            }
                        }
                    }
                } else {
                    retryFallbackWrapperAd(ad, useOriginLastMedia, onAds)
                }
            }
        } catch (ex: CancellationException) {
            logger.debug { "requestGoogleAds[${ad.adOriginId}] end - timeout" }
            throw ex
        }
    }

    /**
     * Reads the system clock anew on each access, which is how the elapsed times above are
     * measured.
     */
    private val currentTime
        get() = Clock.System.now().toEpochMilliseconds()

    companion object : FLogging() {
    }
}
