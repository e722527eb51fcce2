/*
 * After a VOD ad completes, reloads the content item, prepares the player and resumes playback
 * with the VOD controls shown.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import com.zalvara.connect.luigiPlayer.player.PlayerView

internal suspend fun playVodAdsOnCompleted(
    adShouldPlay: Boolean,
    player: ExoPlayer,
    mediaItem: MediaItem,
    resetPosition: Boolean,
    playerView: PlayerView
) {
    if (adShouldPlay) return
    // If resetPosition is false, ExoPlayer keeps its current position instead of starting the item
    // from its default position.
    player.setMediaItems(arrayListOf(mediaItem), resetPosition)
    playerView.resetPlayer()
    player.prepare()
    player.playWhenReady = true
    playerView.setAdControls(adsVisible = true, isLive = false)
}
