package tv.anypoint.flower.android.sdk.api

import androidx.media3.common.MediaItem

/**
 * Sets a new media item on the player.
 *
 * @param player [FlowerMedia3ExoPlayer] to set media item.
 * @param newMediaItem New media item.
 * @param resetPosition Whether the playback position should be reset.
 * @param startPositionMs The position where playback should start.
 */
public fun setMediaItemWithAds(
    player: FlowerMedia3ExoPlayer,
    newMediaItem: MediaItem,
    resetPosition: Boolean? = null,
    startPositionMs: Long? = null,
) {
    // Null resetPosition and startPositionMs are passed through unchanged, so player.setMediaItem
    // decides what they mean.
    player.setMediaItem(newMediaItem, resetPosition, startPositionMs)
}
