package tv.anypoint.flower.sdk.core.ima

import tv.anypoint.flower.sdk.core.ads.domain.Ad

/**
 * Is itself a loader listener, besides taking one in requestAds.
 */
interface GoogleAdsManager : GoogleAdsLoaderListener {
    fun requestAds(adTag: Ad, adContainer: GoogleAdView, adEventListener: GoogleAdsLoaderListener)
    fun release()
    fun startAd(uri: String, volume: Long)
}
