package com.zalvara.connect.luigiPlayer.player

import android.content.Context
import android.view.View
import app.cast.ChromecastManager
import com.google.android.gms.cast.framework.CastContext
import com.zalvara.connect.luigiPlayer.models.ErrorData
import com.zalvara.connect.luigiPlayer.models.OptionData
import com.zalvara.connect.luigiPlayer.models.TrackData
import com.zalvara.connect.luigiPlayer.models.VideoData

/**
 * The app side of the player's adapter: the hooks the app's adapters (BasePlayerAdapter and its
 * subclasses) override, under the names they use, wired to the PlayerAdapter hooks that PlayerView
 * calls. Option views and option callbacks are cached per option id.
 */
open class BasePlayerController(playerView: PlayerView) : PlayerAdapter(playerView) {

    /** Option views built by getAuxView, one per option id. */
    @Suppress("UNCHECKED_CAST")
    val selectedTracks: MutableMap<Int, View?>
        get() = optionViewCache as MutableMap<Int, View?>

    /** Option callbacks built by getCallbackFactory, one per option id. */
    @Suppress("UNCHECKED_CAST")
    val trackLabels: MutableMap<Int, (() -> Unit)?>
        get() = optionOperationCache as MutableMap<Int, (() -> Unit)?>

    fun getViewContext(): Context = context

    fun hostContext(): Context = context

    fun isViewActive(): Boolean = isContextActive()

    fun showError(error: ErrorData) = reportError(error)

    fun finishActivity() = close()

    fun hideControls() {
        playerView.playerControlsView.hide()
    }

    /** Shows the view of an option over the player; closeCurrent first closes the one shown. */
    fun showOverlayView(optionId: Int, closeCurrent: Boolean) {
        if (closeCurrent) {
            playerView.closeOptions()
        }
        val view = getAuxView(optionId) ?: return
        playerView.showOption(view)
    }

    fun cleanUpOverlayView() {
        playerView.closeOptions()
    }

    fun play() {
        val castManager = chromecastManager
        if (castManager != null && ChromecastManager.hasActiveMediaSession()) {
            if (!castManager.isPlaying) castManager.togglePlayPause()
            return
        }
        playerView.player?.play()
    }

    fun fastForward() = seekBy(playerView.seekForwardIncrement.toLong())

    fun fastRewind() = seekBy(playerView.seekBackIncrement.toLong())

    private fun seekBy(offsetMs: Long) {
        if (ChromecastManager.hasActiveMediaSession()) {
            val client = ChromecastManager.remoteMediaClient() ?: return
            client.seek(maxOf(0L, client.approximateStreamPosition + offsetMs))
            return
        }
        val player = playerView.player ?: return
        player.seekTo(maxOf(0L, player.currentPosition + offsetMs))
    }

    fun chromecastDisconnect() {
        if (ChromecastManager.currentSession() != null) {
            CastContext.getSharedInstance()?.sessionManager?.endCurrentSession(true)
        }
        cleanUpOverlayView()
    }

    // Hooks for the app's adapters.

    open fun initialize() {}

    open fun onMessage(batId: String?) {}

    open fun onDetach() {}

    open fun onPause() {}

    open fun isFullscreenSupported(): Boolean = false

    open fun loadVideo(isRetry: Boolean, forceEventContents: Boolean) {
        playerView.start()
    }

    override fun getAuxView(optionId: Int): View? = null

    open fun getOverlayView(optionId: Int): View? = null

    override fun getCallbackFactory(optionId: Int): (() -> Unit)? = null

    open fun getControlsLayout(): View? = eventContentsView

    open fun getLoadingView(): View? = null

    open fun getSubtitleList(): List<OptionData> = listOf()

    open fun formatTrackName(trackData: TrackData): String =
        defaultTrackNameProvider.getTrackName(trackData.format)

    open fun onVideoDataChanged(playerView: PlayerView, old: VideoData?, new: VideoData?) {}

    // The PlayerAdapter hooks PlayerView calls, answered through the app's hooks.

    final override fun viewForOption(option: Int): View? = getAuxView(option)

    final override fun viewForChromecast(state: Int): View? = getOverlayView(state)

    final override fun operationForOption(option: Int): (() -> Unit)? = getCallbackFactory(option)

    final override fun getTrackName(trackData: TrackData): String = formatTrackName(trackData)

    override val options: List<*>
        get() = getSubtitleList()

    override val posterView: View?
        get() = getLoadingView()

    override fun willStart() {
        super.willStart()
        initialize()
    }

    override fun prepare(autoPlay: Boolean, addNewData: Boolean) {
        // New data asks for the event contents again.
        loadVideo(false, addNewData)
    }

    override fun release() {
        onPause()
        onDetach()
    }

    override fun onVideoDataDidChange(view: PlayerView, previousVideoData: VideoData?, videoData: VideoData?) {
        onVideoDataChanged(view, previousVideoData, videoData)
    }

    companion object {
        /** Starts playback through an adapter; mask bit 2 leaves addNewData at its default (false). */
        @JvmStatic
        fun startPlayback(adapter: PlayerAdapter, autoPlay: Boolean, mask: Int) {
            adapter.prepare(autoPlay, if (mask and 2 != 0) false else true)
        }
    }
}

/** Reports an error through the adapter: shown while the screen is active, then the player closes. */
fun PlayerAdapter.handleError(error: ErrorData) = reportError(error)

@JvmName("handleAdapterError")
fun handleError(adapter: PlayerAdapter, error: ErrorData) = adapter.reportError(error)
