package tv.anypoint.flower.sdk.core.ads

import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener

internal object AdTrackerListenerFactory {

    /**
     * Tracker start and end map to onPlay and onCompleted, and so does the end of a break without
     * ads. Break start, clicks and skips keep the default listener behaviour and are not forwarded.
     */
    fun asTrackerListener(listener: FlowerAdsManagerListener): AdTracker.Listener =
        createTrackerListener(listener)

    private fun createTrackerListener(listener: FlowerAdsManagerListener): AdTracker.Listener =
        object : AdTracker.Listener {
            override fun onAdBreakStart() {
                super.onAdBreakStart()
            }

            override fun onAdStart(ad: Ad) {
                listener.onPlay()
            }

            override fun onAdEnd(ad: Ad) {
                listener.onCompleted()
            }

            override fun onAdBreakEnd() {
                listener.onCompleted()
            }

            override fun onAdClick(ad: Ad) {
                super.onAdClick(ad)
            }

            override fun onAdSkip(
                ad: Ad,
                playbackPositionMillis: Long,
            ) {
                super.onAdSkip(ad, playbackPositionMillis)
            }
        }
}

/** [AdTracker.Listener] that reports ad start and end to this manager listener. */
internal fun FlowerAdsManagerListener.asTrackerListener(): AdTracker.Listener =
    AdTrackerListenerFactory.asTrackerListener(this)
