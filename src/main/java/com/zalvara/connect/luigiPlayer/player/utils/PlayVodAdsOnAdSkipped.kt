/*
 * Handles a skipped VOD ad by logging its index with 1 as the second argument (the live handler
 * passes 0). It then resumes content playback and shows the VOD controls.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import androidx.media3.exoplayer.ExoPlayer
import com.zalvara.connect.luigiPlayer.player.PlayerView
import tv.anypoint.flower.android.sdk.api.FlowerAdView
import logging.AdLogMessage

internal suspend fun playVodAdsOnAdSkipped(
    player: ExoPlayer,
    playerView: PlayerView,
    adIndex: Int
) {
    FlowerAdView.logger.info(AdLogMessage(adIndex, 1))
    player.playWhenReady = true
    playerView.setAdControls(adsVisible = true, isLive = false)
}
