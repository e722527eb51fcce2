/*
 * Supplies the label strings for the click-through and skip controls.
 */
package tv.anypoint.flower.sdk.core.ads.view

interface UiText {
    val clickThrough: String
    val skip: String
}
