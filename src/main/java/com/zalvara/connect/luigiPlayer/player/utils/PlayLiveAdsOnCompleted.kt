/*
 * When a live ad completes, shows the live player controls again.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import com.zalvara.connect.luigiPlayer.player.PlayerView

internal suspend fun playLiveAdsOnCompleted(
    playerView: PlayerView
) {
    playerView.setAdControls(adsVisible = true, isLive = true)
}
