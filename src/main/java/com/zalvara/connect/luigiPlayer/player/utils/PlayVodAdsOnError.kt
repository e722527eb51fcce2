/*
 * After a VOD ad error, resumes content with the VOD controls shown, unless adShouldPlay is true.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import androidx.media3.exoplayer.ExoPlayer
import com.zalvara.connect.luigiPlayer.player.PlayerView

internal suspend fun playVodAdsOnError(
    adShouldPlay: Boolean,
    player: ExoPlayer,
    playerView: PlayerView
) {
    if (adShouldPlay) return
    // Calls prepare only when the player is not already loading.
    if (!player.isLoading) {
        player.prepare()
    }
    player.playWhenReady = true
    playerView.setAdControls(adsVisible = true, isLive = false)
}
