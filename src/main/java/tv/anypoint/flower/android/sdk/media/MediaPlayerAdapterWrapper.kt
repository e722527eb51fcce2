/*
 * Adapts a platform MediaPlayerAdapter to the core CoreMediaPlayerAdapter interface. Commands such
 * as pause, resume, enqueue, remove and play-next go straight to the platform adapter. Property
 * reads query it again on every access and return the value inside KotlinWrapped.
 */
package tv.anypoint.flower.android.sdk.media

import tv.anypoint.flower.android.sdk.api.MediaPlayerAdapter
import tv.anypoint.flower.sdk.core.api.CoreMediaPlayerAdapter
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.api.Media
import tv.anypoint.flower.sdk.core.api.PlayItem

class MediaPlayerAdapterWrapper(private val platformMediaPlayerAdapter: MediaPlayerAdapter) : CoreMediaPlayerAdapter {
    override fun enqueuePlayItem(playItem: PlayItem) {
        platformMediaPlayerAdapter.enqueuePlayItem(playItem)
    }

    /**
     * A null time from the platform is not replaced. It is passed on inside the wrapper.
     */
    override val currentAbsoluteTime: KotlinWrapped<Double?>
        get() = KotlinWrapped(platformMediaPlayerAdapter.currentAbsoluteTime)

    /**
     * When the platform reports no current media, a placeholder Media built from fixed values is
     * returned, so this property is never null.
     */
    override val currentMedia: Media
        get() = platformMediaPlayerAdapter.currentMedia ?: Media("", -1, -1)

    override val height: KotlinWrapped<Int>
        get() = KotlinWrapped(platformMediaPlayerAdapter.height)

    override val volume: KotlinWrapped<Float>
        get() = KotlinWrapped(platformMediaPlayerAdapter.volume)

    override val isPlaying: KotlinWrapped<Boolean>
        get() = KotlinWrapped(platformMediaPlayerAdapter.isPlaying)

    override fun pause() {
        platformMediaPlayerAdapter.pause()
    }

    override fun playNextItem() {
        platformMediaPlayerAdapter.playNextItem()
    }

    override fun removePlayItem(playItem: PlayItem) {
        platformMediaPlayerAdapter.removePlayItem(playItem)
    }

    override fun resume() {
        platformMediaPlayerAdapter.resume()
    }
}
