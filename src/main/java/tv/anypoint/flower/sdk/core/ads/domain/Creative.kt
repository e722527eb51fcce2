/*
 * Describes one ad creative, its id, type, size, duration and media.
 */
package tv.anypoint.flower.sdk.core.ads.domain

data class Creative(
    var id: String,
    var type: CreativeType,
    var width: Int,
    var height: Int,
    val duration: Long,
    val media: CreativeMedia,
)
