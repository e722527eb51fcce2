/*
 * Requests, fills and tracks linear TV ad breaks, each keyed by an event id. A request stores a
 * CueState and a per-event AdHandler, then loads ads on an IO coroutine. It sorts the response
 * into plain, filler and wrapper ads, resolves wrappers within the break time still open, and tops
 * the break up through spareAdFiller. A running balance, adFillingError, carries the gap between
 * requested and delivered ad time into later fills. While a break plays, a polling loop matches
 * the player's current section to the queued ads and runs beacon tracking for each one, and a skip
 * triggers a refill. The request parameters must be set with setAdTagRequest or convertVideoUrl
 * before any request reads them.
 */
package tv.anypoint.flower.sdk.core.ads

import co.touchlab.stately.collections.ConcurrentMutableList
import co.touchlab.stately.collections.ConcurrentMutableMap
import java.util.concurrent.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.AdList
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.ima.GoogleAdsManager
import tv.anypoint.flower.sdk.core.ima.googleAdsManager
import tv.anypoint.flower.sdk.core.manifest.proxy.getTrackingId
import tv.anypoint.flower.sdk.core.media.MediaItemManageService
import tv.anypoint.flower.sdk.core.media.MediaItemManageService.MediaItemSection
import tv.anypoint.flower.sdk.core.player.AdProgress
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.CoroutineDispatchers
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * Report track events with skip tracking for linear TV style ads.
 */
class LinearTvAdHandler(
    adsManager: FlowerAdsManagerImpl,
    adsManagerListener: FlowerAdsManagerListener,
    adTracker: AdTracker,
    mediaItemManageService: MediaItemManageService?,
) : AdHandler(adsManager, adsManagerListener, adTracker) {
    /**
     * [AdTracker.Listener] built from the given [FlowerAdsManagerListener].
     */
    val adTrackerListener = adsManagerListener.asTrackerListener()
    /**
     * Ad tag request parameters, read later by requestLinearTvAds, requestSkippedAds and
     * LinearTvAdRequest. Each use applies the !! operator, so a request made before
     * setAdTagRequest or convertVideoUrl fails.
     */
    private var adTagUrl: String? = null
    private lateinit var adTagHeaders: Map<String, String>
    /**
     * Running balance in ms, changed only through updateAdFillingError, which subtracts (delivered
     * - requested). Over-delivery drives it negative, so it shrinks later fill budgets, and
     * under-delivery raises them. Example: a 30000 ms break filled with 32000 ms moves it from 0
     * to -2000.
     */
    var adFillingError = 0L
        private set
    private var fillingJob: Job? = null
    private var adUrlMacroValue: AdUrlMacroValue = AdUrlMacroValue()
    private var extraParams: Map<String, String> = emptyMap()
    /**
     * Per-event handler and its jobs. An entry stays only while a break for that event is being
     * filled or watched, and destroy() tears down every entry.
     */
    private val adHandlers: ConcurrentMutableMap<Long, AdHandlerAndJobs> = ConcurrentMutableMap()

    /**
     * Resolved on first use, which only happens when a tracked ad is a Google ad. It throws if the
     * container has no GoogleAdsManager.
     */
    private val googleAdsManager: GoogleAdsManager by lazy {
        sdkContainerLazy.googleAdsManager!!
    }

    /**
     * Used only by the tracking loop. The first access throws if the handler was built without a
     * MediaItemManageService.
     */
    private val mediaPlayer by lazy {
        mediaItemManageService!!
    }
    /**
     * Fill state of each event id. A repeated request for the same id is answered from the stored
     * entry instead of issuing a new request.
     */
    private val cueStates = ConcurrentMutableMap<Long, CueState>()

    /**
     * Shared between the loading coroutine, which appends to ads and sets completed, and the
     * response objects that read it. ads is a concurrent list because both sides touch it at once.
     * filled marks a timed-out or cancelled request, and skipped stays true while a skip refill is
     * running.
     */
    data class CueState(
        var started: Boolean = false,
        var completed: Boolean = false,
        var filled: Boolean = false,
        val ads: MutableList<Ad> = ConcurrentMutableList(),
        var processing: Boolean = false,
        var skipped : Boolean = false,
        /** Set once the ad response held a filler ad. */
        var hasFillerAd: Boolean = false,
    )

    /**
     * Live view of a cue. Both properties read the CueState on every access, so a caller that
     * reads later sees ads added since onPrepare ran.
     */
    class PreparedAds(
        private val cueState: CueState,
        private val adFactory: (Ad) -> PreparedAd,
    ) : FlowerAdResponse {
        // A cue still being filled answers OK with the ads collected so far.
        override val ads: List<FlowerAd> get() = cueState.ads.map(adFactory)
        // Returns TIMEOUT only when the cue is marked filled and holds no ads. A filled cue that
        // still has ads answers OK.
        override val status: FlowerAdResponseStatus
            get() = if (cueState.filled && cueState.ads.isEmpty()) FlowerAdResponseStatus.TIMEOUT else FlowerAdResponseStatus.OK
    }

    /**
     * Exposes one domain Ad through the public FlowerAd interface and lets the caller drive its
     * tracking.
     */
    class PreparedAd(
        private val ad: Ad,
        private val handler: LinearTvAdHandler,
    ) : FlowerAd {
        /**
         * Falls back to transactionId while the ad has no id. Assigning writes straight into the
         * wrapped Ad.
         */
        override var id: String
            get() = ad.id ?: ad.transactionId
            set(value) { ad.id = value }
        /**
         * A new list is built on every read. url is read live from the creative, while type, width
         * and height are copied when the object is made.
         */
        override val creatives: List<FlowerCreative>
            get() = ad.creatives.map { creative ->
                object : FlowerCreative {
                    override val url: String get() = creative.media.url
                    override var type: String? = creative.type.toString()
                    override var width: Int = creative.width
                    override var height: Int = creative.height
                }
            }
        override val duration: Long get() = ad.duration

        /** Tracks this ad's beacons with the progress the caller reports (ms into the ad). */
        override fun start(adTracker: FlowerAdTracker) {
            // The tracking runs in a new coroutine on the main dispatcher, so start returns at
            // once. Progress is polled through the lambda from the caller's tracker, capped at the
            // ad's duration.
            CoroutineScope(CoroutineDispatchers.main).launch {
                handler.adTracker.runPlaybackTracking(ad, false, handler.adTrackerListener) {
                    AdProgress(adTracker.progress, ad.duration.toInt())
                }
            }
        }
    }

    /**
     * A single filler shared by every fill path in this class: cue top-ups, spare ads, skip
     * refills and the fallback after wrapper failures.
     */
    private val spareAdFiller = AdFiller()

    /** Books the gap between what the cue filler added and the skipped time into [adFillingError]. */
    fun setFillingDelay(delayMs: Long) = updateAdFillingError(delayMs)

    /**
     * True until the first request or createCueState stores a cue.
     */
    fun hasNoCueStates() = cueStates.isEmpty()

    fun getCueState(eventId: Long) = cueStates[eventId]

    /**
     * Stores an already completed, empty cue. It is used when the player is paused, so later
     * requests for the id get an empty OK answer instead of triggering a load.
     */
    fun createCueState(eventId: Long): CueState {
        val cueState = CueState(completed = true)
        cueStates[eventId] = cueState
        return cueState
    }

    /**
     * A diff of zero is not booked. Example: a balance of 1000 and a diff of 1500 leave -500.
     */
    private fun updateAdFillingError(diff: Long) {
        if (diff != 0L) {
            val updated = adFillingError - diff
            logger.debug { "adFillingError updated from $adFillingError to $updated." }
            adFillingError = updated
        } else {
            logger.verbose { "adFillingError not updated." }
        }
    }

    /**
     * Does nothing unless both the cue and the handler exist for the event. The fill budget is the
     * current balance itself, so only accumulated under-delivery gets filled.
     */
    fun fillAds(eventId: Long) {
        if (cueStates.containsKey(eventId) && adHandlers.containsKey(eventId)) {
            val cueState = cueStates[eventId]!!
            val adHandler = adHandlers[eventId]!!.adHandler
            logger.debug { "Trying to fill ads - eventId: $eventId" }
            // Each added ad goes to both the handler's queue, which the tracking loop consumes,
            // and the cue, which responses read. This keeps the two lists in step.
            updateAdFillingError(
                spareAdFiller.fillAds(adHandler, adFillingError) { ad ->
                    adHandler.adList.ads.add(ad)
                    cueState.ads.add(ad)
                }
            )
        }
    }

    /**
     * Only stores the values. No request is sent here.
     */
    fun setAdTagRequest(
        adTagUrl: String,
        adUrlMacroValue: AdUrlMacroValue,
        extraParams: Map<String, String>,
        adTagHeaders: Map<String, String>,
    ) {
        this.adTagUrl = adTagUrl
        this.extraParams = extraParams
        this.adUrlMacroValue = adUrlMacroValue
        this.adTagHeaders = adTagHeaders
    }

    /**
     * Stores the same request parameters as setAdTagRequest, then hands the channel headers to the
     * manipulation proxy and returns the proxy form of the stream URL.
     */
    fun convertVideoUrl(
        videoUrl: String,
        adTagUrl: String,
        adUrlMacroValue: AdUrlMacroValue,
        extraParams: Map<String, String>,
        adTagHeaders: Map<String, String>,
        channelStreamHeaders: Map<String, String>
    ): String {
        this.adTagUrl = adTagUrl
        this.extraParams = extraParams
        this.adUrlMacroValue = adUrlMacroValue
        this.adTagHeaders = adTagHeaders

        manipulationProxy.setChannelStreamHeaders(channelStreamHeaders)

        return manipulationProxy.convertProxyUrl(videoUrl)
    }

    fun setExtraParams(extraParams: Map<String, String>) {
        this.extraParams = extraParams
    }

    /**
     * Starts or joins the request for an event and hands the caller a live PreparedAds. It uses no
     * prefix, the default cache config and the prepare flag.
     */
    fun prepareLinearTvAds(
        eventId: Long,
        adDuration: Long,
        uniqueProgramId: Int,
        adWaitingTime: Long,
        onPrepare: (PreparedAds) -> Unit,
    ) {
        // Each read of PreparedAds.ads wraps every ad afresh with this factory.
        val adFactory = { ad: Ad -> PreparedAd(ad, this) }
        // Duplicate path: the existing cue is handed over synchronously on the caller's thread and
        // no new load starts.
        if (cueStates.containsKey(eventId)) {
            val cueState = cueStates[eventId]!!
            logger.warn { "Duplicate transactionId request received - transactionId: $eventId" }
            try {
                // Exceptions from the caller's callback are logged and swallowed so they cannot
                // break the request path.
                onPrepare(PreparedAds(cueState, adFactory))
            } catch (e: Throwable) {
                logger.warn(e) { "Failed to call onPrepare." }
            }
            return
        }
        // This returns right away with the stored cue. Ads arrive in it while the IO coroutine
        // runs.
        val cueState = requestLinearTvAds(
            eventId,
            adDuration,
            uniqueProgramId,
            adWaitingTime,
            null,
            CacheConfig.DEFAULT,
            true,
        )
        // New requests call back on the main dispatcher, unlike the duplicate path above.
        CoroutineScope(CoroutineDispatchers.main).launch {
            try {
                onPrepare(PreparedAds(cueState, adFactory))
            } catch (e: Throwable) {
                logger.warn(e) { "Failed to call onPrepare." }
            }
        }
    }

    /**
     * Launches the suspend watcher on the main dispatcher and stores the job as the adJob, so
     * AdHandlerAndJobs.destroy cancels it. The startDelay value is passed on as the watcher's
     * pause timeout.
     */
    private fun watchLinearTvAdProgress(
        eventId: Long,
        adHandlerAndJobs: AdHandlerAndJobs,
        startDelay: Long,
        adProgress: SkippedAdCallback,
    ) {
        logger.debug { "watchLinearTvAdProgress start with delay - eventId: ${adHandlerAndJobs.eventId}, startDelay: $startDelay" }
        adHandlerAndJobs.setAdJob(
            CoroutineScope(CoroutineDispatchers.main).launch {
                watchLinearTvAdProgress(adHandlerAndJobs, startDelay, adProgress)
            }
        )
    }

    /**
     * Adds at most one filler's worth of spare time, since the budget is the shortest filler
     * duration in the handler's list.
     */
    fun fillSpareAds(eventId: Long) {
        if (cueStates.containsKey(eventId) && adHandlers.containsKey(eventId)) {
            val cueState = cueStates[eventId]!!
            val adHandler = adHandlers[eventId]!!.adHandler

            logger.debug { "Filling spare ad - eventId: $eventId, ad: ${cueState.ads.lastOrNull()}" }
            // the shortest filler ad bounds the spare duration
            val minFillerDuration = adHandler.adList.fillerAds.minOf { it.duration }
            // Spare ads are flagged so that removeSpareAd can take them out again.
            updateAdFillingError(
                spareAdFiller.fillAds(adHandler, minFillerDuration) { ad ->
                    ad.isSpare = true
                    adHandler.adList.ads.add(ad)
                    cueState.ads.add(ad)
                }
            )
        }
    }

    /**
     * Removes the ad from both the handler queue and the cue so they stay in step. Ads without the
     * spare flag are left in place and a warning is logged.
     */
    fun removeSpareAd(eventId: Long, ad: Ad) {
        if (cueStates.containsKey(eventId) && adHandlers.containsKey(eventId)) {
            val cueState = cueStates[eventId]!!
            val adHandler = adHandlers[eventId]!!.adHandler
            // Only ads added by fillSpareAds carry this flag.
            if (ad.isSpare) {
                logger.debug { "Removing spare ad - ad: $ad" }
                adHandler.adList.ads.remove(ad)
                cueState.ads.remove(ad)
            } else {
                logger.warn { "Attempted to remove non-spare ad - ad: $ad" }
            }
        }
    }

    /**
     * Returns the cue at once and fills it in the background. It returns early for a known event
     * id, and for a paused player it stores an empty completed cue. A null player adapter does not
     * count as paused.
     */
    fun requestLinearTvAds(
        eventId: Long,
        adDuration: Long,
        uniqueProgramId: Int,
        adWaitingTime: Long,
        adPrefix: String?,
        cacheConfig: CacheConfig,
        isPrepareRequest: Boolean = false,
    ): CueState {
        if (cueStates.containsKey(eventId)) {
            return cueStates[eventId]!!
        }
        if (mediaPlayerAdapter?.isPlaying?.value == false) {
            logger.info { "Media player is paused, skipping ad request - eventId: $eventId" }
            return createCueState(eventId)
        }
        logger.info {
            "UPID($uniqueProgramId) Requesting linear tv ads - eventId: $eventId, adDuration: $adDuration, " +
                "uniqueProgramId: $uniqueProgramId, adWaitingTime: $adWaitingTime, adPrefix: $adPrefix"
        }
        // The cue and handler are registered before the coroutine starts, so a concurrent
        // duplicate request finds them and gets the same cue.
        val cueState = CueState()
        cueStates[eventId] = cueState
        val newAdHandler = AdHandler(adsManager, adsManagerListener, adTracker)
        val adHandlerAndJobs = AdHandlerAndJobs(eventId, newAdHandler)
        adHandlers[eventId] = adHandlerAndJobs
        // Sum of the plain ad durations received, across both the direct response and the resolved
        // wrappers, since both paths call onNewAd.
        var respondedAdDuration = 0L
        val onNewAd: (Ad) -> Unit = { ad ->
            respondedAdDuration += ad.duration
            newAdHandler.adList.ads.add(ad)
            cueState.ads.add(ad)
        }
        // Runs once wrapper handling ends. Nothing is booked if no ad time arrived at all.
        // Example: a 30000 ms request answered with 28000 ms books a diff of -2000, raising the
        // balance by 2000.
        val onComplete: () -> Unit = {
            if (respondedAdDuration != 0L) {
                updateAdFillingError(respondedAdDuration - adDuration)
            }
            logger.info { "UPID($uniqueProgramId) completed, adDuration: $adDuration, respondedAdDuration: $respondedAdDuration" }
            cueState.completed = true
        }
        // Loading and collecting run on the IO dispatcher. Wrapper resolution and tracking are
        // then launched on main.
        CoroutineScope(CoroutineDispatchers.io).launch {
            val adsFlow = adsLoader.loadAd(
                adTagUrl!!,
                adUrlMacroValue.copy(placementId = uniqueProgramId, adDuration = adDuration),
                adWaitingTime,
                extraParams,
                adTagHeaders,
                cacheConfig,
                adPrefix,
            )
            // Fillers and wrappers are sorted out as in a linear TV request; onNewAd already counts
            // the plain ads into respondedAdDuration, so the collector's own total is not read.
            adsFlow.collect(LinearTvAdRequest.AdCollector(cueState, newAdHandler, onNewAd, Ref.LongRef(), uniqueProgramId))
            // Only the break time not yet covered by plain ads is offered to wrapper ads. The full
            // adWaitingTime is passed as their time budget.
            requestWrapperAds(
                adHandlerAndJobs,
                adDuration - respondedAdDuration,
                adWaitingTime,
                onNewAd,
                onComplete,
            )
        }
        return cueState
    }

    /**
     * Refills the time freed by a skip. It requests new ads for the skipped span, then tops up any
     * shortfall from the original handler's fillers.
     */
    fun requestSkippedAds(
        eventId: Long,
        skippedDuration: Long,
        uniqueProgramId: Int,
        adWaitingTime: Long,
        adPrefix: String?,
        cacheConfig: CacheConfig,
        originalAdHandler: AdHandler,
        onNewAd: (Ad) -> Unit,
    ) {
        var respondedAdDuration = 0L
        logger.info {
            "UPID($uniqueProgramId) Requesting linear tv skipped ads - eventId: $eventId, skippedDuration: $skippedDuration, " +
                "uniqueProgramId: $uniqueProgramId, adWaitingTime: $adWaitingTime, adPrefix: $adPrefix"
        }
        // The cue must already exist for this event, otherwise the !! lookup throws.
        val cueState = cueStates[eventId]!!
        // Set for as long as the refill coroutine runs and cleared at its end.
        cueState.skipped = true
        CoroutineScope(CoroutineDispatchers.io).launch {
            // The time spent before the load call is taken out of the waiting time passed to
            // loadAd.
            val requestStartTime = Clock.System.now().toEpochMilliseconds()
            val newAdHandler = AdHandler(adsManager, adsManagerListener, adTracker)
            val adsFlow = adsLoader.loadAd(
                adTagUrl!!,
                adUrlMacroValue.copy(placementId = uniqueProgramId, adDuration = skippedDuration),
                adWaitingTime - (Clock.System.now().toEpochMilliseconds() - requestStartTime),
                extraParams,
                adTagHeaders,
                cacheConfig,
                adPrefix,
            )
            // Fillers and wrappers in this response are dropped. Only plain ads are counted and
            // forwarded.
            adsFlow.collect { ad ->
                if (ad.isFiller || ad.isWrapper) return@collect
                respondedAdDuration += ad.duration
                newAdHandler.adList.ads.add(ad)
                onNewAd(ad)
            }
            // Example: a 15000 ms skip answered with 10000 ms leaves 5000 ms for the filler, plus
            // whatever balance is carried.
            val remainingCueDuration = skippedDuration - respondedAdDuration
            logger.info { "UPID($uniqueProgramId) completed for skipped ad. remainingCueDuration: $remainingCueDuration" }
            // The filler's return value counts as extra delivered time, so the balance update
            // below sees the full total.
            respondedAdDuration += spareAdFiller.fillAds(originalAdHandler, adFillingError + remainingCueDuration, onNewAd)
            // Books the over- or under-delivery against the skipped span into the running balance.
            updateAdFillingError(respondedAdDuration - skippedDuration)
            cueState.skipped = false
        }
    }

    /**
     * Drains the resolved list in order and keeps each ad that still fits within remainsDuration +
     * 500 ms. Ads that do not fit are removed and dropped. Example: with 15000 ms left, ads of
     * 10000, 5300 and 3000 ms add 10000, then 15300 (within 15500), and the 3000 ms ad is dropped.
     */
    private fun processWrapperAds(
        wrapperAds: MutableList<Ad>,
        remainsDuration: Long,
        adHandler: AdHandler,
        onNewAd : (Ad) -> Unit
    ) : Long {
        var addedAdDuration = 0L
        if (wrapperAds.isNotEmpty()) {
            logger.debug { "response wrapper ads - count: ${wrapperAds.size}" }
            while (wrapperAds.isNotEmpty()) {
                // Removing from the head means the loop always ends with the list empty.
                val newAd = wrapperAds.removeAt(0)
                // tolerates up to 500 ms beyond the remaining duration
                if ((addedAdDuration + newAd.duration) <= remainsDuration + 500L) {
                    addedAdDuration += newAd.duration
                    spareAdFiller.finishAd(newAd, adHandler.adList, onNewAd)
                }
            }
        }
        return addedAdDuration
    }

    /**
     * Resolves the handler's wrapper ads on main, then fills from the results. The destroy job is
     * stored so that tearing down the event cancels the collector. If setup throws, the break is
     * filled from fillers instead.
     */
    private fun requestWrapperAds(
        adHandlerAndJobs: AdHandlerAndJobs,
        playableAdDurations: Long,
        spareAvailableDuration: Long,
        onNewAd: (Ad) -> Unit,
        onWrapperAdFillEnd : () -> Unit,
    ) {
        try {
            val wrapperAds = ConcurrentMutableList<Ad>()
            val adHandler = adHandlerAndJobs.adHandler

            // Every wrapper gets the same time budget through its own macro value before it is
            // resolved.
            for (ad in adHandler.adList.wrapperAds) {
                ad.adUrlMacroValue.timeout = spareAvailableDuration
            }

            // The resolving job is created and started first. collectWrapperAds only waits on it,
            // so the order of these two jobs is fixed.
            adHandlerAndJobs.setDestroyJob(
                collectWrapperAds(
                    spareAvailableDuration,
                    playableAdDurations,
                    wrapperAds,
                    adHandler,
                    onNewAd,
                    CoroutineScope(CoroutineDispatchers.main).launch {
                        // WrapperAdDispatcher fills wrapperAds, which the collector below reads
                        // once this job has finished.
                        WrapperAdDispatcher(adHandler, this@LinearTvAdHandler, playableAdDurations, wrapperAds).dispatch()
                    },
                    onWrapperAdFillEnd,
                )
            )
        } catch (e: Throwable) {
            // Fallback budget: the remaining playable time plus the carried balance.
            // onWrapperAdFillEnd still runs so the cue is marked completed.
            logger.error(e) { "failed to request wrapper ads" }
            fillRemainingAds(adHandlerAndJobs.adHandler, playableAdDurations, onNewAd, onWrapperAdFillEnd)
        }
    }

    /**
     * Waits for the resolve job, keeps the results that fit the playable time, clears the pending
     * wrappers and signals the end.
     */
    private fun collectWrapperAds(
        spareAvailableDuration: Long,
        playableAdDurations: Long,
        wrapperAds: MutableList<Ad>,
        adHandler: AdHandler,
        onNewAd: (Ad) -> Unit,
        requestJob: Job,
        onWrapperAdFillEnd: () -> Unit,
    ): Job {
        return CoroutineScope(CoroutineDispatchers.main).launch {
            // join returns even if the request job was cancelled, so the results collected so far
            // are still processed.
            requestJob.join()
            processWrapperAds(wrapperAds, playableAdDurations, adHandler, onNewAd)
            // Clearing the pending wrappers lets the tracking loop, which keeps running while
            // wrappers remain, finish once the plain ads are used up.
            adHandler.adList.wrapperAds.clear()
            onWrapperAdFillEnd()
        }
    }

    private fun fillRemainingAds(
        adHandler: AdHandler,
        playableAdDurations: Long,
        onNewAd: (Ad) -> Unit,
        onWrapperAdFillEnd: () -> Unit,
    ) {
        // The filler's return value is ignored here, so the balance is not updated on this path.
        spareAdFiller.fillAds(adHandler, playableAdDurations + adFillingError, onNewAd)
        onWrapperAdFillEnd()
    }

    /**
     * Tears down every per-event handler. If one fails, a warning is logged and the map is still
     * cleared.
     */
    override fun destroy() {
        super.destroy()
        logger.debug { "stop proxy server" }
        fillingJob?.cancel()
        runCatching {
            adHandlers.values.forEach { it.destroy() }
        }.onFailure {
            logger.warn(it) { "Failed to destroy ad handlers." }
        }
        adHandlers.clear()
    }

    /**
     * Couples a per-event AdHandler with its tracking job (adJob) and wrapper collector job
     * (destroyJob) so both can be stopped together.
     */
    class AdHandlerAndJobs(
        val eventId: Long,
        val adHandler: AdHandler,
        private var adJob: Job? = null,
        private var destroyJob: Job? = null,
    ) {
        fun setAdJob(job: Job?) {
            adJob = job
        }

        fun setDestroyJob(job: Job?) {
            destroyJob = job
        }

        /**
         * Destroys the handler first, then cancels both jobs. When called from the tracking loop,
         * cancelling adJob cancels that loop's own coroutine.
         */
        fun destroy() {
            this.adHandler.destroy()
            adJob?.cancel()
            destroyJob?.cancel()

            logger.info { "AdHandlerAndJobs destroyed" }
        }
    }

    /**
     * Registers the handler and runs the watch in the caller's coroutine, so the call suspends
     * until tracking ends. No adJob is recorded on this path.
     */
    suspend fun addLast(eventId: Long, adHandler: AdHandler, timeout: Long, callback: SkippedAdCallback) {
        val handlerAndJobs =
            AdHandlerAndJobs(
                adHandler = adHandler,
                eventId = eventId,
            )
        adHandlers[eventId] = handlerAndJobs
        watchLinearTvAdProgress(
            handlerAndJobs = handlerAndJobs,
            timeout = timeout,
            callback = callback
        )
    }

    /**
     * Polls the player every TRACKING_INTERVAL until the handler has no queued plain or wrapper
     * ads. Each time the current section matches a queued ad, it tracks that ad until the tracker
     * call returns. Whatever the outcome, the ad views are hidden and the event's entry is removed
     * at the end.
     */
    private suspend fun watchLinearTvAdProgress(
        handlerAndJobs: AdHandlerAndJobs,
        timeout: Long,
        callback: SkippedAdCallback,
    ) {
        // runCatching also catches cancellation, which is logged at debug level. Other failures
        // are logged as warnings.
        runCatching {
            logger.debug { linearTvStartMessage(handlerAndJobs) }
            val trackingAdHandler = handlerAndJobs.adHandler

            var isFirstTracking = true
            var totalWatingSleepSpan = 0L

            // Pending wrapper ads keep the loop alive even with an empty plain queue, until the
            // wrapper collector clears them.
            while (trackingAdHandler.adList.ads.isNotEmpty() || trackingAdHandler.adList.wrapperAds.isNotEmpty()) {
                // Only paused time counts toward the timeout. Any tick that finds playback active
                // resets the counter.
                if (!mediaPlayerAdapter!!.isPlaying.value) {
                    totalWatingSleepSpan += TRACKING_INTERVAL
                    delay(TRACKING_INTERVAL)
                    // Example: with a 3000 ms timeout, the 31st paused tick brings the total to
                    // 3100 ms and ends tracking.
                    if (totalWatingSleepSpan > timeout) {
                        logger.warn { forceStopMessage() }
                        handlerAndJobs.destroy()
                        break
                    }
                    continue
                }
                // Past the pause check this block only runs while the adapter exists and reports
                // playing.
                val playingMedia = mediaPlayerAdapter.currentMedia
                val playingSection = mediaPlayer.resolveCurrentSection(playingMedia)

                // Looks up the section of the last non-spare queued ad by tracking id, so the loop
                // can tell when playback has moved beyond the break.
                val lastAdSection = mediaPlayer.findSectionByIds(
                    mediaId = playingMedia.url.getTrackingId(),
                    mediaIds = trackingAdHandler.adList.ads.filter { !it.isSpare }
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
                    // Raised when the last ad section ended before the current section started.
                    logger.warn {
                        pastLastAdMessage(handlerAndJobs)
                    }
                    handlerAndJobs.destroy()
                    break
                }

                // The playing section has reached its end; wait for the next one.
                if (playingSection.duration > 0L && playingSection.position >= playingSection.duration) {
                    // The reset means a section sitting at its end is not counted as paused time.
                    delay(TRACKING_INTERVAL)
                    totalWatingSleepSpan = 0
                    continue
                }

                // Maps the proxy URL back to the original media URL before comparing it with the
                // ad creatives.
                val originalUrl = manipulationProxy.convertToOriginalUrl(playingSection.url)
                // Returns -1 when no queued ad plays the current URL, which leads to the else
                // branch below.
                val indexCandidate = trackingAdHandler.adList.ads
                    .indexOfFirst { ad -> ad.creatives.any { it.media.url == originalUrl } }

                if (indexCandidate > -1) {
                    // Ads ahead of the playing one were passed over. Example: an index of 2 moves
                    // the first two queued ads to playedAds and makes the third the playing ad.
                    repeat(indexCandidate) {
                        val adReadyToRemove = trackingAdHandler.adList.ads.removeFirst()
                        trackingAdHandler.adList.playedAds.add(adReadyToRemove)
                    }
                    // Removed before tracking starts, so the next poll looks only at later ads.
                    val playingAd = trackingAdHandler.adList.ads.removeFirst()
                    trackingAdHandler.adList.playedAds.add(playingAd)
                    val isSkippable = playingAd.skipDuration != null
                    // Shared with DelegatingAdListener, which sets it on a skip, and read after
                    // tracking for the end-of-break log.
                    val adSkipped = Ref.BooleanRef()

                    // The ad views stay shown for the length of the tracking call and are hidden
                    // right after it.
                    googleAdView.show()
                    adPlayerView.show()

                    logger.debug {
                        findPlayingAdMessage(
                            handlerAndJobs = handlerAndJobs,
                            indexCandidate = indexCandidate,
                            playingAd = playingAd
                        )
                    }

                    // Google ads are also started through the Google manager, using the
                    // transaction id and duration.
                    if (playingAd.isGoogle) {
                        val googleAdsManager = this@LinearTvAdHandler.googleAdsManager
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

                    playingAd.skipExpireDuration = 5000L
                    // The loop stays here until this call returns. A skip reported by the tracker
                    // reaches the callback through DelegatingAdListener.
                    adTracker.runPlaybackTracking(
                        ad = playingAd,
                        stopOnPip = false,
                        listener = DelegatingAdListener(
                            listener = this@LinearTvAdHandler,
                            adSkipped = adSkipped,
                            callback = callback,
                            playingAd = playingAd,
                            adHandler = trackingAdHandler,
                        ),
                        currentAd = {
                            val playingMedia = mediaPlayerAdapter.currentMedia
                            val playingSection =
                                mediaPlayer.resolveCurrentSection(playingMedia)
                            val url = manipulationProxy.convertToOriginalUrl(playingSection.url)

                            if (playingAd.creatives.map { it.media.url }.contains(url)) {
                                // Progress comes from the playing section while it still belongs
                                // to this ad.
                                AdProgress(
                                    currentTime = playingSection.position.toInt(),
                                    duration = playingSection.duration.toInt()
                                )
                            } else {
                                logger.debug {
                                    missingUrlMessage()
                                }
                                // Once the player has moved to other media, the full duration is
                                // reported as progress.
                                AdProgress(
                                    currentTime = playingAd.duration.toInt(),
                                    duration = playingAd.duration.toInt(),
                                )
                            }
                        }
                    )
                    logger.debug {
                        adCompletedMessage(ad = playingAd)
                    }

                    // Hidden after each ad, and hidden again in the final also block.
                    googleAdView.hide()
                    adPlayerView.hide()
                    flowerAdUIView.hide()

                    // This only logs. It fires when the queue is empty and the last ad was either
                    // not skippable or not skipped.
                    if (trackingAdHandler.adList.ads.isEmpty() &&
                        (!isSkippable || isSkippable && !adSkipped.element)
                    ) {
                        logger.info {
                            skippableMessage(isSkippable, adSkipped)
                        }
                    }
                    // The pause counter starts over after each tracked ad.
                    totalWatingSleepSpan = 0L
                    delay(TRACKING_INTERVAL)
                } else {
                    // Not in ad section
                    totalWatingSleepSpan = 0L
                    delay(TRACKING_INTERVAL)
                    continue
                }
            }
            // Reached when the loop ends normally or breaks. The also block below removes the
            // entry again, which has no further effect.
            adHandlers.remove(handlerAndJobs.eventId)
            logger.debug {
                allFinishedMessage(handlerAndJobs)
            }
        }.onFailure { e ->
            when (e) {
                is CancellationException -> {
                    logger.debug { canceledMessage(handlerAndJobs) }
                }

                else -> {
                    logger.warn(e) { failedCheckMessage(handlerAndJobs) }
                }
            }
        }.also {
            // Runs on success, failure and cancellation alike, so the views never stay visible and
            // the map entry is always removed.
            googleAdView.hide()
            adPlayerView.hide()
            flowerAdUIView.hide()
            adHandlers.remove(handlerAndJobs.eventId)
        }
    }


    // Resolves every wrapper ad of the handler and collects the resulting ads into the sink.
    class WrapperAdDispatcher(
        private val owner: AdHandler,
        private val handler: LinearTvAdHandler,
        private val timeoutMillis: Long,
        private val sink: ConcurrentMutableList<Ad>
    ) {
        /**
         * Resolves each wrapper of the owner in list order, using the same timeout and false flag
         * for every one, and appends each resolved list to the sink.
         */
        suspend fun dispatch() {
            owner.adList.wrapperAds.forEach {
                handler.adResolver.executeWrapper(it, timeoutMillis, false) { resolvedAds ->
                    appendAds(sink, resolvedAds)
                }
            }
        }
        /**
         * A null result from a wrapper adds nothing.
         */
        private fun appendAds(sink: ConcurrentMutableList<Ad>, list: List<Ad>?) {
            if (list != null) {
                sink.addAll(list)
            }
        }
    }

    /**
     * One complete request cycle for a cue: load, sort, resolve wrappers or fill, then start
     * tracking. Every failure path removes the event's handler, destroys it and calls onDone.
     */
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
        /**
         * The break is requested 500 ms longer than durationMillis. Elapsed time since the start
         * is subtracted from the timeout for each later step.
         */
        suspend fun request() {
            val requestStart = Clock.System.now().toEpochMilliseconds()
            try {
                // Starts from an empty ad list so that nothing from earlier use carries into this
                // cycle.
                adHandler.adList = AdList()
                val durationRef = Ref.LongRef()
                val adCollector: AdCollector = AdCollector(
                    cue = cue,
                    adHandler = adHandler,
                    onAd = onAd,
                    durationRef = durationRef,
                    upid = upid
                )
                // The final callback marks the cue filled, which makes PreparedAds report TIMEOUT
                // when no ads came.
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

                // Wrappers take over the rest of the break, and their end callback later calls
                // onDone. Without wrappers the rest is filled at once.
                if (adHandler.adList.wrapperAds.isNotEmpty()) {
                    // Example: a 30000 ms break with 20000 ms of plain ads and 3800 ms left before
                    // the timeout gives 10000 ms playable and a 23800 ms wrapper budget.
                    val remaining = durationMillis - durationRef.element
                    val elapsed = Clock.System.now().toEpochMilliseconds() - requestStart
                    val beforeTimeout = requestTimeoutMillis - elapsed
                    handler.requestWrapperAds(
                        adHandlerAndJobs,
                        remaining,
                        beforeTimeout + durationRef.element,
                        onAd,
                        onDone
                    )
                } else if (adHandler.adList.wrapperAds.isEmpty()) {
                    logger.debug { fillPodMessage(upid) }
                    // Fill budget is the uncovered break time plus the carried balance.
                    handler.spareAdFiller.fillAds(adHandler, durationMillis - durationRef.element + handler.adFillingError, onAd)
                }

                // Tracking starts only when there is something to play. Otherwise the handler is
                // discarded and onDone runs at once.
                if (!skipAds && (adHandler.adList.ads.isNotEmpty() || adHandler.adList.fillerAds.isNotEmpty())) {
                    val elapsed2 = Clock.System.now().toEpochMilliseconds() - requestStart
                    val beforeTimeout2 = requestTimeoutMillis - elapsed2
                    // Each skip reported during the break is routed to handleAdBreak, which
                    // refills the skipped span.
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
                    // When wrappers exist, onDone comes from their end callback instead of from
                    // here.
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
                // On cancellation the cue is emptied and marked filled, so responses report
                // TIMEOUT with no ads.
                logger.warn { timeoutLogMessage() }
                handler.adHandlers.remove(eventId)
                adHandlerAndJobs.destroy()
                cue.apply {
                    filled = true
                    ads.clear()
                }
                // Also clears the caller's skip counter.
                skipRef.element = 0L
                onDone()
            } catch (th: Throwable) {
                logger.error(th) { requestFailedMessage() }
                handler.adHandlers.remove(eventId)
                adHandlerAndJobs.destroy()
                onDone()
            }
        }

        /**
         * Sorts each emitted ad. Fillers are stored on the handler and flagged on the cue,
         * wrappers are queued for resolution, and plain ads go to onAd and are added to
         * durationRef.
         */
        class AdCollector(
            private val cue: CueState,
            private val adHandler: AdHandler,
            private val onAd: (Ad) -> Unit,
            private val durationRef: Ref.LongRef,
            private val upid: Int
        ) : FlowCollector<Ad> {
            override suspend fun emit(value: Ad) {
                logger.debug { collectAdLogMessage(upid, value) }
                // Fillers are never added to the cue's ads, so responses list only plain ads and
                // ads added later.
                if (value.isFiller) {
                    cue.apply {
                        hasFillerAd = true
                        adHandler.adList.fillerAds.add(value)
                    }
                } else if (value.isWrapper) {
                    // Wrappers wait in the handler's list until requestWrapperAds resolves them.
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

        /**
         * Moves the player to its next item after a 100 ms delay.
         */
        private class NextItemPlayer(
            private val handler: LinearTvAdHandler
        ) {
            suspend fun play() {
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
            /**
             * Chooses how to refill a skip. A request is made when there is time for one. For
             * skips under 10000 ms, filler is used with the balance booked. For longer skips, 5000
             * ms of filler covers the wait for a request for the rest. In every case the player
             * then advances to its next item.
             */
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
                // Added ads go to both the handler queue and the cue.
                val onNewAd: (Ad) -> Unit = { newAd -> addNewAd(adHandler, cue, newAd) }
                // No cue fill: request new ads, keeping one second of the remaining break time as
                // margin.
                if (!fillWithCue) {
                    handler.requestSkippedAds(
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
                    // Example: a 6000 ms skip with a zero balance that receives 7000 ms of filler
                    // gives a delay of 1000, which moves the balance to -1000.
                    val delayMs = handler.spareAdFiller.fillAds(adHandler, handler.adFillingError + skippedDuration, onNewAd) - skippedDuration
                    handler.setFillingDelay(delayMs)
                } else {
                    // Example: for a 20000 ms skip, if the filler returns 5000, ads are requested
                    // for 15000 ms with a 5000 ms waiting time.
                    val scheduledDelay = handler.spareAdFiller.fillAds(adHandler, 5000L, onNewAd)
                    handler.requestSkippedAds(eventId, skippedDuration - scheduledDelay, upid, scheduledDelay, placementId, cacheConfig, adHandler, onNewAd)
                }

                // Started on the background scope so the refill path does not wait for the player
                // switch.
                BackgroundScope.getScope().launch {
                    NextItemPlayer(handler).play()
                }
            }

            private fun onNewAdMessage(ad: Ad): String {
                return "onNewAd - newAd: $ad"
            }

            private fun addNewAd(adHandler: AdHandler, cue: CueState, newAd: Ad) {
                logger.info { onNewAdMessage(newAd) }
                adHandler.adList.ads.add(newAd)
                // Also recorded in cue.ads, so later Snapshot and Duplicated responses include
                // ads added after a skip.
                cue.ads.add(newAd)
            }

            /**
             * Passed to loadAd as its final callback.
             */
            private fun markTimedOut(cue: CueState) {
                cue.filled = true
            }
        }
    }

    /**
     * Answer to a repeated request. The ads are mapped once at construction, so later additions to
     * the cue are not included.
     */
    class DuplicatedAdResponse(cue: CueState, xmlAdMapper: (Ad) -> FlowerAd) : FlowerAdResponse {
        override val status: FlowerAdResponseStatus = FlowerAdResponseStatus.DUPLICATED_REQUEST

        override val ads: List<FlowerAd> = cue.ads.map(xmlAdMapper)
    }

    internal sealed class ChannelAdsResponder {

        // Snapshot of the collected ads; TIMEOUT when the request was marked as timed out.
        class SnapshotAdResponse(cue: CueState, xmlAdMapper: (Ad) -> FlowerAd) : FlowerAdResponse {
            /**
             * Unlike PreparedAds, a filled cue reports TIMEOUT here even when it holds ads. The
             * ads are mapped once at construction.
             */
            override val status: FlowerAdResponseStatus =
                if (cue.filled) FlowerAdResponseStatus.TIMEOUT else FlowerAdResponseStatus.OK
            override val ads: List<FlowerAd> = cue.ads.map(xmlAdMapper)
        }

        /**
         * Fixed answer with ERROR status and no ads.
         */
        class ErrorAdResponse : FlowerAdResponse {
            override val status: FlowerAdResponseStatus = FlowerAdResponseStatus.ERROR
            override val ads: List<FlowerAd> = emptyList()
        }

    }
    /**
     * Logger tag and the message builders used by the tracking loop.
     */
    companion object : FLogging("LinearTVAdHandler") {

        /**
         * Polling period of the tracking loop, and the step by which paused time is counted
         * against its timeout.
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

/**
 * Called when a linear TV ad is skipped: the skipped ad, the skipped time (ms), the break time
 * still ahead (ms), and whether that gap is filled from the cue (filler ads) rather than requested.
 */
typealias SkippedAdCallback = (ad: Ad, skippedDuration: Long, remainingTime: Long, fillWithCue: Boolean) -> Unit

/**
 * Tracker listener of one linear TV ad: forwards to the handler's listener and, on a skip, records
 * it and hands the skipped span to [callback] so the break is refilled.
 */
private class DelegatingAdListener(
    private val listener: LinearTvAdHandler,
    private val adSkipped: Ref.BooleanRef,
    private val callback: SkippedAdCallback,
    private val playingAd: Ad,
    private val adHandler: AdHandler,
) : AdTracker.Listener {
    /**
     * The start, end and click callbacks only forward to the handler's tracker listener.
     */
    override fun onAdStart(ad: Ad) = listener.adTrackerListener.onAdStart(ad)

    override fun onAdEnd(ad: Ad) = listener.adTrackerListener.onAdEnd(ad)

    override fun onAdClick(ad: Ad) = listener.adTrackerListener.onAdClick(ad)

    /**
     * Marks the skip, forwards it, then asks for a refill of the skipped position. Example: with
     * 800 ms of ads still queued, fillWithCue is true.
     */
    override fun onAdSkip(ad: Ad, playbackPositionMillis: Long) {
        // Read by the tracking loop after the ad ends, to decide its end-of-break log.
        adSkipped.element = true
        listener.adTrackerListener.onAdSkip(ad, playbackPositionMillis)
        // The break time still ahead is what the queued ads would play; with a second or less
        // left there is no time for a new request, so the gap is filled from the cue.
        val remainingTime = adHandler.adList.ads.sumOf { it.duration }
        // Passes the playback position at the skip as the skipped duration.
        callback(playingAd, playbackPositionMillis, remainingTime, remainingTime <= 1000L)
    }
}
