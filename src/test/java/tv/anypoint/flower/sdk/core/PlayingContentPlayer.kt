package tv.anypoint.flower.sdk.core

import tv.anypoint.flower.sdk.core.api.CoreMediaPlayerAdapter
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.api.PlayItem

/** The content player of the ad tests: it is always playing, and what it is playing is each test's own currentMedia. */
abstract class PlayingContentPlayer : CoreMediaPlayerAdapter {
    override val currentAbsoluteTime = KotlinWrapped<Double?>(null)
    override val isPlaying = KotlinWrapped(true)
    override val height = KotlinWrapped(360)
    override val volume = KotlinWrapped(1f)
    override fun enqueuePlayItem(playItem: PlayItem) {}
    override fun removePlayItem(playItem: PlayItem) {}
    override fun playNextItem() {}
    override fun resume() {}
    override fun pause() {}
}
