/*
 * Ad playback and error events reported through GoogleAdsLoaderListener.sendBeaconLog.
 */
package tv.anypoint.flower.sdk.core.ima

enum class GoogleAdReportLogEvent {
    STARTED,
    FIRST_QUARTILE,
    MIDPOINT,
    THIRD_QUARTILE,
    COMPLETED,
    SKIP,
    CLICK,
    NO_AD,
    LOAD_ERROR,
    PLAY_ERROR,
    ALL_ADS_COMPLETED,
}
