/*
 * Carries a splice time in ms with optional SCTE-35 ids.
 */
package tv.anypoint.flower.sdk.core.manifest.dash

data class SpliceInfo(
    val startMs: Long,
    val spliceEventId: Int? = null,
    val uniqueProgramId: Int? = null,
)
