/*
 * Plays no video itself: ad progress comes from wall-clock time elapsed since setDurationMs was
 * last called. loadAd stores the media and pod info, notifies the controller and fires onLoaded.
 * playAd starts a one-second timer whose task hops to the main looper, reads getAdProgress,
 * updates adPlaying, stops the ad once elapsed time reaches the duration, and reports
 * onAdProgress. stopAd cancels the timer, and fires onEnded only if the last tick saw the ad
 * playing; setDurationMs should come before playAd.
 */
package tv.anypoint.flower.android.sdk.ima

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import com.google.ads.interactivemedia.v3.api.AdPodInfo
import com.google.ads.interactivemedia.v3.api.player.AdMediaInfo
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer
import com.google.ads.interactivemedia.v3.api.player.VideoAdPlayer.VideoAdPlayerCallback
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import tv.anypoint.flower.sdk.core.util.FLogging
import java.util.ArrayList
import java.util.Timer
import java.util.TimerTask

@Suppress("UnusedPrivateMember")
internal class GoogleAdPlayer(private val adsLoader: GoogleAdController, private val context: Context) : VideoAdPlayer {
	private var adMediaInfo: AdMediaInfo? = null
	private var adMediaUrl: String? = null
	private var adPlaying: Boolean = false
	private var adPodInfo: AdPodInfo? = null
	private val callbacks: MutableList<VideoAdPlayerCallback> = ArrayList()
	/**
	 * Stays -1 until setDurationMs runs, and then getAdProgress returns (-1, -1), because any
	 * elapsed time is at least -1.
	 */
	private var durationMs: Long = -1
	/**
	 * Start point for progress; setDurationMs resets it, so calling it restarts the elapsed count
	 * from zero.
	 */
	private var lastUpdateTimeMs: Long = 0
	private var progressTimer: Timer? = null

	fun getAdMediaInfo(): AdMediaInfo? {
        return adMediaInfo
    }

	fun setDurationMs(durationMs: Long) {
		this.durationMs = durationMs
		lastUpdateTimeMs = System.currentTimeMillis()
	}

	fun getAdMediaUrl(): String? {
		return adMediaUrl
	}

	fun getAdPodInfo(): AdPodInfo? {
		return adPodInfo
	}

	private fun startTracking() {
		logger.info { "startTracking ..." }
		// Cancels any earlier timer so repeated playAd calls never leave two tasks reporting
		// progress.
		if (progressTimer != null) {
			cancelTimer()
		}
		progressTimer = Timer()
		val trackTimer: ProgressTask = ProgressTask()
		// First tick after one second, then one every second, on the Timer's own background
		// thread.
		progressTimer!!.schedule(trackTimer, 1000, 1000)
	}

	private fun stopTracking() {
		cancelTimer()
		// Clearing adPlaying here keeps a later stopAd from firing onEnded a second time.
		adPlaying = false
	}

	private fun cancelTimer() {
		logger.info { "stopTracking..." }
		if (progressTimer != null) {
			logger.info { "  cancel timer..." }
			progressTimer!!.cancel()
			progressTimer = null
		}
	}

	override fun getAdProgress(): VideoProgressUpdate {

		val currentTime = System.currentTimeMillis()
		val progressMs: Long = currentTime - lastUpdateTimeMs

		// Clamps at the duration, for example duration 15000 set at t0 gives (4000, 15000) at
		// t0+4000 and (15000, 15000) at t0+16000.
		return if (progressMs >= durationMs) {
			VideoProgressUpdate(durationMs, durationMs)
		} else {
			VideoProgressUpdate(progressMs, durationMs)
		}
	}

	override fun addCallback(callback: VideoAdPlayerCallback) {
		// Ignores duplicates, so each callback gets each event once.
		if (!callbacks.contains(callback)) {
			callbacks.add(callback)
		}
	}

	fun stopCurrentAd() {
		if (adMediaInfo != null) {
			stopAd(adMediaInfo!!)
		}
	}

	override fun getVolume(): Int {
		if (adPlaying) {
			val amanager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
			// Music stream level as a percentage truncated to Int, for example 7 of 15 gives 46;
			// it is 0 while adPlaying is false.
			return (amanager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0 /
				amanager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 100)
				.toInt()
		}
		return 0
	}

	override fun loadAd(adMediaInfo: AdMediaInfo, adPodInfo: AdPodInfo) {
		this.adMediaInfo = adMediaInfo
		this.adPodInfo = adPodInfo
		adMediaUrl = adMediaInfo.url
		logger.info { "adMediaUrl: $adMediaUrl, adPodInfo: $adPodInfo" }
		// The controller is notified before the callbacks get onLoaded.
		adsLoader.notifyAdLoaded()
		for (callback in callbacks) {
			callback.onLoaded(adMediaInfo)
		}

		logger.info { "google ad load" }
	}

	override fun pauseAd(adMediaInfo: AdMediaInfo) {
		/*
        * Not actually pause ad on UI here.
        * */
		logger.info { "Not supported, google ad player pauseAd" }
	}

	override fun playAd(adMediaInfo: AdMediaInfo) {
		startTracking()
		for (callback in callbacks) {
			callback.onPlay(adMediaInfo)
		}
		logger.info { "google ad play - $adMediaInfo" }
	}

	override fun release() {
		logger.info { "GoogleAdPlayer release..." }
		stopTracking()
		callbacks.clear()
	}

	override fun removeCallback(callback: VideoAdPlayerCallback) {
		callbacks.remove(callback)
	}

	override fun stopAd(adMediaInfo: AdMediaInfo) {
		// onEnded fires only when a progress tick has marked the ad playing; either way the timer
		// is cancelled.
		if (adPlaying) {
			stopTracking()
			for (callback in callbacks) {
				callback.onEnded(adMediaInfo)
			}
		} else {
			stopTracking()
		}
		logger.info { "google ad stop" }
	}

	inner class ProgressTask : TimerTask() {
		override fun run() {
			logger.info { "check progress" }
			// Posting to the main looper keeps the state reads and writes and the callback calls
			// on the main thread, not on the Timer thread.
			val handler = Handler(Looper.getMainLooper())
			handler.post {
				try {
					val adProgress = getAdProgress()
					if (adProgress !== VideoProgressUpdate.VIDEO_TIME_NOT_READY) {
						val currentTimeMs = adProgress.getCurrentTimeMs()
						// Playing means elapsed time lies within zero and the duration.
						adPlaying = currentTimeMs >= 0 &&
							currentTimeMs <= adProgress.getDurationMs()
						if (currentTimeMs >= adProgress.getDurationMs()) {
							// Reaching the duration ends the ad, which cancels this timer and
							// fires onEnded.
							stopAd(adMediaInfo!!)
						}
					}
					for (callback in callbacks) {
						callback.onAdProgress(adMediaInfo!!, adProgress)
					}
				} catch (t: Throwable) {
					logger.error { "failed to report adProgress, $t" }
				}
			}
		}
	}

	companion object : FLogging()
}
