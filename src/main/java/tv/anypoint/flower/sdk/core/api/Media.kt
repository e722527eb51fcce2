/*
 * Media item; duration is the only mutable field and defaults to -1.
 */
package tv.anypoint.flower.sdk.core.api

data class Media(val url: String = "", var duration: Int = -1, val position: Int = 0)
