/*
 * Mutable holder for one HLS variant stream, with defaults for every field so a parser can fill
 * them in any order.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

/**
 * closedCaptionsNone is kept apart from closedCaptions, so a group name and an explicit none stay
 * distinguishable.
 */
data class Variant(
    var bandwidth: Long = 0L,
    var averageBandwidth: Long? = null,
    var score: Double? = null,
    var codecs: List<String> = emptyList(),
    var resolution: HlsResolution? = null,
    var frameRate: Double? = null,
    var hdcpLevel: String? = null,
    var allowedCpc: List<String> = emptyList(),
    var stableVariantId: String? = null,
    var audio: String? = null,
    var video: String? = null,
    var subtitles: String? = null,
    var closedCaptions: String? = null,
    var closedCaptionsNone: Boolean? = null,
    var uri: String = "",
    var programId: Int? = null,
    var videoRange: VideoRange? = null,
)
