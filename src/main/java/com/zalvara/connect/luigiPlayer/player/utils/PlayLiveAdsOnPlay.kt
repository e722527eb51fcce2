/*
 * When a live ad starts playing, hides the live player controls.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import com.zalvara.connect.luigiPlayer.player.PlayerView

internal suspend fun playLiveAdsOnPlay(
    playerView: PlayerView
) {
    playerView.setAdControls(adsVisible = false, isLive = true)
}
