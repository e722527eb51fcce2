/*
 * Exposes an ad's current progress as an integer value.
 */
package tv.anypoint.flower.sdk.core.ads

interface FlowerAdTracker {
    val progress: Int
}
