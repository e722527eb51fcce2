/*
 * Connects a Media3 ExoPlayer, fetched anew from the hook on every access, to the SDK's media
 * player adapter interface. Commands such as enqueue, pause, resume, skip and remove are posted to
 * the main dispatcher and return without waiting. Property getters block the caller on the main
 * dispatcher until the player answers. For DASH streams the adapter listens for timeline changes
 * once per URL to record the wall-clock start of the first period, and currentMedia measures
 * positions from that point. playNextItem clears the URL and offset and registers the listener
 * again, so the next item's offset is captured.
 */
package tv.anypoint.flower.android.sdk.media

import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.manifest.DashManifest
import androidx.media3.exoplayer.hls.HlsManifest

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
 * An adapter that uses androidx.media3:media3-exoplayer as the media player provider.
 */
class Media3ExoPlayerAdapter(private val mediaPlayerHook: MediaPlayerHook) : MediaPlayerAdapter,
    Player.Listener {
    /**
     * Last DASH media URL whose first-period offset was captured; it is null before the first
     * capture and after playNextItem.
     */
    private var currentUrl: String? = null
    /**
     * Wall-clock start of the first period in ms, set in onTimelineChanged; 0 means it is not yet
     * known or was reset.
     */
    private var firstPeriodStartTimeMs: Long = 0

    companion object : FLogging("Media3ExoPlayerAdapter") {
        private fun formatFirstPeriodChange(firstPeriodStartTimeMs: Long): String {
            return "firstPeriodStartTimeMs changed to $firstPeriodStartTimeMs"
        }
    }

    /**
     * Logs and assigns only when the value actually changes, so repeated equal values stay silent.
     */
    private fun updateFirstPeriodStartTimeMs(value: Long) {
        if (firstPeriodStartTimeMs != value) {
            logger.info { formatFirstPeriodChange(value) }
            firstPeriodStartTimeMs = value
        }
    }

    /**
     * Registers for timeline callbacks at construction; construction throws if the hook's player
     * is not an ExoPlayer.
     */
    init {
        requireExoPlayer()
            .addListener(this)
    }

    /**
     * The player is read from the hook on each call rather than cached. Anything that is not an
     * ExoPlayer, including null, becomes a Throwable naming the expected and actual class.
     */
    private fun requireExoPlayer(): ExoPlayer {
        val mediaPlayer = mediaPlayerHook.getPlayer()
        if (mediaPlayer !is ExoPlayer) {
            throw Throwable(
                formatMediaPlayerHookExceptionString(
                    "androidx.media3.exoplayer.ExoPlayer",
                    mediaPlayer?.javaClass?.name ?: "null",
                )
            )
        }
        return mediaPlayer
    }

    /**
     * Appends the item's URL to the end of the playlist.
     */
    override fun enqueuePlayItem(playItem: PlayItem) {
        CoroutineScope(Dispatchers.Main).launch {
            // Read before adding, because adding an item can affect playback; if the player was
            // playing and has stopped afterwards, playWhenReady starts it again.
            val playing = requireExoPlayer().isPlaying

            requireExoPlayer().addMediaItem(MediaItem.fromUri(playItem.url))

            if (playing && requireExoPlayer().isPlaying.not()) {
                requireExoPlayer().playWhenReady = true
            }
        }
    }

    /**
     * Wall-clock position in ms is the window start plus the playback position, e.g. 1,000,000,000
     * + 5,000 = 1,000,005,000. Null when the window has no wall-clock start.
     */
    override val currentAbsoluteTime: Double? get() =
        runBlocking(Dispatchers.Main) {
            val currentTimelineWindow = Timeline.Window()

            requireExoPlayer().currentTimeline.getWindow(
                requireExoPlayer().currentWindowIndex,
                currentTimelineWindow
            )
            val windowStartTimeMs = currentTimelineWindow.windowStartTimeMs
            val currentPosition = requireExoPlayer().currentPosition

            if (windowStartTimeMs != C.TIME_UNSET) {
                logger.debug {
                    "windowStartTimeMs: ${windowStartTimeMs}, currentPosition: $currentPosition"
                }
                return@runBlocking (windowStartTimeMs + currentPosition).toDouble()
            }

            null
        }

    /**
     * Returns URL, total length and progress in ms as Ints. -1 marks an unknown length or
     * progress, and an empty URL marks no current item or any thrown error.
     */
    override val currentMedia: Media get() = runBlocking(Dispatchers.Main) {
        var media = Media("", -1, -1)

        try {
            if (requireExoPlayer().currentMediaItem == null) {
                return@runBlocking media
            }

            val current = requireExoPlayer().currentMediaItem!!.localConfiguration!!.uri.toString()
            val timeline = requireExoPlayer().currentTimeline

            // Make sure timeline is not empty
            if (timeline.isEmpty) {
                return@runBlocking Media(current, -1, -1)
            }
            val currentTimelineWindow = Timeline.Window()
            // get the Timeline Window
            timeline.getWindow(requireExoPlayer().currentWindowIndex, currentTimelineWindow)
            if (currentTimelineWindow.durationMs == C.TIME_UNSET) {
                return@runBlocking Media(current, -1, -1)
            }

            // Length and progress are computed per manifest type so that both are measured from
            // the same origin.
            when (val manifest = requireExoPlayer().currentManifest) {
                is HlsManifest -> {
                    // HLS: shifts by the window's position in the first period, e.g. position
                    // 60,000, duration 30,000 and playback 5,000 give length 90,000 and progress
                    // 65,000.
                    val windowPositionUs = currentTimelineWindow.positionInFirstPeriodMs
                    val totalLength =
                        windowPositionUs + currentTimelineWindow.durationMs
                    val currentProgress =
                        windowPositionUs + requireExoPlayer().currentPosition

                    media = Media(
                        current, totalLength.toInt(), currentProgress.toInt()
                    )
                }

                is DashManifest -> {
                    // DASH: the window start minus the captured first-period start, e.g.
                    // 1,000,120,000 - 1,000,000,000 = 120,000, which is then added to the duration
                    // and to the playback position.
                    val windowPositionMs = currentTimelineWindow.windowStartTimeMs - firstPeriodStartTimeMs
                    val period = Timeline.Period()
                    timeline.getPeriod(currentTimelineWindow.firstPeriodIndex, period)

                    val totalLength =
                        windowPositionMs + currentTimelineWindow.durationMs
                    val currentProgress =
                        windowPositionMs + requireExoPlayer().currentPosition

                    media = Media(
                        current, totalLength.toInt(), currentProgress.toInt()
                    )
                }

                else -> {
                    // Content with any other manifest type, or none, uses the player's own
                    // duration and position unchanged.
                    val totalLength = requireExoPlayer().duration
                    val currentProgress = requireExoPlayer().currentPosition

                    media = Media(
                        current, totalLength.toInt(), currentProgress.toInt()
                    )
                }
            }
        } catch (ex: Throwable) {
            logger.error(ex) { "Error getting current media" }
            media = Media("", -1, -1)
        }

        media
    }

    /**
     * 0 when no video format is known yet.
     */
    override val height: Int get() = runBlocking(Dispatchers.Main) {
        requireExoPlayer().videoFormat?.height ?: 0
    }

    override val volume: Float get() =
        runBlocking(Dispatchers.Main) { requireExoPlayer().volume }

    override val isPlaying: Boolean get() =
        runBlocking(Dispatchers.Main) { requireExoPlayer().isPlaying }

    /**
     * Only DASH items are handled. The listener removes itself after the first capture for a URL,
     * so later timeline updates for the same item leave the offset unchanged.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
        val manifest = requireExoPlayer().currentManifest

        if (manifest !is DashManifest) {
            return
        }

        val newUri =
            requireExoPlayer().currentMediaItem?.localConfiguration?.uri?.toString() ?: return

        if (currentUrl == newUri) {
            return
        }

        requireExoPlayer().removeListener(this)

        currentUrl = newUri

        val timeline = requireExoPlayer().currentTimeline
        val currentTimelineWindow = Timeline.Window()

        timeline.getWindow(
            requireExoPlayer().currentWindowIndex, currentTimelineWindow
        )

        val windowStartTimeMs = currentTimelineWindow.windowStartTimeMs
        val windowPositionUs = currentTimelineWindow.positionInFirstPeriodMs

        // Window start minus its offset into the first period gives the first period's wall-clock
        // start, e.g. 1,000,120,000 - 120,000 = 1,000,000,000.
        updateFirstPeriodStartTimeMs(windowStartTimeMs - windowPositionUs)
    }

    /**
     * Both branches leave playWhenReady false: the first clears it directly, the second through
     * the player's pause().
     */
    override fun pause() {
        CoroutineScope(Dispatchers.Main).launch {
            if (requireExoPlayer().isPlaying) {
                requireExoPlayer().playWhenReady = false
            } else {
                requireExoPlayer().pause()
            }
        }
    }

    /**
     * Resets the DASH offset state and adds the listener again before seeking, so the next item's
     * first timeline change captures its offset.
     */
    override fun playNextItem() {
        CoroutineScope(Dispatchers.Main).launch {
            currentUrl = null
            updateFirstPeriodStartTimeMs(0L)
            requireExoPlayer().addListener(this@Media3ExoPlayerAdapter)
            requireExoPlayer().seekToNext()
        }
    }

    /**
     * Removes only the first playlist entry whose URI string equals the item's URL; with no match
     * the playlist is left unchanged.
     */
    override fun removePlayItem(playItem: PlayItem) {
        CoroutineScope(Dispatchers.Main).launch {
            val mediaItemCount = requireExoPlayer().mediaItemCount
            val mediaItems = Array(mediaItemCount) { index -> requireExoPlayer().getMediaItemAt(index) }

            val index = mediaItems.indexOfFirst { item ->
                item.localConfiguration?.uri.toString() == playItem.url
            }

            if (index != -1) {
                requireExoPlayer().removeMediaItem(index)
            }
        }
    }

    /**
     * Setting playWhenReady starts playback once the player is ready.
     */
    override fun resume() {
        CoroutineScope(Dispatchers.Main).launch {
            requireExoPlayer().playWhenReady = true
        }
    }
}
