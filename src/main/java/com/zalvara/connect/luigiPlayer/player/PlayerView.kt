/*
 * Hosts a media3 ExoPlayer inside a constraint layout and folds its callbacks into one view State,
 * which drives the shutter, the buffering spinner and the listeners. An adapter supplies the
 * poster, the preparation step and the periodic jobs. Setting videoData resets the view; prepare()
 * then marks it preparing and hands off to the adapter, and start() builds the player once, sets
 * the media item, starts the one-second timer and picks the ad path. Player events pass through
 * exoPlayerListener into updateState, which combines the player's playback state with private
 * flags for preparing, seeking, first frame, ended and error. Media loads through a cache-backed
 * source over Cronet when an engine can be built, otherwise over the default HTTP stack, and the
 * overlay frames are shown and hidden with fade helpers.
 */
package com.zalvara.connect.luigiPlayer.player

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.children
import androidx.fragment.app.Fragment
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cronet.CronetDataSource
import androidx.media3.datasource.cronet.CronetUtil
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.LoadControl
import androidx.media3.exoplayer.drm.DefaultDrmSessionManagerProvider
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.extractor.DefaultExtractorsFactory
import com.zalvara.connect.apac.R
import com.zalvara.connect.extensions.fadeIn
import com.zalvara.connect.extensions.fadeOut
import com.zalvara.connect.luigiPlayer.databinding.LuigiPlayerViewBinding
import app.download.DownloadController
import com.zalvara.connect.luigiPlayer.models.DownloadData
import com.zalvara.connect.luigiPlayer.models.ErrorData
import com.zalvara.connect.luigiPlayer.models.PeriodicJob
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.player.controls.PlayerControlsView
import com.zalvara.connect.luigiPlayer.player.controls.PlayerGestureListener
import com.zalvara.connect.luigiPlayer.player.tracks.TrackManager
import com.zalvara.connect.luigiPlayer.player.utils.Timer
import com.zalvara.connect.luigiPlayer.player.utils.adsManagerListener
import com.zalvara.connect.luigiPlayer.player.utils.playLiveAds
import com.zalvara.connect.luigiPlayer.player.utils.playVodAds
import com.zalvara.connect.presentation.player.match.MatchVideoData
import org.chromium.net.CronetEngine
import java.util.concurrent.Executors

/**
 * Built with an attribute set, which may be null; inflating viewBinding with this view as parent
 * attaches the layout as its children during construction.
 */
class PlayerView(context: Context, attr: AttributeSet?) : ConstraintLayout(context, attr) {
    /**
     * Only updateState picks a value. Error outranks all others; Ended, Preparing and Idle arise
     * only while the player reports idle or ended; Loading, Buffering and Seeking arise only while
     * it buffers.
     */
    enum class State { Idle, Preparing, Loading, Buffering, Playing, Paused, Seeking, Ended, Error }

    interface RequestListener { fun player(view: PlayerView?, request: PlayerRequest): Unit? }
    /**
     * Every method has an empty default, so implementers override only what they need. Calls
     * follow registration order, and setting exoPlayer to null clears the whole list.
     */
    interface Listener {
        /**
         * Fired only from the state setter, and only when the value actually changes.
         */
        fun onStateChanged(view: PlayerView, state: State) {}
        /**
         * Fired before the field is assigned. When a completed download replaces the video,
         * listeners receive the downloaded video rather than the value passed in.
         */
        fun onVideoDataWillChange(view: PlayerView, previousVideoData: VideoData?, videoData: VideoData?) {}
        /**
         * Fired after reset or clear has run and the titles are updated, so listeners see the view
         * already in its new Idle state.
         */
        fun onVideoDataDidChange(view: PlayerView, previousVideoData: VideoData?, videoData: VideoData?) {}
        fun onZoomStatusChanged(view: PlayerView, fullscreen: Boolean) {}
        fun onTracksChanged(view: PlayerView) {}
        fun onContentReload() {}
        /** Each second tick whose playback time moved. */
        fun onCurrentTimeChanged(view: PlayerView, currentTime: Long) {}
        /** Each second tick while a free preview is set and the time stands still. */
        fun onFreePreviewTimeChanged(view: PlayerView) {}
    }

    /**
     * Inflating with this view as parent attaches the layout at once, so every binding field is
     * usable in the init blocks below.
     */
    val viewBinding: LuigiPlayerViewBinding = LuigiPlayerViewBinding.inflate(LayoutInflater.from(context), this)
    var adapter: PlayerAdapter = PlayerAdapter(this)
        set(value) {
            // Assigning the same adapter again returns here, so it is neither released nor
            // registered twice.
            if (field == value) { return }
            val oldAdapter = field
            // The old adapter stops hearing view events and loses its jobs from the tick list
            // before it is released.
            listeners.remove(oldAdapter)
            oldAdapter.periodicJobs?.forEach { job ->
                val id = job.id
                _periodicJobs.removeAll { it.id == id }
            }
            oldAdapter.release()
            field = value
            addListener(value)
            // Removing by id before adding keeps at most one job per id, so a new job replaces any
            // earlier job with the same id.
            value.periodicJobs?.forEach { job ->
                val id = job.id
                _periodicJobs.removeAll { it.id == id }
                _periodicJobs.add(job)
            }
            field.eventContentsView?.let { viewBinding.videoDetailFrame.addView(it) }
        }
    var videoData: VideoData? = null
        set(value) {
            val currentVideoData = field
            // Only a download whose state is Completed swaps in the downloaded video. Any other
            // download state, or no download at all, keeps the value passed in.
            val download = DownloadController.instance?.findDownload(value?.id ?: "")
            when {
                download != null -> {
                    when (download.downloadState) {
                        DownloadData.State.Completed -> {
                            field = download.video.also {
                                this.triggerVideoDataWillChangeEvent(
                                    previousVideoData = currentVideoData,
                                    videoData = it
                                )
                                // The user preference of the passed value is copied onto the
                                // downloaded video after the will-change listeners have returned.
                                it?.userPreference = value?.userPreference
                            }
                        }
                        else -> {
                            this.triggerVideoDataWillChangeEvent(
                                previousVideoData = currentVideoData,
                                videoData = value
                            )
                            field = value
                        }
                    }
                }
                else -> {
                    this.triggerVideoDataWillChangeEvent(previousVideoData = currentVideoData, videoData = value)
                    field = value
                }
            }
            // Setting null over an existing video calls clear(true), which sets videoData to null
            // again. On that nested call the current value is null, so neither branch runs and
            // there is no recursion.
            if (field == null && currentVideoData != null) {
                clear(true)
            }
            else if (value != null) {
                // Any non-null value resets the view: the player stops, the poster shows and all
                // flags clear, so the next prepare() starts from Idle.
                reset()
            }
            // The title setters also write back into field's title and titleSub, which here just
            // stores the same values again.
            title = field?.title ?: ""
            titleSub = field?.titleSub ?: ""
            val newVideoData = field
            listeners.forEach { it.onVideoDataDidChange(this, currentVideoData, newVideoData) }
            // Extra views added for the previous video are dropped; the controls are the only
            // child kept.
            viewBinding.extraViews.children.filter {
                it !is PlayerControlsView
            }.toList().forEach {
                viewBinding.extraViews.removeView(it)
            }
            // The poster comes from the value passed in, even when a completed download replaced
            // field.
            adapter.updatePoster(value?.poster)
        }
    /**
     * Set by playVideoData in fullscreen mode to the video shown before the switch.
     */
    var previousVideoData: VideoData? = null
    var secondsTimerTickCount = 0L
    var lastCurrentTime: Long? = null
    var isAutoPaused = false
    var state: State = State.Idle
        /**
         * Only updateState and resetState assign this, so outside code reads the state but cannot
         * force it.
         */
        private set(value) {
            if (field == value) { return }
            field = value
            println("LuigiPlayer.state : $state")
            // The shutter covers the video surface while no picture is available
            val showShutter = when (state) {
                State.Idle, State.Preparing, State.Loading, State.Ended, State.Error -> true
                State.Buffering, State.Playing, State.Seeking, State.Paused -> false
            }
            viewBinding.shutterView.visibility = if (showShutter) View.VISIBLE else View.GONE
            // The spinner shows for Preparing, Loading, Buffering and Seeking, and is hidden in
            // every other state.
            val hideLoading = when (state) {
                State.Preparing, State.Loading, State.Buffering, State.Seeking -> false
                State.Idle, State.Playing, State.Paused, State.Ended, State.Error -> true
            }
            viewBinding.bufferingView.visibility = if (hideLoading) View.GONE else View.VISIBLE
            listeners.forEach { it.onStateChanged(this, value) }
            // Reaching Ended closes the adapter. A repeat assignment of Ended returns early above,
            // so this runs once per ending.
            if (state == State.Ended) { adapter.close() }
        }
    var chromecastViewActive = false

    /**
     * These are updateState's inputs besides the player's own state. Each setter below changes one
     * of them and recomputes the state only when the value differs.
     */
    private var _isPreparing = false
    private var _isSeeking = false
    private var _hasRenderedFirstFrame = false
    private var _hasEnded = false
    private var _error: ErrorData? = null

    /** Turns player errors into the view's error and applies a pending start position. */
    private val errorListener by lazy { ExoPlayerListener(this) }

    /**
     * Attached whenever a player is assigned to exoPlayer and removed before that player is
     * released, so callbacks come only from the current player.
     */
    private val exoPlayerListener = object : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            errorListener.onPlayerError(error)
        }

        override fun onTimelineChanged(timeline: Timeline, reason: Int) {
            errorListener.onTimelineChanged(timeline, reason)
        }

        override fun onPlaybackStateChanged(playbackState: Int) {
            // The end of the content stops the view as ended: the ad SDK hears it (post-roll) and the view ends.
            if (playbackState == Player.STATE_ENDED) stop(true) else updateState()
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            updateState()
        }

        // setHasRenderedFirstFrame notifies the adapter through didStart only when the flag turns
        // true.
        override fun onRenderedFirstFrame() {
            setHasRenderedFirstFrame(true)
        }

        override fun onVideoSizeChanged(videoSize: VideoSize) {
            resizeAspectRatio(videoSize)
        }

        // Subtitles are drawn by the view's own subtitle view, not by the player.
        override fun onCues(cueGroup: CueGroup) {
            viewBinding.subtitleView.setCues(cueGroup.cues)
        }
    }
    internal val listeners = arrayListOf<Listener>()
    /**
     * The setter updates only a DefaultHttpDataSource factory. A Cronet factory keeps the agent it
     * read when it was built. The type check reads the lazy factory, so it builds the factory if
     * it does not exist yet.
     */
    internal var userAgent: String = Util.getUserAgent(context, context.packageName)
        set(value) {
            if (field == value) { return }
            field = value
            if (httpDataSourceFactory is DefaultHttpDataSource.Factory) {
                (httpDataSourceFactory as DefaultHttpDataSource.Factory).setUserAgent(userAgent)
            }
        }
    /**
     * CronetUtil returns null when no Cronet engine can be built on the device, which selects the
     * default HTTP stack below.
     */
    private val cronetEngine: CronetEngine? = CronetUtil.buildCronetEngine(context)

    /**
     * Built on first use with the userAgent current at that moment. It serves media through the
     * cache factory and DRM license requests directly.
     */
    private val httpDataSourceFactory: DataSource.Factory by lazy {
        val engine = cronetEngine
        if (engine != null) {
            CronetDataSource.Factory(engine, cronetExecutor).setUserAgent(userAgent)
        }
        else {
            DefaultHttpDataSource.Factory().setUserAgent(userAgent)
        }
    }
    private val cacheDataSourceFactory: DataSource.Factory by lazy {
        // Without a download manager there is no cache of downloaded files: all media comes from
        // the network.
        val cache = DownloadController.instance?.cache
            ?: return@lazy DefaultDataSource.Factory(context, httpDataSourceFactory)
        // Downloaded files are served read-only from the cache, the network is used for the rest
        CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context, httpDataSourceFactory))
            .setCacheWriteDataSinkFactory(null)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
    /**
     * DRM license requests use the plain HTTP factory, while media goes through the cache factory
     * set below. Built anew for each player, as a DRM session manager serves one player only.
     */
    private val mediaSourceFactory get() = run {
        val drmSessionManagerProvider = DefaultDrmSessionManagerProvider()
        drmSessionManagerProvider.setDrmHttpDataSourceFactory(httpDataSourceFactory)
        // The plain DefaultDataSource factory given to the constructor is replaced by
        // setDataSourceFactory, so media loading goes through cacheDataSourceFactory.
        DefaultMediaSourceFactory(DefaultDataSource.Factory(context), DefaultExtractorsFactory())
            .setDataSourceFactory(cacheDataSourceFactory)
            .setDrmSessionManagerProvider(drmSessionManagerProvider)
    }
    val trackManager: TrackManager by lazy { TrackManager(this) }
    /**
     * Ticks every 1000 ms once start() or reset() starts it; clear() stops it.
     */
    private val secondsTimer by lazy {
        Timer(this, 1000L, true) {
            // Counts the tick, tells the time listeners and runs the periodic jobs that are due.
            PlayerViewExternalSyntheticLambda0(this, 2)()
            // Each tick also gives every PlayerViewObserver listener the position as computed by
            // currentTime.
            listeners.filterIsInstance<PlayerViewObserver>().forEach { it.onPositionChanged(this, currentTime) }
        }
    }
    /**
     * Filled only by the adapter setter and keyed by job id.
     */
    private val _periodicJobs = arrayListOf<PeriodicJob>()
    /** The jobs the adapter registered, run by the one-second tick. */
    val periodicJobs: List<PeriodicJob> get() = _periodicJobs
    val gestureDetector: GestureDetector
    private val scaleGestureDetector: ScaleGestureDetector
    /**
     * Kept so that setDoubleClick can attach it again after double taps were switched off.
     */
    private var doubleTapListener: GestureDetector.OnDoubleTapListener? = null

    /** Double taps reach the gesture listener only while enabled. */
    fun setDoubleClick(enabled: Boolean) {
        gestureDetector.setOnDoubleTapListener(if (enabled) doubleTapListener else null)
    }

    /**
     * A single PlayerGestureListener handles taps, double taps and pinch. Quick scale is off, so a
     * double tap followed by a drag is not read as a zoom.
     */
    init {
        val gestureListener = PlayerGestureListener(this)
        gestureDetector = GestureDetector(context, gestureListener)
        doubleTapListener = gestureListener
        scaleGestureDetector = ScaleGestureDetector(context, gestureListener).apply { isQuickScaleEnabled = false }
    }

    /**
     * Offsets in milliseconds; the backward step is negative.
     */
    var seekBackIncrement = -15000
    var seekForwardIncrement = 15000

    var channelName: String? = null

    /** Live "watch from start": set while a live event plays from its start rather than live. */
    var watchFromStart: Boolean = false
    var watchFromLiveClicked: Boolean = false
    var eventStartTimeForWatchFromLiveClicked: Long? = null
    var requestListener: RequestListener? = null
    internal var exoPlayer: ExoPlayer? = null
        set(value) {
            if (field == value) { return }
            // The old player is detached from the surface and from the listener before release,
            // and its subtitles are cleared, so no stale cues remain on screen.
            field?.let {
                it.clearVideoSurfaceView(viewBinding.videoSurfaceView)
                it.removeListener(exoPlayerListener)
                it.release()
                viewBinding.subtitleView.setCues(null)
            }
            field = value
            // Dropping the player also releases the adapter.
            if (value == null) { adapter.release() }
            field?.let {
                it.setVideoSurfaceView(viewBinding.videoSurfaceView)
                it.addListener(exoPlayerListener)
                if (it.isCommandAvailable(Player.COMMAND_GET_TEXT)) {
                    viewBinding.subtitleView.setCues(it.currentCues.cues)
                }
                // Passing true lets the player manage audio focus itself for media movie content.
                it.setAudioAttributes(audioFocus, true)
            }
            // Flags are cleared for every new or removed player, so state restarts at Idle.
            resetState()
            // The preferred track selection, when there is one, is applied to the new player
            // before the track manager updates.
            if (trackManager.usePreferedTracks() != null) {
                field?.trackSelectionParameters = trackManager.usePreferedTracks()!!
            }
            // Clearing listeners also removes the adapter; a later adapter assignment registers
            // the new one again.
            if (field == null) { listeners.clear() }
            else { trackManager.update() }
        }

    /**
     * READY maps to Playing or Paused depending on isPlaying, and BUFFERING maps to Buffering.
     * IDLE, ENDED and a missing player all map to Idle, which is why hasEnded alone separates
     * Ended from Idle.
     */
    private val exoState: State get() {
        return when (exoPlayer?.playbackState) {
            Player.STATE_READY -> if (exoPlayer == null || !exoPlayer!!.isPlaying) State.Paused else State.Playing
            Player.STATE_BUFFERING -> State.Buffering
            else -> State.Idle
        }
    }

    /**
     * A fresh load control is built on each read. Because both buffer overrides return null, the
     * DefaultLoadControl defaults apply.
     */
    private val loadControl: LoadControl get() = DefaultLoadControl.Builder()
        .setBufferDurationsMs(
            minBufferDurationMs ?: DefaultLoadControl.DEFAULT_MIN_BUFFER_MS,
            maxBufferDurationMs ?: DefaultLoadControl.DEFAULT_MAX_BUFFER_MS,
            DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_MS,
            DefaultLoadControl.DEFAULT_BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS
        )
        .build()

    val maxBufferDurationMs: Int? get() = null
    val minBufferDurationMs: Int? get() = null

    /** The current ExoPlayer, if one has been built. */
    val player: ExoPlayer? get() = exoPlayer

    /**
     * Reading this with no player present also puts the view into the Error state as a side
     * effect.
     */
    val requireExoPlayer: ExoPlayer? get() {
        val exoPlayer = exoPlayer
        if (exoPlayer != null) { return exoPlayer }
        setError(ErrorData.unknownError)
        return null
    }

    val error: ErrorData? get() = _error

    private val hasEnded: Boolean get() = _hasEnded
    private val hasRenderedFirstFrame: Boolean get() = _hasRenderedFirstFrame

    val playerControlsView: PlayerControlsView get() = viewBinding.playerControlsView
    val videoSurfaceView: SurfaceView get() = viewBinding.videoSurfaceView

    /**
     * The title setters write into the current videoData as well as into the controls.
     */
    var title: String
        get() = viewBinding.playerControlsView.title
        set(value) {
            videoData?.title = value
            viewBinding.playerControlsView.title = value
        }
    var titleSub: String
        get() = viewBinding.playerControlsView.titleSub
        set(value) {
            videoData?.titleSub = value
            viewBinding.playerControlsView.titleSub = value
        }

    /**
     * Like the other flag setters, this returns early when the value is unchanged, so updateState
     * runs only on a real change.
     */
    private fun setHasEnded(value: Boolean) {
        if (_hasEnded == value) { return }
        _hasEnded = value
        updateState()
    }

    internal fun setHasRenderedFirstFrame(value: Boolean) {
        if (_hasRenderedFirstFrame == value) { return }
        _hasRenderedFirstFrame = value
        updateState()
        // updateState may also change the flag directly, but only this setter calls didStart.
        if (_hasRenderedFirstFrame) { adapter.didStart() }
    }

    private fun setSeeking(value: Boolean) {
        if (_isSeeking == value) { return }
        _isSeeking = value
        updateState()
    }

    /**
     * While a cast device is connected, taps do not toggle the controls.
     */
    internal fun togglePlayerControls() {
        val castDevice = adapter.chromecastManager?.castDevice
        if (castDevice != null) { return }
        if (viewBinding.playerControlsView.visibility == View.GONE) {
            viewBinding.playerControlsView.show()
        }
        else {
            viewBinding.playerControlsView.hide()
        }
    }

    /**
     * An observer hears onAttached at once, before any state or position event reaches it.
     */
    fun addListener(listener: Listener) {
        listeners.add(listener)
        (listener as? PlayerViewObserver)?.onAttached(this)
    }

    /**
     * Kotlin's String?.toBoolean() is true only for "true" in any letter case, so a missing params
     * map or key plays the content with no ads.
     */
    fun playAdsForStreamType(player: ExoPlayer) {
        val flowerKeyValue = videoData?.flowerParams?.get("FlowerSDKSwitch")
        if (!flowerKeyValue.toBoolean()) {
            player.playWhenReady = true
            return
        }
        // Live streams play at once alongside the live ad path. For VOD, playWhenReady stays false
        // and the VOD ad path takes over. Any other stream type simply plays.
        when (videoData?.flowerParams?.get("muxStreamType")) {
            "live" -> {
                player.playWhenReady = true
                playLiveAds(viewBinding, this, player, videoData)
            }
            "vod" -> {
                player.playWhenReady = false
                playVodAds(viewBinding, player, videoData, hasEnded)
            }
            else -> {
                player.playWhenReady = true
            }
        }
    }

    /**
     * Only an Idle view prepares. setPreparing makes updateState report Preparing, because the
     * player is absent or idle at this point.
     */
    fun prepare() {
        if (state != State.Idle) { return }
        setPreparing(true)
        adapter.prepare()
    }

    /** Prepares an idle view (the adapter then loads the video) or starts a prepared one. */
    fun load() {
        if (state == State.Idle) { prepare() } else { start() }
    }

    /**
     * Runs only while the view is Preparing. When checkNetworkPreference returns true, start
     * returns and the view stays Preparing.
     */
    fun start() {
        if (state != State.Preparing) { return }
        if (adapter.checkNetworkPreference()) { return }
        val mediaItem = videoData?.exoMediaItem
        if (mediaItem == null) {
            setError(ErrorData.brokenVideoError)
            return
        }
        // The player is built once and then reused for later videos; the exoPlayer setter wires it
        // to the surface, the listener and the audio attributes.
        if (exoPlayer == null) {
            exoPlayer = ExoPlayer.Builder(context)
                .setMediaSourceFactory(mediaSourceFactory)
                .setLoadControl(loadControl)
                .setRenderersFactory(DefaultRenderersFactory(context.applicationContext)
                    .setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER))
                .build()
        }
        viewBinding.posterFrame.fadeOut { viewBinding.posterFrame.removeAllViews() }
        viewBinding.videoSurfaceView.fadeIn()
        adapter.willStart()
        requireExoPlayer?.let { player ->
            player.setMediaItems(mutableListOf(mediaItem), videoData?.initialPosition == null)
            // The timer is started before prepare, so the position ticks cover the loading period
            // too.
            secondsTimer.start()
            player.prepare()
            playAdsForStreamType(player)
        }
    }

    /**
     * When videoDidEnd is true, hasEnded is set first. The player's later move to idle then makes
     * updateState report Ended, which also closes the adapter, and the ad manager is told the
     * content ended.
     */
    fun stop(videoDidEnd: Boolean) {
        if (videoDidEnd) {
            setHasEnded(true)
            val flowerKeyValue = videoData?.flowerParams?.get("FlowerSDKSwitch")
            if (flowerKeyValue.toBoolean()) {
                viewBinding.flowerAdView.adsManager?.notifyContentEnded()
            }
        }
        exoPlayer?.let { player ->
            if (player.mediaItemCount == 0) { return }
            player.stop()
            player.clearMediaItems()
        }
    }

    /**
     * In fullscreen the controls lock to landscape, zoom listeners hear true, the current video is
     * kept in previousVideoData and the view prepares itself. Otherwise the adapter prepares with
     * autoPlay.
     */
    fun playVideoData(by: MatchVideoData, fullscreen: Boolean) {
        if (fullscreen) {
            this.playerControlsView.landscapeLocked = true
            triggerZoomStatusChangedEvent(true)
            previousVideoData = videoData
            videoData = by
            reset()
            prepare()
        }
        else {
            videoData = by
            reset()
            adapter.prepare(autoPlay = true)
        }
    }

    /**
     * Calling stop(false) leaves hasEnded clear, so the player going idle reads as Idle rather
     * than Ended.
     */
    fun reset() {
        if (exoPlayer != null) {
            this.stop(false)
        }
        showPoster()
        resetState()
        secondsTimer.start(true)
    }

    fun resetState() {
        _isPreparing = false
        _isSeeking = false
        _hasRenderedFirstFrame = false
        _hasEnded = false
        _error = null
        state = State.Idle
    }

    /**
     * With destroySurface true, the player is released and set to null. That setter also releases
     * the adapter and empties the listener list before videoData becomes null.
     */
    fun clear(destroySurface: Boolean) {
        val flowerKeyValue = videoData?.flowerParams?.get("FlowerSDKSwitch")
        if (flowerKeyValue.toBoolean()) {
            with(viewBinding.flowerAdView) {
                if (adsManagerListener != null) adsManager?.removeListener(adsManagerListener!!)
                adsManager?.stop()
            }
        }
        if (destroySurface) {
            exoPlayer?.release()
            exoPlayer = null
        }
        resetState()
        secondsTimer.stop()
        videoData = null
    }

    /**
     * Example: a 1920x1080 video with pixel ratio 1 gives the ratio "1920.0:1080" and an aspect of
     * about 1.78. In a 1080x1920 portrait view (aspect 0.56), the width matches the parent and the
     * height becomes 0, so the constraint ratio sets the height. When the two aspects are equal,
     * both dimensions become 0.
     */
    fun resizeAspectRatio(by: VideoSize?) {
        val videoSize = by ?: return
        if (videoSize.width == 0 || videoSize.height == 0) { return }
        val videoWidth = videoSize.width
        val videoHeight = videoSize.height
        val ratio = (videoSize.width * videoSize.pixelWidthHeightRatio).toString() + ":" + videoSize.height
        val videoAspect = videoWidth.toFloat() / videoHeight.toFloat()
        val playerAspect = width.toFloat() / height.toFloat()

        val params = viewBinding.aspectRatioView.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = ratio
        params.width = if (videoAspect > playerAspect) ConstraintLayout.LayoutParams.MATCH_PARENT else 0
        params.height = if (playerAspect > videoAspect) ConstraintLayout.LayoutParams.MATCH_PARENT else 0
        viewBinding.aspectRatioView.layoutParams = params
    }

    fun fillPlayerHeight(fill: Boolean) {
        val params = viewBinding.playerLayout.layoutParams as ConstraintLayout.LayoutParams
        params.height = if (fill) ConstraintLayout.LayoutParams.MATCH_PARENT else ConstraintLayout.LayoutParams.WRAP_CONTENT
        viewBinding.playerLayout.layoutParams = params
    }

    fun triggerVideoDataWillChangeEvent(previousVideoData: VideoData?, videoData: VideoData?) {
        listeners.forEach { it.onVideoDataWillChange(this, previousVideoData, videoData) }
    }

    fun triggerZoomStatusChangedEvent(by: Boolean) {
        listeners.forEach { it.onZoomStatusChanged(this, by) }
    }

    /**
     * Only a real change recomputes the state.
     */
    fun setPreparing(by: Boolean) {
        if (_isPreparing == by) { return }
        _isPreparing = by
        updateState()
    }

    internal fun setError(by: ErrorData?) {
        if (_error == by) { return }
        _error = by
        updateState()
    }

    /**
     * The flags are normalized first and the state is derived from them afterwards. Leaving idle
     * drops preparing. Anything other than buffering or playing, a missing first frame, or an
     * error drops seeking. Any non-idle, non-buffering player counts as having rendered a frame.
     */
    fun updateState() {
        if (exoState != State.Idle || error != null) {
            _isPreparing = false
        }
        if ((exoState != State.Buffering && exoState != State.Playing) || !hasRenderedFirstFrame || error != null) {
            _isSeeking = false
        }
        if (exoState == State.Idle) {
            _hasRenderedFirstFrame = false
        }
        else if (exoState != State.Buffering) {
            _hasRenderedFirstFrame = true
        }
        var value = state
        if (error != null) {
            value = State.Error
        }
        else {
            value = when (exoState) {
                // After stop(true), the player reports idle, so the state reads Ended. A prepare()
                // on an idle view reads Preparing.
                State.Idle -> if (hasEnded) { State.Ended } else if (_isPreparing) { State.Preparing } else { State.Idle }
                // Buffering before the first frame reads as Loading, during a seek as Seeking, and
                // otherwise as plain Buffering.
                State.Buffering -> if (!hasRenderedFirstFrame) { State.Loading } else if (!_isSeeking) { State.Buffering } else { State.Seeking }
                State.Playing, State.Paused -> exoState
                else -> state
            }
        }
        state = value
    }

    /**
     * Once the fade completes the children are removed, and the hierarchy listener in init hides
     * the frame when the last child goes.
     */
    fun closeOptions() {
        viewBinding.playerLayer.optionsFrame.fadeOut {
            viewBinding.playerLayer.optionsFrame.removeAllViews()
            viewBinding.playerLayer.optionsFrame.visibility = View.GONE
        }
    }

    /**
     * Adding the child makes the frame visible through the hierarchy listener, before the fade
     * starts.
     */
    fun showOption(by: View) {
        viewBinding.playerLayer.optionsFrame.removeAllViews()
        viewBinding.playerLayer.optionsFrame.addView(by)
        viewBinding.playerLayer.optionsFrame.fadeIn {
            viewBinding.playerLayer.optionsFrame.alpha = 1f
        }
    }

    /** Shows the view an option of the controls' rows opened (OptionClickListener). */
    fun showAuxView(by: View) = showOption(by)

    /**
     * The flag lets setCasting hide this frame when casting ends.
     */
    fun showChromecastView(by: View) {
        viewBinding.playerLayer.chromecastFrame.removeAllViews()
        viewBinding.playerLayer.chromecastFrame.addView(by)
        viewBinding.playerLayer.chromecastFrame.fadeIn()
        chromecastViewActive = true
    }

    val chromecastFrameFirstChild: View? get() = viewBinding.playerLayer.chromecastFrame.getChildAt(0)

    /** Fades the cast frame out and empties it once faded; the active flag clears at once. */
    fun hideFrame() {
        viewBinding.playerLayer.chromecastFrame.fadeOut { viewBinding.playerLayer.chromecastFrame.removeAllViews() }
        chromecastViewActive = false
    }

    /** Makes the cast frame visible again (an open account sheet closed over the player). */
    fun setCastAreaVisible() {
        viewBinding.playerLayer.chromecastFrame.visibility = View.VISIBLE
    }

    /** Offers the controls' cast option when the cast manager knows devices. */
    fun registerCastMenu() {
        playerControlsView.setCastEnabled(!adapter.chromecastManager?.routes.isNullOrEmpty())
    }

    /** Brings the controls (with their option panel) back. */
    fun enableModePanel() = showControls(true)

    /** Shows the controls' free-preview notice only while the video is a free preview. */
    fun updateFreePreview(freePreview: Boolean) {
        playerControlsView.findViewById<View>(R.id.freePreviewLayout)?.visibility = if (freePreview) View.VISIBLE else View.GONE
    }

    /** A cast session the current video may not use: the controls drop their cast option. */
    fun showCastUnavailable(show: Boolean) {
        playerControlsView.setCastEnabled(!show)
    }

    /** Tells the controls whether a cast device plays the stream; casting ended also hides the cast frame. */
    fun setCasting(casting: Boolean) {
        playerControlsView.setCasting(casting)
        if (!casting && chromecastViewActive) hideFrame()
    }

    /**
     * Every PlayerViewObserver listener hears the new controls visibility.
     */
    fun showControls(show: Boolean) {
        if (show) { playerControlsView.show() } else { playerControlsView.hide() }
        listeners.filterIsInstance<PlayerViewObserver>().forEach { it.onControlsVisibilityChanged(this, show) }
    }

    /** Shows the account sheet (login or plans) over the player, as an option view. */
    fun showAccountView(view: View) = showOption(view)

    fun setControlsVisible(visible: Boolean) = showControls(visible)

    /** Resumes playback of the loaded stream. */
    fun play() {
        exoPlayer?.play()
    }

    /** Plays an event or video picked in a panel over the player (the rails, the related tab). */
    fun loadVideo(videoData: MatchVideoData, fullscreen: Boolean) = playVideoData(videoData, fullscreen)

    /** Shows the rails panel over the player. */
    fun bindRailsFragment(fragment: Fragment) = showFragment(fragment)

    /** Removes a panel shown with bindRailsFragment. */
    fun detach(fragment: Fragment) = closeFragment(fragment)

    /** Shows the event contents beside the player, or hides their frame. */
    fun showEventContents(show: Boolean) {
        if (show) { showEventContentsView() } else { viewBinding.videoDetailFrame.visibility = View.GONE }
    }

    /**
     * The player layout moves into the playerContainer of the first child. It is removed from both
     * possible parents first, because a view can be added only while it has no parent. Without
     * such a container the frame stays visible and the layout stays where it is.
     */
    fun showEventContentsView() {
        viewBinding.videoDetailFrame.visibility = View.VISIBLE
        if (viewBinding.videoDetailFrame.childCount > 0) {
            // Moves the player into the container of the event contents view
            val playerContainer = viewBinding.videoDetailFrame.getChildAt(0)
                .findViewById<ConstraintLayout>(R.id.playerContainer) ?: return
            removeView(viewBinding.playerLayout)
            playerContainer.removeView(viewBinding.playerLayout)
            playerContainer.addView(viewBinding.playerLayout)
        }
    }

    /**
     * This works only when the context is an AppCompatActivity; otherwise nothing is shown.
     */
    fun showFragment(fragment: Fragment) {
        val activity = context as? AppCompatActivity
        activity?.supportFragmentManager?.let { fragmentManager ->
            viewBinding.playerLayer.fragmentFrame.removeAllViews()
            fragmentManager.beginTransaction()
                .replace(viewBinding.playerLayer.fragmentFrame.id, fragment)
                .commit()
            viewBinding.playerLayer.fragmentFrame.fadeIn {
                viewBinding.playerLayer.fragmentFrame.alpha = 1f
            }
        }
    }

    /**
     * The fragment is removed only after the frame has faded out.
     */
    fun closeFragment(fragment: Fragment) {
        val activity = context as? AppCompatActivity
        activity?.supportFragmentManager?.let { fragmentManager ->
            viewBinding.playerLayer.fragmentFrame.fadeOut {
                fragmentManager.beginTransaction().remove(fragment).commit()
            }
        }
    }

    var currentInfoView: ConstraintLayout? = null

    /**
     * The new view starts transparent and replaces the previous info view, the spinner is hidden
     * and the poster is shown behind it.
     */
    fun showInfoView(by: ConstraintLayout) {
        by.alpha = 0f
        viewBinding.infoFrame.removeView(currentInfoView)
        viewBinding.bufferingView.visibility = GONE
        viewBinding.infoFrame.fadeIn()
        showPoster()
        viewBinding.infoFrame.addView(by)
        currentInfoView = by
        by.fadeIn()
    }

    /**
     * The view fades out but stays in infoFrame until the next showInfoView removes it.
     */
    fun destroyInfoView(showParent: Boolean) {
        currentInfoView?.fadeOut {
            if (showParent) {
                this.showPoster()
            }
        }
    }

    fun showPoster() {
        viewBinding.posterFrame.let {
            it.removeAllViews()
            // An adapter without a poster view leaves the frame empty.
            adapter.posterView?.let { poster -> it.addView(poster) }
            it.fadeIn()
        }
    }

    /**
     * On live streams the argument uses currentTime's base, minTime plus position, so minTime is
     * subtracted first and the result is floored at 5000 ms. Example: minTime 1,000,000 with a
     * target of 1,003,000 gives 3,000, which seeks to 5,000.
     */
    fun seekTo(number: Long) {
        val exoPlayer = exoPlayer ?: return
        this.setSeeking(true)
        if (!this.isLiveStream) {
            exoPlayer.seekTo(number)
        }
        else {
            exoPlayer.seekTo((number - this.minTime).coerceAtLeast(5000))
        }
    }

    /**
     * Only live streams jump back to the live default position; on VOD this does nothing.
     */
    fun seekToDefaultPosition() {
        val exoPlayer = exoPlayer ?: return
        if (!this.isLiveStream) { return }
        this.setSeeking(true)
        exoPlayer.seekToDefaultPosition()
    }

    /**
     * Live streams always report 0 here.
     */
    val bufferedTime: Long get() = if (!this.isLiveStream) { exoPlayer?.bufferedPosition ?: 0L } else 0L
    /**
     * For live streams this is the window start in wall-clock milliseconds. An unset start time
     * (C.TIME_UNSET is negative) is coerced to 0.
     */
    val minTime: Long get() {
        val exoPlayer = exoPlayer ?: return 0L
        return if (this.isLiveStream) {
            Timeline.Window().let {
                exoPlayer.currentTimeline.getWindow(exoPlayer.currentWindowIndex, it)
                it.windowStartTimeMs.coerceAtLeast(0L)
            }
        }
        else 0L
    }
    /**
     * Live: the window duration plus minTime. Example: a start of 1,000,000 and a 7,200 s window
     * give 8,200,000. VOD: the player duration, where an unset value becomes 0.
     */
    val maxTime: Long get() {
        val exoPlayer = exoPlayer ?: return 0L
        return if (this.isLiveStream) {
            Timeline.Window().let {
                exoPlayer.currentTimeline.getWindow(exoPlayer.currentWindowIndex, it)
                it.durationUs.let { duration -> Util.usToMs(duration) }.coerceAtLeast(0L) + this.minTime
            }
        }
        else exoPlayer.duration.coerceAtLeast(0)
    }
    /**
     * For VOD streams, or with no player, this is just currentTime.
     */
    val defaultTime: Long get() {
        val exoPlayer = exoPlayer ?: return this.currentTime
        if (!this.isLiveStream) { return this.currentTime }
        return Timeline.Window().let {
            exoPlayer.currentTimeline.getWindow(exoPlayer.currentWindowIndex, it, 0L).defaultPositionMs
        }
    }
    /**
     * For live streams this is the window length; for VOD it is maxTime, since minTime is 0.
     */
    val duration: Long get() = this.maxTime - this.minTime
    /**
     * An idle player, including one not yet prepared, defers to the cast manager's time, or 0.
     * With no player at all, playbackState is null, so the check fails and 0 is returned below.
     */
    val currentTime: Long get() {
        if (exoPlayer?.playbackState == Player.STATE_IDLE) {
            return adapter.chromecastManager?.currentTime ?: 0L
        }
        val exoPlayer = exoPlayer ?: return 0L
        return if (!this.isLiveStream) exoPlayer.currentPosition.coerceAtLeast(0L)
        else minTime + exoPlayer.currentPosition.coerceAtLeast(0L)
    }
    /**
     * False whenever there is no player.
     */
    val isLiveStream: Boolean get() = exoPlayer?.isCurrentMediaItemLive ?: false

    /**
     * Runs after every property above it has been initialized, so the gesture detectors already
     * exist for the touch listener.
     */
    init {
        viewBinding.playerControlsView.setPlayerView(this)
        viewBinding.subtitleView.setUserDefaultStyle()
        viewBinding.subtitleView.setUserDefaultTextSize()
        // Every touch goes to both detectors; the tap detector's result decides whether the event
        // counts as consumed.
        viewBinding.playerLayout.setOnTouchListener { _, event ->
            scaleGestureDetector.onTouchEvent(event)
            gestureDetector.onTouchEvent(event)
        }
        // The frame's visibility follows its children: it shows when one is added and hides when
        // the last one is removed.
        viewBinding.playerLayer.optionsFrame.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
                viewBinding.playerLayer.optionsFrame.visibility = View.VISIBLE
            }
            override fun onChildViewRemoved(parent: View?, child: View?) {
                if (viewBinding.playerLayer.optionsFrame.childCount == 0) {
                    viewBinding.playerLayer.optionsFrame.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Read only when a player is assigned to exoPlayer, which happens after construction.
     */
    private val audioFocus: AudioAttributes by lazy {
        AudioAttributes.Builder()
            .setUsage(C.USAGE_MEDIA)
            .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
            .build()
    }

    private companion object {
        /** One executor shared by every player view for Cronet callbacks. */
        val cronetExecutor = Executors.newSingleThreadExecutor()
    }

}
