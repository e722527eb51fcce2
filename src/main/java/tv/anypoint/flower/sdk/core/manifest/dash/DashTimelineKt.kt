/*
 * Sums a segment timeline, counting each entry's duration repeat+1 times, then converts the total
 * from timescale units to milliseconds.
 */
package tv.anypoint.flower.sdk.core.manifest.dash

import tv.anypoint.flower.sdk.core.xml.schema.mpd.AdaptationSet

/**
 * Total duration of the segment timeline in milliseconds.
 */
fun AdaptationSet.timelineDurationMs(): Long {
    val template = segmentTemplate ?: return 0L
    val timescale = template.timescale ?: 1L
    return (template.segmentTimeline?.segments?.filterNotNull()?.sumOf { ((it.repeatCount ?: 0L) + 1L) * (it.duration ?: 0L) } ?: 0L) * 1000L / timescale
}
