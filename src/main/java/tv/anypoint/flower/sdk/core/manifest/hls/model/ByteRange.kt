/*
 * Length and optional offset of a media byte sub-range.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

data class ByteRange(
    var length: Long = 0L,
    var offset: Long? = null,
)
