/*
 * Player operations the SDK drives: pause, resume and skip, state queries, and adding or removing
 * queued play items. currentAbsoluteTime defaults to null.
 */
package tv.anypoint.flower.android.sdk.api

import tv.anypoint.flower.sdk.core.api.Media
import tv.anypoint.flower.sdk.core.api.PlayItem

interface MediaPlayerAdapter {
    fun pause()
    fun resume()
    fun playNextItem()
    val isPlaying: Boolean
    val currentMedia: Media?
    val currentAbsoluteTime: Double?
        get() = null

    val volume: Float
    val height: Int
    fun enqueuePlayItem(playItem: PlayItem)
    fun removePlayItem(playItem: PlayItem)
}
