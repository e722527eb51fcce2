/*
 * Declares a UI element that can be shown, hidden and asked whether it is visible.
 */
package tv.anypoint.flower.sdk.core.ui

import tv.anypoint.flower.sdk.core.util.DeferredStub

interface UIElement {
  fun show()
  fun hide()
  fun isShow(): DeferredStub<Boolean>
}
