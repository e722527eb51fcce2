/*
 * Pairs a playable URL with an ad flag for the adapter's enqueue and remove calls; not a data
 * class, so equals compares references.
 */
package tv.anypoint.flower.sdk.core.media

class PlayItem(val url: String = "", val isAd: Boolean = false)
