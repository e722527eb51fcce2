/*
 * Count of skipped segments plus the recently removed date ranges.
 */
package tv.anypoint.flower.sdk.core.manifest.hls.model

data class Skip(
    var skippedSegments: Long = 0L,
    var recentlyRemovedDateRanges: List<String> = emptyList(),
)
