/*
 * A UI element that can hold other Google ad views as children.
 */
package tv.anypoint.flower.sdk.core.ima

import tv.anypoint.flower.sdk.core.ui.UIElement

interface GoogleAdView : UIElement {
    fun addView(view: GoogleAdView)
    fun removeView(view: GoogleAdView)
}
