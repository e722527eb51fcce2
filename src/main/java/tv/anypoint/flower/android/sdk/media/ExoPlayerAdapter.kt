/*
 * Adapts an ExoPlayer obtained from a MediaPlayerHook to the SDK's MediaPlayerAdapter, reporting
 * the playing media's URL, duration and position and driving the playlist, pause and resume. Each
 * player read runs in runBlocking on Dispatchers.Main, so the caller waits for the result, while
 * each command is launched on the main dispatcher and returns at once. The adapter also listens to
 * the player: for DASH streams, onTimelineChanged records the first period's start time once per
 * media URL, and currentMedia subtracts it to make DASH positions relative. playNextItem clears
 * that record and re-registers the listener so the next item gets its own start time.
 */
package tv.anypoint.flower.android.sdk.media

import android.net.Uri

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.MediaItem.ClippingConfiguration
import com.google.android.exoplayer2.DeviceInfo
import com.google.android.exoplayer2.MediaItem.DrmConfiguration
import com.google.android.exoplayer2.MediaItem.LiveConfiguration
import com.google.android.exoplayer2.MediaItem.LocalConfiguration
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player.PositionInfo
import com.google.android.exoplayer2.Tracks

import com.google.android.exoplayer2.source.dash.manifest.DashManifest
import com.google.android.exoplayer2.source.hls.HlsManifest
import com.google.android.exoplayer2.text.Cue
import com.google.android.exoplayer2.text.CueGroup
import com.google.android.exoplayer2.trackselection.TrackSelectionParameters
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.video.VideoSize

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

/**
 * Constructing the adapter fails when the hook's player is not an ExoPlayer, because the init
 * block reads exoPlayer.
 */
internal class ExoPlayerAdapter(
    private val mediaPlayerHook: MediaPlayerHook
) : MediaPlayerAdapter, Player.Listener {

    /**
     * The message builders below are called only inside the logger's lambdas.
     */
    companion object : FLogging("ExoPlayerAdapter") {

        @Suppress("NOTHING_TO_INLINE")
        private inline fun describeDashManifestChange(): String = "onTimelineChanged in DashManifest"

        /**
         * Reads the adapter's firstPeriodStartTimeMs, so at its call site it shows the value from
         * before that call's update.
         */
        @Suppress("NOTHING_TO_INLINE")
        private inline fun describeWindowTimes(window: Timeline.Window, adapter: ExoPlayerAdapter): String =
            "windowStartTimeMs: ${window.windowStartTimeMs}, positionInFirstPeriodMs: ${Util.usToMs(window.positionInFirstPeriodUs)}, firstPeriodStartTimeMs: ${adapter.firstPeriodStartTimeMs}"

        @Suppress("NOTHING_TO_INLINE")
        private inline fun describeFirstPeriodStartChange(startTimeMs: Long): String =
            "firstPeriodStartTimeMs changed to $startTimeMs"
    }

    /**
     * Asks the hook again on every access and throws a Throwable naming the expected class and the
     * actual one, or "null", when the player is missing or of another type.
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
     * URL of the DASH item whose first period start has been recorded; null means the next DASH
     * timeline will be recorded.
     */
    private var currentMediaUrl: String? = null
    /**
     * Stays 0 until a DASH timeline is seen, so DASH values are not shifted before then.
     */
    private var firstPeriodStartTimeMs = 0L

    init {
        exoPlayer.addListener(this)
    }

    /**
     * Logs and stores only when the value changes, so repeated calls with the same value stay
     * silent.
     */
    private fun updateFirstPeriodStartTimeMs(startTimeMs: Long) {
        if (firstPeriodStartTimeMs != startTimeMs) {
            logger.info { describeFirstPeriodStartChange(startTimeMs) }
            firstPeriodStartTimeMs = startTimeMs
        }
    }

    /**
     * Wall-clock position: the window's start time plus the playback position, e.g.
     * 1_700_000_000_000 + 30_000 gives 1_700_000_030_000.0, or null when the stream gives no
     * window start time.
     */
    override val currentAbsoluteTime: Double?
        get() = runBlocking(Dispatchers.Main) {
            val window = Timeline.Window()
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
     * Falls back to Media("", -1, -1) when there is no item or when any step throws, and to the
     * URL with -1, -1 when the timeline is empty or the window duration is unknown.
     */
    override val currentMedia: Media
        get() = runBlocking(Dispatchers.Main) {
            try {
                if (exoPlayer.currentMediaItem == null) {
                    return@runBlocking Media("", -1, -1)
                }
                // An item without a local configuration throws here and ends in the catch block
                // below.
                val mediaUrl = exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString()
                val currentTimeline = exoPlayer.currentTimeline
                if (currentTimeline.isEmpty()) {
                    return@runBlocking Media(mediaUrl, -1, -1)
                }

                val window = Timeline.Window()
                currentTimeline.getWindow(exoPlayer.currentWindowIndex, window)
                // Util.usToMs passes C.TIME_UNSET through unchanged, so this catches an unknown
                // duration.
                if (Util.usToMs(window.durationUs) == C.TIME_UNSET) {
                    return@runBlocking Media(mediaUrl, -1, -1)
                }

                when (val manifestValue = exoPlayer.currentManifest) {
                    is HlsManifest -> {
                        // HLS values are measured from the start of the first period: with
                        // positionInFirstPeriodUs 3_600_000_000 (3_600_000 ms), durationUs
                        // 60_000_000 and a position of 10_000, duration is 3_660_000 and position
                        // is 3_610_000.
                        val positionInFirstPeriodMs = Util.usToMs(window.positionInFirstPeriodUs)
                        Media(
                            url = mediaUrl,
                            duration = (positionInFirstPeriodMs + Util.usToMs(window.durationUs)).toInt(),
                            position = (positionInFirstPeriodMs + exoPlayer.currentPosition).toInt()
                        )
                    }

                    is DashManifest -> {
                        val windowStartTimeMs = window.windowStartTimeMs
                        val firstPeriod = Timeline.Period().also {
                            currentTimeline.getPeriod(window.firstPeriodIndex, it, false)
                        }

                        // DASH values are measured from the recorded first period start: with
                        // 600_000 recorded, a window start of 1_060_000, a duration of 120_000 ms
                        // and a position of 5_000, duration is 580_000 and position is 465_000.
                        Media(
                            url = mediaUrl,
                            duration = (windowStartTimeMs - firstPeriodStartTimeMs + Util.usToMs(window.durationUs)).toInt(),
                            position = (windowStartTimeMs - firstPeriodStartTimeMs + exoPlayer.currentPosition).toInt()
                        )
                    }

                    else -> {
                        // Other sources use the player's own duration and position unchanged.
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
     * Reports 0 when no video format is selected.
     */
    override val height: Int
        get() = runBlocking(Dispatchers.Main) { exoPlayer.videoFormat?.height ?: 0 }

    override val volume: Float
        get() = runBlocking(Dispatchers.Main) { exoPlayer.volume }

    override val isPlaying: Boolean
        get() = runBlocking(Dispatchers.Main) { exoPlayer.isPlaying }

    override infix fun enqueuePlayItem(playItem: PlayItem) {
        CoroutineScope(Dispatchers.Main).launch {
            // Reads the playing state before adding the item, so playback can be restarted if the
            // addition stopped it.
            val shouldPlay = exoPlayer.isPlaying
            // A null url leaves the item without a local configuration; it has no DRM, clipping
            // or live settings and empty metadata.
            val uri = playItem.url?.let { Uri.parse(it) }
            exoPlayer.addMediaItem(MediaItem.Builder().setUri(uri).build())

            // Restores playback only when it was running before the item was added.
            if (shouldPlay && !exoPlayer.isPlaying) {
                exoPlayer.playWhenReady = true
            }
        }
    }

    override fun removePlayItem(playItem: PlayItem) {
        CoroutineScope(Dispatchers.Main).launch {
            val count = exoPlayer.mediaItemCount
            // Copies the playlist first so the search runs over a fixed list before anything is
            // removed.
            val snapshot = Array(count) { exoPlayer.getMediaItemAt(it) }
            // Only the first item with a matching URI string is removed, and nothing happens when
            // none matches. An item without a local configuration yields the string "null", which
            // never equals a null url.
            val index = snapshot
                .indexOfFirst { it.localConfiguration?.uri.toString() == playItem.url }
                .takeIf { it != -1 }
                ?: return@launch

            exoPlayer.removeMediaItem(index)
        }
    }

    override fun playNextItem() {
        // The reset must come before the seek. This lets the timeline change for the next item see
        // a new URL, record its first period start again and reach this listener, because
        // onTimelineChanged removes the listener after recording.
        CoroutineScope(Dispatchers.Main).launch {
            currentMediaUrl = null
            updateFirstPeriodStartTimeMs(0L)
            exoPlayer.addListener(this@ExoPlayerAdapter)
            exoPlayer.seekToNext()
        }
    }

    override fun pause() {
        CoroutineScope(Dispatchers.Main).launch {
            // A playing player gets playWhenReady cleared; otherwise pause() is called.
            exoPlayer.apply { if (isPlaying) playWhenReady = false else pause() }
        }
    }

    override fun resume() {
        CoroutineScope(Dispatchers.Main).launch {
            exoPlayer.playWhenReady = true
        }
    }

    /**
     * This and the other empty callbacks ignore their events; only onTimelineChanged reacts to the
     * player.
     */
    override fun onCues(cueGroup: CueGroup) {
    }

    @Deprecated("Deprecated in Java")
    override fun onCues(cues: MutableList<Cue>) {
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

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(events: Player, flags: Player.Events) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Ignores every timeline that is not a DASH stream.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        if (exoPlayer.currentManifest !is DashManifest) return

        logger.debug { describeDashManifestChange() }
        val mediaUrl = exoPlayer.currentMediaItem?.localConfiguration?.uri?.toString()

        // Only the first timeline of a new DASH item fixes the first period start
        if (mediaUrl != null && currentMediaUrl != mediaUrl) {
            exoPlayer.removeListener(this@ExoPlayerAdapter)
            currentMediaUrl = mediaUrl

            val currentTimeline = exoPlayer.currentTimeline
            val window = Timeline.Window()
            currentTimeline.getWindow(exoPlayer.currentWindowIndex, window)
            logger.debug { describeWindowTimes(window, this@ExoPlayerAdapter) }

            // Start of the first period in wall-clock terms: with windowStartTimeMs 1_000_000 and
            // positionInFirstPeriodUs 400_000_000 (400_000 ms), it becomes 600_000.
            updateFirstPeriodStartTimeMs(window.windowStartTimeMs - Util.usToMs(window.positionInFirstPeriodUs))
        }
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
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

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onTrackSelectionParametersChanged(trackSelectionParameters: TrackSelectionParameters) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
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

    /**
     * Item transitions are not handled here, so the DASH record is cleared only by playNextItem.
     */
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onRenderedFirstFrame() {
    }
}
