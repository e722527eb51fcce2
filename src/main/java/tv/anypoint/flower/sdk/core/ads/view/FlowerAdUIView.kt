/*
 * Contract for ad overlay UI on a UIElement: show click or skip controls for an Ad, invoking the
 * callbacks, and hide them.
 */
package tv.anypoint.flower.sdk.core.ads.view

import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ui.UIElement

interface FlowerAdUIView: UIElement {
    fun showClickUi(ad: Ad, onClick: () -> Unit)
    fun showSkipUi(ad: Ad, onSkip: () -> Unit)

    fun hideClickUi()
    fun hideSkipUi()
}
