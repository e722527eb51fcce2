package tv.anypoint.flower.sdk.core.ads

import co.touchlab.stately.collections.ConcurrentMutableList
import co.touchlab.stately.collections.ConcurrentMutableMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.ima.GoogleAdsManager
import tv.anypoint.flower.sdk.core.manifest.proxy.toUrlString
import tv.anypoint.flower.sdk.core.media.MediaItemManageService
import tv.anypoint.flower.sdk.core.util.CoroutineDispatchers
import tv.anypoint.flower.sdk.core.util.FLogging

internal class LinearTvAdHandler(
    adsManager: FlowerAdsManagerImpl,
    adsManagerListener: FlowerAdsManagerListener,
    adTracker: AdTracker,
    mediaItemManageService: MediaItemManageService?,
) : AdHandler(adsManager, adsManagerListener, adTracker) {
    /**
     * [AdTracker.Listener] built from the given [FlowerAdsManagerListener].
     */
    val adTrackerListener = adsManagerListener.asTrackerListener()
    private var adTagUrl: String? = null
    /**
     * Read by requestLinearTvAds and requestSkippedAds; access before a setter runs throws.
     */
    private lateinit var adTagHeaders: Map<String, String>
    var adFillingError = 0L
        private set
    private var fillingJob: Job? = null
    private var adUrlMacroValue: AdUrlMacroValue = AdUrlMacroValue()
    private var extraParams: Map<String, String> = emptyMap()
    private val adHandlers: ConcurrentMutableMap<Long, AdHandlerAndJobs> = ConcurrentMutableMap()

    private val googleAdsManager: GoogleAdsManager by lazy {
        flowerAdsManager.googleAdsManager
    }

    private val mediaPlayer by lazy {
        // First access throws if mediaItemManageService was null.
        mediaItemManageService!!
    }
    private val cueStates = ConcurrentMutableMap<Long, CueState>()

    data class CueState(
        var started: Boolean = false,
        var completed: Boolean = false,
        var filled: Boolean = false,
        val ads: MutableList<Ad> = ConcurrentMutableList(),
        var processing: Boolean = false,
        var skipped : Boolean = false,
    )

    class PreparedAds(
        private val cueState: CueState,
        private val adFactory: (Ad) -> PreparedAd,
    )

    class PreparedAd(
        private val ad: Ad,
        private val handler: LinearTvAdHandler,
    )

    private val spareAdFiller = AdFiller()

    fun hasNoCueStates() = cueStates.isEmpty()

    fun getCueState(eventId: Long) = cueStates[eventId]

    fun createCueState(eventId: Long): CueState {
        // Created completed and empty, so nothing waits for ads on this cue.
        val cueState = CueState(completed = true)
        cueStates[eventId] = cueState
        return cueState
    }

    private fun updateAdFillingError(diff: Long) {
        if (diff != 0L) {
            // adFillingError holds the running shortfall in ms. diff is responded minus requested,
            // so requesting 30000 and receiving 28000 gives diff -2000 and raises the error by
            // 2000. Overfilling lowers it.
            val updated = adFillingError - diff
            logger.debug { "adFillingError updated from $adFillingError to $updated." }
            adFillingError = updated
        } else {
            logger.verbose { "adFillingError not updated." }
        }
    }

    fun fillAds(eventId: Long) {
        if (cueStates.containsKey(eventId) && adHandlers.containsKey(eventId)) {
            val cueState = cueStates[eventId]!!
            val adHandler = adHandlers[eventId]!!.adHandler
            logger.debug { "Trying to fill ads - eventId: $eventId" }
            // The fill target is the accumulated shortfall. Each ad goes to both the handler and
            // the cue state so they list the same ads.
            updateAdFillingError(
                spareAdFiller.fill(adHandler, adFillingError) { ad ->
                    adHandler.getAds().ads.add(ad)
                    cueState.ads.add(ad)
                }
            )
        }
    }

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

        return manipulationProxy.convertProxyUrl(videoUrl).toUrlString()
    }

    fun setExtraParams(extraParams: Map<String, String>) {
        this.extraParams = extraParams
    }

    fun prepareLinearTvAds(
        eventId: Long,
        adDuration: Long,
        uniqueProgramId: Int,
        adWaitingTime: Long,
        onPrepare: (PreparedAds) -> Unit,
    ) {
        val adFactory = { ad: Ad -> PreparedAd(ad, this) }
        // A duplicate eventId gets its existing state, and onPrepare runs on the caller's thread.
        // A new eventId runs onPrepare on the main dispatcher. Exceptions from onPrepare are only
        // logged.
        if (cueStates.containsKey(eventId)) {
            val cueState = cueStates[eventId]!!
            logger.warn { "Duplicate transactionId request received - transactionId: $eventId" }
            try {
                onPrepare(PreparedAds(cueState, adFactory))
            } catch (e: Throwable) {
                logger.warn(e) { "Failed to call onPrepare." }
            }
            return
        }
        val cueState = requestLinearTvAds(
            eventId,
            adDuration,
            uniqueProgramId,
            adWaitingTime,
            null,
            CacheConfig.defaultConfig(),
            true,
        )
        CoroutineScope(CoroutineDispatchers.main).launch {
            try {
                onPrepare(PreparedAds(cueState, adFactory))
            } catch (e: Throwable) {
                logger.warn(e) { "Failed to call onPrepare." }
            }
        }
    }

    private fun watchLinearTvAdProgress(
        eventId: Long,
        adHandlerAndJobs: AdHandlerAndJobs,
        startDelay: Long,
        adProgress: p6.b,
    ) {
        logger.debug { "watchLinearTvAdProgress start with delay - eventId: ${adHandlerAndJobs.eventId}, startDelay: $startDelay" }
        adHandlerAndJobs.setAdJob(
            CoroutineScope(CoroutineDispatchers.main).launch {
                adHandlerAndJobs.adHandler.watchProgress(eventId, adProgress)
            }
        )
    }

    fun fillSpareAds(eventId: Long) {
        if (cueStates.containsKey(eventId) && adHandlers.containsKey(eventId)) {
            val cueState = cueStates[eventId]!!
            val adHandler = adHandlers[eventId]!!.adHandler

            logger.debug { "Filling spare ad - eventId: $eventId, ad: ${cueState.ads.lastOrNull()}" }
            // the shortest filler ad bounds the spare duration
            val minFillerDuration = adHandler.getAds().fillerAds.minOf { it.duration }
            updateAdFillingError(
                spareAdFiller.fill(adHandler, minFillerDuration) { ad ->
                    ad.isSpare = true
                    adHandler.getAds().ads.add(ad)
                    cueState.ads.add(ad)
                }
            )
        }
    }

    fun removeSpareAd(eventId: Long, ad: Ad) {
        if (cueStates.containsKey(eventId) && adHandlers.containsKey(eventId)) {
            val cueState = cueStates[eventId]!!
            val adHandler = adHandlers[eventId]!!.adHandler
            if (ad.isSpare) {
                logger.debug { "Removing spare ad - ad: $ad" }
                adHandler.getAds().ads.remove(ad)
                cueState.ads.remove(ad)
            } else {
                logger.warn { "Attempted to remove non-spare ad - ad: $ad" }
            }
        }
    }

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
        // Only an explicit not-playing state skips the request; a null player or a null isPlaying
        // still requests.
        if (player?.isPlaying?.value == false) {
            logger.info { "Media player is paused, skipping ad request - eventId: $eventId" }
            // The placeholder has no entry in adHandlers, so fillAds, fillSpareAds and
            // removeSpareAd ignore this eventId.
            return createCueState(eventId)
        }
        logger.info {
            "UPID($uniqueProgramId) Requesting linear tv ads - eventId: $eventId, adDuration: $adDuration, " +
                "uniqueProgramId: $uniqueProgramId, adWaitingTime: $adWaitingTime, adPrefix: $adPrefix"
        }
        val cueState = CueState()
        // The cue state is registered before the request starts, so a repeat call for the same
        // eventId returns it instead of requesting twice.
        cueStates[eventId] = cueState
        val newAdHandler = AdHandler(adsManager, adsManagerListener, adTracker)
        val adHandlerAndJobs = AdHandlerAndJobs(eventId, newAdHandler)
        adHandlers[eventId] = adHandlerAndJobs
        var respondedAdDuration = 0L
        val onNewAd: (Ad) -> Unit = { ad ->
            respondedAdDuration += ad.duration
            newAdHandler.getAds().ads.add(ad)
            cueState.ads.add(ad)
        }
        val onComplete: () -> Unit = {
            if (respondedAdDuration != 0L) {
                // A cue that got no ads at all leaves adFillingError unchanged.
                updateAdFillingError(respondedAdDuration - adDuration)
            }
            logger.info { "UPID($uniqueProgramId) completed, adDuration: $adDuration, respondedAdDuration: $respondedAdDuration" }
            cueState.completed = true
        }
        CoroutineScope(CoroutineDispatchers.io).launch {
            val adsFlow = adsLoader.requestAds(
                adTagUrl!!,
                adUrlMacroValue.copy(uniqueProgramId = uniqueProgramId, adDuration = adDuration),
                adWaitingTime,
                extraParams,
                adTagHeaders,
                cacheConfig,
                adPrefix,
            )
            adsFlow.collect { ad -> onNewAd(ad) }
            // Wrapper ads get only the part of adDuration the direct response left uncovered, and
            // adWaitingTime becomes their timeout.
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
        // The cue must already exist. skipped stays true until the spare fill below finishes.
        val cueState = cueStates[eventId]!!
        cueState.skipped = true
        CoroutineScope(CoroutineDispatchers.io).launch {
            val requestStartTime = Clock.System.now().toEpochMilliseconds()
            val newAdHandler = AdHandler(adsManager, adsManagerListener, adTracker)
            val adsFlow = adsLoader.requestAds(
                adTagUrl!!,
                adUrlMacroValue.copy(uniqueProgramId = uniqueProgramId, adDuration = skippedDuration),
                adWaitingTime - (Clock.System.now().toEpochMilliseconds() - requestStartTime),
                extraParams,
                adTagHeaders,
                cacheConfig,
                adPrefix,
            )
            adsFlow.collect { ad ->
                respondedAdDuration += ad.duration
                newAdHandler.getAds().ads.add(ad)
                onNewAd(ad)
            }
            val remainingCueDuration = skippedDuration - respondedAdDuration
            logger.info { "UPID($uniqueProgramId) completed for skipped ad. remainingCueDuration: $remainingCueDuration" }
            // Spare filling covers the unfilled rest of the skipped span plus the carried error.
            // For example, skipped 30000, responded 20000 and error 1000 give an 11000 target. The
            // filled amount then counts toward respondedAdDuration.
            respondedAdDuration += spareAdFiller.fill(originalAdHandler, adFillingError + remainingCueDuration, onNewAd)
            updateAdFillingError(respondedAdDuration - skippedDuration)
            cueState.skipped = false
        }
    }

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
                val newAd = wrapperAds.removeAt(0)
                // tolerates up to 500 ms beyond the remaining duration
                if ((addedAdDuration + newAd.duration) <= remainsDuration + 500L) {
                    addedAdDuration += newAd.duration
                    spareAdFiller.addAd(newAd, adHandler.getAds(), onNewAd)
                }
            }
        }
        return addedAdDuration
    }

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

            for (ad in adHandler.getAds().wrapperAds) {
                // Each wrapper ad's timeout is set to spareAvailableDuration before the wrapper
                // request reads it.
                ad.adUrlMacroValue.timeout = spareAvailableDuration
            }

            // Stored as the destroy job so that destroy cancels it.
            adHandlerAndJobs.setDestroyJob(
                collectWrapperAds(
                    spareAvailableDuration,
                    playableAdDurations,
                    wrapperAds,
                    adHandler,
                    onNewAd,
                    CoroutineScope(CoroutineDispatchers.main).launch {
                        wrapperAds.addAll(adsLoader.requestWrapperAds(adHandler.getAds().wrapperAds, playableAdDurations))
                    },
                    onWrapperAdFillEnd,
                )
            )
        } catch (e: Throwable) {
            logger.error(e) { "failed to request wrapper ads" }
            // A failure while setting up the wrapper request falls back to spare filling for the
            // uncovered duration plus the carried error, still ending with onWrapperAdFillEnd.
            fillRemainingAds(adHandlerAndJobs.adHandler, playableAdDurations, onNewAd, onWrapperAdFillEnd)
        }
    }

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
            // Processing waits for the wrapper request to finish. onWrapperAdFillEnd runs
            // afterwards, and from requestLinearTvAds it marks the cue completed.
            requestJob.join()
            processWrapperAds(wrapperAds, playableAdDurations, adHandler, onNewAd)
            onWrapperAdFillEnd()
        }
    }

    private fun fillRemainingAds(
        adHandler: AdHandler,
        playableAdDurations: Long,
        onNewAd: (Ad) -> Unit,
        onWrapperAdFillEnd: () -> Unit,
    ) {
        spareAdFiller.fill(adHandler, playableAdDurations + adFillingError, onNewAd)
        onWrapperAdFillEnd()
    }

    override fun destroy() {
        super.destroy()
        logger.debug { "stop proxy server" }
        fillingJob?.cancel()
        // Handler teardown failures are logged so that adHandlers.clear below still runs.
        runCatching {
            adHandlers.values.forEach { it.destroy() }
        }.onFailure {
            logger.warn(it) { "Failed to destroy ad handlers." }
        }
        adHandlers.clear()
    }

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

        fun destroy() {
            this.adHandler.destroy()
            adJob?.cancel()
            destroyJob?.cancel()

            logger.info { "AdHandlerAndJobs destroyed" }
        }
    }

    companion object : FLogging("LinearTVAdHandler")
}
