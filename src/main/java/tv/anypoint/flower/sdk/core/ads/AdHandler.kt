/*
 * Base for ad handlers: it takes the views, player adapter and proxy from the ads manager once, at
 * construction, and builds its own loader and resolver on top of them. Subclasses share these
 * fields and the current ad list, and destroy hides the views before resetting the list.
 */
package tv.anypoint.flower.sdk.core.ads

import tv.anypoint.flower.sdk.core.ads.domain.AdList
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.util.FLogging

open class AdHandler(
    val adsManager: FlowerAdsManagerImpl,
    val adsManagerListener: FlowerAdsManagerListener,
    val adTracker: AdTracker
) {

    /**
     * The non-null assertion throws at construction if the manager has no manipulation proxy, so
     * the manager must be set up before any handler is built.
     */
    val manipulationProxy = adsManager.manipulationProxy!!
    val flowerAdViewStub = adsManager.flowerAdView
    val adPlayerView = adsManager.adPlayerView
    val googleAdView = adsManager.googleAdView
    val flowerAdUIView = adsManager.flowerAdUIView
    val mediaPlayerAdapter = adsManager.mediaPlayerAdapter
    /**
     * Each handler gets its own loader, with a listener made from adsManagerListener, and the
     * resolver below uses that same loader.
     */
    val adsLoader = AdsLoader(AdsLoader.Listener.createListener(adsManagerListener))
    val adResolver = AdResolver(adsLoader, googleAdView, adTracker)
    var adList = AdList()
    /**
     * Fetched only on first use, not at construction.
     */
    val sdkContainerLazy: SdkContainer by lazy { SdkContainer.getInstance() }

    open fun hideAds() {
        logger.debug{ "Hide all ads functions." }
        flowerAdViewStub.hide()
        flowerAdUIView.hide()
        googleAdView.hide()
    }

    /** Ends this handler: its ad views are hidden and its ad lists dropped. */
    open fun destroy() {
        hideAds()
        // A new empty list replaces the old one rather than clearing it, so a caller still holding
        // the old reference keeps its contents.
        adList = AdList()
    }

    companion object: FLogging("AdHandler")

}
