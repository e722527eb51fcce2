/*
 * Sealed set of ad-break events; AdCompleted also carries the following ad, or null when none.
 */
package tv.anypoint.flower.sdk.core.api

sealed class FlowerEventInfo {
    data class AdBreakStarted(val adBreakDuration: Int): FlowerEventInfo()
    data class AdPlay(val ad: AdInfo): FlowerEventInfo()
    data class AdCompleted(val ad: AdInfo, val nextAd: AdInfo?): FlowerEventInfo()
    class AdBreakEnded: FlowerEventInfo()
}
