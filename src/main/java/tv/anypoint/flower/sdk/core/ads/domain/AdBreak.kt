/*
 * Immutable value pairing an ad break's ID with its time offset and ad tag URI.
 */
package tv.anypoint.flower.sdk.core.ads.domain

internal data class AdBreak(
    val breakId: String,
    val timeOffset: Long,
    val adTagUri: String,
)
