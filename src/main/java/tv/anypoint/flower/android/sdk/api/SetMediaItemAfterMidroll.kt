package tv.anypoint.flower.android.sdk.api

import com.google.android.exoplayer2.MediaItem

internal suspend fun setMediaItemAfterMidroll(
    player: FlowerExoPlayer2,
    mediaItem: MediaItem,
    resetPosition: Boolean?,
    startPositionMs: Long?
) {
    // Passes the nullable reset flag and start position to the wrapper unchanged.
    player.setMediaItem(mediaItem, resetPosition, startPositionMs)
}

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
    mediaItem: androidx.media3.common.MediaItem,
    resetPosition: Boolean? = null,
    startPositionMs: Long? = null,
) {
    // Same delegation as setMediaItemWithAds. Arguments, nulls included, are forwarded to
    // player.setMediaItem as given.
    player.setMediaItem(mediaItem, resetPosition, startPositionMs)
}
