package tv.anypoint.flower.sdk.core.manifest.hls.model

import kotlinx.datetime.Instant

/**
 * Tags common to master and media playlists: EXT-X-VERSION, EXT-X-INDEPENDENT-SEGMENTS,
 * EXT-X-START, EXT-X-DEFINE and the plain comment lines.
 */
abstract class HlsPlaylist(
    open var version: Int?,
    open var independentSegments: Boolean,
    open var startTimeOffset: StartTimeOffset?,
    open val variables: MutableList<Variable>,
    open val comments: List<String>,
)

/** EXT-X-MEDIA TYPE values. */
enum class MediaType(val value: String) {
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    SUBTITLES("SUBTITLES"),
    CLOSED_CAPTIONS("CLOSED-CAPTIONS");

    companion object {
        fun parse(value: String): MediaType =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("unknown TYPE: $value")
    }
}

/** EXT-X-PLAYLIST-TYPE values. */
enum class PlaylistType {
    EVENT,
    VOD,
}

/** EXT-X-KEY METHOD values. */
enum class EncryptionMethod(val value: String) {
    NONE("NONE"),
    AES_128("AES-128"),
    SAMPLE_AES("SAMPLE-AES"),
    SAMPLE_AES_CTR("SAMPLE-AES-CTR");

    companion object {
        fun parse(value: String): EncryptionMethod =
            entries.firstOrNull { it.value == value } ?: throw IllegalArgumentException("unknown METHOD: $value")
    }
}

/** EXT-X-STREAM-INF VIDEO-RANGE values. */
enum class VideoRange {
    SDR,
    HLG,
    PQ,
}

/** A RESOLUTION attribute, written as WIDTHxHEIGHT. */
data class HlsResolution(
    var width: Int = 0,
    var height: Int = 0,
) {
    override fun toString(): String = "${width}x$height"
}

/** EXT-X-DEFINE: a variable given by value, or imported, or taken from the query. */
data class Variable(
    var name: String = "",
    var value: String? = null,
    var import: String? = null,
    var queryParameter: String? = null,
)

/** EXT-X-SESSION-KEY has the attributes of EXT-X-KEY. */
typealias KeyChannel = SegmentKey

/** EXT-X-PART-INF. */
data class PartInf(
    var partTarget: Double = 0.0,
)

/** EXT-X-PART: one partial segment of a low-latency playlist. */
data class PartialSegment(
    var uri: String = "",
    var duration: Double = 0.0,
    var independent: Boolean? = null,
    var byteRange: ByteRange? = null,
    var gap: Boolean? = null,
)

/** EXT-X-PRELOAD-HINT. */
data class PreloadHint(
    var type: String = "PART",
    var uri: String = "",
    var byteRangeStart: Long? = null,
    var byteRangeLength: Long? = null,
)

/** EXT-X-RENDITION-REPORT. */
data class RenditionReport(
    var uri: String? = null,
    var lastMediaSequenceNumber: Long? = null,
    var lastPartIndex: Long? = null,
)

/**
 * EXT-X-DATERANGE. SCTE35-OUT / SCTE35-IN / SCTE35-CMD carry the splice as hex; X- attributes are
 * kept in [clientAttributes] as written.
 */
data class DateRange(
    var id: String = "",
    var classAttribute: String? = null,
    var startDate: Instant? = null,
    var endDate: Instant? = null,
    var duration: Double? = null,
    var plannedDuration: Double? = null,
    var scte35Cmd: String? = null,
    var scte35Out: String? = null,
    var scte35In: String? = null,
    var endOnNext: Boolean = false,
    var clientAttributes: MutableMap<String, String> = linkedMapOf(),
)

/** EXT-X-CUE-OUT-CONT: seconds elapsed in the break and its whole duration. */
data class CueOutCont(
    var elapsedTime: Double? = null,
    var duration: Double? = null,
    var scte35: String? = null,
)
