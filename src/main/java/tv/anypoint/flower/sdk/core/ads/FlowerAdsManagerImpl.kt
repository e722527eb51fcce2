/*
 * Coordinates ad insertion for three playback modes: a plain video ad request, VOD playback with
 * mid- and post-rolls through VodAdHandler, and linear TV, where a channel URL is rewritten to
 * point through a manipulation proxy and LinearTvAdHandler serves the breaks. Each public entry
 * point fills absent maps with empty ones and forwards to an Impl method. The Impl method resolves
 * a platform media player adapter, either supplied by the caller or built from a MediaPlayerHook,
 * and wraps it. It then creates the shared proxy if none exists yet and builds a fresh handler for
 * the request. One listener aggregate and one AdTracker are shared by these handlers, and stop()
 * hides every handler and stops the proxy.
 */
package tv.anypoint.flower.sdk.core.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import tv.anypoint.flower.sdk.core.ads.view.FlowerAdUIView
import tv.anypoint.flower.sdk.core.api.CoreMediaPlayerAdapter
import tv.anypoint.flower.sdk.core.api.FlowerAdViewStub
import tv.anypoint.flower.sdk.core.api.FlowerAdsManager
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.api.FlowerError
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.common.SdkContainer.ClassName
import tv.anypoint.flower.sdk.core.ima.GoogleAdView
import tv.anypoint.flower.sdk.core.ima.GoogleAdsManager
import tv.anypoint.flower.sdk.core.ima.googleAdsManager
import tv.anypoint.flower.sdk.core.api.AdInfo
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer
import tv.anypoint.flower.sdk.core.media.MediaItemManageService
import tv.anypoint.flower.sdk.core.player.AdPlayer
import tv.anypoint.flower.sdk.core.player.AdPlayerView
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * Holds the views the ads draw on and one handler per playback mode. The handler fields are
 * replaced on each new request. The proxy is created only while its field is null and is then
 * reused across requests of any mode.
 */
class FlowerAdsManagerImpl(
    val flowerAdView: FlowerAdViewStub,
    val adPlayerView: AdPlayerView,
    val googleAdView: GoogleAdView,
    val flowerAdUIView: FlowerAdUIView,
): FlowerAdsManager {
    /**
     * The container acts as a factory through new(ClassName, args) and as a lookup through
     * get(ClassName); the players, adapters and proxy below are all obtained from it and cast to
     * the expected type.
     */
    private val sdkContainer = SdkContainer.getInstance()
    /**
     * Resolved lazily, so the container is only consulted on first access, which in this class
     * happens in stop(). Because it is nullable, stop() skips release when the container has no
     * Google manager.
     */
    private val googleAdsManager: GoogleAdsManager? by lazy { sdkContainer.googleAdsManager }
    /**
     * This aggregate object is passed to every handler and adapter built below, so the
     * application's listeners receive events from whichever mode is active, for as long as this
     * field is not reassigned.
     */
    var adsManagerListeners = FlowerAdsManagerListeners()
    /**
     * Shared by the normal, VOD and linear TV handlers. The linear TV preroll handler gets its own
     * AdTracker, and only toggles isSkipTracking on this one.
     */
    val adTracker: AdTracker = AdTracker(flowerAdUIView)
    /**
     * Assigned by requestVodAdImpl and changeChannelUrlImpl, but enterChannelImpl keeps its
     * adapter local. The preroll callbacks dereference this field with !!, which holds because
     * changeChannelUrlImpl assigns it before calling requestLinearTvPreroll.
     */
    var mediaPlayerAdapter: CoreMediaPlayerAdapter? = null
    /**
     * Created by whichever request first finds this null, with that request's hook or null as the
     * second argument. Later requests reuse the existing instance as it was created.
     */
    var manipulationProxy: ManipulationProxy? = null
    /**
     * Holds a NormalAdHandler after requestAd and a VodAdHandler after requestVodAd.
     * notifyContentEnded relies on that difference to decide whether to check for a post-roll.
     */
    var normalAdHandler: NormalAdHandler? = null
    var mediaItemManageService: MediaItemManageService? = null
    /**
     * Replaced by changeChannelUrl and enterChannel. It is the target of changeChannelExtraParams
     * and requestChannelAd, which do nothing while it is null.
     */
    var linearTvAdHandler: LinearTvAdHandler? = null
    /**
     * Only set by requestLinearTvPreroll. It is referenced from the preroll listener's callbacks,
     * which is why it is a field rather than a local.
     */
    private var linearTvPrerollAdHandler: NormalAdHandler? = null

    override fun addListener(adsManagerListener: FlowerAdsManagerListener) {
        logger.info { "FlowerAdsManager.addListener()" }
        // Registration goes into the shared aggregate, so a listener added after a request has
        // started still receives events from the handler already holding that aggregate.
        adsManagerListeners.addListener(adsManagerListener)
    }

    override fun removeListener(adsManagerListener: FlowerAdsManagerListener) {
        logger.info { "FlowerAdsManager.removeListener()" }
        adsManagerListeners.removeListener(adsManagerListener)
    }

    override fun requestAd(
        adTagUrl: String,
        extraParams: Map<String, String>?,
    ) {
        // A null extraParams becomes an empty map, and no ad tag headers are sent.
        requestAdImpl(adTagUrl, extraParams ?: emptyMap(), emptyMap())
    }

    override fun requestAd(
        adTagUrl: String,
        extraParams: Map<String, String>?,
        adTagHeaders: Map<String, String>?,
    ) {
        // Same as the overload above, but caller headers are forwarded, with null also treated as
        // empty.
        requestAdImpl(adTagUrl, extraParams ?: emptyMap(), adTagHeaders ?: emptyMap())
    }

    /**
     * 광고 상태 관련 logic to adhandler (common)
     */
    fun requestAdImpl(
        adTagUrl: String,
        extraParams: Map<String, String>,
        adTagHeaders: Map<String, String>,
        contentId: String? = null,
        mediaPlayerHook: MediaPlayerHook? = null,
    ) {
        // The log line reports useFlowerPlayer as true exactly when a hook was supplied. Only the
        // VOD flow passes a contentId; the public requestAd overloads leave it and the hook null.
        logger.info { "FlowerAdsManager.requestAd(\n- adTagUrl: $adTagUrl\n- extraParams: $extraParams\n- adTagHeaders: $adTagHeaders\n- useFlowerPlayer: ${mediaPlayerHook != null}\n)" }

        // Manipulation Proxy
        if (manipulationProxy == null) {
            // The proxy is built without a hook here. If construction throws, the method returns
            // before any handler is built, so the previous normalAdHandler stays in place and
            // nothing is requested.
            try {
                manipulationProxy =
                    sdkContainer.new(
                        ClassName.MANIPULATION_PROXY,
                        this,
                        null,
                        null,
                    ) as ManipulationProxy
            } catch (throwable: Throwable) {
                logger.warn(throwable) { "Failed to start proxy server." }
                // An early return leaves normalAdHandler untouched. After the proxy exists, the
                // steps below replace the handler and issue the request using CacheConfig.DEFAULT
                // and a macro value carrying only contentId.
                return
            }
        }

        // AdHandler
        normalAdHandler =
            NormalAdHandler(
                this,
                adsManagerListeners = adsManagerListeners,
                adPlayer =
                    sdkContainer.new(
                        ClassName.AD_PLAYER,
                        sdkContainer.get(ClassName.APP_CONTEXT),
                        mediaPlayerHook,
                    ) as AdPlayer,
                adTracker = adTracker,
            )

        // Request an ad
        normalAdHandler!!.requestVideoAd(
            adTagUrl = adTagUrl,
            extraParams = extraParams,
            adUrlMacroValue = AdUrlMacroValue(contentId = contentId),
            adTagHeaders = adTagHeaders,
            cacheConfig = CacheConfig.DEFAULT,
        )
    }

    /**
     * This overload sends no ad tag headers. It passes no platform adapter, so requestVodAdImpl
     * takes the hook path.
     */
    override fun requestVodAd(
        adTagUrl: String,
        contentId: String,
        durationMs: Long,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
    ) {
        requestVodAdImpl(
            adTagUrl = adTagUrl,
            contentId = contentId,
            durationMs = durationMs,
            extraParams = extraParams ?: emptyMap(),
            mediaPlayerHook = mediaPlayerHook,
            platformMediaPlayerAdapter = null,
            adTagHeaders = emptyMap(),
        )
    }

    /**
     * Same as the overload above but forwards caller headers, with null treated as empty.
     */
    override fun requestVodAd(
        adTagUrl: String,
        contentId: String,
        durationMs: Long,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
        adTagHeaders: Map<String, String>?,
    ) {
        // Http Proxy 및 MediaPlayerAdapter 생성
        requestVodAdImpl(
            adTagUrl = adTagUrl,
            contentId = contentId,
            durationMs = durationMs,
            extraParams = extraParams ?: emptyMap(),
            mediaPlayerHook = mediaPlayerHook,
            platformMediaPlayerAdapter = null,
            adTagHeaders = adTagHeaders ?: emptyMap(),
        )
    }

    /**
     * Precondition: either platformMediaPlayerAdapter or mediaPlayerHook must be non-null, because
     * the hook is dereferenced with !! once no adapter is given. The steps run in a fixed order:
     * resolve the adapter, wrap it, ensure the proxy exists, build a VodAdHandler, then request.
     * Each failure before the handler is built returns silently.
     */
    fun requestVodAdImpl(
        adTagUrl: String,
        contentId: String,
        durationMs: Long,
        extraParams: Map<String, String>,
        mediaPlayerHook: MediaPlayerHook?,
        platformMediaPlayerAdapter: Any?,
        adTagHeaders: Map<String, String>,
        prerollAdTagUrl: String? = null,
        requestTimeout: Long? = null,
        minPrepareDuration: Long? = null,
        rewindDuration: Long? = null,
    ) {
        // Http Proxy 및 MediaPlayerAdapter 생성
        var mTimeout = requestTimeout ?: 5000L
        // Each omitted tuning value defaults to 5000 ms. For example, a call with every value null
        // gives lookAheadMillis 5000, lookBehindMillis 5000 and a rewind of 5000 passed to both
        // the platform adapter and the ad player.
        var mMinPrepareDuration = minPrepareDuration ?: 5000L
        // The rewind duration is handed to the platform adapter and to the ad player.
        // changeChannelUrlImpl and enterChannelImpl pass 0L instead.
        val mRewindDuration = rewindDuration ?: 5000L

        // prerollAdTagUrl is logged under the videoUrl label, and further down it is passed as the
        // correlator.
        logger.info {
            listOf(
                "FlowerAdsManager.requestVodAd(",
                "- adTagUrl: $adTagUrl",
                "- contentId: $contentId",
                "- durationMs: $durationMs",
                "- extraParams: $extraParams",
                "- adTagHeaders: $adTagHeaders",
                "- videoUrl: $prerollAdTagUrl",
                "- requestTimeout: $mTimeout",
                "- minPrepareDuration: $mMinPrepareDuration",
                "- rewindDuration: $mRewindDuration",
                ")",
            ).joinToString("\n")
        }

        // media player adapter 생성 (hook 사용 시 platform media player 생성)
        val (useFlowerPlayer, platformMediaPlayerAdapter) =
            if (platformMediaPlayerAdapter != null) {
                // When the caller supplies its own adapter, the first element of the pair is null,
                // so neither the proxy nor the ad player receives a hook.
                null to platformMediaPlayerAdapter
            } else if (mediaPlayerHook!!.getPlayer() != null) {
                // The hook is kept as the first element and is later passed on as useFlowerPlayer.
                // The platform adapter is built from the app context, the hook, the shared
                // listeners and the rewind duration.
                try {
                    mediaPlayerHook to
                        sdkContainer.new(
                            ClassName.PLATFORM_MEDIA_PLAYER_ADAPTER,
                            sdkContainer.get(ClassName.APP_CONTEXT),
                            mediaPlayerHook,
                            adsManagerListeners,
                            mRewindDuration,
                        )
                } catch (throwable: Throwable) {
                    // If adapter construction throws, the method returns before mediaPlayerAdapter
                    // or the proxy is touched.
                    logger.error(throwable) { "Failed to create MediaPlayerAdapter." }
                    return
                }
            } else {
                // A hook whose getPlayer() returns null ends the request here. mediaPlayerAdapter,
                // the proxy and normalAdHandler keep their previous values.
                logger.warn { "The return value of MediaPlayerHook.getPlayer() must not be null. So it will play the original video without inserting the ad." }
                return
            }

        // MediaPlayerAdapter
        mediaPlayerAdapter =
            sdkContainer.new(
                ClassName.MEDIA_PLAYER_ADAPTER_WRAPPER,
                platformMediaPlayerAdapter,
                platformMediaPlayerAdapter,
            ) as CoreMediaPlayerAdapter

        // manipulation proxy
        if (manipulationProxy == null) {
            // The hook reaches the proxy only if the proxy is created here. If an earlier request
            // already created it, that instance is reused with whatever hook it was given then.
            try {
                manipulationProxy =
                    sdkContainer.new(
                        ClassName.MANIPULATION_PROXY,
                        this,
                        useFlowerPlayer,
                        null,
                    ) as ManipulationProxy
            } catch (throwable: Throwable) {
                logger.warn(throwable) { "Failed to start proxy server." }
                // By this point mediaPlayerAdapter has already been replaced, even though no
                // handler is built and no ad is requested.
                return
            }
        }

        // A non-null preroll URL changes two things below: it lets the hook reach the ad player,
        // and it is passed as the correlator.
        val hasPrerollAdTag = prerollAdTagUrl != null
        // On Samsung TVs the ad player receives the hook even without a preroll URL.
        val isSamsungTv = sdkContainer.deviceService.isSamsungTv

        // AdHandler 생성 (Flower 재생 or 기존 player 재생)
        normalAdHandler =
            VodAdHandler(
                this,
                adsManagerListeners = adsManagerListeners,
                adPlayer =
                    sdkContainer.new(
                        ClassName.AD_PLAYER,
                        sdkContainer.get(ClassName.APP_CONTEXT),
                        // the hook goes to the ad player only with a preroll ad tag or on Samsung TVs
                        if (hasPrerollAdTag || isSamsungTv) useFlowerPlayer else null,
                        mRewindDuration,
                    ) as AdPlayer,
                adTracker = adTracker,
                // A break is requested timeout + minimum prepare time ahead of its offset.
                lookAheadMillis = mTimeout,
                lookBehindMillis = mMinPrepareDuration,
                allowPipAds = true,
            )

        // Request an ad
        (normalAdHandler as VodAdHandler).requestVodAd(
            adTagUrl = adTagUrl,
            adUrlMacroValue =
                AdUrlMacroValue(
                    contentId = contentId,
                    contentDuration = durationMs,
                    contentTaxonomies = extraParams[MacroType.CONTENT_TAXONOMY.toString()],
                ),
            extraParams = extraParams.toMutableMap().apply { remove(MacroType.CONTENT_TAXONOMY.toString()) },
            adTagHeaders = adTagHeaders,
            correlator = prerollAdTagUrl,
        )
    }

    override fun excludeAds(adIds: List<String>) {
        excludeAdsImpl(adIds)
    }

    fun excludeAdsImpl(adIds: List<String>) {
        logger.info { "FlowerAdsManager.excludeAds(\n- ids: $adIds\n)" }
        // Applies only to the current normalAdHandler. Before any requestAd or requestVodAd it
        // does nothing, and the linear TV handlers are not affected.
        normalAdHandler?.excludeAds(adIds)
    }

    /**
     * Post-roll 재생하는 데 사용
     */
    override fun notifyContentEnded() {
        logger.info { "FlowerAdsManager.notifyContentEnded()" }
        (normalAdHandler as? VodAdHandler)?.apply {
            // The safe cast yields null for the plain NormalAdHandler created by requestAd, so
            // only VOD sessions check for a post-roll.
            checkPostRoll()
        }
    }

    override fun play() {
        logger.info { "FlowerAdsManager.play()" }

        // resumePlayback runs in a new coroutine on the main dispatcher, so play() returns before
        // playback actually resumes. pause() and resume() instead call the handler on the caller's
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            normalAdHandler?.resumePlayback()
        }
    }

    override fun pause() {
        logger.info { "FlowerAdsManager.pause()" }
        normalAdHandler?.pausePlayback()
    }

    override fun resume() {
        logger.info { "FlowerAdsManager.resume()" }
        // This calls resumeAdPlayback, which is a different handler method from the resumePlayback
        // that play() uses.
        normalAdHandler?.resumeAdPlayback()
    }

    override fun stop() {
        logger.info { "FlowerAdsManager.stop()" }

        // All teardown steps share one try block, so an exception in an early step skips the later
        // ones. For example, if hiding the view throws, the proxy is not stopped and tracking is
        // not reset. The handler and proxy fields keep their references; only
        // mediaItemManageService is cleared.
        try {
            // View 초기화
            flowerAdView.hide()

            // AdsManager 초기화
            googleAdsManager?.release()
            normalAdHandler?.hideAds()
            linearTvAdHandler?.hideAds()
            linearTvPrerollAdHandler?.hideAds()
            manipulationProxy?.stop()
            adTracker.resetTracking()
            // Clearing this means a later enterChannel builds its LinearTvAdHandler with a null
            // MediaItemManageService unless changeChannelUrl runs first.
            mediaItemManageService = null
        } catch (throwable: Throwable) {
            logger.error(throwable) { "Failed to stop FlowerAdsManager" }
        }
    }

    override fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
    ): String {
        // This overload sends no headers and no preroll, and takes the hook path.
        return changeChannelUrlImpl(
            videoUrl = videoUrl,
            adTagUrl = adTagUrl,
            channelId = channelId,
            extraParams = extraParams ?: emptyMap(),
            mediaPlayerHook = mediaPlayerHook,
            platformMediaPlayerAdapter = null,
            adTagHeaders = emptyMap(),
            channelStreamHeaders = emptyMap(),
            prerollAdTagUrl = null,
        )
    }

    override fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
        adTagHeaders: Map<String, String>?,
    ): String {
        // Forwards ad tag headers only; the channel stream headers are empty and there is no
        // preroll.
        return changeChannelUrlImpl(
            videoUrl = videoUrl,
            adTagUrl = adTagUrl,
            channelId = channelId,
            extraParams = extraParams ?: emptyMap(),
            mediaPlayerHook = mediaPlayerHook,
            platformMediaPlayerAdapter = null,
            adTagHeaders = adTagHeaders ?: emptyMap(),
            channelStreamHeaders = emptyMap(),
            prerollAdTagUrl = null,
        )
    }

    override fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
        adTagHeaders: Map<String, String>?,
        channelStreamHeaders: Map<String, String>?,
    ): String {
        // Forwards both header maps, without a preroll.
        return changeChannelUrlImpl(
            videoUrl = videoUrl,
            adTagUrl = adTagUrl,
            channelId = channelId,
            extraParams = extraParams ?: emptyMap(),
            mediaPlayerHook = mediaPlayerHook,
            platformMediaPlayerAdapter = null,
            adTagHeaders = adTagHeaders ?: emptyMap(),
            channelStreamHeaders = channelStreamHeaders ?: emptyMap(),
            prerollAdTagUrl = null,
        )
    }

    override fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        mediaPlayerHook: MediaPlayerHook,
        adTagHeaders: Map<String, String>?,
        channelStreamHeaders: Map<String, String>?,
        prerollAdTagUrl: String?,
    ): String {
        // Adds the preroll URL, which makes changeChannelUrlImpl start a linear TV preroll before
        // building the channel handler.
        return changeChannelUrlImpl(
            videoUrl = videoUrl,
            adTagUrl = adTagUrl,
            channelId = channelId,
            extraParams = extraParams ?: emptyMap(),
            mediaPlayerHook = mediaPlayerHook,
            adTagHeaders = adTagHeaders ?: emptyMap(),
            channelStreamHeaders = channelStreamHeaders ?: emptyMap(),
            platformMediaPlayerAdapter = null,
            prerollAdTagUrl = prerollAdTagUrl,
        )
    }

    override fun changeChannelUrl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>?,
        platformMediaPlayerAdapter: Any,
        adTagHeaders: Map<String, String>?,
        channelStreamHeaders: Map<String, String>?,
        prerollAdTagUrl: String?,
    ): String {
        // The only channel overload that takes a caller-built player adapter instead of a hook.
        // The hook is null, so the proxy, if created here, gets no hook.
        return changeChannelUrlImpl(
            videoUrl = videoUrl,
            adTagUrl = adTagUrl,
            channelId = channelId,
            extraParams = extraParams ?: emptyMap(),
            mediaPlayerHook = null,
            adTagHeaders = adTagHeaders ?: emptyMap(),
            channelStreamHeaders = channelStreamHeaders ?: emptyMap(),
            platformMediaPlayerAdapter = platformMediaPlayerAdapter,
            prerollAdTagUrl = prerollAdTagUrl,
        )
    }

    /**
     * Returns the URL the player should load. On every early failure it returns videoUrl
     * unchanged, so the caller can always play something. It also rebuilds mediaPlayerAdapter,
     * mediaItemManageService and linearTvAdHandler, and may start a muted preroll.
     */
    fun changeChannelUrlImpl(
        videoUrl: String,
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>,
        mediaPlayerHook: MediaPlayerHook?,
        platformMediaPlayerAdapter: Any?,
        adTagHeaders: Map<String, String>,
        channelStreamHeaders: Map<String, String>,
        prerollAdTagUrl: String?,
    ): String {
        logger.info {
            listOf(
                "FlowerAdsManager.changeChannelUrl(",
                "- videoUrl: $videoUrl",
                "- adTagUrl: $adTagUrl",
                "- channelId: $channelId",
                "- extraParams: $extraParams",
                "- adTagHeaders: $adTagHeaders",
                "- channelStreamHeaders: $channelStreamHeaders",
                "- prerollAdTagUrl: $prerollAdTagUrl",
                ")",
            ).joinToString("\n")
        }

        // Only URLs matching the proxy's HTTP scheme pattern can be rewritten. Anything else is
        // returned as is, before any state is changed.
        if (!ManipulationServer.HTTP_SCHEME_PATTERN.containsMatchIn(videoUrl)) {
            logger.warn { "Invalid videoUrl: $videoUrl" }
            return videoUrl
        }

        // media player adapter 생성 (hook 사용 시 platform media player 생성)
        val (useFlowerPlayer, platformMediaPlayerAdapter) =
            if (platformMediaPlayerAdapter != null) {
                null to platformMediaPlayerAdapter
            } else if (mediaPlayerHook!!.getPlayer() != null) {
                try {
                    // The platform adapter is built here with a rewind of 0L, unlike the VOD flow,
                    // which passes the configured rewind duration.
                    mediaPlayerHook to
                        sdkContainer.new(
                            ClassName.PLATFORM_MEDIA_PLAYER_ADAPTER,
                            sdkContainer.get(ClassName.APP_CONTEXT),
                            mediaPlayerHook,
                            adsManagerListeners,
                            0L,
                        )
                } catch (throwable: Throwable) {
                    logger.error(throwable) { "Failed to create MediaPlayerAdapter." }
                    return videoUrl
                }
            } else {
                logger.warn { "The return value of MediaPlayerHook.getPlayer() must not be null. So it will play the original video without replacing the ad." }
                // A null player from the hook returns the original URL without touching the
                // adapter, proxy or handler fields.
                return videoUrl
            }

        // MediaPlayerAdapter
        mediaPlayerAdapter =
            sdkContainer.new(
                ClassName.MEDIA_PLAYER_ADAPTER_WRAPPER,
                platformMediaPlayerAdapter,
                platformMediaPlayerAdapter,
            ) as CoreMediaPlayerAdapter

        // Proxy 사용 시
        if (manipulationProxy == null) {
            try {
                manipulationProxy =
                    sdkContainer.new(
                        ClassName.MANIPULATION_PROXY,
                        this,
                        useFlowerPlayer,
                        null,
                    ) as ManipulationProxy
            } catch (throwable: Throwable) {
                logger.warn(throwable) { "Failed to start proxy server." }
                // Returning here leaves mediaPlayerAdapter already replaced, while
                // mediaItemManageService and linearTvAdHandler keep their previous values.
                return videoUrl
            }
        }

        // MediaItemManageService
        mediaItemManageService =
            MediaItemManageService(
                manipulationProxy = manipulationProxy!!,
                mediaPlayerAdapter = mediaPlayerAdapter!!,
                adsManagerListener = adsManagerListeners,
            )

        // The preroll is requested before the channel handler is built. It relies on
        // mediaPlayerAdapter having been assigned above, because its callbacks pause and resume
        // that adapter.
        if (prerollAdTagUrl != null) {
            requestLinearTvPreroll(
                adTagUrl = prerollAdTagUrl,
                channelId = channelId,
                extraParams = extraParams,
                adTagHeaders = adTagHeaders,
            )
        }

        // LinearTVAdHandler
        val linearTvAdHandler =
            LinearTvAdHandler(
                this,
                adsManagerListener = adsManagerListeners,
                adTracker = adTracker,
                mediaItemManageService = mediaItemManageService,
            )

        // Stored so that changeChannelExtraParams and requestChannelAd reach this new handler
        // rather than a previous channel's.
        this.linearTvAdHandler = linearTvAdHandler

        // change channel url
        val url =
            linearTvAdHandler.convertVideoUrl(
                videoUrl = videoUrl,
                adTagUrl = adTagUrl,
                adUrlMacroValue =
                    AdUrlMacroValue(
                        contentId = channelId,
                        contentTaxonomies = extraParams[MacroType.CONTENT_TAXONOMY.toString()],
                    ),
                extraParams = extraParams.toMutableMap().apply { remove(MacroType.CONTENT_TAXONOMY.toString()) },
                adTagHeaders = adTagHeaders,
                channelStreamHeaders = channelStreamHeaders,
            )

        logger.info { "FlowerAdsManager.changeChannelUrl - proxy url: $url" }
        // The returned value is whatever convertVideoUrl produced from the original URL and the ad
        // tag request, which carries the channelId as contentId and the taxonomy extracted from
        // extraParams.
        return url
    }

    override fun changeChannelExtraParams(extraParams: Map<String, String>) {
        changeChannelExtraParamsImpl(extraParams)
    }

    fun changeChannelExtraParamsImpl(extraParams: Map<String, String>) {
        logger.info { "FlowerAdsManager.changeChannelExtraParams(\n- extraParams: $extraParams\n)" }

        try {
            // Before any channel has been set this does nothing. A thrown error is logged and not
            // propagated to the caller.
            linearTvAdHandler?.setExtraParams(extraParams)
        } catch (throwable: Throwable) {
            logger.error(throwable) { "Failed to change channel extra params." }
        }
    }

    override fun requestChannelAd(
        transactionId: Long,
        adDuration: Long,
        uniqueProgramId: Int,
        requestTimeout: Long,
        onPrepare: (FlowerAdResponse) -> Unit,
    ) {
        logger.info {
            listOf(
                "FlowerAdsManager.requestChannelAd(",
                "- transactionId: $transactionId",
                "- adDuration: $adDuration",
                "- uniqueProgramId: $uniqueProgramId",
                "- timeout: $requestTimeout",
                ")",
            ).joinToString("\n")
        }

        // Without a linear TV handler the request is dropped, and onPrepare is never invoked.
        // transactionId is forwarded as the event id, and requestTimeout as the ad waiting time.
        linearTvAdHandler?.prepareLinearTvAds(
            eventId = transactionId,
            adDuration = adDuration,
            uniqueProgramId = uniqueProgramId,
            adWaitingTime = requestTimeout,
            onPrepare = onPrepare,
        )
    }

    override fun enterChannel(
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>,
        platformMediaPlayerAdapter: Any,
        adTagHeaders: Map<String, String>,
    ) {
        // Passes the caller's adapter and no hook, so enterChannelImpl skips the hook branch.
        enterChannelImpl(
            adTagUrl = adTagUrl,
            channelId = channelId,
            extraParams = extraParams,
            mediaPlayerHook = null,
            platformMediaPlayerAdapter = platformMediaPlayerAdapter,
            adTagHeaders = adTagHeaders,
        )
    }

    /**
     * Unlike changeChannelUrlImpl, this rewrites no URL and starts no preroll. It builds the
     * adapter into a local without storing it, and registers the ad tag request on a new
     * LinearTvAdHandler. The handler receives the current mediaItemManageService, which is
     * whatever changeChannelUrlImpl last created, or null.
     */
    fun enterChannelImpl(
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>,
        mediaPlayerHook: MediaPlayerHook?,
        platformMediaPlayerAdapter: Any?,
        adTagHeaders: Map<String, String>,
    ) {
        logger.info {
            listOf(
                "FlowerAdsManager.enterChannelImpl(",
                "- adTagUrl: $adTagUrl",
                "- channelId: $channelId",
                "- extraParams: $extraParams",
                "- adTagHeaders: $adTagHeaders",
                ")",
            ).joinToString("\n")
        }

        // media player adapter 생성 (hook 사용 시 platform media player 생성)
        val (useFlowerPlayer, platformMediaPlayerAdapter) =
            if (platformMediaPlayerAdapter != null) {
                // With an external adapter the hook slot is null. The proxy created below is given
                // null either way.
                null to platformMediaPlayerAdapter
            } else if (mediaPlayerHook!!.getPlayer() != null) {
                try {
                    mediaPlayerHook to
                        sdkContainer.new(
                            ClassName.PLATFORM_MEDIA_PLAYER_ADAPTER,
                            sdkContainer.get(ClassName.APP_CONTEXT),
                            mediaPlayerHook,
                            adsManagerListeners,
                            0L,
                        )
                } catch (throwable: Throwable) {
                    logger.error(throwable) { "Failed to create MediaPlayerAdapter." }
                    // If adapter construction fails, the method returns before the proxy or
                    // linearTvAdHandler is touched.
                    return
                }
            } else {
                logger.warn { "The return value of MediaPlayerHook.getPlayer() must not be null. So it will play the original video without replacing the ad." }
                return
            }

        // MediaPlayerAdapter
        val mediaPlayerAdapter =
            sdkContainer.new(
                ClassName.MEDIA_PLAYER_ADAPTER_WRAPPER,
                platformMediaPlayerAdapter,
                platformMediaPlayerAdapter,
            ) as CoreMediaPlayerAdapter

        // Proxy 사용 시
        if (manipulationProxy == null) {
            // The proxy is created with a null hook even when the hook path was taken, because
            // useFlowerPlayer is not passed here.
            try {
                manipulationProxy =
                    sdkContainer.new(
                        ClassName.MANIPULATION_PROXY,
                        this,
                        null,
                        null,
                    ) as ManipulationProxy
            } catch (throwable: Throwable) {
                logger.warn(throwable) { "Failed to start proxy server." }
                return
            }
        }

        // LinearTVAdHandler
        val linearTvAdHandler =
            LinearTvAdHandler(
                this,
                adsManagerListener = adsManagerListeners,
                adTracker = adTracker,
                mediaItemManageService = mediaItemManageService,
            )

        // Replaces any handler left by changeChannelUrl, so later requestChannelAd calls go to
        // this one.
        this.linearTvAdHandler = linearTvAdHandler

        // The content taxonomy entry is moved out of extraParams into the macro value, so it is
        // not sent twice. The same split is done by every request path in this class.
        linearTvAdHandler.setAdTagRequest(
            adTagUrl = adTagUrl,
            adUrlMacroValue =
                AdUrlMacroValue(
                    contentId = channelId,
                    contentTaxonomies = extraParams[MacroType.CONTENT_TAXONOMY.toString()],
                ),
            extraParams = extraParams.toMutableMap().apply { remove(MacroType.CONTENT_TAXONOMY.toString()) },
            adTagHeaders = adTagHeaders,
        )
    }

    fun requestLinearTvPreroll(
        adTagUrl: String,
        channelId: String,
        extraParams: Map<String, String>,
        adTagHeaders: Map<String, String>,
    ) {
        // The preroll handler gets its own AdPlayer with no hook and its own AdTracker, and it
        // requests the ad muted. On completion or error the callback first re-enables tracking on
        // the shared tracker, then hides the preroll, then resumes the main player.
        linearTvPrerollAdHandler =
            NormalAdHandler(
                this,
                adsManagerListeners =
                    LinearTvPrerollListener(
                        onLinearTvPrerollCompleted = {
                            adTracker.isSkipTracking = false
                            linearTvPrerollAdHandler?.hideAds()
                            mediaPlayerAdapter!!.resume()
                        },
                    ),
                adPlayer =
                    sdkContainer.new(
                        ClassName.AD_PLAYER,
                        sdkContainer.get(ClassName.APP_CONTEXT),
                    ) as AdPlayer,
                adTracker = AdTracker(flowerAdUIView),
            )

        // Request an ad
        linearTvPrerollAdHandler?.requestVideoAd(
            adTagUrl = adTagUrl,
            extraParams = extraParams.toMutableMap().apply { remove(MacroType.CONTENT_TAXONOMY.toString()) },
            adUrlMacroValue =
                AdUrlMacroValue(
                    contentId = channelId,
                    contentTaxonomies = extraParams[MacroType.CONTENT_TAXONOMY.toString()],
                ),
            adTagHeaders = adTagHeaders,
            cacheConfig = CacheConfig.DEFAULT,
            mute = true,
        )
    }

    /**
     * This is an inner class so its callbacks can reach adTracker, mediaPlayerAdapter and the
     * preroll handler of the enclosing manager. It forwards nothing to the application's
     * listeners.
     */
    inner class LinearTvPrerollListener(
        private val onLinearTvPrerollCompleted: () -> Unit,
    ) : FlowerAdsManagerListener {
        /**
         * Break preparation, skips and play events of the preroll are ignored.
         */
        override fun onAdBreakPrepare(adInfos: ArrayList<AdInfo>) {}

        override fun onAdSkipped(reason: Int) {}

        override fun onCompleted() {
            logger.debug { "onCompleted - linear tv preroll" }
            // Completion hands control back to the main player through the callback supplied by
            // requestLinearTvPreroll.
            onLinearTvPrerollCompleted()
        }

        override fun onPlay() {}

        override fun onPrepare(transactionId: Int) {
            // On the main dispatcher, this suspends tracking on the shared tracker, pauses the
            // main player and then starts the preroll, so both players do not play at once. The
            // transactionId is not used.
            CoroutineScope(Dispatchers.Main).launch {
                adTracker.isSkipTracking = true
                mediaPlayerAdapter!!.pause()
                linearTvPrerollAdHandler?.resumePlayback()
            }
        }

        override fun onError(error: FlowerError) {
            logger.debug { "onError - linear tv preroll" }
            // An error is treated like completion, so the main player resumes even when the
            // preroll fails.
            onLinearTvPrerollCompleted()
        }
    }

    /**
     * The companion provides the logger used by every method above.
     */
    companion object : FLogging()
}
