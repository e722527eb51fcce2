/*
 * Runs one ad break from request to teardown. requestVideoAd loads the ad tag on the IO dispatcher
 * and sorts each ad into filler, wrapper or regular lists, then resolves wrappers within whatever
 * is left of the timeout. notifyAdBreakPrepare then reports the break to the listener, and
 * loadAdsIntoPlayer hands the player one cache-proxied playlist. resumePlayback starts playback
 * and prepareAds' progress tracking, while stopAds cancels tracking, detaches the player callback,
 * stops the player and clears the list. The shared state is adList, rebuilt by each request and
 * read by every later step, plus the tracking job.
 */
package tv.anypoint.flower.sdk.core.ads

import java.time.Clock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import ref.ott.com.jakewharton.platformcollections.toPlatformList
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.AdList
import tv.anypoint.flower.sdk.core.api.AdInfo
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.api.FlowerError
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy
import tv.anypoint.flower.sdk.core.player.AdPlayer
import tv.anypoint.flower.sdk.core.player.AdPlayerCallback
import tv.anypoint.flower.sdk.core.player.AdProgress
import tv.anypoint.flower.sdk.core.util.CoroutineDispatchers
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * Registers itself as the player's callback only when a playlist is loaded, and removes itself in
 * stopAds, so player events reach it only while a break is loaded.
 */
open class NormalAdHandler(adsManager: FlowerAdsManagerImpl, adsManagerListeners: FlowerAdsManagerListener, val adPlayer: AdPlayer, adTracker: AdTracker) : AdHandler(adsManager, adsManagerListeners, adTracker), AdPlayerCallback {

    /**
     * Holds the progress-tracking coroutine from prepareAds, which is cancelled whenever tracking
     * restarts or ads stop.
     */
    private var job: Job? = null
    private var requested =false
    /**
     * Used both to end a break that has nothing to play and as the delegate for the skip-aware
     * tracker listener in prepareAds.
     */
    val trackerListener = adsManagerListener.asTrackerListener()

    /**
     * Hiding also stops the player and discards the current ad list.
     */
    override fun hideAds(){
        super.hideAds()
        stopAds()
    }

    fun loadAdTag(adTagUri: String, timeout: Long){
        TODO("Not yet implemented")
    }

    /**
     * Runs on the main dispatcher and does nothing while the player is paused or the list is
     * empty. For example, with ads [a, b, c] and adIds [b], b is removed and the player reloads
     * [a, c]; if no id matches, the player is left untouched.
     */
    fun excludeAds(adIds: List<String>): Job = CoroutineScope(CoroutineDispatchers.mainDispatcher()).launch {
        if (adPlayer.isPause().await()){
            return@launch
        }
        if (adList.ads.isEmpty()) {
            return@launch
        }
        val removed = adList.ads.removeAll { ad -> adIds.contains(ad.id) }
        logger.info { "excludeAds - removed: $removed, adIds: $adIds" }
        if (removed) {
            loadAdsIntoPlayer()
        }
    }

    fun requestVideoAd(
            adTagUrl: String,
            extraParams: Map<String, String>,
            timeout: Long = 3000L,
            adUrlMacroValue: AdUrlMacroValue = AdUrlMacroValue(),
            adTagHeaders: Map<String, String>,
            cacheConfig: CacheConfig,
            denyIfActive: Boolean = false,
            mute: Boolean = false,
        ) {
        // Marks the start so that wrapper resolution below only gets the part of the timeout not
        // already spent loading the tag.
        val start = Clock.systemUTC().instant().toEpochMilli()
        // The ads of this break play silent when asked (e.g. VOD ads while PiP ads are disallowed).
        adPlayer.setMute(mute)
        // Launches on the IO dispatcher, so this function returns before any ad is loaded.
        CoroutineScope(CoroutineDispatchers.ioDispatcher()).launch {
            // Starting with a fresh AdList drops any ads left from the previous break.
            adList = AdList()
            requested = denyIfActive
            try {
                adsLoader.loadAd(adTagUrl, adUrlMacroValue, timeout, extraParams, params = adTagHeaders, cacheConfig = cacheConfig).collect { ad ->
                    if (ad.isFiller) {
                        adList.fillerAds.add(ad)
                    } else if (ad.isWrapper){
                        adList.wrapperAds.add(ad)
                    } else {
                        adList.ads.add(ad)
                    }
                }
                var job: Job? = null
                if (adList.wrapperAds.isNotEmpty()) {
                    // once set, ads resolved by late wrappers are no longer added
                    var wrapperCompleted = false
                    val now = Clock.systemUTC().instant().toEpochMilli()
                    // Example: with a timeout of 3000 and tag loading that took 1200, wrappers get
                    // 1800 ms. If loading used the whole timeout, the value is zero or negative
                    // and withTimeoutOrNull returns null without running its block.
                    val remaining = timeout - (now - start)
                    try {
                        withTimeoutOrNull(remaining) {
                            job = launch {
                                adList.wrapperAds.map {
                                    launch {
                                        logger.debug { "executeWrapperAd[${it.adOriginId}] begin " }
                                        // The per-wrapper limit is unbounded; the enclosing
                                        // withTimeoutOrNull is what bounds all wrappers together.
                                        adResolver.executeWrapper(it, Long.MAX_VALUE, true) { ads ->
                                            if (ads != null) {
                                                logger.debug { "executeWrapperAd[${it.adOriginId}] Ads${ads} is readied" }
                                                // Ads resolved after the deadline are dropped, so
                                                // they cannot change a list that may already be
                                                // playing.
                                                if (!wrapperCompleted) {
                                                    adList.ads.addAll(ads)
                                                }
                                            }
                                        }
                                        logger.debug { "executeWrapperAd[${it.adOriginId}] end" }
                                    }
                                }.joinAll()
                                logger.debug { "executeWrapperAd joined" }
                            }
                        }
                    } catch (e: Throwable) {
                        logger.verbose { "failed to request video ad cause: $e, collected ads are: ${adList.fillerAds + (adList.wrapperAds + adList.ads)}" }
                    }
                    // Cancels any wrapper work still running, then sets the flag so that callbacks
                    // arriving later add nothing.
                    job?.cancel()
                    wrapperCompleted = true
                }
                // Only regular and wrapper-resolved ads count here, so a response holding only
                // fillers ends the break.
                if (adList.ads.isNotEmpty()) {
                    notifyAdBreakPrepare()
                } else {
                    logger.debug {"no response ad"}
                    trackerListener.onAdBreakEnd()
                }
            } catch (e: Throwable) {
                logger.error(e) { "failed to requestVideoAd - $adTagUrl"}
                trackerListener.onAdBreakEnd()
            }
        }
    }

    private fun prepareAds(ads: List<Ad>) {
        logger.info { "Start watching normal ad progress" }
        // Cancels earlier tracking so that two trackers never report the same ads.
        job?.cancel()
        job = CoroutineScope(CoroutineDispatchers.mainDispatcher()).launch {
            // Calls runPlaybackTracking for each ad in list order, with a skip flag and a sync
            // time scoped to that ad.
            for (ad in ads) {
                var skipped = false
                var currentTime = 0
                val lastSyncMs = Clock.systemUTC().instant().toEpochMilli()
                // the tracker polls the player's progress and reports a skip through the listener
                adTracker.runPlaybackTracking(ad, false, object : AdTracker.Listener by trackerListener {
                    override fun onAdSkip(skippedAd: Ad, progress: Long) {
                        skipped = true
                    }
                }) {
                    // For the first second of an ad it reports a placeholder instead of querying
                    // the player. Example: with lastSyncMs 10000 it returns the placeholder at
                    // 10400; at 11000 the check fails and it reads the player's real progress.
                    if (lastSyncMs + 1000L > Clock.systemUTC().instant().toEpochMilli()) {
                        AdProgress(-1, ad.duration.toInt())
                    } else {
                        val adProgress = adPlayer.getCurrentAdProgress().await()
                        currentTime = adProgress.currentTime
                        adProgress
                    }
                }
                // A skipped ad ends here: the player goes on to the pod's next ad, or stops after the last.
                if (skipped && !adPlayer.playNextItem().await()) {
                    stopAds()
                }
            }
        }
    }

    /**
     * If the ad view is shown and the player is paused, playback just resumes. Otherwise, a player
     * that is not paused is first advanced to its next item, and then playback starts along with
     * tracking of the whole list.
     */
    suspend fun resumePlayback() {
        if (flowerAdViewStub.isShow().await() && adPlayer.isPause().await()) {
            adPlayer.resume()
        } else {
            if (!adPlayer.isPause().await()) {
                adPlayer.playNextItem()
            }
            adPlayer.play()
            prepareAds(adList.ads)
        }
    }

    private fun notifyAdBreakPrepare() {
        // Each AdInfo marks an ad as skippable when it has a skipDuration. The loop reads from the
        // same list that is loaded into the player right after.
        adsManagerListener.onAdBreakPrepare(adList.ads.map { ad ->
            val media = ad.resolveOverlayVideoCreative().media
            AdInfo(
                ad.id,
                ad.duration.toInt(),
                ad.skipDuration != null,
                media.url,
                ad.extensions
            )
        }.toPlatformList())
        loadAdsIntoPlayer()
    }

    private fun loadAdsIntoPlayer() {
        if (adList.ads.isEmpty()) {
            return
        }

        // Sums ad.duration over all ads; for durations 15000 and 30000 the player receives 45000
        // as an Int.
        var totalDurationMs = 0.toLong()
        adList.ads.forEach {
            totalDurationMs += it.duration
        }

        val totalDurationSec = totalDurationMs.toInt()
        val multiUrl = adList.ads.map {
            val media = it.resolveOverlayVideoCreative().media
            media.url
        }
        // Each media URL is rewritten to go through the cache proxy, so the player fetches cached
        // media.
        val multiCacheUrl = multiUrl.map { url-> manipulationProxy.convertProxyUrl(url, ManipulationProxy.ProxyType.CACHE) }
        if (multiCacheUrl.isNotEmpty()){
            logger.info { "ad player load" }
            // Registering before load ensures that onLoaded and onError for this playlist reach
            // this handler.
            adPlayer.addCallback(this@NormalAdHandler)
            adPlayer.load(multiCacheUrl.toPlatformList(), totalDurationSec, adPlayerView)
        }else{
            trackerListener.onAdBreakEnd()
        }
    }

    /**
     * A player error tears the whole break down before the error is reported to the listener.
     */
    override fun onError(ad: String, error: Throwable) {
        stopAds()
        adsManagerListener.onError(FlowerError(cause = error))
    }

    /**
     * Passes the player's total time to the listener as the break's prepare signal.
     */
    override fun onLoaded(ad: String, totalTime: Int) {
        adsManagerListener.onPrepare(totalTime)
    }

    override fun onStopped() {
        stopAds()
    }

    fun pausePlayback() {
        adPlayer.pause()
    }

    fun resumeAdPlayback(){
        adPlayer.resume()
    }

    /**
     * Cancels tracking first so no progress is read from a stopping player, then detaches the
     * callback so the stop does not loop back through onStopped.
     */
    open fun stopAds() {
        logger.debug { "start to stop NormalAdHandler" }
        job?.cancel()
        job = null
        adPlayer.removeCallback(this@NormalAdHandler)
        // The list is reset only after the stop call, so ads stay available until then.
        adPlayer.stop().also {
            adList = AdList()
        }
    }

    companion object: FLogging("NormalAdHandler")
}
