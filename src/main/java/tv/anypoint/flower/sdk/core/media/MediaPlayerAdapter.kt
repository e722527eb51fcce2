/*
 * Abstracts a media player so shared code can read playback state and control a play queue without
 * knowing the player behind it. Scalar readings come back boxed in KotlinWrapped.
 */
package tv.anypoint.flower.sdk.core.media

import tv.anypoint.flower.sdk.core.util.KotlinWrapped

interface MediaPlayerAdapter {
  fun getCurrentMedia(): Media

  fun getCurrentMediaChunk(): MediaChunk

  fun getCurrentPosition(): KotlinWrapped<Int>

  fun getVolume(): KotlinWrapped<Float>

  fun getHeight(): KotlinWrapped<Int>

  fun isPlaying(): KotlinWrapped<Boolean>

  fun playNextItem()

  fun enqueuePlayItem(item: PlayItem)

  fun removePlayItem(item: PlayItem)

  fun pause()

  fun resume()
}
