/*
 * Channel count plus the list of its object coding identifiers.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

data class Channels(
    var count: Int = 0,
    var objectCodingIdentifiers: List<String> = emptyList(),
)
