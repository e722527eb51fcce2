/*
 * Mutable holder for one HLS alternative rendition, with defaults for every field so a parser can
 * assign attributes as it reads them.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

/**
 * Nullable flags stay null when absent, which is distinct from an explicit false.
 */
data class AlternativeRendition(
    var type: MediaType = MediaType.VIDEO,
    var uri: String? = null,
    var groupId: String = "",
    var language: String? = null,
    var assocLanguage: String? = null,
    var name: String = "",
    var stableRenditionId: String? = null,
    var defaultRendition: Boolean? = null,
    var autoSelect: Boolean? = null,
    var forced: Boolean? = null,
    var inStreamId: String? = null,
    var characteristics: List<String> = emptyList(),
    var channels: Channels? = null,
)
