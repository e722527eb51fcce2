/*
 * Passes a new media item to the wrapper's setMediaItem, along with the optional reset flag and
 * start position, and forwards nulls unchanged.
 */
package tv.anypoint.flower.android.sdk.api

import com.google.android.exoplayer2.MediaItem

internal suspend fun setMediaItemBlock(
    player: FlowerExoPlayer2,
    newMediaItem: MediaItem,
    resetPosition: Boolean?,
    startPositionMs: Long?
) {
    player.setMediaItem(newMediaItem, resetPosition, startPositionMs)
}
