/*
 * Describes a media item by URL, duration and start position; only duration can change after
 * construction.
 */
package tv.anypoint.flower.sdk.core.media

data class Media(
  val url: String = "",
  var duration: Int = -1,
  val position: Int = 0
)
