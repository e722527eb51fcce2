/*
 * Plays ad media through an ExoPlayer that the hook supplies, and reports player events to
 * registered callbacks. load turns the URLs into one concatenated source, appends it to the player
 * and prepares it. The control methods launch their player work on the main dispatcher. Queries
 * return DeferredStubs that wrap main-dispatcher async results. currentUrls is written by load and
 * read by play, so play needs a prior non-empty load.
 */
package tv.anypoint.flower.android.sdk.player

import android.content.Context
import android.net.Uri
import androidx.media3.common.MediaItem
import androidx.media3.common.Timeline
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.dash.DashMediaSource
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.source.ConcatenatingMediaSource
import androidx.media3.exoplayer.source.MediaSource
import androidx.media3.exoplayer.source.ProgressiveMediaSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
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

/**
 * Media3 ExoPlayer를 이용한 광고 플레이어 구현체
 */
class Media3AdPlayer(
    private val context: Context,
    private val mediaPlayerHook: MediaPlayerHook
) : AdPlayer {
    companion object : FLogging("Media3ExoPlayerAdPlayer")

    /**
     * Listener registry that load, play and stop notify, and that addCallback and removeCallback
     * change.
     */
    private val callbacks = AdPlayerCallbacks()

    /**
     * Empty until the first load, and replaced whole by each later load.
     */
    private var currentUrls: List<String> = emptyList()

    // 훅의 플레이어가 ExoPlayer가 아니면 예외
    private fun exoPlayer(): ExoPlayer {
        val player = mediaPlayerHook.getPlayer()
        /**
         * A null player fails the cast too, and the message then reports "null" as the actual
         * class.
         */
        return player as? ExoPlayer
            ?: throw Throwable(
                formatMediaPlayerHookExceptionString(
                    "androidx.media3.exoplayer.ExoPlayer",
                    player?.javaClass?.name ?: "null"
                )
            )
    }

    /**
     * The stream type comes from a substring anywhere in the URL, so "x.m3u8?t=1" goes to HLS. The
     * ".m3u8" check runs before ".mpd", and any other URL plays as a progressive file. An empty
     * list yields an empty concatenation.
     */
    private fun buildMediaSource(urls: List<String>): MediaSource {
        val concatenatingMediaSource = ConcatenatingMediaSource()
        val mediaSources = urls.map { url ->
            val dataSourceFactory = DefaultDataSource.Factory(context)
            when {
                url.contains(".m3u8") -> {
                    HlsMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
                }
                url.contains(".mpd") -> {
                    DashMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
                }
                else -> {
                    ProgressiveMediaSource.Factory(dataSourceFactory)
                        .createMediaSource(MediaItem.fromUri(Uri.parse(url)))
                }
            }
        }
        concatenatingMediaSource.addMediaSources(mediaSources)
        return concatenatingMediaSource
    }

    override fun addCallback(adPlayerCallback: AdPlayerCallback) {
        callbacks.addCallback(adPlayerCallback)
    }

    /**
     * Position and duration are read from the player on the main dispatcher. The duration is that
     * of the period now playing, not of the whole playlist, and both values are converted to Int
     * milliseconds.
     */
    override fun getCurrentAdProgress(): DeferredStub<AdProgress> = DeferredStubImpl(CoroutineScope(Dispatchers.Main).async {
        val currentTime = exoPlayer().currentPosition
        val duration = exoPlayer().currentTimeline.getPeriod(
            exoPlayer().currentPeriodIndex,
            Timeline.Period()
        ).durationMs
        return@async AdProgress(currentTime.toInt(), duration.toInt())
    })

    override fun isPause(): DeferredStub<Boolean> = DeferredStubImpl(CoroutineScope(Dispatchers.Main).async {
        return@async !exoPlayer().isPlaying
    })

    override fun load(mediaUrls: ArrayList<String>, assetIndex: Int, adPlayerView: AdPlayerView) {
        currentUrls = mediaUrls
        val source = buildMediaSource(mediaUrls)
        // Player work is dispatched asynchronously, so onLoaded below can fire before
        // addMediaSource and prepare have run. addMediaSource appends to the player's existing
        // items and does not replace them.
        CoroutineScope(Dispatchers.Main).launch {
            with(exoPlayer()) {
                addMediaSource(source)
                prepare()
            }
        }

        // last() throws on an empty list, and this happens before any callback fires.
        callbacks.onLoaded(mediaUrls.last(), assetIndex)
    }

    override fun setMute(mute: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // Mute maps to volume 0 and unmute to full volume 1, with no level in between.
            exoPlayer().volume = if (mute) 0f else 1f
        }
    }

    override fun pause() {
        CoroutineScope(Dispatchers.Main).launch {
            // Both branches end with playWhenReady false. The branch only decides whether the flag
            // is cleared directly or through pause().
            if (exoPlayer().isPlaying) exoPlayer().playWhenReady = false
            else exoPlayer().pause()
        }
    }

    override fun play() {
        CoroutineScope(Dispatchers.Main).launch {
            with(exoPlayer()) {
                playWhenReady = true
            }
            // Reports the first URL from the latest load; throws if nothing has been loaded yet.
            callbacks.onPlay(currentUrls.first())
        }
    }

    /**
     * Resolves to true after seeking to the next item and starting playback. It resolves to false
     * on the last item and leaves the player untouched.
     */
    override fun playNextItem(): DeferredStub<Boolean> = DeferredStubImpl(CoroutineScope(Dispatchers.Main).async {
        if (exoPlayer().hasNextMediaItem()) {
            exoPlayer().seekToNext()
            exoPlayer().playWhenReady = true
            return@async true
        } else {
            return@async false
        }
    })

    override fun removeCallback(adPlayerCallback: AdPlayerCallback) {
        callbacks.removeCallback(adPlayerCallback)
    }

    override fun resume() {
        CoroutineScope(Dispatchers.Main).launch {
            // Unlike play, this sets playWhenReady without notifying onPlay.
            exoPlayer().playWhenReady = true
        }
    }

    override fun stop() {
        CoroutineScope(Dispatchers.Main).launch {
            // The try also covers the exoPlayer() cast failure. Any throw before onStopped skips
            // that callback and is only logged.
            try {
                logger.info { "ad player stop" }
                exoPlayer().stop()
                callbacks.onStopped()
            } catch (e: Throwable) {
                logger.error(e) { "failed to stop player" }
            }
        }
    }

}
