/*
 * Queue entry for CoreMediaPlayerAdapter; flags default to content, handling URL changes.
 */
package tv.anypoint.flower.sdk.core.api

class PlayItem(val url: String = "", val isAd: Boolean = false, val handleContentUrlChange: Boolean = true)
