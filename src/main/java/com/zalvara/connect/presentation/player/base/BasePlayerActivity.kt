/*
 * Runs the video player screen: it locks the orientation at creation, picks a player adapter that
 * matches the kind of video data, and passes the view model's results back to whoever asked for
 * them. Each request method stores the caller's callback in a field and then asks the view model.
 * The flows collected in onCreate pass each new state to that stored callback, so a later request
 * of the same kind replaces the earlier caller. Cast state is shared with ChromecastManager. The
 * activity registers its player view and a state handler with it, enables the back callback while
 * a session exists, shows a mini player on resume and routes the hardware volume keys to the cast
 * volume. Two top-level suspend functions resume local playback after a fixed wait.
 */
package com.zalvara.connect.presentation.player.base

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.widget.ImageView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import app.cast.ChromecastManager
import app.content.ContentCallback
import com.zalvara.connect.presentation.utils.dialog.DialogHelper
import com.zalvara.connect.presentation.core.account.locale.LocalManagerEntryPoint
import app.main.BackPressedCallback
import app.proxy.StringUtils
import app.ui.support.NetworkStateLiveData
import device.DeviceUtils
import base.ui.PlayerActivityAction
import com.zalvara.connect.R
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.content.ContentDataRequest
import com.zalvara.connect.domain.request.player.CdnRequest
import com.zalvara.connect.domain.request.player.MuxDataRequest
import com.zalvara.connect.domain.request.tv_guide.TvGuidesByChannelIdRequest
import com.zalvara.connect.domain.uiModel.channels.ChannelsUi
import com.zalvara.connect.domain.uiModel.content.contentData.ContentDataUi
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.domain.uiModel.event.EventUiModel
import com.zalvara.connect.domain.uiModel.player.CdnUi
import com.zalvara.connect.domain.uiModel.player.MultiPlayUi
import com.zalvara.connect.domain.uiModel.player.MuxDataUi
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideUi
import com.zalvara.connect.extensions.collectWhenResumed
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.disaster.DisasterPlayerAdapter
import com.zalvara.connect.presentation.player.disaster.DisasterVideoData
import com.zalvara.connect.presentation.player.liveTv.LiveTvPlayerAdapter
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import com.zalvara.connect.presentation.player.match.MatchPlayerAdapter
import com.zalvara.connect.presentation.player.match.MatchVideoData
import com.zalvara.connect.presentation.utils.enums.NetworkCapabilitiesEnum
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import overlay.ChromecastOverlay
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference
import java.time.LocalDateTime
import javax.inject.Inject

@AndroidEntryPoint
class BasePlayerActivity : Hilt_BasePlayerActivity(), PlayerView.RequestListener {

    /**
     * Scoped to this activity through viewModels(), so the same instance and its state flows
     * survive configuration changes.
     */
    val viewModel: BasePlayerViewModel by viewModels()

    /** The signed-in viewer, sent to the cast receiver with the stream. */
    override val viewerUserId: String? get() = viewModel.userId

    @Inject
    lateinit var brazeHelper: BrazeHelper

    @Inject
    lateinit var deeplinkResolver: DialogHelper

    /**
     * Registered in a field initializer, before the activity starts, as the Activity Result API
     * requires. Whatever the answer, it schedules the reminder held in reminderEpgData if one is
     * set.
     */
    val permissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { reminderEpgData?.let(::addReminderEvent) }

    /** The programme whose reminder waits for the notification permission answer. */
    var reminderEpgData: EpgUi? = null

    /** Schedules the reminder notification of a programme. */
    fun addReminderEvent(epg: EpgUi) = StringUtils.addEpgReminder(this, epg)

    /**
     * Each callback field holds the callback of the latest request of its kind; the collectors in
     * onCreate call it, and a null field drops the result.
     */
    var contentCallback: ((ContentDataUi?, Any?, Throwable?) -> Unit)? = null
    var muxDataCallback: ((MuxDataUi?, String?) -> Unit)? = null
    var multiPlayCallback: ((MultiPlayUi?, Any?, Throwable?) -> Unit)? = null
    var cdnCallback: ((CdnUi?, Any?, Throwable?) -> Unit)? = null
    var eventCallback: ((EventUiModel?, Any?, Throwable?) -> Unit)? = null
    var tvGuideCallback: ((TvGuideUi?, String?) -> Unit)? = null
    var currentEpg: EpgUi? = null
    /**
     * Built in onCreate and enabled again in each onResume only while a cast session exists.
     */
    var backPressedCallback: BackPressedCallback? = null
    /** The cast snackbar (connecting, then controls) shown while a cast session starts; ChromecastStateHandler sets it. */
    var castSnackbar: com.google.android.material.snackbar.Snackbar? = null
    /** The snackbar the player's actions show again or dismiss (the cast snackbar). */
    val currentSnackBar get() = castSnackbar
    fun dismissSnackBar(animate: Boolean) {
        castSnackbar?.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A local copy, so the null check and the branch read one value of the property.
        val videoData = videoData
        // Phones get portrait only when the video has an orientation hint; tablets, and videos
        // without a hint, are locked to landscape.
        if (videoData?.orientationHint != null && !DeviceUtils.isTablet(this)) {
            isOrientationLocked = true
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            // Calls onConfigurationChanged at once with the orientation set to the locked one, so
            // the player is laid out for it before any rotation arrives.
            onConfigurationChanged(
                resources.configuration.also {
                    it.orientation = Configuration.ORIENTATION_PORTRAIT
                },
            )
        } else {
            isOrientationLocked = true
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            // Only the landscape branch tells the controls that landscape is locked.
            playerView.playerControlsView.landscapeLocked = true
            onConfigurationChanged(
                resources.configuration.also {
                    it.orientation = Configuration.ORIENTATION_LANDSCAPE
                },
            )
        }

        (viewModel.cdnState as StateFlow<State<CdnUi>>).collectWhenResumed(this) { state: State<CdnUi> ->
            when (state) {
                is State.ExceptionState -> cdnCallback?.invoke(null, null, state.exception)
                is State.ErrorState -> cdnCallback?.invoke(null, state.message, null)
                is State.SuccessState -> {
                    // In the three-argument callbacks, success passes the data alone, an error
                    // passes the state's message object and an exception passes the throwable,
                    // with the other slots null. Loading and other states are dropped.
                    cdnCallback?.invoke(state.data, null, null)
                }

                else -> {}
            }
        }

        viewModel.initialLoaderState.collectWhenResumed(this) { state: State<*> ->
            when (state) {
                is State.ExceptionState -> {}
                is State.ErrorState -> {}
                is State.SuccessState -> {}
                else -> {}
            }
        }

        (viewModel.tvGuideState as StateFlow<State<TvGuideUi>>).collectWhenResumed(this) { state: State<TvGuideUi> ->
            when (state) {
                is State.ExceptionState -> {
                    // The two-argument guide and mux callbacks get text instead: the exception's
                    // localized message, or the Text of the error message, with null data.
                    tvGuideCallback?.invoke(null, state.exception.localizedMessage)
                }

                is State.ErrorState -> {
                    tvGuideCallback?.invoke(null, state.message.Text)
                }

                is State.SuccessState -> {
                    tvGuideCallback?.invoke(state.data, null)
                }

                else -> {}
            }
        }

        (viewModel.multiPlayState as StateFlow<State<MultiPlayUi>>).collectWhenResumed(this) { state: State<MultiPlayUi> ->
            when (state) {
                is State.ExceptionState -> multiPlayCallback?.invoke(null, null, state.exception)
                is State.ErrorState -> multiPlayCallback?.invoke(null, state.message, null)
                is State.SuccessState -> {
                    multiPlayCallback?.invoke(state.data, null, null)
                }

                else -> {}
            }
        }

        (viewModel.eventState as StateFlow<State<EventUiModel>>).collectWhenResumed(this) { state: State<EventUiModel> ->
            when (state) {
                is State.ExceptionState -> {
                    eventCallback?.invoke(null, null, state.exception)
                }

                is State.ErrorState -> {
                    eventCallback?.invoke(null, state.message, null)
                }

                is State.SuccessState -> {
                    eventCallback?.invoke(state.data, null, null)
                }

                else -> {}
            }
        }

        (viewModel.muxState as StateFlow<State<MuxDataUi>>).collectWhenResumed(this) { state: State<MuxDataUi> ->
            when (state) {
                is State.ExceptionState -> {
                    muxDataCallback?.invoke(null, state.exception.localizedMessage)
                }

                is State.ErrorState -> {
                    muxDataCallback?.invoke(null, state.message.Text)
                }

                is State.SuccessState -> {
                    muxDataCallback?.invoke(state.data, null)
                }

                else -> {}
            }
        }

        (viewModel.contentState as StateFlow<State<ContentDataUi>>).collectWhenResumed(this) { state: State<ContentDataUi> ->
            when (state) {
                is State.ExceptionState -> {
                    contentCallback?.invoke(null, null, state.exception)
                }

                is State.ErrorState -> {
                    contentCallback?.invoke(null, state.message, null)
                }

                is State.SuccessState -> {
                    contentCallback?.invoke(state.data, null, null)
                }

                else -> {}
            }
        }

        // The manager keeps only a weak reference, so it does not keep this activity's view alive.
        chromecastManager.playerViewRef = WeakReference(playerView)
        chromecastManager.metadataListeners.add(ChromecastStateHandler(this))

        // Starts enabled only when a cast session already exists; onResume refreshes the flag.
        backPressedCallback = BackPressedCallback(this, chromecastManager.currentSession() != null, 1)
        onBackPressedDispatcher.addCallback(this, backPressedCallback!!)
    }

    /**
     * Wraps the base context in one configured by the locale manager. The manager comes through a
     * Hilt entry point because field injection has not run yet when the base context is attached.
     * A null newBase is passed on unchanged.
     */
    override fun attachBaseContext(newBase: Context?) {
        val localeManager =
            newBase?.let {
                EntryPointAccessors.fromApplication(it, LocalManagerEntryPoint::class.java).getLocaleManager()
            }
        // Without a locale configuration the original base context is attached.
        val newContext = newBase?.let { localeManager?.updateResources()?.let(it::createConfigurationContext) }
        super.attachBaseContext(newContext ?: newBase)
    }

    /**
     * Reuses this activity for a new video. An intent without VideoData in the videoData extra
     * changes nothing; otherwise the player is cleared and the new data is loaded from a posted
     * task.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        val videoData =
            intent?.getSerializableExtra("videoData") as? VideoData ?: return
        playerView.clear(true)
        playerView.post {
            // An installed adapter of the matching type is kept, any other is replaced.
            // loadVideoData repeats this choice and so keeps the adapter set here.
            val adapter =
                when (videoData) {
                    is LiveTvVideoData -> {
                        (playerView.adapter as? LiveTvPlayerAdapter)
                            ?: LiveTvPlayerAdapter(playerView)
                    }

                    is MatchVideoData -> {
                        (playerView.adapter as? MatchPlayerAdapter)
                            ?: MatchPlayerAdapter(playerView)
                    }

                    is DisasterVideoData -> {
                        (playerView.adapter as? DisasterPlayerAdapter)
                            ?: DisasterPlayerAdapter(playerView)
                    }

                    else -> {
                        (playerView.adapter as? BasePlayerAdapter)
                            ?: BasePlayerAdapter(playerView)
                    }
                }
            playerView.adapter = adapter

            loadVideoData(videoData)
        }
    }

    /**
     * Fills the player height only in landscape, but with an orientation hint it also runs in
     * portrait with false. For example, a hinted video in portrait calls fillPlayerHeight(false),
     * and an unhinted one in portrait skips the call. Nothing happens while viewBinding is null.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (viewBinding != null) {
            if (videoData?.orientationHint != null || resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                playerView.fillPlayerHeight(resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The back callback is active only during a cast session.
        backPressedCallback?.isEnabled = chromecastManager.currentSession() != null
        val videoData = videoData
        // The mini player is shown only for videos with an orientation hint, during a cast
        // session, when the player's own cast view is not active.
        if (videoData?.orientationHint != null && chromecastManager.currentSession() != null &&
            !playerView.chromecastViewActive
        ) {
            // An overlay kept from an earlier resume is shown again rather than built anew.
            if (chromecastOverlay != null) {
                chromecastOverlay?.show()
            } else {
                // With no title from either the cast manager or the video, no overlay is built.
                if (chromecastManager.title.isNullOrEmpty() && this.videoData?.title.isNullOrEmpty()) {
                    return
                }
                // The cast manager's metadata comes before the local video's; for example, a null
                // cast title and a video title "News" give "News".
                val title =
                    chromecastManager.title ?: this.videoData?.title ?: ""
                val subtitle =
                    chromecastManager.subtitle ?: this.videoData?.subtitle ?: ""
                chromecastOverlay =
                    DeviceUtils.createMiniPlayer(
                        findViewById<android.view.ViewGroup>(android.R.id.content)!!,
                        this,
                        title,
                        subtitle,
                        chromecastManager.poster
                            ?: this.videoData?.poster,
                        chromecastManager.channelName ?: playerView.channelName,
                        PlayerActivityAction(this, 0),
                        PlayerActivityAction(this, 3),
                        PlayerActivityAction(this, 4),
                    )
                chromecastOverlay?.show()

                // Makes the overlay's cast image the cast view, which also registers the route
                // listener.
                setChromecastView(chromecastOverlay?.contentView?.findViewById(R.id.img_chromecast_overlay))
            }
        }
    }

    /**
     * During a connected cast session, volume key presses set the cast volume instead of the local
     * one. Only ACTION_DOWN is taken; the matching up event still goes through super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        if (event.action == KeyEvent.ACTION_DOWN && (event.keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || event.keyCode == KeyEvent.KEYCODE_VOLUME_UP) &&
            chromecastManager.currentSession()?.isConnected == true
        ) {
            // stepVolume scales the music stream's maximum: 0.6 with a maximum of 15 gives 9, and
            // results above the maximum are capped at it.
            val stepVolume = chromecastManager.volumeFor(event.keyCode == KeyEvent.KEYCODE_VOLUME_UP)
            if (stepVolume != null) {
                val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
                val maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
                val newVolume = (stepVolume * maxVolume).toInt().coerceAtMost(maxVolume)
                chromecastManager.volumeLevel = newVolume
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, newVolume, AudioManager.FLAG_SHOW_UI)
            }
            // The key is consumed even when volumeFor returns null, so the press then changes no
            // volume.
            true
        } else {
            super.dispatchKeyEvent(event)
        }

    /**
     * With disconnect, the overlay is dropped so the next onResume builds a new one, and the route
     * listener is removed.
     */
    fun hideChromecastOverlay(disconnect: Boolean) {
        chromecastOverlay?.setState(3)
        if (disconnect) {
            chromecastOverlay = null
            setChromecastView(null)
        }
    }

    /**
     * Sets this activity as request listener and installs the adapter for the video type before
     * the superclass loads the data. For example, a MatchVideoData while a live TV adapter is
     * installed gets a new MatchPlayerAdapter.
     */
    override fun loadVideoData(videoData: VideoData) {
        playerView.requestListener = this
        val adapter =
            when (videoData) {
                is LiveTvVideoData -> {
                    (playerView.adapter as? LiveTvPlayerAdapter)
                        ?: LiveTvPlayerAdapter(playerView)
                }

                is MatchVideoData -> {
                    (playerView.adapter as? MatchPlayerAdapter)
                        ?: MatchPlayerAdapter(playerView)
                }

                is DisasterVideoData -> {
                    (playerView.adapter as? DisasterPlayerAdapter)
                        ?: DisasterPlayerAdapter(playerView)
                }

                else -> {
                    (playerView.adapter as? BasePlayerAdapter)
                        ?: BasePlayerAdapter(playerView)
                }
            }
        playerView.adapter = adapter
        super.loadVideoData(videoData)
    }

    /**
     * Replaces any earlier mux caller; the answer reaches this callback through the muxState
     * collector.
     */
    fun requestMuxData(epgId: String, callback: (MuxDataUi?, String?) -> Unit) {
        muxDataCallback = callback
        viewModel.requestMuxData(MuxDataRequest(epgId))
    }

    fun requestTvGuide(callback: (TvGuideUi?, String?) -> Unit) {
        tvGuideCallback = callback
        // A new caller gets the guide already held at once: an equal fresh answer would not reach it,
        // as the state passes on only a changed value.
        (viewModel.tvGuideState.value as? State.SuccessState<*>)?.let { callback(it.data as TvGuideUi?, null) }

        // The guide covers twelve hours either side of now: at 14:00 it runs from 02:00 today to
        // 02:00 tomorrow. The channel id is empty when the video is not live TV.
        val dateFrom = LocalDateTime.now().minusHours(12).formatDateAs()
        val dateTo = LocalDateTime.now().plusHours(12).formatDateAs()
        viewModel.requestTvGuide(
            TvGuidesByChannelIdRequest(
                dateFrom,
                dateTo,
                false,
                (videoData as? LiveTvVideoData)?.channelId ?: "",
            ),
        )
    }

    fun requestContentData(
        epgId: String?,
        callback: ContentCallback,
    ) {
        // Kept only when the callback is a three-argument function
        @Suppress("UNCHECKED_CAST")
        contentCallback = callback as? (ContentDataUi?, Any?, Throwable?) -> Unit
        // The result comes back through the contentState collector. A callback of another shape
        // leaves contentCallback null, so that result is dropped. The cast checks only that the
        // callback takes three arguments, because the argument types are erased.
        viewModel.getContentData(ContentDataRequest(null, epgId))
    }

    fun requestCdn(
        type: String?,
        contentId: String?,
        packageId: String?,
        secureCode: String?,
        isLive: Boolean,
        callback: (CdnUi?, Any?, Throwable?) -> Unit,
    ) {
        // Replaces any earlier CDN caller; the answer arrives through the cdnState collector.
        cdnCallback = callback

        // Cellular and Wi-Fi are sent by name; every other transport (ethernet, none) is "NONE".
        val networkType =
            when (networkConnection.resolveNetworkType()) {
                NetworkCapabilitiesEnum.TRANSPORT_CELLULAR -> "CELLULAR"
                NetworkCapabilitiesEnum.TRANSPORT_WIFI -> "WIFI"
                else -> "NONE"
            }

        // checkFreePreview keeps its default (true), so the backend offers a free preview where it has one.
        viewModel.requestCdnData(
            CdnRequest(
                type,
                contentId,
                packageId,
                secureCode,
                networkType,
            ),
        )
    }

    /**
     * A non-null view becomes the cast view and adds the route listener. Null removes the listener
     * but leaves chromecastView as it was.
     */
    fun setChromecastView(view: ImageView?) {
        if (view != null) {
            chromecastView = view
            chromecastManager.routeListeners.add(playerActivityAction)
        } else {
            chromecastManager.routeListeners.remove(playerActivityAction)
        }
    }

    /** Shows or hides the cast button and, with it, the controls' cast option. */
    fun updateCastViews(visible: Boolean) {
        chromecastView?.visibility = if (visible) android.view.View.VISIBLE else android.view.View.GONE
        // Keeps the controls' cast option in step with the visibility of the cast button.
        playerView.playerControlsView.setCastEnabled(visible)
    }

    /** The player view holds the cast frame (its active flag, first child and hiding). */
    fun chromecastFrame(): PlayerView = playerView

    /** The player's video data as BaseVideoData; null when nothing or another type is loaded. */
    val currentVideoData: BaseVideoData? get() = playerView.videoData as? BaseVideoData

    /**
     * Asks the view model to turn the network preference off; nothing here reads the result.
     */
    fun disableNetworkPreference() {
        viewModel.turnOffNetworkPreference()
    }

    /**
     * The route listener that setChromecastView adds and removes; it is built with this activity
     * when the activity is constructed.
     */
    private val playerActivityAction = PlayerActivityAction(this, 5)

    @Inject
    lateinit var chromecastManager: ChromecastManager
    /**
     * Renames the JVM setter, which would otherwise have the same signature as the method
     * setChromecastView(ImageView?).
     */
    @set:JvmName("assignChromecastView")
    var chromecastView: ImageView? = null

    /** The zoom button of the controls shown now; PlayerActivityAction (5) sets its icon. */
    val fullscreenIcon: ImageView? get() = playerView.playerControlsView.findViewById(R.id.zoomButton)
    /**
     * Null until onResume builds the mini player; hideChromecastOverlay(true) clears it again.
     */
    var chromecastOverlay: ChromecastOverlay? = null

    @Inject
    lateinit var networkConnection: NetworkStateLiveData
}

/**
 * Plays the video locally again after a cast session was lost: loads it, then resumes it as
 * delayedPlaybackResume does; a start-over on a live stream goes to the live edge.
 */
internal suspend fun chromecastOperationsStep5(
    activity: BasePlayerActivity,
    startOver: Boolean,
) {
    val player = activity.playerView
    player.prepare()
    delayedPlaybackResume(player, false)
    // The jump to the live edge comes after the delayed resume, so playback restarts first and
    // then seeks.
    if (startOver && player.isLiveStream) player.seekToDefaultPosition()
}

/**
 * Waits 1.5 seconds, refreshes the controls' time, then plays unless retry is true. delay can be
 * cancelled, so cancelling the caller's coroutine during the wait skips both steps.
 */
internal suspend fun delayedPlaybackResume(
    player: PlayerView,
    retry: Boolean,
) {
    delay(1500L)
    player.playerControlsView.updateTime()
    if (!retry) player.player?.play()
}
