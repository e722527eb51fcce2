package tv.anypoint.flower.android.sdk.media

import android.net.Uri

import com.google.android.exoplayer2.Player.Commands as AvailableCommands
import com.google.android.exoplayer2.MediaItem.ClippingConfiguration
import com.google.android.exoplayer2.DeviceInfo as DeviceInfo2
import com.google.android.exoplayer2.MediaItem.DrmConfiguration.Builder as DrmBuilder
import com.google.android.exoplayer2.MediaItem.DrmConfiguration
import com.google.android.exoplayer2.MediaItem.DrmConfiguration.Builder as DrmConfigurationBuilder
import com.google.android.exoplayer2.Player.Events as EventFlags
import com.google.android.exoplayer2.MediaItem.LiveConfiguration
import com.google.android.exoplayer2.MediaItem.LocalConfiguration
import com.google.android.exoplayer2.Timeline.Window as MediaContext
import com.google.android.exoplayer2.MediaItem as MediaItem2
import com.google.android.exoplayer2.MediaMetadata as MediaMetadata2
import com.google.android.exoplayer2.Timeline.Period as PeriodInfo
import com.google.android.exoplayer2.PlaybackParameters as PlaybackParameters2
import com.google.android.exoplayer2.Player as PlayerEvents
import com.google.android.exoplayer2.Player.Listener as PlayerListener
import com.google.android.exoplayer2.Player.PositionInfo
import com.google.android.exoplayer2.Timeline as Timeline2
import com.google.android.exoplayer2.Tracks as Tracks2

import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.text.Cue as Cue2
import com.google.android.exoplayer2.text.CueGroup as CueGroup2
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters as TrackSelectionParameters2
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util as MediaUtil
import com.google.android.exoplayer2.audio.AudioAttributes as AudioAttributes2
import com.google.android.exoplayer2.video.VideoSize as VideoSize2

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.metadata.Metadata
import com.google.common.collect.ImmutableList

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import tv.anypoint.flower.android.sdk.api.MediaPlayerAdapter
import tv.anypoint.flower.sdk.core.api.Media
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook
import tv.anypoint.flower.sdk.core.api.PlayItem
import tv.anypoint.flower.sdk.core.media.formatMediaPlayerHookExceptionString
import tv.anypoint.flower.sdk.core.util.FLogging

internal class ExoPlayerAdapter(
    private val mediaPlayerHook: MediaPlayerHook
) : MediaPlayerAdapter, PlayerListener {

    companion object : FLogging("ExoPlayerAdapter") {

        @Suppress("NOTHING_TO_INLINE")
        private inline fun describeDashManifestChange(): String = "onTimelineChanged in DashManifest"

        @Suppress("NOTHING_TO_INLINE")
        private inline fun describeWindowTimes(window: MediaContext, adapter: ExoPlayerAdapter): String =
            "windowStartTimeMs: ${window.windowStartTimeMs}, positionInFirstPeriodMs: ${MediaUtil.usToMs(window.positionInFirstPeriodUs)}, firstPeriodStartTimeMs: ${adapter.firstPeriodStartTimeMs}"

        @Suppress("NOTHING_TO_INLINE")
        private inline fun describeFirstPeriodStartChange(startTimeMs: Long): String =
            "firstPeriodStartTimeMs changed to $startTimeMs"
    }

    /**
     * The player is fetched from the hook on every access, so a replaced player is picked up;
     * anything that is not an ExoPlayer throws, naming the actual class or "null".
     */
    private val exoPlayer: ExoPlayer
        get() {
            val player = mediaPlayerHook.getPlayer()
            return player as? ExoPlayer
                ?: throw Throwable(
                    formatMediaPlayerHookExceptionString(
                        "com.google.android.exoplayer2.ExoPlayer",
                        player?.javaClass?.name ?: "null"
                    )
                )
        }

    /**
     * DASH positions are reported relative to firstPeriodStartTimeMs, which is captured once per
     * media URL; playNextItem resets both fields so the next item captures its own base.
     */
    private var currentMediaUrl: String? = null
    private var firstPeriodStartTimeMs = 0L

    /**
     * The listener only matters for onTimelineChanged, which removes it after the first DASH
     * timeline of an item; playNextItem adds it back.
     */
    init {
        exoPlayer.addListener(this)
    }

    /**
     * Logs only when the value actually changes.
     */
    private fun updateFirstPeriodStartTimeMs(startTimeMs: Long) {
        if (firstPeriodStartTimeMs != startTimeMs) {
            logger.info { describeFirstPeriodStartChange(startTimeMs) }
            firstPeriodStartTimeMs = startTimeMs
        }
    }

    /**
     * Player state is read on the main thread while the caller blocks. With windowStartTimeMs
     * 1_700_000_000_000 and currentPosition 5_000, the result is 1_700_000_005_000.0. The result
     * is null while the window start is unset.
     */
    override val currentAbsoluteTime: Double?
        get() = runBlocking(Dispatchers.Main) {
            val window = MediaContext()
            exoPlayer.currentTimeline.getWindow(exoPlayer.currentWindowIndex, window)
            val start: Double? = when (window.windowStartTimeMs) {
                C.TIME_UNSET -> {
                    null
                }

                else -> {
                    val windowStartTimeMs = window.windowStartTimeMs
                    logger.debug { "windowStartTimeMs: $windowStartTimeMs, currentPosition: ${exoPlayer.currentPosition}" }
                    (windowStartTimeMs + exoPlayer.currentPosition).toDouble()
                }
            }

            start
        }

    /**
     * Url "" with -1/-1 means there is no item, or reading failed. A known url with -1/-1 means
     * the timeline is empty or the duration is unknown. Any Throwable, including a non-ExoPlayer
     * player or a missing local configuration, ends in the empty result.
     */
    override val currentMedia: Media
        get() = runBlocking(Dispatchers.Main) {
            try {
                if (exoPlayer.currentMediaItem == null) {
                    return@runBlocking Media("", -1, -1)
                }
                val mediaUrl = exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString()
                val currentTimeline = exoPlayer.currentTimeline
                if (currentTimeline.isEmpty()) {
                    return@runBlocking Media(mediaUrl, -1, -1)
                }

                val window = MediaContext()
                currentTimeline.getWindow(exoPlayer.currentWindowIndex, window)
                if (MediaUtil.usToMs(window.durationUs) == C.TIME_UNSET) {
                    return@runBlocking Media(mediaUrl, -1, -1)
                }

                when (val manifestValue = exoPlayer.currentManifest) {
                    is HlsManifest -> {
                        // HLS values are offset by the window's position in its first period. With
                        // a 60_000 ms offset, durationUs of 30_000_000 and currentPosition 10_000,
                        // this gives durationMs 90_000 and currentPositionMs 70_000.
                        val positionInFirstPeriodMs = MediaUtil.usToMs(window.positionInFirstPeriodUs)
                        Media(
                            url = mediaUrl,
                            duration = (positionInFirstPeriodMs + MediaUtil.usToMs(window.durationUs)).toInt(),
                            position = (positionInFirstPeriodMs + exoPlayer.currentPosition).toInt()
                        )
                    }

                    is DashManifest -> {
                        // With windowStartTimeMs 1_000_120_000, firstPeriodStartTimeMs
                        // 1_000_000_000 and a 30_000 ms window, durationMs is 150_000. A position
                        // of 5_000 gives 125_000. The toInt() calls wrap for values above
                        // Int.MAX_VALUE ms, which is about 24.8 days.
                        val windowStartTimeMs = window.windowStartTimeMs
                        val firstPeriod = PeriodInfo().also {
                            currentTimeline.getPeriod(window.firstPeriodIndex, it, false)
                        }

                        Media(
                            url = mediaUrl,
                            duration = (windowStartTimeMs - firstPeriodStartTimeMs + MediaUtil.usToMs(window.durationUs)).toInt(),
                            position = (windowStartTimeMs - firstPeriodStartTimeMs + exoPlayer.currentPosition).toInt()
                        )
                    }

                    else -> {
                        Media(
                            url = mediaUrl,
                            duration = exoPlayer.duration.toInt(),
                            position = exoPlayer.currentPosition.toInt()
                        )
                    }
                }
            } catch (t: Throwable) {
                logger.error(t) { "Error getting current media" }
                Media("", -1, -1)
            }
        }

    /**
     * Returns 0 when no video format is known.
     */
    override val height: Int
        get() = runBlocking(Dispatchers.Main) { exoPlayer.videoFormat?.height ?: 0 }

    override val volume: Float
        get() = runBlocking(Dispatchers.Main) { exoPlayer.volume }

    override val isPlaying: Boolean
        get() = runBlocking(Dispatchers.Main) { exoPlayer.isPlaying }

    /**
     * isPlaying is sampled before the add. If adding the item stopped playback, playWhenReady is
     * set again.
     */
    override infix fun enqueuePlayItem(playItem: PlayItem) {
        CoroutineScope(Dispatchers.Main).launch {
            val shouldPlay = exoPlayer.isPlaying
            // A null url leaves the item without a local configuration; it has no DRM, clipping
            // or live settings and empty metadata.
            val uri = playItem.url?.let { Uri.parse(it) }
            exoPlayer.addMediaItem(MediaItem2.Builder().setUri(uri).build())

            if (shouldPlay && !exoPlayer.isPlaying) {
                exoPlayer.playWhenReady = true
            }
        }
    }

    /**
     * Items are matched by URI string against playItem.url. Only the first match is removed, and
     * nothing happens when none matches.
     */
    override fun removePlayItem(playItem: PlayItem) {
        CoroutineScope(Dispatchers.Main).launch {
            val count = exoPlayer.mediaItemCount
            val snapshot = Array(count) { exoPlayer.getMediaItemAt(it) }
            val index = snapshot
                .indexOfFirst { it.localConfiguration?.uri.toString() == playItem.url }
                .takeIf { it != -1 }
                ?: return@launch

            exoPlayer.removeMediaItem(index)
        }
    }

    override fun playNextItem() {
        CoroutineScope(Dispatchers.Main).launch {
            // Clearing the URL forces the next DASH timeline to recompute the first period start.
            // The listener is re-added because onTimelineChanged removes it.
            currentMediaUrl = null
            updateFirstPeriodStartTimeMs(0L)
            exoPlayer.addListener(this@ExoPlayerAdapter)
            exoPlayer.seekToNext()
        }
    }

    override fun pause() {
        CoroutineScope(Dispatchers.Main).launch {
            // A playing player only has playWhenReady cleared; otherwise pause() is called.
            exoPlayer.apply { if (isPlaying) playWhenReady = false else pause() }
        }
    }

    override fun resume() {
        CoroutineScope(Dispatchers.Main).launch {
            exoPlayer.playWhenReady = true
        }
    }

    /**
     * The callbacks below have no effect; only onTimelineChanged reacts to player events.
     */
    override fun onCues(cueGroup: CueGroup2) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: MutableList<Cue2>) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onAvailableCommandsChanged(availableCommands: AvailableCommands) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes2) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo2) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(events: PlayerEvents, flags: EventFlags) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onTimelineChanged(timeline: Timeline2, reason: Int) {
        // Only DASH needs the first period start; other manifests are ignored.
        if (exoPlayer.currentManifest !is DashManifest) return

        logger.debug { describeDashManifestChange() }
        val mediaUrl = exoPlayer.currentMediaItem?.localConfiguration?.uri?.toString()

        // Only the first timeline of a new DASH item fixes the first period start
        if (mediaUrl != null && currentMediaUrl != mediaUrl) {
            // Removing the listener stops later timeline updates of the same item from moving the
            // base that currentMedia subtracts.
            exoPlayer.removeListener(this@ExoPlayerAdapter)
            currentMediaUrl = mediaUrl

            val currentTimeline = exoPlayer.currentTimeline
            val window = MediaContext()
            currentTimeline.getWindow(exoPlayer.currentWindowIndex, window)
            logger.debug { describeWindowTimes(window, this@ExoPlayerAdapter) }

            // With windowStartTimeMs 1_000_120_000 and a positionInFirstPeriodUs of 120_000_000,
            // the first period starts at 1_000_000_000.
            updateFirstPeriodStartTimeMs(window.windowStartTimeMs - MediaUtil.usToMs(window.positionInFirstPeriodUs))
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata2) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata2) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onPlayerError(error: PlaybackException) {
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    @Deprecated("Deprecated in Java")
    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: PositionInfo,
        newPosition: PositionInfo,
        reason: Int
    ) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters2) {
    }

    override fun onTracksChanged(tracks: Tracks2) {
    }

    override fun onTrackSelectionParametersChanged(trackSelectionParameters: TrackSelectionParameters2) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize2) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onPlaybackSuppressionReasonChanged(suppressionReason: Int) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem2?, reason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }
}
