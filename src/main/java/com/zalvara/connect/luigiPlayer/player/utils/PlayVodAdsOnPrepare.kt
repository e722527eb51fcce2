/*
 * Starts VOD ad playback through the ad view's manager and hides the VOD controls while the ad
 * plays.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import binding.EventViewBinding
import com.zalvara.connect.luigiPlayer.player.PlayerView
import tv.anypoint.flower.android.sdk.api.FlowerAdView

internal suspend fun playVodAdsOnPrepare(
    adHolder: EventViewBinding,
    playerView: PlayerView
) {
    // Throws ClassCastException if adView is not a FlowerAdView.
    val flowerAdView = adHolder.adView as FlowerAdView
    flowerAdView.adsManager.play()
    playerView.setAdControls(adsVisible = false, isLive = false)
}
