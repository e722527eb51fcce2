/*
 * Holds one session data entry; dataId is non-null and starts empty, while value, uri and language
 * stay null until set.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

data class SessionData constructor(
    var dataId: String = "",
    var value: String? = null,
    var uri: String? = null,
    var language: String? = null,
) {
    override fun toString(): String {
        return "SessionData(" +
                "dataId=$dataId, " +
                "value=$value, " +
                "uri=$uri, " +
                "language=$language" +
                ")"
    }
}
