package tv.anypoint.flower.sdk.core.manifest.hls.model

import ref.ott.com.nfl.scte35.decoder.model.SpliceInfoSection

/**
 * All fields have defaults, so an empty instance can be built and filled in later; elapsed starts
 * at 0 but also accepts null. tag is the playlist tag the cue was read from, and the one it is
 * written back as.
 */
data class Scte35Cue constructor(
    var cue: String = "",
    var type: String = "",
    var elapsed: Float? = 0.0f,
    var spliceInfoSection: SpliceInfoSection? = null,
    var tag: String = "EXT-X-SCTE35",
) {
    /**
     * Printed with the label Scte35, not the class name.
     */
    override fun toString(): String {
        return "Scte35(" +
                "cue=$cue, " +
                "type=$type, " +
                "elapsed=$elapsed, " +
                "spliceInfoSection=$spliceInfoSection" +
                ")"
    }
}
