/*
 * Adapts a Bitmovin Player, fetched from MediaPlayerHook on every use, to the SDK's
 * MediaPlayerAdapter. Commands (enqueue, pause, resume, skip, remove) are launched on the main
 * dispatcher and return before they run. Most property getters instead block the caller with
 * runBlocking on Main so they can read player state synchronously. Player times are in seconds and
 * are multiplied by 1000 into milliseconds.
 */
package tv.anypoint.flower.android.sdk.media

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig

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

class BitmovinPlayerAdapter(
    private val mediaPlayerHook: MediaPlayerHook,
) : MediaPlayerAdapter {
    companion object : FLogging("BitmovinPlayerAdapter")
    
    /**
     * Player time in seconds at the most recent PeriodChanged event, paired with that event.
     */
    private var lastPeriodChange:Pair<Double, SourceEvent.PeriodChanged>? = null

    // The hook must hand out a Bitmovin player; anything else is reported as a hook error.
    private fun fetchPlayer(): Player {
        val player = mediaPlayerHook.getPlayer()
        if (player !is Player) {
            throw Throwable(
                formatMediaPlayerHookExceptionString(
                    "com.bitmovin.player.api.Player",
                    player?.javaClass?.name ?: "null"
                )
            )
        }
        return player
    }

    /**
     * Subscribes at construction, so the hook must already return a Player here or the constructor
     * throws.
     */
    init {
        fetchPlayer().on(SourceEvent.PeriodChanged::class) { lastPeriodChange = Pair(fetchPlayer().currentTime, it) }
    }

    override fun enqueuePlayItem(playItem: PlayItem) {
        CoroutineScope(Dispatchers.Main).launch {
            fetchPlayer().playlist.add(Source(SourceConfig(playItem.url)))
        }
    }

    /**
     * Converts seconds to milliseconds, e.g. 12.5 s gives 12500.0. Unlike the blocking getters, it
     * reads the player on the calling thread.
     */
    override val currentAbsoluteTime: Double? get() = fetchPlayer().currentTime * 1000

    override val currentMedia: Media get() {
        return runBlocking(Dispatchers.Main) {
            try {
                // A missing source yields the same placeholder Media as a failure in the catch
                // below.
                val source = fetchPlayer().source ?: return@runBlocking Media("", -1, -1)
                val url = source.config.url
                val currentTime = fetchPlayer().currentTime
                val timeShift = fetchPlayer().timeShift * 1000
                // Worked example: an offset of 1000 s and a currentTime of 5 s give absoluteTime
                // 1005000 ms. A timeShift of -30 s becomes -30000, so relativeTime is 1005000 -
                // (-30000) = 1035000. toInt truncates any fraction.
                val absoluteTime = fetchPlayer().playbackTimeOffsetToRelativeTime * 1000 + currentTime * 1000
                val relativeTime = (absoluteTime - timeShift).toInt()
                Media(url, relativeTime, absoluteTime.toInt())
            } catch (t: Throwable) {
                logger.error(t) { "Error getting current media" }
                Media("", -1, -1)
            }
        }
    }

    override val height: Int get() {
        return runBlocking(Dispatchers.Main) {
            // Returns 0 when there is no source or no selected video quality.
            fetchPlayer().source?.selectedVideoQuality?.height ?: 0
        }
    }

    override val volume: Float get() = runBlocking(Dispatchers.Main) { fetchPlayer().volume.toFloat() }

    /**
     * Reads the hook directly instead of through fetchPlayer. A null player therefore throws
     * NullPointerException and another type throws ClassCastException, rather than the formatted
     * hook error.
     */
    override val isPlaying: Boolean get() = runBlocking(Dispatchers.Main) { (mediaPlayerHook.getPlayer()!! as Player).isPlaying }

    override fun pause() {
        CoroutineScope(Dispatchers.Main).launch { fetchPlayer().pause() }
    }

    override fun playNextItem() {
        CoroutineScope(Dispatchers.Main).launch {
            with(fetchPlayer().playlist) {
                seekToNextSource()
            }
        }
    }

    /**
     * Seeks to the source after the active one, at the given position. With no active source,
     * indexOf gives -1, so the index becomes 0 and the first source is chosen. If the active
     * source is last, the index equals sources.size and nothing happens. For example, with three
     * sources and the second active, the index is 2, which selects the third.
     */
    fun PlaylistApi.seekToNextSource(previousSeekPosition: Double = 0.0) {
        val currentIndex = sources.run { indexOf(this@seekToNextSource.findActiveSource()) + 1 }
        if (currentIndex < sources.size) {
            sources[currentIndex].let { seek(it, previousSeekPosition) }
        }
    }

    private fun PlaylistApi.findActiveSource() = sources.firstOrNull { it.isActive }

    override fun removePlayItem(playItem: PlayItem) {
        CoroutineScope(Dispatchers.Main).launch {
            // Only the first source whose config URL equals the item's URL is removed per call; if
            // none matches, nothing happens.
            val currentSource = fetchPlayer().playlist.sources.firstOrNull { it.config.url == playItem.url }
            if (currentSource != null) {
                fetchPlayer().playlist.remove(currentSource)
            }
        }
    }

    override fun resume() {
        CoroutineScope(Dispatchers.Main).launch { fetchPlayer().play() }
    }
}
