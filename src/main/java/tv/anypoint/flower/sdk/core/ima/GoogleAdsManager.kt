package tv.anypoint.flower.sdk.core.ima

import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.common.SdkContainer

/**
 * Is itself a loader listener, besides taking one in requestAds.
 */
interface GoogleAdsManager : GoogleAdsLoaderListener {
    fun requestAds(ad: Ad, googleAdView: GoogleAdView, adsLoaderListener: GoogleAdsLoaderListener)
    fun release()
    fun startAd(uri: String, volume: Long)
}

/** The platform's Google IMA manager handed to the container at init, or null when none was given. */
val SdkContainer.googleAdsManager: GoogleAdsManager?
    get() = runCatching { get(SdkContainer.ClassName.GOOGLE_ADS_MANAGER) }.getOrNull() as? GoogleAdsManager
