/*
 * Adapts an ExoPlayer, fetched from a MediaPlayerHook on every access, to the AdPlayer interface
 * so ad media URLs can be loaded, played, paused, stopped and stepped through. load joins all URLs
 * into one concatenated media source and keeps the URL list. It then queues adding and preparing
 * that source on the main dispatcher and reports onLoaded to the registered callbacks. Every
 * player call runs in a fresh Main-dispatcher coroutine, and queries return a DeferredStub
 * wrapping an async result, so the player is only touched on the main thread. The callbacks and
 * the URL list are the shared state; play reports the first URL stored by load, so load has to
 * come first.
 */
package tv.anypoint.flower.android.sdk.player

import android.content.Context
import android.net.Uri
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.upstream.DefaultDataSource
import com.google.android.exoplayer2.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import ref.ott.com.jakewharton.platformcollections.toList
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook
import tv.anypoint.flower.sdk.core.media.formatMediaPlayerHookExceptionString
import tv.anypoint.flower.sdk.core.player.AdPlayer
import tv.anypoint.flower.sdk.core.player.AdPlayerCallback
import tv.anypoint.flower.sdk.core.player.AdPlayerCallbacks
import tv.anypoint.flower.sdk.core.player.AdPlayerView
import tv.anypoint.flower.sdk.core.player.AdProgress
import tv.anypoint.flower.sdk.core.util.DeferredStub
import tv.anypoint.flower.sdk.core.util.DeferredStubImpl
import tv.anypoint.flower.sdk.core.util.FLogging

class ExoPlayer2AdPlayer(
    private val context: Context,
    private val mediaPlayerHook: MediaPlayerHook,
) : AdPlayer {

    companion object: FLogging("ExoPlayer2AdPlayer")

    private val callbacks : AdPlayerCallbacks = AdPlayerCallbacks()

    private var mediaUrls: List<String> = emptyList()

    /**
     * Resolved again on each access, so it follows whatever player the hook returns at that
     * moment. It throws a Throwable naming ExoPlayer and the actual class, or "null", when the
     * hook returns anything else.
     */
    private val exoPlayer: ExoPlayer
        get() {
            val player = mediaPlayerHook.getPlayer()
            return player as? ExoPlayer
                ?: throw Throwable(formatMediaPlayerHookExceptionString(ExoPlayer::class.java.name, player?.javaClass?.name ?: "null"))
        }

    // Picks the media source type from the URL extension: HLS, DASH or progressive.
    private fun buildMediaSource(mediaUrls: List<String>): MediaSource {
        // Children play in list order, so item N of the player is the URL at index N.
        val concatenatingMediaSource: ConcatenatingMediaSource = ConcatenatingMediaSource()
        val mediaSources = mediaUrls.map { mediaUrl ->
            val dataSourceFactory = DefaultDataSource.Factory(context)
            // Matched against the end of the URL path, ignoring any query or fragment,
            // case-sensitively; anything else is treated as progressive.
            val urlPath = Uri.parse(mediaUrl).path ?: mediaUrl
            when {
                urlPath.endsWith(".m3u8") -> HlsMediaSource.Factory(dataSourceFactory)
                urlPath.endsWith(".mpd") -> DashMediaSource.Factory(dataSourceFactory)
                else -> ProgressiveMediaSource.Factory(dataSourceFactory)
            }.createMediaSource(MediaItem.fromUri(Uri.parse(mediaUrl)))
        }
        concatenatingMediaSource.addMediaSources(mediaSources)
        return concatenatingMediaSource
    }

    override fun addCallback(adPlayerCallback: AdPlayerCallback) {
        callbacks.addCallback(adPlayerCallback)
    }

    override fun removeCallback(adPlayerCallback: AdPlayerCallback) {
        callbacks.removeCallback(adPlayerCallback)
    }

    override fun getCurrentAdProgress(): DeferredStub<AdProgress> {
        return DeferredStubImpl(
            CoroutineScope(Dispatchers.Main).async {
                val period: Timeline.Period = Timeline.Period()
                // Reads the duration of the period that is playing now, not the whole concatenated
                // playlist.
                exoPlayer.currentTimeline.getPeriod(exoPlayer.currentPeriodIndex, period, false)
                // Position is already in milliseconds, while the duration comes in microseconds:
                // durationUs 15,000,000 becomes 15,000 ms.
                AdProgress(exoPlayer.currentPosition.toInt(), Util.usToMs(period.durationUs).toInt())
            }
        )
    }

    override fun isPause(): DeferredStub<Boolean> {
        return DeferredStubImpl(
            CoroutineScope(Dispatchers.Main).async {
                // Anything that is not actively playing counts as paused, including buffering and
                // ended.
                !exoPlayer.isPlaying
            }
        )
    }

    override fun load(mediaUrls: ArrayList<String>, skipOffset: Int, adPlayerView: AdPlayerView) {
        // Stored so that play can later report the first URL.
        this.mediaUrls = mediaUrls
        val mediaSource: MediaSource = buildMediaSource(mediaUrls)
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        // The source is appended to whatever the player already holds, and this happens after the
        // onLoaded call below, which runs at once.
        coroutineScope.launch {
            exoPlayer.addMediaSource(mediaSource)
            exoPlayer.prepare()
        }
        // first() throws NoSuchElementException if the list is empty.
        callbacks.onLoaded(mediaUrls.toList().first(), skipOffset)
    }

    override fun setMute(mute: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // 0f silences the player; 1f restores full volume.
            exoPlayer.volume = if (mute) 0f else 1f
        }
    }

    override fun pause() {
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            // Both branches leave playWhenReady false.
            if (exoPlayer.isPlaying) exoPlayer.playWhenReady = false else exoPlayer.pause()
        }
    }

    override fun play() {
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            exoPlayer.playWhenReady = true
            // Always reports the first URL, whichever item is actually playing.
            callbacks.onPlay(mediaUrls.first())
        }
    }

    override fun resume() {
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            // Same as play except that no onPlay callback fires.
            exoPlayer.playWhenReady = true
        }
    }

    override fun stop() {
        val coroutineScope = CoroutineScope(Dispatchers.Main)
        coroutineScope.launch {
            // Failures, including a wrong player type from the hook, are logged here, and
            // onStopped is skipped when stop throws.
            try {
                logger.info { "ad player stop" }
                exoPlayer.stop()
                callbacks.onStopped()
            } catch (t: Throwable) {
                logger.error(t) { "failed to stop player" }
            }
        }
    }

    override fun playNextItem(): DeferredStub<Boolean> {
        return DeferredStubImpl(
            CoroutineScope(Dispatchers.Main).async {
                // On the last item this returns false and leaves playback as it is; otherwise it
                // seeks to the next item, requests playback and returns true.
                if (exoPlayer.hasNextMediaItem()) {
                    exoPlayer.seekToNext()
                    exoPlayer.playWhenReady = true
                    true
                } else {
                    false
                }
            }
        )
    }
}
