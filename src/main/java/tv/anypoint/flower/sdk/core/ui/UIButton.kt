/*
 * Button element that adds no members beyond UIElement.
 */
package tv.anypoint.flower.sdk.core.ui

interface UIButton : UIElement
