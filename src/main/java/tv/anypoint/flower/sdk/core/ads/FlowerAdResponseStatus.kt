/*
 * Outcome categories for an ad request, held in FlowerAdResponse.status.
 */
package tv.anypoint.flower.sdk.core.ads

enum class FlowerAdResponseStatus {
    OK,
    TIMEOUT,
    DUPLICATED_REQUEST,
    ERROR
}
