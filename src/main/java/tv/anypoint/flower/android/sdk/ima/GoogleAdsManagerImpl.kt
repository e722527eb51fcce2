/*
 * Keeps one GoogleAdController per ad transaction and drives it through the ad SDK interface.
 * requestAds builds a controller for the wrapper ad's transactionId, registers it in the shared
 * map and asks it to load the ad URL. startAd later finds the controller by that id. Terminal
 * beacon events and release() take controllers out of the map and tear them down, so a transaction
 * can be used only between its request and its first terminal event or a release.
 */
package tv.anypoint.flower.android.sdk.ima

import android.content.Context

import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ima.GoogleAdReportLogEvent
import tv.anypoint.flower.sdk.core.ima.GoogleAdView
import tv.anypoint.flower.sdk.core.ima.GoogleAdsLoaderListener
import tv.anypoint.flower.sdk.core.ima.GoogleAdsManager
import tv.anypoint.flower.sdk.core.util.FLogging

class GoogleAdsManagerImpl(private val context: Context) :GoogleAdsManager {
    companion object : FLogging()
    
    /**
     * Keyed by Ad.transactionId. A second request with the same id replaces the earlier entry in
     * the map.
     */
    private val transactionIdMap = HashMap<String, GoogleAdController>()

    /**
     * Each teardown call has its own try, so a throw from showAd still lets reset run. Failures
     * are logged and not rethrown, which lets release() keep looping over the remaining
     * controllers.
     */
    private fun releaseSession(controller: GoogleAdController) {
        try {
            controller.showAd()
        } catch (t: Throwable) {
            logger.error { "failed to call GoogleAdsLoader.destroy, $t" }
        }
        
        try {
            controller.reset()
        } catch (t: Throwable) {
            logger.error { "failed to call GoogleAdsLoader.stopAd, $t" }
        }
    }
    
    override fun release() {
        logger.info { "google ad player onStopped" }
        for (e in transactionIdMap) {
            releaseSession(e.value)
        }
        // Cleared after the loop rather than removed inside it, because removing from a HashMap
        // while iterating over it throws ConcurrentModificationException.
        transactionIdMap.clear()
        logger.info {"remained transactionIdMap size: ${transactionIdMap.size}"}
    }

    override fun requestAds(wrapperAd: Ad, googleAdView: GoogleAdView, googleAdsLoaderListener: GoogleAdsLoaderListener) {
        // The view must be the Android GoogleAdViewImpl; any other GoogleAdView implementation
        // fails this cast with ClassCastException.
        val controller = GoogleAdController(wrapperAd, googleAdView as GoogleAdViewImpl, context)
        controller.addListeners(googleAdsLoaderListener, this)
        // The entry is stored before the load starts. wrapperAd.url must be non-null, or the !!
        // below throws NullPointerException after the entry is already in the map.
        transactionIdMap[wrapperAd.transactionId] = controller
        controller.requestAd(wrapperAd.url!!)
    }

    override fun responseAd(mediaUrl: String, width: Int, height: Int, bidPrice: Int) {
    }

    override fun sendBeaconLog(transactionId: String, logEvent: GoogleAdReportLogEvent, description: String?) {
        // NO_AD, PLAY_ERROR, LOAD_ERROR and ALL_ADS_COMPLETED each end the session. remove returns
        // null for an unknown or already released id, so a repeated event does nothing.
        when (logEvent) {
            GoogleAdReportLogEvent.NO_AD -> {
                val controller = transactionIdMap.remove(transactionId) ?: return
                logger.info { "release ads loader - transactionId: $transactionId" }
                releaseSession(controller)
            }

            GoogleAdReportLogEvent.PLAY_ERROR -> {
                val controller = transactionIdMap.remove(transactionId) ?: return
                logger.info { "release ads loader - transactionId: $transactionId" }
                releaseSession(controller)
            }
            GoogleAdReportLogEvent.LOAD_ERROR -> {
                val controller = transactionIdMap.remove(transactionId) ?: return
                logger.info { "release ads loader - transactionId: $transactionId" }
                releaseSession(controller)
            }
            GoogleAdReportLogEvent.ALL_ADS_COMPLETED -> {
                val controller = transactionIdMap.remove(transactionId) ?: return
                logger.info { "release ads loader - transactionId: $transactionId" }
                releaseSession(controller)
            }
            else -> {
                // ignore
            }
        }
    }

    override fun startAd(transactionId: String, timeOffset: Long) {
        val controller = transactionIdMap[transactionId]
        if (controller != null) {
            try {
                // Only Error is caught; Exception subclasses thrown by the controller propagate to
                // the caller.
                controller.startAd(timeOffset)
            } catch (e: Error) {
                logger.error(e) { "startAd error, $e" }
            }
        } else {
            logger.info { "invalid google ad - transactionId: $transactionId" }
        }
    }
}
