/*
 * Tracks the playback position plus the nullable URL and period id of the current chunk, all
 * mutable.
 */
package tv.anypoint.flower.sdk.core.media

data class MediaChunk(
  var currentPosition: Int = 0,
  var url: String? = null,
  var periodId: String? = null
)
