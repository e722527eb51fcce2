/*
 * Holds a segment map's uri, empty by default, and an optional byteRange, null when unset.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

data class SegmentMap constructor(
    var uri: String = "",
    var byteRange: ByteRange? = null,
) {
    override fun toString(): String {
        return "SegmentMap(" +
                "uri=$uri, " +
                "byteRange=$byteRange" +
                ")"
    }
}
