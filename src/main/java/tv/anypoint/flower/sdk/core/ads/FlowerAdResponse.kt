/*
 * Result of an ad request: the returned ads plus a status.
 */
package tv.anypoint.flower.sdk.core.ads

interface FlowerAdResponse {
    val ads: List<FlowerAd>
    val status: FlowerAdResponseStatus
}
