/*
 * Holds one segment encryption key as mutable fields; method defaults to EncryptionMethod.NONE and
 * uri, iv, keyFormat and keyFormatVersions to null, so a bare instance describes no key.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

data class SegmentKey constructor(
    var method: EncryptionMethod = EncryptionMethod.NONE,
    var uri: String? = null,
    var iv: String? = null,
    var keyFormat: String? = null,
    var keyFormatVersions: String? = null,
) {
    override fun toString(): String {
        return "SegmentKey(" +
                "method=$method, " +
                "uri=$uri, " +
                "iv=$iv, " +
                "keyFormat=$keyFormat, " +
                "keyFormatVersions=$keyFormatVersions" +
                ")"
    }
}
