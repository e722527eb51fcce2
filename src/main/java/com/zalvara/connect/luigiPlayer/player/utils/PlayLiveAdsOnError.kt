/*
 * Tears down live ads after an error: it detaches the shared listener, stops the ad manager,
 * clears the ad URL and ad state, then restores the live controls.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import binding.EventViewBinding
import app.proxy.StringUtils
import com.zalvara.connect.luigiPlayer.player.PlayerView
import tv.anypoint.flower.android.sdk.api.FlowerAdView

internal suspend fun playLiveAdsOnError(
    adHolder: EventViewBinding,
    playerView: PlayerView
) {
    // The cast throws if the bound ad view is not a FlowerAdView.
    val flowerAdView = adHolder.adView as FlowerAdView
    StringUtils.adsListener?.let { listener ->
        flowerAdView.adsManager?.removeListener(listener)
    }

    flowerAdView.adsManager?.stop()
    playerView.releaseAds()
    playerView.videoData?.adUrl = ""
    playerView.resetAdState()
    playerView.setAdControls(adsVisible = true, isLive = true)
}
