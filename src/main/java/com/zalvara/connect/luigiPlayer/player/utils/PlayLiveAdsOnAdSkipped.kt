/*
 * Handles a skipped live ad by logging its index, with 0 as the second argument, and showing the
 * live controls again.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import com.zalvara.connect.luigiPlayer.player.PlayerView
import tv.anypoint.flower.android.sdk.api.FlowerAdView
import logging.AdLogMessage

internal suspend fun playLiveAdsOnAdSkipped(
    playerView: PlayerView,
    adIndex: Int
) {
    FlowerAdView.logger.info(AdLogMessage(adIndex, 0))
    playerView.setAdControls(adsVisible = true, isLive = true)
}
