/*
 * Plays a list of ad media URLs through ExoPlayer on a caller-supplied surface and reports load,
 * play, stop and error events to registered callbacks. load builds a new player on the main thread
 * inside a background job, with one child source per URL in a concatenated source, and prepares it
 * paused. play then sets playWhenReady and shows the view. stop hides the view and calls release,
 * which cancels any pending stop job and tears the player down on the main thread, setting the
 * player back to null. Player state is read and changed through fresh Dispatchers.Main scopes, and
 * the query methods wrap their async results in DeferredStub.
 */
package tv.anypoint.flower.android.sdk.player

import android.content.Context
import android.graphics.PixelFormat
import android.net.Uri

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.Tracks
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.video.VideoSize

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import ref.ott.com.jakewharton.platformcollections.PlatformList
import ref.ott.com.jakewharton.platformcollections.toList

import tv.anypoint.flower.sdk.core.player.AdPlayer
import tv.anypoint.flower.sdk.core.player.AdPlayerCallback
import tv.anypoint.flower.sdk.core.player.AdPlayerCallbacks
import tv.anypoint.flower.sdk.core.player.AdPlayerView
import tv.anypoint.flower.sdk.core.player.AdProgress
import tv.anypoint.flower.sdk.core.util.DeferredStub
import tv.anypoint.flower.sdk.core.util.DeferredStubImpl
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * Implements the SDK's AdPlayer contract and registers itself as the listener of each player it
 * builds, so one instance both drives and observes playback.
 */
internal class AdPlayerImpl(
    private val context: Context
) : AdPlayer, Player.Listener {
    companion object : FLogging("AdPlayerImpl")

    /**
     * Set to true by play, even when no player exists yet, and reset to false in the finally block
     * of releasePlayerAsync.
     */
    private var playRequested: Boolean = false

    /**
     * Stays null until the main-thread block in load returns, and is set back to null when
     * releasePlayerAsync finishes; most public methods do nothing or return early while it is
     * null.
     */
    private var player: ExoPlayer? = null
    /**
     * Holds the background job started by stop; release cancels it through cancelStopJob.
     */
    private var stopJob: Job? = null
    private var loadJob: Job? = null
    /**
     * Only ever reset to 0 here, in cancelLoadJob.
     */
    private var loadStartTime: Long = 0L

    /**
     * Assigned at the start of load, before any player exists, so code that runs only after
     * checking that player is non-null finds it set.
     */
    private lateinit var adPlayerView: AdPlayerSurface
    /**
     * Stays -1 until load runs; after that it is only logged and passed to onLoaded.
     */
    private var adDuration: Int = -1

    /**
     * Shared by every player that load builds; PREFER mode makes ExoPlayer use extension renderers
     * ahead of the platform ones when both can handle a format.
     */
    private val renderersFactory: RenderersFactory = DefaultRenderersFactory(context).apply {
        setExtensionRendererMode(DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER);
    }
    private val callbacks: AdPlayerCallbacks = AdPlayerCallbacks()
    /**
     * Index-aligned with the children of the concatenated source, so the player's
     * currentMediaItemIndex maps straight back to a URL here.
     */
    private var mediaUrls: List<String> = emptyList()

    init {
        logger.info { "Using AdPlayerImpl" }
    }

    /**
     * Cancels and clears any load job, and always resets loadStartTime, even when no job was
     * pending.
     */
    private fun cancelLoadJob() {
        if (loadJob != null) {
            logger.info {
                "Cancel loadJob job"
            }
            loadJob?.cancel()
            loadJob = null
        }
        loadStartTime = 0L
    }

    private fun cancelStopJob() {
        if (stopJob != null) {
            logger.debug {
                "Cancel stopJob"
            }

            stopJob?.cancel()
            stopJob = null
        }
    }

    /**
     * Runs on the main thread from releasePlayerAsync, while the player is still alive and before
     * player.release(). The holder is left with the OPAQUE format after the two setFormat calls.
     */
    private fun clearVideoSurface() {
        logger.debug { "Clearing video surface" }

        player?.clearVideoSurfaceView(adPlayerView)

        // 홀더에 강제로 사용 가져오기
        adPlayerView.holder.setFormat(PixelFormat.TRANSPARENT) // 투명 포맷으로 설정
        adPlayerView.holder.setFormat(PixelFormat.OPAQUE) // 기본 포맷으로 복구

        player?.clearVideoSurface()
        player?.setVideoSurface(null)
        player?.setVideoSurfaceHolder(null)
        player?.setVideoSurfaceView(null) // 홀더 제거
    }

    /**
     * Reads mediaUrls and adds one child per URL in list order. For example, ["a/x.m3u8?t=1",
     * "b/y.mp4"] gives an HLS source followed by a progressive one.
     */
    private fun buildMediaSource(): MediaSource {
        logger.info { "ad duration: $adDuration, ad count: ${mediaUrls.size}" }

        val concatenatingMediaSource = ConcatenatingMediaSource()

        // The factory is picked by how the URL path ends, so a query or fragment after ".m3u8" or
        // ".mpd" is ignored.
        val mediaSourceFactories: List<MediaSource.Factory> = mediaUrls.map {
            // When the parsed URI has no path, the whole string is tested instead; the suffix
            // match is case-sensitive, so ".M3U8" falls through to the progressive factory.
            val urlPath = Uri.parse(it).path ?: it
            when {
                urlPath.endsWith(".m3u8") -> HlsMediaSource.Factory(DefaultDataSourceFactory(context))
                urlPath.endsWith(".mpd") -> DashMediaSource.Factory(DefaultDataSourceFactory(context))
                else -> ProgressiveMediaSource.Factory(DefaultDataSourceFactory(context))
            }
        }

        // Pairs each factory with its URL by index, which works because map keeps the order of
        // mediaUrls.
        val mediaSources = mediaSourceFactories.mapIndexed { index, mediaSourceFactory ->
            mediaSourceFactory.createMediaSource(
                MediaItem.fromUri(mediaUrls[index])
            )
        }
        concatenatingMediaSource.addMediaSources(mediaSources)

        return concatenatingMediaSource
    }

    /**
     * Returns null when there is no player or no URL list, so callers pass orEmpty() to the
     * callbacks.
     */
    private fun getCurrentUrl() : String? {
        if (player == null) {
            logger.warn { "ad player is not initialized" }
            return null
        }

        if (mediaUrls.isEmpty()) {
            logger.warn { "no media urls"}
            return null
        }

        return mediaUrls[player!!.currentMediaItemIndex]
    }

    override fun onCues(cueGroup: CueGroup) {
        // do nothing
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
        // do nothing
    }

    override fun addCallback(adPlayerCallback: AdPlayerCallback) {
        callbacks.addCallback(adPlayerCallback)
    }

    /**
     * Computed on the main thread: the position is the player's current position in ms, and the
     * duration comes from the current period's durationUs converted to ms, so 15,000,000 µs
     * becomes 15000. NOT_READY is returned when no player exists.
     */
    override fun getCurrentAdProgress(): DeferredStub<AdProgress> {
        val deferred = CoroutineScope(Dispatchers.Main).async {
            if (player == null) {
                logger.warn { "ad player is not initialized" }
                return@async AdProgress.NOT_READY
            }
            val timeline = player!!.currentTimeline
            val period = timeline.getPeriod(player!!.currentPeriodIndex, Timeline.Period())
            val position = player!!.currentPosition.toInt()
            val durationUs = Util.usToMs(period.durationUs).toInt()
            AdProgress(position, durationUs)
        }
        return DeferredStubImpl(deferred)
    }

    /**
     * True both when there is no player and when playback is not actually running, so a buffering
     * player with playWhenReady set still counts as paused.
     */
    override fun isPause(): DeferredStub<Boolean> {
        val deferred = CoroutineScope(Dispatchers.Main).async {
            player?.isPlaying != true
        }
        return DeferredStubImpl(deferred)
    }

    /**
     * An empty list throws synchronously before any state changes. A view that is not an
     * AdPlayerSurface fails at the cast below, also before the job starts.
     */
    override fun load(mediaUrls: PlatformList<String>, adDuration: Int, adPlayerView: AdPlayerView) {
        if (mediaUrls.toList().isEmpty()) {
            logger.warn { "empty mediaUrls" }
            throw RuntimeException("empty mediaUrls")
        }

        loadJob?.let {
            it.cancel()
            logger.info { "cancelled previous load job" }
        }

        this.adPlayerView = adPlayerView as AdPlayerSurface

        // URLs and duration are written first, so buildMediaSource, which runs later inside the
        // main-thread block, sees the new list.
        loadJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                this@AdPlayerImpl.mediaUrls = mediaUrls.toList()
                this@AdPlayerImpl.adDuration = adDuration

                // Tears down any player left from an earlier load before a new one is built.
                if (player != null) {
                    // TODO: 이전 단계에서 잘 해제하고 있나?
                    logger.warn { "Prev player is not released yet." }
                    release()
                }

                this@AdPlayerImpl.player = withContext(Dispatchers.Main) {
                    val loadControl = DefaultLoadControl.Builder()
                        .setBufferDurationsMs(3000, 3000, 3000, 3000)
                        .build()

                    // The player starts paused and is prepared at once, so media begins buffering
                    // before play is called; the four 3000 ms values set the minimum buffer, the
                    // maximum buffer, the buffer needed to start and the buffer needed to restart
                    // after a rebuffer.
                    ExoPlayer.Builder(context).setRenderersFactory(renderersFactory).setLoadControl(loadControl).build().apply {
                        setVideoSurfaceView(adPlayerView)
                        addListener(this@AdPlayerImpl)
                        playWhenReady = false
                        setMediaSource(buildMediaSource())
                        prepare()
                    }
                }
                // onLoaded fires once prepare has been called, not when the player reaches
                // STATE_READY, and it always reports the first URL; the catch below reports
                // failures against that same first URL.
                callbacks.onLoaded(mediaUrls.toList().first(), adDuration)
            } catch (t: Throwable) {
                logger.error(t) { "failed to load play set" }
                callbacks.onError(mediaUrls.toList().first(), t)
            }
        }
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
        // do nothing
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
        // do nothing
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
        // do nothing
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
        // do nothing
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
        // do nothing
    }

    override fun onEvents(player: Player, events: Player.Events) {
        // do nothing
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
        // do nothing
    }

    /**
     * Fires on every change from not playing to playing, so resuming after a pause reports onPlay
     * again for the current URL.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        logger.debug { "onIsPlayingChanged: $isPlaying" }
        if (isPlaying) {
            val currentUrl = getCurrentUrl()
            logger.debug { "Playing media: $currentUrl" }
            callbacks.onPlay(currentUrl.orEmpty())
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
        // do nothing
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
        // do nothing
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
        // do nothing
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
        // do nothing
    }

    override fun onMetadata(metadata: Metadata) {
        // do nothing
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
        logger.debug { "onPlayWhenReadyChanged: playWhenReady=$playWhenReady, reason=$reason" }
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
        // do nothing
    }

    /**
     * Only STATE_ENDED reaches the callbacks. For the concatenated source, this happens after the
     * last item finishes.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            Player.STATE_IDLE -> {
                // The player does not have any media to play.
                logger.debug { "onPlaybackStateChanged: Player.STATE_IDLE" }
            }
            Player.STATE_BUFFERING -> {
                // The player is not able to immediately play from the current position. This state typically occurs when more data needs to be loaded.
                logger.debug { "onPlaybackStateChanged: Player.STATE_BUFFERING" }
            }
            Player.STATE_READY -> {
                // The player is able to immediately play from the current position.
                logger.debug { "onPlaybackStateChanged: Player.STATE_READY" }
            }
            Player.STATE_ENDED -> {
                // The player has finished playing the media.
                logger.debug { "onPlaybackStateChanged: Player.STATE_ENDED" }
                callbacks.onStopped()
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
        // do nothing
    }

    /**
     * Reports the URL of the item that failed, or an empty string when it cannot be resolved.
     */
    override fun onPlayerError(error: PlaybackException) {
        logger.error(error) { "onPlayerError" }
        callbacks.onError(getCurrentUrl().orEmpty(), error)
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
        // do nothing
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        // do nothing
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
        // do nothing
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
        // do nothing
    }

    override fun onRenderedFirstFrame() {
        // do nothing
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
        // do nothing
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
        // do nothing
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
        // do nothing
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
        // do nothing
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
        // do nothing
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
        // do nothing
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        // do nothing
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
        // do nothing
    }

    override fun onTracksChanged(tracks: Tracks) {
        // do nothing
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
        logger.debug { "onVideoSizeChanged - height: ${videoSize.height}" }
    }

    override fun onVolumeChanged(volume: Float) {
        // do nothing
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: List<Cue>) {
        // do nothing
    }

    /**
     * Posted to the main thread; it does nothing if no player exists by the time it runs.
     */
    override fun pause() {
        CoroutineScope(Dispatchers.Main).launch {
            player?.pause()
        }
    }

    /**
     * Mute sets the volume to 0 and unmute restores it to 1, so any other volume level is not
     * kept.
     */
    override fun setMute(mute: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            player?.volume = if (mute) 0f else 1f
        }
    }

    /**
     * Returns early if load has not yet produced a player. The main-thread launch does not throw
     * here, so the catch mainly covers adPlayerView.show().
     */
    override fun play() {
        logger.info { "play flower ads" }
        playRequested = true


        if (player == null) {
            logger.warn { "ad player is not initialized" }
            return
        }

        try {
            CoroutineScope(Dispatchers.Main).launch {
                player?.playWhenReady = true
            }

            adPlayerView.show()

            logger.info { "ad player start to play" }
        } catch (t: Throwable) {
            logger.error(t) { "failed to play" }
            callbacks.onError(mediaUrls[0], t)
        }
    }

    /**
     * Resolves to true only when a next item existed and the seek was issued; at the last item, or
     * with no player, it resolves to false.
     */
    override fun playNextItem(): DeferredStub<Boolean> {
        val deferred = CoroutineScope(Dispatchers.Main).async {
            player?.let {
                if (it.hasNextMediaItem()) {
                    player?.seekToNextMediaItem()
                    return@async true
                }
            }
            false
        }
        return DeferredStubImpl(deferred)
    }

    override fun removeCallback(adPlayerCallback: AdPlayerCallback) {
        callbacks.removeCallback(adPlayerCallback)
    }

    /**
     * Unlike play, this only sets playWhenReady; it neither shows the view nor sets playRequested.
     */
    override fun resume() {
        CoroutineScope(Dispatchers.Main).launch {
            player?.playWhenReady = true
        }
    }


    /**
     * Returns early when there is no player. Otherwise it cancels any pending load job, then hides
     * the view and releases the player from a Default-dispatcher job.
     */
    override fun stop() {
        logger.info { "stop flower ads" }

        if (player == null) {
            logger.warn { "ad player is not initialized" }
            return
        }

        cancelLoadJob()

        stopJob = CoroutineScope(Dispatchers.Default).launch {
            try {
                player?.let {
                    adPlayerView.hide()
                    // playWhenReady is cleared on the main thread, because the surrounding job
                    // runs on the Default dispatcher.
                    CoroutineScope(Dispatchers.Main).launch {
                        player?.playWhenReady = false
                    }
                    logger.info { "ad player stop" }
                    release()
                }
            } catch (jce: CancellationException) {
                logger.warn { "stopJob has been cancelled." }
            } catch (t: Throwable) {
                logger.error(t) { "failed to stop player" }
            }
        }
    }

    /**
     * The null check makes a second call a logged no-op once the player is cleared; otherwise it
     * cancels the stop job and leaves the teardown to releasePlayerAsync.
     */
    private fun release() {
        if (player == null) {
            logger.warn { "ad player is not initialized" }
            return
        }

        cancelStopJob()

        releasePlayerAsync()
    }

    /**
     * The listener is removed first so the state changes caused by stop() do not reach the
     * callbacks. The surface is cleared before release() while the player can still detach from
     * it, and the finally block clears the player and playRequested even if teardown throws.
     */
    private fun releasePlayerAsync() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                player?.let {
                    logger.info { "Releasing ad player" }
                    it.removeListener(this@AdPlayerImpl)
                    it.stop()

                    clearVideoSurface()

                    it.release()
                }
            } catch (t: Throwable) {
                logger.error(t) { "failed to release player" }
            } finally {
                playRequested = false
                player = null
                logger.info { "exit releasePlayer" }
            }
        }
    }
}
