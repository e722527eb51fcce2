/*
 * Start time offset and whether playback should start precisely there.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

data class StartTimeOffset(
    var timeOffset: Double = 0.0,
    var precise: Boolean = false,
)
