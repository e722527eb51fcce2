/*
 * Drives one Google IMA ad for a wrapper ad and reports its progress to registered listeners as
 * beacon events keyed by the wrapper's transaction id. requestAd builds a fresh AdsLoader over
 * googleAdView, with GoogleAdPlayer as the video player, and sends the tag request. When IMA
 * returns an AdsManager, this class registers itself on it and initializes it. The LOADED event
 * stores the IMA ad and passes its media url, duration and size to listeners. startAd then shows
 * the view and starts the manager, so requestAd must come first, and reset tears the IMA objects
 * down.
 */
package tv.anypoint.flower.android.sdk.ima

import android.content.Context
import android.graphics.Point
import android.view.ViewGroup
import android.view.WindowManager
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdError
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.AdsRequest
import com.google.ads.interactivemedia.v3.api.CompanionAdSlot
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import tv.anypoint.flower.sdk.core.ima.GoogleAdReportLogEvent
import tv.anypoint.flower.sdk.core.ima.GoogleAdView
import tv.anypoint.flower.sdk.core.ima.GoogleAdsLoaderListener
import tv.anypoint.flower.sdk.core.util.FLogging

/**
 * The loader sends only errors here, while the manager sends both events and errors, so every IMA
 * callback for this ad ends in onAdEvent or onAdError.
 */
class GoogleAdController(
    private val wrapperAd: tv.anypoint.flower.sdk.core.ads.domain.Ad,
    private val googleAdView: GoogleAdView,
    private val context: Context
) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {
    /**
     * Transaction id of the wrapper ad
     */
    private val transactionId: String = wrapperAd.transactionId

    /**
     * Listeners that deal with Google Ads
     */
    private val listeners: MutableSet<GoogleAdsLoaderListener> = mutableSetOf()

    /**
     * Use GoogleAdPlayer to play ads received as vast
     */
    private val playback: GoogleAdPlayer = GoogleAdPlayer(this, context)

    /**
     * Google AdsLoader instance created by ImaSdkFactory
     */
    private var adsLoader: AdsLoader? = null

    /**
     * Google AD delegate instance
     */
    private var adsManager: AdsManager? = null

    /**
     * Google AD container delegate instance
     */
    private lateinit var adDisplayContainer: AdDisplayContainer

    /**
     * Google AD request delegate instance
     */
    private var adsRequest: AdsRequest? = null

    /**
     * Shared IMA factory that builds the request, settings, rendering settings and companion slot.
     */
    private val imaSdkFactory: ImaSdkFactory = ImaSdkFactory.getInstance()

    /**
     * Instance of Google AD
     */
    private var ad: com.google.ads.interactivemedia.v3.api.Ad? = null

    /**
     * Job of the running ad playback
     */
    private var adJob: Job? = null

    fun showAd(){
        // Only calls stopCurrentAd on the player; the view and the manager are left untouched.
        playback.stopCurrentAd()
    }

    fun addListeners(vararg googleAdsLoaderListeners: GoogleAdsLoaderListener) {
        // Listeners are kept in a set, so adding the same one twice still gets each callback once.
        this.listeners.addAll(googleAdsLoaderListeners)
    }

    /**
     * Request ad through Google AdTagUrl(vast)
     */
    fun requestAd(tagUrl: String): Job = CoroutineScope(Dispatchers.Main).launch {
        // Runs on the main thread. Any failure, including a ClassCastException from the view cast
        // in setUpAdsLoader, reaches listeners as LOAD_ERROR with the exception's class name.
        try {
            setUpAdsLoader()
            adsRequest = imaSdkFactory.createAdsRequest()
            adsRequest!!.adTagUrl = tagUrl
            // Always reports that no content time is available.
            adsRequest!!.contentProgressProvider = ContentProgressProvider { VideoProgressUpdate.VIDEO_TIME_NOT_READY }
            // IMA reads this in milliseconds, so the VAST response has 8 seconds to arrive.
            adsRequest!!.vastLoadTimeout = 8000.0f
            // The result comes back later, through the loaded listener in setUpAdsLoader or
            // through onAdError.
            adsLoader!!.requestAds(adsRequest!!)
            logger.info { "google ads request - $tagUrl - transactionId: $transactionId" }
        } catch (t: Throwable) {
            logger.warn(t) { "failed to request google ad, $t" }
            listeners.forEach { it.sendBeaconLog(transactionId, GoogleAdReportLogEvent.LOAD_ERROR, t.javaClass.name) }
        }
    }

    /**
     * Called when the ad is loaded; passes its media url and size to the listeners
     */
    @Synchronized
    fun notifyAdLoaded() {
        // Nothing is reported until both the player's media url and the ad stored by the LOADED
        // event are non-null.
        if (playback.getAdMediaUrl() != null && ad != null) {
            val url = playback.getAdMediaUrl()
            if (url != null) {
                listeners.forEach {
                    // The duration in seconds becomes whole milliseconds, truncated: 15.5 s gives
                    // 15500, and 10.0004 s gives 10000.
                    it.responseAd(
                        url,
                        (((ad!!.duration) * 1000).toInt()),
                        (Integer(ad!!.width)).toInt(),
                        (Integer(ad!!.height)).toInt()
                    )
                }
                logger.info {
                    "adMediaUrl: $url, adMediaInfo: ${playback.getAdMediaInfo()}, adPodInfo: ${playback.getAdPodInfo()}, " +
                        "googleAd: $ad, adDuration: ${ad!!.duration}, adWidth: ${ad!!.width}, adHeight: ${ad!!.height}"
                }
            } else {
                logger.error { "invalid adMediaUrl - transactionId: $transactionId" }
            }
        } else {
            logger.info { "googleAd is not yet loaded" }
        }
    }

    private fun setUpAdsLoader() {

        logger.info { "transactionId: $transactionId" }
        // The view must be a ViewGroup, and the player built in the constructor renders into this
        // container.
        this.adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(googleAdView as ViewGroup, playback)

        val settings = imaSdkFactory.createImaSdkSettings()
        val language = Locale.getDefault().language
        logger.info { "imaLang: $language" }
        settings.language = language
        settings.setRestrictToCustomPlayer(false)
        settings.setDebugMode(false)

        // The loader reports request errors to onAdError; a manager exists only after the loaded
        // listener below has run.
        adsLoader = imaSdkFactory.createAdsLoader(context, settings, adDisplayContainer)
        adsLoader!!.addAdErrorListener(this)
        adsLoader!!.addAdsLoadedListener { adsManagerLoadedEvent ->
            try {
                logger.info { "received adsManagerLoadedEvent - transactionId: $transactionId" }

                // The manager is kept so that startAd can start it and reset can destroy it.
                adsManager = adsManagerLoadedEvent.adsManager
                adsManager!!.addAdErrorListener(this)
                adsManager!!.addAdEventListener(this)

                val adsRenderingSettings = imaSdkFactory.createAdsRenderingSettings()
                // Preloading lets IMA fetch the media before start is called.
                adsRenderingSettings.setEnablePreloading(true)
                // That is 3 * 1000 = 3000 ms for the ad media to load.
                adsRenderingSettings.setLoadVideoTimeout(3 * 1000)
                adsManager!!.init(adsRenderingSettings)

                logger.info { "IMA AdsManager initialized - transactionId: $transactionId" }

            } catch (t: Throwable) {
                logger.info { "failed to create AdsManager - transactionId: $transactionId, $t" }
                // Failures while wiring the manager reach listeners as LOAD_ERROR with the
                // exception's class name, and the manager may stay partly set up.
                listeners.forEach { it.sendBeaconLog(transactionId, GoogleAdReportLogEvent.LOAD_ERROR, t.javaClass.name) }
            }
        }

        val companionAdSlot = imaSdkFactory.createCompanionAdSlot()
        companionAdSlot.container = adDisplayContainer.adContainer
        // The companion slot takes the display size reported by the window manager, for example
        // 1920 by 1080 on a full HD screen.
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val screenSize = Point()
        display.getSize(screenSize)
        companionAdSlot.setSize(screenSize.x, screenSize.y)
        logger.info { "google ads width: ${companionAdSlot.width}, height: ${companionAdSlot.height}" }
        val companionAdSlots = ArrayList<CompanionAdSlot>()
        companionAdSlots.add(companionAdSlot)
        // The slot list replaces any companion slots already on the container.
        adDisplayContainer.companionSlots = companionAdSlots

        logger.info { "google ads manager initialized - transactionId: $transactionId" }
    }

    fun reset() {
        try {
            logger.info { "destroy google resources - $transactionId" }
            // The start job is cancelled first, so a start that hasn't run yet is dropped before
            // the manager is destroyed.
            adJob?.cancel(null)
            if (adsManager != null) {
                adsManager!!.destroy()
                logger.info { "google adsManager destroy - $transactionId" }
            }
            // The loader is released even when no manager ever loaded.
            if (adsLoader != null) {
                // Releasing the loader stops further loaded or error callbacks from it.
                adsLoader!!.release()
                logger.info { "google adsLoader release - $transactionId" }
            }
        } catch (t: Throwable) {
            // Teardown failures are only logged; listeners are not told.
            logger.info { "failed to reset google ads - $transactionId, $t" }
        }
    }

    /**
     * For Google AD Playback
     */
    fun startAd(duration: Long) {
        logger.info { "google ad duration: $duration, transactionId: $transactionId" }
        // The job is kept so that reset can cancel it.
        adJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                googleAdView.show()
                // The duration goes to the player before the manager starts.
                playback.setDurationMs(duration)
                // If no manager has loaded yet, this throws and is reported as PLAY_ERROR.
                adsManager!!.start()
            } catch (t: Throwable) {
                logger.warn(t) { "failed to start google ad, $t" }
                listeners.forEach { it.sendBeaconLog(transactionId, GoogleAdReportLogEvent.PLAY_ERROR, t.javaClass.name) }
            }
        }
    }


    /**
     * Sends the given beacon event to all listeners
     */
    private fun sendBeaconToListeners(event: GoogleAdReportLogEvent) {
        // Uses the wrapper's transaction id, the same value as transactionId, and sends no detail
        // string.
        listeners.forEach { it.sendBeaconLog(wrapperAd.transactionId, event) }
    }

    /**
     * Google Ad Error
     * Error events of the AdsLoader and AdsManager are received here
     */
    override fun onAdError(error: AdErrorEvent) {
        // An empty VAST response counts as NO_AD instead of an error; every other code becomes
        // LOAD_ERROR carrying the code's name.
        if (error.error.errorCode == AdError.AdErrorCode.VAST_EMPTY_RESPONSE) {
            logger.warn { "google ad error: VAST_EMPTY_RESPONSE - $transactionId" }
            listeners.forEach { it.sendBeaconLog(transactionId, GoogleAdReportLogEvent.NO_AD) }
        } else {
            logger.error { "google ad error - $transactionId, error ${error.error}" }
            listeners.forEach {
                it.sendBeaconLog(
                    transactionId,
                    GoogleAdReportLogEvent.LOAD_ERROR,
                    error.error.errorCode.toString()
                )
            }
        }
    }

    override fun onAdEvent(adEvent: AdEvent) {
        // Every event is logged, including the types that the when below ignores.
        logger.info { "google adEvent type: ${adEvent.type}, data: ${adEvent.adData}, ad: ${adEvent.ad}" }
        when (adEvent.type) {
            AdEvent.AdEventType.STARTED -> sendBeaconToListeners(GoogleAdReportLogEvent.STARTED)
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> sendBeaconToListeners(GoogleAdReportLogEvent.ALL_ADS_COMPLETED)
            // Clearing the ad means a later notifyAdLoaded only logs that no ad is loaded, until
            // the next LOADED event.
            AdEvent.AdEventType.COMPLETED -> { sendBeaconToListeners(GoogleAdReportLogEvent.COMPLETED); ad = null }
            AdEvent.AdEventType.FIRST_QUARTILE -> sendBeaconToListeners(GoogleAdReportLogEvent.FIRST_QUARTILE)
            AdEvent.AdEventType.MIDPOINT -> sendBeaconToListeners(GoogleAdReportLogEvent.MIDPOINT)
            AdEvent.AdEventType.THIRD_QUARTILE -> sendBeaconToListeners(GoogleAdReportLogEvent.THIRD_QUARTILE)
            // The ad must be stored before notifyAdLoaded runs, because that method reads its
            // duration, width and height.
            AdEvent.AdEventType.LOADED -> { ad = adEvent.ad; notifyAdLoaded() }
            // A skipped ad is stored again, so a following notifyAdLoaded still finds an ad.
            AdEvent.AdEventType.SKIPPED -> { ad = adEvent.ad; sendBeaconToListeners(GoogleAdReportLogEvent.SKIP) }
            AdEvent.AdEventType.CLICKED -> { sendBeaconToListeners(GoogleAdReportLogEvent.CLICK) }
            else -> { }
        }
    }

    /**
     * The companion object supplies the logger used throughout the class.
     */
    companion object : FLogging()

}
