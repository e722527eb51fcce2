/*
 * When a VOD ad starts, pauses content through playWhenReady and hides the VOD controls.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import androidx.media3.exoplayer.ExoPlayer
import com.zalvara.connect.luigiPlayer.player.PlayerView

internal suspend fun playVodAdsOnPlay(
    player: ExoPlayer,
    playerView: PlayerView
) {
    player.playWhenReady = false
    playerView.setAdControls(adsVisible = false, isLive = false)
}
