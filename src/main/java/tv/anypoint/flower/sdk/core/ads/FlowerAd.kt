/*
 * One ad: its id, creatives, duration, and a start that takes a tracker.
 */
package tv.anypoint.flower.sdk.core.ads

interface FlowerAd {
    var id: String

    val creatives: List<FlowerCreative>

    val duration: Long

    fun start(adTracker: FlowerAdTracker)
}
