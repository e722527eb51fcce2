/*
 * Connects the shared player controller to this app's playback, analytics and account screens.
 * updateCdn copies stream data from a CDN answer into the BaseVideoData held by playerView and
 * starts loading. loadVideo either loads at once or first asks the activity's view model for event
 * contents, and sends failures to handleResponseError. Answers come back through cdnResponse or
 * the activity's eventCallback. A Mux monitor is built or retargeted in initMuxMonitor and
 * released in onPause, while Braze events are logged on detach and at progress 0. The
 * selectedTracks and trackLabels caches keep views and callbacks per option id.
 */
package com.zalvara.connect.presentation.player.base

import app.account.ui.SelectAPlanDirections
import base.ui.NetworkStateObserver
import base.ui.PlayerEventListener
import app.renvetro.ClickDispatcher
import android.util.Log
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import com.zalvara.connect.domain.models.base.AuthenticationException
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.domain.models.player.MuxData
import com.zalvara.connect.domain.request.event.EventRequest
import com.zalvara.connect.domain.uiModel.event.EventUiModel
import com.zalvara.connect.domain.uiModel.player.CdnUi
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.isTablet
import com.zalvara.connect.extensions.loadImageFromUrl
import com.zalvara.connect.extensions.toJson
import com.zalvara.connect.extensions.toUpperCase
import com.zalvara.connect.luigiPlayer.models.TrackData.TrackType
import com.zalvara.connect.luigiPlayer.models.PeriodicJob
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.player.BasePlayerController
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.luigiPlayer.player.PlayerAdapterAction
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewEndInfoView
import com.zalvara.connect.presentation.player.base.infoViews.FreePreviewInfoView
import com.zalvara.connect.presentation.player.base.options.PlayerAccountView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastControlView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastSelectorView
import com.zalvara.connect.presentation.player.base.options.PlayerChromecastStopView
import com.zalvara.connect.presentation.player.base.options.PlayerLoginView
import com.zalvara.connect.presentation.player.base.options.PlayerSubscribeView
import com.zalvara.connect.presentation.player.base.options.PlayerTrackSelectorView
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.custom_views.BeinBottomSheet
import com.zalvara.connect.presentation.utils.enums.NetworkCapabilitiesEnum
import com.braze.Braze
import com.braze.models.outgoing.BrazeProperties
import com.google.android.material.button.MaterialButton
import com.mux.stats.sdk.muxstats.MuxSDKViewPresentation
import app.cast.ChromecastManager
import androidx.appcompat.app.AlertDialog
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import com.mux.stats.sdk.muxstats.MuxMonitor
import com.mux.stats.sdk.muxstats.MuxStateCollector
import com.mux.stats.sdk.muxstats.MuxDebug
import com.mux.stats.sdk.core.events.DataEvent
import com.mux.stats.sdk.core.model.CustomData
import com.mux.stats.sdk.core.model.CustomerData
import com.mux.stats.sdk.core.model.CustomerPlayerData
import com.mux.stats.sdk.core.model.CustomerVideoData
import com.mux.stats.sdk.core.model.CustomerViewData
import com.mux.stats.sdk.core.model.CustomerViewerData
import com.mux.stats.sdk.core.model.SessionViewData
import com.mux.stats.sdk.core.events.PlaybackEvent
import com.mux.stats.sdk.muxstats.CoreInstance
import com.mux.stats.sdk.muxstats.CoreRegistry
import app.ui.support.NetworkStateLiveData
import com.zalvara.connect.luigiPlayer.models.OptionData
import com.zalvara.connect.luigiPlayer.models.ErrorData
import com.zalvara.connect.luigiPlayer.models.TrackData

/**
 * Open for subclasses, which may override the hooks isPlaybackBlocked and onMissingPlayUrl as well
 * as updateCdn, getAuxView, loadVideo, refreshControls, getSubtitleList and onDetach. The other
 * overrides are final.
 */
open class BasePlayerAdapter(playerView: PlayerView) : BasePlayerController(playerView) {

    /**
     * Set to true by loadVideo after its first event-contents request and never reset here. While
     * false, a video with an eventId shown in an EventContentsView fetches contents before it
     * plays.
     */
    var eventContentsRequested: Boolean = false
    /**
     * Created by getLoadingView on first use and reused after that. onMessage does nothing while
     * it is null.
     */
    var loadingPosterView: PlayerPosterView? = null
    /**
     * Null until initMuxMonitor succeeds, which needs playerView.player, and null again after
     * onPause.
     */
    var muxMonitor: MuxMonitor? = null
    /**
     * Last value passed to updateWatchProgress. Only the value 0 triggers the video_viewed event.
     */
    var watchProgress: Int = 0
    /**
     * Bound to this adapter. initialize attaches it to the activity's network live data.
     */
    val networkObserver = NetworkStateObserver(this)
    /** The multi-play check (job 101): every 60 s of wall time while something plays. */
    val lazyDelegate = lazy { PeriodicJob(101, 60, false, MultiPlayCheckTask(playerView, this)) }

    /**
     * Hands the view its own current contents back so it applies them again after the activity
     * starts. Does nothing unless the controls layout is an EventContentsView.
     */
    final override fun onActivityStart() {
        (getControlsLayout() as? EventContentsView)?.let { it.setEventContents(it.getEventContents()) }
    }

    /**
     * The batId string is passed to loadImageFromUrl on the poster image. A null batId or a
     * missing poster view leaves the poster unchanged.
     */
    final override fun onMessage(batId: String?) {
        val posterView = this.loadingPosterView ?: return
        batId?.let {
            posterView.binding.posterImageView.loadImageFromUrl(batId, posterView.context.applicationContext)
        }
    }

    /**
     * Builds a new view on every call; unlike getAuxView, nothing is cached. Id 1 gets
     * cleanUpOverlayView as its first callback, id 2 gets chromecastDisconnect plus play, and
     * every other id gives null.
     */
    final override fun getOverlayView(optionId: Int): View? {
        return when (optionId) {
            1 -> {
                PlayerChromecastStopView(getViewContext(), getControlsLayoutManager(), this::cleanUpOverlayView, this::fastForward, this::fastRewind, null)
            }
            2 -> {
                PlayerChromecastControlView(getViewContext(), getControlsLayoutManager(), this::chromecastDisconnect, this::fastForward, this::fastRewind, this::play)
            }
            else -> null
        }
    }

    /**
     * Views are cached per option id with getOrPut. getOrPut treats a stored null as missing, so a
     * null result is computed again next time. For example, option 3 requested before any CDN is
     * set returns null, and a later call can then build the selector.
     */
    override fun getAuxView(optionId: Int): View? {
        return selectedTracks.getOrPut(optionId) {
            when (optionId) {
                3 -> {
                    // Cast
                    if ((getBaseVideoData()?.cdn != null)) PlayerChromecastSelectorView(playerView) else null
                }
                // Closing the track selector shows overlay view 0.
                5 -> PlayerTrackSelectorView(playerView) { showOverlayView(0, true) }
                else -> null
            }
        }
    }

    /**
     * super.initialize runs first. The network observer is attached only when the context is a
     * PlayerActivity, and getNetworkConnection additionally needs a BasePlayerActivity, otherwise
     * both calls are skipped.
     */
    final override fun initialize() {
        super.initialize()
        val activity = getViewContext() as? PlayerActivity
        if (activity != null) {
            // Re-register so the observer is attached only once
            getNetworkConnection()?.removeObserver(networkObserver)
            getNetworkConnection()?.observe(activity, networkObserver)
        }
        // Adds a new PlayerEventListener on each call, so calling initialize twice registers two
        // listeners.
        playerView.addListener(PlayerEventListener(this))
    }

    /**
     * Returns null when there is no video data or it is another VideoData type. Most methods here
     * stop or skip work in that case.
     */
    fun getBaseVideoData(): BaseVideoData? {
        return playerView.videoData as? BaseVideoData
    }

    /**
     * Each Mux field is written only when its item exists, so a missing key is left out rather
     * than written empty.
     */
    fun buildMuxCustomerData(): CustomerVideoData {
        val muxDataUi = getBaseVideoData()?.muxDataUi?.items
        val customerVideoData = CustomerVideoData()
        // Title
        muxDataUi?.get(MuxData.MuxTypes.TITLE.value)?.let { messageTitle ->
            customerVideoData.put("vtt", messageTitle)
        }
        // Video Source
        getBaseVideoData()?.playUrl?.let { videoSource ->
            customerVideoData.put("vsour", videoSource)
        }
        // V Series
        muxDataUi?.get(MuxData.MuxTypes.SERIES.value)?.let { messageSeries ->
            customerVideoData.put("vsr", messageSeries)
        }
        // Content Type
        muxDataUi?.get(MuxData.MuxTypes.VIDEO_VARIANT_NAME.value)?.let { contentType ->
            customerVideoData.put("vvanm", contentType)
        }
        // Category
        muxDataUi?.get(MuxData.MuxTypes.VIDEO_CONTENT_TYPE.value)?.let { category ->
            customerVideoData.put("vctty", category)
        }
        // Duration
        muxDataUi?.get(MuxData.MuxTypes.VIDEO_DURATION.value)?.toLongOrNull()?.let { duration ->
            customerVideoData.put("vdu", duration.toString())
        }
        // Video Stream Type
        muxDataUi?.get(MuxData.MuxTypes.VIDEO_STREAM_TYPE.value)?.let { streamType ->
            customerVideoData.put("vsmty", streamType)
        }
        // Video ID
        muxDataUi?.get(MuxData.MuxTypes.VIDEO_ID.value)?.let { id ->
            customerVideoData.put("vid", id)
        }
        // Audio language of the selected track
        val language = playerView.trackManager.getCurrentFormat(1)?.format?.language?.toUpperCase()
        // Maps the upper-cased language of the format returned for track 1. "en" becomes "EN" and
        // then "eng", "eng" also gives "eng", no format gives the string "null", and any other
        // code such as "fr" gives "ina".
        val langShort = when (language) {
            null -> "null"
            "NULL" -> "null"
            "EN", "ENG" -> "eng"
            else -> "ina"
        }
        // Unlike the other fields, this key is always written, even when no track is selected.
        customerVideoData.put("vlacd", langShort)
        Log.d("Mux : CustomerVideoData : ", customerVideoData.toJson())
        return customerVideoData
    }

    /**
     * Null whenever the view context is not a BasePlayerActivity, which makes callers skip network
     * handling.
     */
    fun getNetworkConnection(): NetworkStateLiveData? {
        return (getViewContext() as? BasePlayerActivity)?.networkConnection
    }

    /**
     * Shared failure path for cdnResponse and the event callback set in loadVideo. Each outcome
     * ends in exactly one of showOption, showInfoView or showError.
     */
    fun handleResponseError(message: Message?, exception: Exception?) {
        // An exception takes precedence over a message. Exceptions other than
        // AuthenticationException show an error with the exception's text, and when both are
        // null nothing is shown.
        if (exception != null) {
            if (exception is AuthenticationException) {
                // The login sheet finishes the activity when it is closed.
                playerView.showOption(PlayerLoginView(playerView) { (getViewContext() as? BasePlayerActivity)?.finish() })
            } else {
                // A bare ErrorData with an empty title. A null exception message becomes an empty
                // string.
                val error = ErrorData(0, 0)
                error.title = ""
                error.message = exception.message ?: ""
                showError(error)
            }
        } else if (message != null) {
            // Known codes open account-related sheets; every other code falls through to a generic
            // error.
            when (message.messageCode) {
                Message.MessageCode.LOGIN_INV_SES_KEY -> {
                    playerView.showOption(PlayerLoginView(playerView) { (getViewContext() as? BasePlayerActivity)?.finish() })
                }
                Message.MessageCode.MEMBER_IS_NOT_ENTITLED -> {
                    // The account sheet receives the plan state built here; closing it finishes
                    // the activity.
                    val accountState = SelectAPlanDirections.create(null, 7)
                    playerView.showOption(PlayerAccountView(playerView, accountState, true) { (getViewContext() as? BasePlayerActivity)?.finish() })
                }
                Message.MessageCode.FREE_PREVIEW_HAS_EXPIRED -> {
                    // An expired free preview shows an info view instead of an option sheet.
                    playerView.showInfoView(FreePreviewEndInfoView(playerView))
                }
                Message.MessageCode.SUBSCRIBE -> {
                    // The lambda ends with Unit so its type fits the bottom sheet's close
                    // listener.
                    val closeOptionsListener = { (getViewContext() as? BasePlayerActivity)?.finish(); Unit }
                    val view = PlayerSubscribeView(playerView.context, null)
                    view.playerView = playerView
                    // The sheet takes its orientation from the fullscreen state, and the player
                    // controls are hidden before the sheet is shown.
                    view.isLandscape = playerView.playerControlsView.isFullscreen
                    playerView.showControls(false)
                    val binding = view.binding
                    binding.beinBottomSheet.closeOptionsListener = closeOptionsListener
                    // Title and text replace the layout's defaults only when the message provides
                    // them.
                    message.Title?.let { binding.title.text = it }
                    message.Text?.let { binding.messageText.text = it }
                    playerView.showOption(view)
                }
                else -> {
                    // Resource ids are zeroed so the plain text fields are the ones used. A null
                    // title or text becomes an empty string.
                    val title = message.Title
                    val text = message.Text
                    val error = ErrorData(0, 0)
                    error.title = ""
                    error.message = ""
                    error.titleResId = 0
                    error.title = title ?: ""
                    error.messageResId = 0
                    error.message = text ?: ""
                    showError(error)
                }
            }
        }
    }

    /**
     * The first call, or the first call after onPause, builds a monitor. Later calls reuse the
     * existing one for a new video.
     */
    fun initMuxMonitor() {
        val monitor = muxMonitor
        if (monitor == null) {
            val customerData = CustomerData()
            customerData.playerData = CustomerPlayerData()
            customerData.videoData = CustomerVideoData()
            customerData.viewData = CustomerViewData()
            customerData.viewerData = CustomerViewerData()
            customerData.customData = CustomData()
            // The empty video data set just above is replaced by the fields from
            // buildMuxCustomerData.
            customerData.videoData = buildMuxCustomerData()
            val playerData = CustomerPlayerData()
            playerData.put("ake", "YOUR_MUX_ENV_KEY")
            playerData.put("pnm", "Android_Sample_Exo")
            // requestListener must be a BasePlayerActivity here. The viewer id is written only
            // when the listener and the id are both non-null.
            playerView.requestListener?.let { (it as BasePlayerActivity).viewModel.viewerId }?.let {
                playerData.put("ypyid", it)
            }
            playerData.put("pve", "1.3.1")
            // isFree wins over isFreePreview, so when both are true the name is FREE_PLAYBACK.
            // When neither is true, no "fnm" key is written.
            val experimentalName = if (getBaseVideoData()?.isFree == true) {
                ExperimentalName.FREE_PLAYBACK
            } else if (getBaseVideoData()?.isFreePreview == true) {
                ExperimentalName.FREE_PREVIEW
            } else {
                null
            }
            experimentalName?.value?.let { playerData.put("fnm", it) }
            // Only video data that has an eventId gets the "wty" value "event_page".
            val pageType = if (getBaseVideoData()?.eventId != null) PageType.EVENT_PAGE else null
            val watchType = if (pageType != null) "event_page" else null
            watchType?.let { playerData.put("wty", it) }
            playerView.requestListener?.let { (it as BasePlayerActivity).viewModel.userSessionId }?.let {
                playerData.put("uusid", it)
            }
            Log.d("Mux : CustomerPlayerData : ", playerData.toJson())
            customerData.playerData = playerData
            val customData = customerData.customData
            // The play URL also goes into custom data under "c1" when it is present.
            getBaseVideoData()?.playUrl?.let { customData.put("c1", it) }
            val exoPlayer = playerView.player
            // Without a player no monitor is made and muxMonitor stays null, so a later call tries
            // to create one again.
            val newMonitor = if (exoPlayer != null) {
                com.mux.stats.sdk.muxstats.a_2.a(exoPlayer, getViewContext(), customerData, playerView)
            } else {
                null
            }
            muxMonitor = newMonitor
            if (newMonitor != null) {
                newMonitor.b_4.started = true
            }
            if (newMonitor != null) {
                newMonitor.e.view = playerView.videoSurfaceView
            }
            muxMonitor?.let {
                val collector = it.b_4
                // Looks up the registered core instance by the collector's playerId. When it is
                // found, Mux debug output is switched on globally and that instance's error
                // tracker is turned off.
                val coreInstance = CoreRegistry.instances[collector.playerId] as CoreInstance?
                if (coreInstance != null) {
                    MuxDebug.enabled = true
                    coreInstance.errorTracker.enabled = false
                }
            }
            muxMonitor?.let {
                // The presentation reflects the fullscreen state at creation only; this method
                // does not update it later.
                val presentation = if (playerView.playerControlsView.isFullscreen) {
                    MuxSDKViewPresentation.FULLSCREEN
                } else {
                    MuxSDKViewPresentation.NORMAL
                }
                it.b_4.presentation = presentation
            }
        } else {
            // Video change on an existing monitor
            val videoData = buildMuxCustomerData()
            val playbackTracker = monitor.f
            playbackTracker.lastEvent = null
            playbackTracker.seekCount = 0
            playbackTracker.rebufferCount = 0
            playbackTracker.errorCount = 0
            // Counters go back to zero and queued events are dropped, so nothing recorded for the
            // earlier video carries over.
            playbackTracker.pendingEvents.clear()
            val collector = playbackTracker.collector
            val customerData = collector.customerData
            customerData.videoData = videoData
            // The dispatch order is kept as written: two events, then the data event carrying the
            // new video data and a fresh SessionViewData, then two prepared events.
            collector.dispatch(PlaybackEvent(collector.sessionData(), 15))
            collector.dispatch(PlaybackEvent(collector.sessionData(), 16))
            collector.customerData = customerData
            val dataEvent = DataEvent()
            customerData.videoData?.let { dataEvent.videoData = it }
            customerData.customData?.let { dataEvent.customData = it }
            customerData.viewData?.let { dataEvent.customerViewData = it }
            val sessionViewData = SessionViewData()
            // The same SessionViewData instance is set on both the collector and the data event.
            collector.viewData = sessionViewData
            dataEvent.viewData = sessionViewData
            collector.dispatch(dataEvent)
            val firstEvent = PlaybackEvent(collector.sessionData(), 5)
            MuxStateCollector.prepare(firstEvent)
            collector.dispatch(firstEvent)
            val secondEvent = PlaybackEvent(collector.sessionData(), 7)
            MuxStateCollector.prepare(secondEvent)
            collector.dispatch(secondEvent)
        }
    }

    /**
     * Does nothing while the view is inactive. A null CDN, or a CDN without a path and without a
     * free-preview offer, changes nothing.
     */
    open fun updateCdn(cdn: CdnUi?) {
        if (!isViewActive()) return
        if (cdn != null && cdn.showFreePreview) {
            val view = FreePreviewInfoView(playerView.context, null)
            view.freePreview = playerView.playerControlsView.isFullscreen
            val binding = view.binding
            // Watching the preview applies the CDN the offer came with: the preview plays.
            binding.btnLogin.setOnClickListener { playerView.destroyInfoView(false); updateCdn(cdn.copy(showFreePreview = false)) }
            // The subscribe button hands the click to a ClickDispatcher built with the player view
            // and this info view.
            binding.btnSubscribe.setOnClickListener(ClickDispatcher(2, playerView, view))
            // Back stops playback without finishing the screen.
            binding.backButton?.setOnClickListener { playerView.stop(false) }
            playerView.showInfoView(view)
            // Returns here, so nothing loads until the user picks an option on the info view.
            return
        }
        if (cdn != null && cdn.path != null) {
            // Without video data an error is shown and the CDN is not applied.
            val data = getBaseVideoData() ?: run {
                showError(ErrorData.missingVideoDataError)
                return
            }
            // Fields are copied only when the CDN differs from the stored one by equality. A
            // repeated identical CDN skips the copy but still rebuilds extras and loads.
            if (data.cdn != cdn) {
                data.cdn = cdn
                val path = cdn.path
                // The path was checked non-null on entry. The play URL is set from it first, and
                // signedPlayUrl is read only after cdnTicket is assigned.
                data.updatePlayUrl(path!!)
                data.cdnTicket = cdn.cdnTicket
                data.updatePlayUrl(data.signedPlayUrl)
                data.drmTicket = cdn.drmTicket
                data.multiPlaySessionKey = cdn.multiPlaySessionKey
                data.drmRightsUrl = cdn.drmRightsUrl
                data.drmToken = cdn.drmToken
                data.isFree = cdn.isFree
                data.isFreePreview = cdn.isFreePreview
                cdn.freePreviewDuration?.let {
                    // End time is now in milliseconds plus the duration in seconds times 1000. For
                    // example, 300 gives now + 300000. The multiplication is Int arithmetic, so
                    // durations above 2,147,483 seconds wrap.
                    data.freePreviewEndTime = Calendar.getInstance().time.time + it.toInt() * 1000
                }
                data.muxDataUi = cdn.muxDataUi
                data.flowerData = cdn.flowerSdk
                // A video opened by its id alone (a link) shows the title its stream data names.
                if (data.title.isNullOrEmpty()) cdn.title?.let { playerView.title = it; playerView.titleSub = cdn.series.orEmpty() }
            }
            // Extras are rebuilt on every call. Missing Mux items become empty strings, except
            // duration, which becomes "0". The Flower switch is stored as the string "true" or
            // "false".
            val items = data.muxDataUi?.items
            data.extras = mapOf(
                "muxStreamType" to (items?.get(MuxData.MuxTypes.VIDEO_STREAM_TYPE.value) ?: ""),
                "muxChannelId" to (items?.get(MuxData.MuxTypes.CHANNEL_ID.value) ?: ""),
                "muxGenre" to (items?.get(MuxData.MuxTypes.GENRE.value) ?: ""),
                "muxLeagueUrlSlug" to (items?.get(MuxData.MuxTypes.LEAGUE_URL_SLUG.value) ?: ""),
                "muxSubGenre" to (items?.get(MuxData.MuxTypes.SUB_GENRE.value) ?: ""),
                "muxLeagueCode" to (items?.get(MuxData.MuxTypes.LEAGUE_CODE.value) ?: ""),
                "muxVideoTag" to (items?.get(MuxData.MuxTypes.VIDEO_TAG.value) ?: ""),
                "muxVideoId" to (items?.get(MuxData.MuxTypes.VIDEO_ID.value) ?: ""),
                "muxVideoDuration" to (items?.get(MuxData.MuxTypes.VIDEO_DURATION.value) ?: "0"),
                "muxVt" to (items?.get(MuxData.MuxTypes.VT.value) ?: ""),
                "countryCode" to MainActivity.countryCode,
                "FlowerSDKSwitch" to (data.flowerData?.flowerSDKSwitch?.toString() ?: "false"),
                "FlowerSdk_VOD_TagUrl" to (data.flowerData?.flowerSDKVodTagUrl ?: ""),
                "FlowerSdk_Live_TagUrl" to (data.flowerData?.flowerSDKLiveTagUrl ?: "")
            )
            // Loads only when there is a play URL and no subclass blocks playback.
            if (data.playUrl.length > 0 && !isPlaybackBlocked()) {
                playerView.load()
            }
        }
    }

    /**
     * Only progress 0 sends an event. Any other value is just stored.
     */
    fun updateWatchProgress(progress: Int) {
        watchProgress = progress
        if (progress == 0) {
            // Reads the items from the CDN's Mux data rather than from the video data. Missing
            // values are logged as empty strings.
            val items = getBaseVideoData()?.cdn?.muxDataUi?.items
            val brazeHelper = (getViewContext() as? BasePlayerActivity)?.brazeHelper
            // Without a BasePlayerActivity that has a Braze helper, nothing is logged.
            if (brazeHelper != null) {
                val eventId = getBaseVideoData()?.eventId
                val genre = getBaseVideoData()?.genre
                val videoId = items?.get(MuxData.MuxTypes.VIDEO_ID.value)
                val videoTitle = items?.get(MuxData.MuxTypes.TITLE.value)
                val showName = items?.get(MuxData.MuxTypes.SERIES.value)
                val freeFlag = getBaseVideoData()?.isFree == true
                val freePreviewFlag = getBaseVideoData()?.isFreePreview == true
                val playUrl = getBaseVideoData()?.playUrl ?: ""
                val properties = BrazeProperties()
                properties.addProperty("eventId", eventId ?: "")
                properties.addProperty("genre", genre ?: "")
                properties.addProperty("id", videoId ?: "")
                properties.addProperty("title", videoTitle ?: "")
                properties.addProperty("video_series", showName ?: "")
                properties.addProperty("free_flag", freeFlag)
                properties.addProperty("play_url", playUrl)
                properties.addProperty("free_preview_flag", freePreviewFlag)
                Braze.getInstance(brazeHelper.context).logCustomEvent("video_viewed", properties)
            }
        }
    }

    /**
     * Hook for subclasses. Returning true keeps updateCdn from loading.
     */
    open fun isPlaybackBlocked(): Boolean = false

    /** The answer to a CDN request: a CDN is applied, anything else goes to the error handling. */
    fun cdnResponse(cdn: CdnUi?, message: Any?, error: Throwable?) {
        // A message that is not a Message, or a Throwable that is not an Exception, becomes null.
        // When both are null, handleResponseError shows nothing.
        if (cdn != null) updateCdn(cdn) else handleResponseError(message as? Message, error as? Exception)
    }

    /**
     * Called by loadVideo when no event contents are needed and the play URL is empty. It is empty
     * here.
     */
    open fun onMissingPlayUrl(isRetry: Boolean) {}

    final override fun onVideoDataChanged(playerView: PlayerView, old: VideoData?, new: VideoData?) {
        // Runs before the EventContentsView check, so this reset happens for every layout.
        playerView.trackManager.preferredVideoTrackSelected = false
        // Key 1 is dropped so the cached view for it is rebuilt for the new video. The preferred
        // video track is reset so it is applied again.
        selectedTracks.remove(1)
        // Layouts that are not an EventContentsView stop here, after the resets.
        val eventContentsView = getControlsLayout() as? EventContentsView ?: return
        // New data that is not MatchVideoData clears the shown contents by passing null.
        eventContentsView.setEventContents((new as? MatchVideoData)?.event)
        playerView.showEventContents(true)
    }

    /**
     * Returns true only when the cellular branch ran. It returns false when there is no network
     * value or the network preference is off; in the latter case it returns before the cellular
     * check.
     */
    final override fun isFullscreenSupported(): Boolean {
        var cellularWarningShown = false
        if (getNetworkConnection()?.value != null) {
            val requestListener = playerView.requestListener
            if (requestListener != null && !(requestListener as BasePlayerActivity).viewModel.networkPreferenceEnabled) {
                return false
            }
            if (getNetworkConnection()?.resolveNetworkType() == NetworkCapabilitiesEnum.TRANSPORT_CELLULAR) {
                // Playback stops before the warning. The positive button loads the video again.
                playerView.stop(false)
                val error = ErrorData.cellularError
                if (!isViewActive()) {
                    // An inactive view only hides its controls, yet the method still reports true.
                    hideControls()
                } else {
                    val context = getViewContext()
                    val onTurnOff = { playerView.load() }
                    val onClose = { (getViewContext() as? BasePlayerActivity)?.finish(); Unit }
                    var title = error.title
                    // Title falls back from the text, to the resource, to an empty string. The
                    // message follows the same order.
                    if (title.length <= 0) {
                        title = if (error.titleResId != 0) context.getString(error.titleResId) else ""
                    }
                    val message = if (error.message.length > 0) {
                        error.message
                    } else if (error.messageResId != 0) {
                        context.getString(error.messageResId)
                    } else {
                        ""
                    }
                    val code = error.errorCode
                    // When code.isNull() is false the code is appended. For example, "No Wi-Fi"
                    // with code 12 becomes "No Wi-Fi (12)".
                    val fullMessage = if (!code.isNull()) "$message ($code)" else message
                    val dialog = AlertDialog.Builder(context, 0)
                        .setTitle(title)
                        .setMessage(fullMessage)
                        .setCancelable(false)
                        .setPositiveButton(2132017507) { _, _ -> onTurnOff() }
                        .setOnCancelListener { onClose() }
                        .show()
                    // -1, -2 and -3 are the platform ids for the positive, negative and neutral
                    // buttons; all caps is turned off on each.
                    dialog.getButton(-1).isAllCaps = false
                    dialog.getButton(-2).isAllCaps = false
                    dialog.getButton(-3).isAllCaps = false
                }
                cellularWarningShown = true
            }
        }
        return cellularWarningShown
    }

    /**
     * Logs video_started with the same properties that updateWatchProgress builds.
     */
    override fun onDetach() {
        val items = getBaseVideoData()?.cdn?.muxDataUi?.items
        val brazeHelper = (getViewContext() as? BasePlayerActivity)?.brazeHelper
        if (brazeHelper != null) {
            val eventId = getBaseVideoData()?.eventId
            val genre = getBaseVideoData()?.genre
            val videoId = items?.get(MuxData.MuxTypes.VIDEO_ID.value)
            val videoTitle = items?.get(MuxData.MuxTypes.TITLE.value)
            val showName = items?.get(MuxData.MuxTypes.SERIES.value)
            val freeFlag = getBaseVideoData()?.isFree == true
            val freePreviewFlag = getBaseVideoData()?.isFreePreview == true
            val playUrl = getBaseVideoData()?.playUrl ?: ""
            val properties = BrazeProperties()
            properties.addProperty("eventId", eventId ?: "")
            properties.addProperty("genre", genre ?: "")
            properties.addProperty("id", videoId ?: "")
            properties.addProperty("title", videoTitle ?: "")
            properties.addProperty("video_series", showName ?: "")
            properties.addProperty("free_flag", freeFlag)
            properties.addProperty("play_url", playUrl)
            properties.addProperty("free_preview_flag", freePreviewFlag)
            Braze.getInstance(brazeHelper.context).logCustomEvent("video_started", properties)
        }
        // Since 30 is not 0, this stores the progress without logging video_viewed.
        updateWatchProgress(30)
    }

    /** The player's on-screen controls (getControlsLayout() answers the event contents view). */
    @get:JvmName("getPlayerControlsLayout")
    val controlsLayout: com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView?
        get() = playerView.playerControlsView

    /** Shows or hides the controls; animate fades them in when shown. */
    open fun refreshControls(visible: Boolean, animate: Boolean) {
        // Fading in happens only when the controls are shown and animate is true. Hiding is always
        // immediate.
        playerView.showControls(visible)
        if (visible && animate) playerView.playerControlsView.fadeIn()
    }

    /**
     * Returns the activity's ChromecastManager, which is passed into the overlay views. It is null
     * off a BasePlayerActivity.
     */
    fun getControlsLayoutManager(): ChromecastManager? {
        return (getViewContext() as? BasePlayerActivity)?.chromecastManager
    }

    /**
     * The order is option 6, then 5, then 4. Option 6 appears only on a tablet with a non-empty
     * eventId. For example, a phone playing an event gets [5, 4].
     */
    override fun getSubtitleList(): List<OptionData> {
        val options = ArrayList<OptionData>()
        // Episodes option only on tablets for event content
        val eventId: CharSequence? = getBaseVideoData()?.eventId
        if (!eventId.isNullOrEmpty() && getViewContext().isTablet) {
            options.add(OptionData(6, getViewContext()))
        }
        options.add(OptionData(5, getViewContext()))
        options.add(OptionData(4, getViewContext()))
        options.addAll(emptyList())
        return options
    }

    /**
     * The first call creates and stores the poster view. Later calls return that same instance,
     * which onMessage updates.
     */
    final override fun getLoadingView(): View? {
        val posterView = this.loadingPosterView ?: PlayerPosterView(getViewContext(), null).apply { this@BasePlayerAdapter.loadingPosterView = this }
        return posterView
    }

    final override fun formatTrackName(trackData: TrackData): String {
        // Use app language instead of localized for tracks
        if (trackData.type == TrackType.Audio) {
            val language = trackData.format.language
            if (language != null && language.length >= 2) {
                val appLanguage = playerView.requestListener?.let { (it as BasePlayerActivity).viewModel.appLanguage }
                return Locale(language).getDisplayLanguage(Locale(if (appLanguage.isNullOrEmpty()) "en" else appLanguage))
            }
            return "-"
        }
        // Non-audio tracks keep the base formatting.
        return super.formatTrackName(trackData)
    }

    /**
     * Callbacks are cached per option id with getOrPut, so null results are computed again on
     * later calls. Option 3 shows overlay 3 without the flag.
     */
    final override fun getCallbackFactory(optionId: Int): (() -> Unit)? {
        return trackLabels.getOrPut(optionId) {
            when (optionId) {
                3 -> ({ showOverlayView(3, false) })
                // The share option sends the video title through the system chooser.
                4 -> PlayerAdapterAction(this, 12)
                else -> null
            }
        }
    }

    /**
     * Stops with an error when there is no video data. Otherwise it either loads directly or
     * requests event contents first.
     */
    override fun loadVideo(isRetry: Boolean, forceEventContents: Boolean) {
        if (getBaseVideoData() == null) {
            showError(ErrorData.missingVideoDataError)
            return
        }
        // The first call for a video with an eventId shown in an EventContentsView is true. Later
        // calls are false unless forceEventContents is set.
        val needsEventContents = forceEventContents || (!eventContentsRequested &&
            getBaseVideoData()?.eventId != null && getControlsLayout() is EventContentsView)
        if (!needsEventContents) {
            val videoData = getBaseVideoData()
            if (videoData == null) {
                showError(ErrorData.missingVideoDataError)
            }
            // A non-empty play URL loads at once. An empty one goes to onMissingPlayUrl with the
            // retry flag.
            if (videoData!!.playUrl.length > 0) {
                playerView.load()
                return
            }
            onMissingPlayUrl(isRetry)
            return
        }
        // Playback is paused and every listener is told about the reload before the request goes
        // out.
        playerView.player?.playWhenReady = false
        for (listener in playerView.listeners) {
            listener.onContentReload()
        }
        val requestListener = playerView.requestListener
        if (requestListener != null) {
            val eventId = getBaseVideoData()?.eventId
            val activity = requestListener as BasePlayerActivity
            // Each request replaces the activity's callback, so only the latest one handles
            // answers. Successful contents are set on the view, and failures go to
            // handleResponseError.
            activity.eventCallback = { event: EventUiModel?, message: Any?, exception: Throwable? ->
                if (event != null) {
                    (getControlsLayout() as? EventContentsView)?.setEventContents(event)
                } else {
                    handleResponseError(message as? Message, exception as? Exception)
                }
            }
            activity.viewModel.getEventContent(EventRequest(eventId))
        }
        // The flag is set even when there is no request listener, so later calls do not request
        // again unless forced.
        eventContentsRequested = true
    }

    /**
     * Releases the monitor and clears the field, so the next initMuxMonitor builds a new monitor
     * instead of taking the video-change branch.
     */
    final override fun onPause() {
        muxMonitor?.a()
        muxMonitor = null
    }
}
