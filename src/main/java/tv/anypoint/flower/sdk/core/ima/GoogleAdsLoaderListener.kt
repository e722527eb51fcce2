/*
 * Callbacks for sending beacon logs of ad events and reporting received ad responses.
 */
package tv.anypoint.flower.sdk.core.ima

interface GoogleAdsLoaderListener {
    fun sendBeaconLog(
        event: String,
        logEvent: GoogleAdReportLogEvent,
        trackingEventId: String? = null
    )

    fun responseAd(event: String, type: Int, adGroups: Int, remainAdGroups: Int)
}
