package tv.anypoint.flower.android.sdk.api

import androidx.media3.common.MediaItem

/**
 * Sets the media item on the player.
 *
 * @param player [FlowerMedia3ExoPlayer] to set media item.
 * @param mediaItem Media item to set.
 * @param resetPosition Whether the playback position should be reset.
 * @param startPositionMs The position where playback should start.
 */
public fun setMediaItemAfterMidroll(
    player: FlowerMedia3ExoPlayer,
    mediaItem: MediaItem,
    resetPosition: Boolean? = null,
    startPositionMs: Long? = null,
) {
    // Same delegation as setMediaItemWithAds. Arguments, nulls included, are forwarded to
    // player.setMediaItem as given.
    player.setMediaItem(mediaItem, resetPosition, startPositionMs)
}
