/*
 * Marks a UI element as the surface AdPlayer.load shows ads in.
 */
package tv.anypoint.flower.sdk.core.player

import tv.anypoint.flower.sdk.core.ui.UIElement

interface AdPlayerView: UIElement
