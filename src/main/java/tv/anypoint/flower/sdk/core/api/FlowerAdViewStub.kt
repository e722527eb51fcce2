/*
 * A UIElement that exposes the FlowerAdsManager driving its ads.
 */
package tv.anypoint.flower.sdk.core.api

import tv.anypoint.flower.sdk.core.ui.UIElement

interface FlowerAdViewStub : UIElement {
    val adsManager: FlowerAdsManager
}
