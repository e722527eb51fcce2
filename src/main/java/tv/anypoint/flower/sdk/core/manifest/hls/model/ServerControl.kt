/*
 * Holds server control settings as mutable fields; the two skip fields and both hold-back values
 * are nullable yet default to 0.0 or false, while canBlockReload is non-null and false.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

data class ServerControl constructor(
    var canSkipUntil: Double? = 0.0,
    var canSkipDateRanges: Boolean? = false,
    var holdBack: Double? = 0.0,
    var partHoldBack: Double? = 0.0,
    var canBlockReload: Boolean = false,
) {
    override fun toString(): String {
        return "ServerControl(" +
                "canSkipUntil=$canSkipUntil, " +
                "canSkipDateRanges=$canSkipDateRanges, " +
                "holdBack=$holdBack, " +
                "partHoldBack=$partHoldBack, " +
                "canBlockReload=$canBlockReload" +
                ")"
    }
}
