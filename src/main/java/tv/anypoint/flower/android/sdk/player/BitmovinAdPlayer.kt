/*
 * Adapts a Bitmovin player, fetched from the media-player hook on every access, to the AdPlayer
 * interface used by the ad SDK. Commands are launched on the main dispatcher, while queries return
 * DeferredStub wrappers around main-thread async work. load must run before play, because both
 * report the first URL of the most recently loaded list. Load, play and stop events are forwarded
 * to the registered listeners through AdPlayerCallbacks.
 */
package tv.anypoint.flower.android.sdk.player

import com.bitmovin.player.api.Player
import com.bitmovin.player.api.playlist.PlaylistApi
import com.bitmovin.player.api.playlist.PlaylistConfig
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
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

public class BitmovinAdPlayer(
    private val mediaPlayerHook: MediaPlayerHook,
    private val deadlineMillis: Long?,
) : AdPlayer {

    /**
     * Supplies the logger used by stop.
     */
    public companion object : FLogging("BitmovinAdPlayer")

    // The hook must supply a Bitmovin player; anything else is reported as a hook error.
    private val bitmovinPlayer: Player
        get() {
            val player = mediaPlayerHook.getPlayer()
            return player as? Player ?: throw Throwable(
                formatMediaPlayerHookExceptionString(
                    "com.bitmovin.player.api.Player",
                    player?.javaClass?.name ?: "null",
                )
            )
        }

    private val callbacks = AdPlayerCallbacks()
    /**
     * Holds the most recently loaded URL list; it starts empty, so first() on it throws until load
     * has run.
     */
    private var mediaUrls: List<String> = emptyList()

    public override fun addCallback(adPlayerCallback: AdPlayerCallback) {
        callbacks.addCallback(adPlayerCallback)
    }

    public override fun load(mediaUrls: ArrayList<String>, podIndex: Int, adPlayerView: AdPlayerView) {
        this.mediaUrls = mediaUrls
        pendingUrls = mediaUrls.toMutableList()

        CoroutineScope(Dispatchers.Main).launch {
            // An empty playlist gets a fresh PlaylistConfig; otherwise the new sources are
            // appended, queueing this pod after the ones already loaded.
            if (bitmovinPlayer.playlist.sources.isEmpty()) {
                bitmovinPlayer.load(
                    PlaylistConfig(
                        mediaUrls.map {
                            Source(SourceConfig.fromUrl(it))
                        }
                    )
                )
            } else {
                mediaUrls.forEach {
                    bitmovinPlayer.playlist.add(Source(SourceConfig.fromUrl(it)))
                }
            }
        }
        // This runs before the launched coroutine, so listeners hear onLoaded before the sources
        // reach the player; an empty list throws NoSuchElementException here.
        callbacks.onLoaded(this.mediaUrls.first(), podIndex)
    }

    public override fun removeCallback(adPlayerCallback: AdPlayerCallback) {
        callbacks.removeCallback(adPlayerCallback)
    }

    public override fun play() {
        CoroutineScope(Dispatchers.Main).launch {
            bitmovinPlayer.play()
            callbacks.onPlay(mediaUrls.first())
        }
    }

    private var pendingUrls: MutableList<String> = mutableListOf()
    public override fun resume() {
        CoroutineScope(Dispatchers.Main).launch {
            bitmovinPlayer.play()
        }
    }

    // Resolves to true when a following source existed and playback moved to it.
    public override fun playNextItem(): DeferredStub<Boolean> = DeferredStubImpl(CoroutineScope(Dispatchers.Main).async {
        val playlist = bitmovinPlayer.playlist
        // With three sources and the active one at index 1, 2 < 3 holds and playback moves to
        // index 2. With no active source, indexOf(null) gives -1, so it moves to the first source.
        if (playlist.sources.indexOf(playlist.getActiveSource()) + 1 < playlist.sources.size) {
            playlist.seekToNextSource()
            true
        } else {
            false
        }
    })


    override fun setMute(mute: Boolean) {
        CoroutineScope(Dispatchers.Main).launch {
            // Unmuting always sets volume 100 rather than any earlier level.
            bitmovinPlayer.setVolume(if (mute) 0 else 100)
        }
    }

    public override fun pause() {
        CoroutineScope(Dispatchers.Main).launch {
            bitmovinPlayer.pause()
        }
    }

    /**
     * Returns the first source flagged active, or null.
     */
    private fun PlaylistApi.getActiveSource() = sources.find { it.isActive }
    private fun PlaylistApi.seekToNextSource(time: Double = 0.0) {
        val index = sources.indexOf(getActiveSource()) + 1
        if (index < sources.size) {
            seek(sources[index], time)
        }
    }

    /**
     * Seconds are converted to whole milliseconds by truncation, so 12.3456 s becomes 12345; a
     * live stream reports duration -1.
     */
    override fun getCurrentAdProgress(): DeferredStub<AdProgress> = DeferredStubImpl(CoroutineScope(Dispatchers.Main).async {
        AdProgress(
            (bitmovinPlayer.currentTime * 1000).toInt(),
            if (bitmovinPlayer.isLive) -1 else (bitmovinPlayer.duration * 1000).toInt()
        )
    })

    override fun isPause(): DeferredStub<Boolean> = DeferredStubImpl(CoroutineScope(Dispatchers.Main).async {
        // Any non-playing state counts as paused, including before playback starts.
        !bitmovinPlayer.isPlaying
    })

    /**
     * Unlike the other commands, failures here, including a hook that returns the wrong player
     * type, are logged instead of propagating.
     */
    override fun stop() {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                logger.info { "ad player stop" }
                bitmovinPlayer.pause()
                callbacks.onStopped()
            } catch (e: Throwable) {
                logger.error(e) { "failed to stop player" }
            }
        }
    }
}
