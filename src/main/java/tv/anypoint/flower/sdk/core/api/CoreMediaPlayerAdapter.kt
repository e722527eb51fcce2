/*
 * Abstracts a media player: state readings come wrapped in KotlinWrapped, while commands queue,
 * remove or advance PlayItem entries, and pause or resume playback.
 */
package tv.anypoint.flower.sdk.core.api

interface CoreMediaPlayerAdapter {
    val currentAbsoluteTime: KotlinWrapped<Double?>
    val currentMedia: Media
    val isPlaying: KotlinWrapped<Boolean>
    val height: KotlinWrapped<Int>
    val volume: KotlinWrapped<Float>

    fun enqueuePlayItem(playItem: PlayItem)
    fun removePlayItem(playItem: PlayItem)
    fun playNextItem()
    fun resume()
    fun pause()
}
