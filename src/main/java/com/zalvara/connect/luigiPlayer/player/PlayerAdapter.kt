/*
 * Serves as the base adapter that a PlayerView consults for views, options, Chromecast hooks and
 * the poster, and most of its hooks return null, an empty list or nothing until a subclass
 * overrides them. Control comes back into the adapter in two ways. As the view's listener, it
 * reacts to the Error state by reporting the view's error. From willStart, it registers an
 * ExoPlayer listener that applies the stored stream quality preference to the view's track
 * manager. Errors are shown in a dialog only while the hosting activity is at least started and
 * not finishing, and the activity is finished otherwise.
 */
package com.zalvara.connect.luigiPlayer.player

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.media3.common.Player
import androidx.media3.common.Tracks
import androidx.media3.ui.DefaultTrackNameProvider
import com.zalvara.connect.luigiPlayer.models.ErrorData
import com.zalvara.connect.luigiPlayer.models.TrackData
import com.zalvara.connect.luigiPlayer.models.VideoData
import app.cast.ChromecastManager
import com.zalvara.connect.luigiPlayer.models.PeriodicJob

open class PlayerAdapter(val playerView: PlayerView) :
    PlayerView.Listener {

    /**
     * The star-projected type lets code read entries through this reference but not put new ones.
     */
    val optionViewCache: MutableMap<*, *> = mutableMapOf<Any, Any>()

    val optionOperationCache: MutableMap<*, *> = mutableMapOf<Any, Any>()

    /**
     * Built from the player view's resources and used by getTrackName to turn a track's Format
     * into a readable label.
     */
    val defaultTrackNameProvider = DefaultTrackNameProvider(playerView.resources)

    /** The event contents view (EventContentsView) a match adapter builds once and keeps. */
    var videoDetailViewCache: View? = null

    /**
     * Null means the adapter offers no Chromecast support until a subclass supplies a manager.
     */
    open val chromecastManager: ChromecastManager?
        get() = null

    open val liveTvOptions: List<*>
        get() = listOf<Any>()

    open val options: List<*>
        get() = listOf<Any>()

    open val periodicJobs: List<PeriodicJob>?
        get() = null

    open val eventContentsView: View?
        get() = null

    val context: Context
        get() {
            return playerView.context
        }

    open val posterView: View?
        get() = null

    open fun checkNetworkPreference(): Boolean {
        return false
    }

    open fun updatePoster(posterUrl: String?) {

    }

    open fun viewForChromecast(state: Int): View? {
        return null
    }

    open fun didStart() {

    }

    open fun operationForOption(option: Int): (() -> Unit)? {
        return null
    }

    /** The view an option of the controls' rows opens over the player (the options row asks by kind). */
    open fun getAuxView(optionId: Int): View? = null

    /** The action an option of the controls' rows runs; null when the option opens a view. */
    open fun getCallbackFactory(optionId: Int): (() -> Unit)? = null

    /** The events option (kind 6): the adapter brings the event contents back. */
    open fun onActivityStart() {}

    /**
     * Starts playback on the player view.
     */
    open fun prepare(autoPlay: Boolean = true, addNewData: Boolean = false) {
        playerView.start()
    }

    open fun willStart() {
        // Applies the user's preferred stream quality once, when track information becomes available.
        playerView.requireExoPlayer?.addListener(object : Player.Listener {

            // Runs on every track change, and it refreshes the track manager first so that any
            // selection works on the current tracks.
            override fun onTracksChanged(tracks: Tracks) {
                playerView.trackManager.update()
                val prefTrack = playerView.videoData?.userPreference?.value

                // The manager's flag limits the preference to one application, so later track
                // changes leave the selection as it is.
                if (!playerView.trackManager.preferredVideoTrackSelected) {
                    when (prefTrack) {
                        // HLS selects with true and MP4 with false. A null or any other preference
                        // leaves the flag unset, so the check runs again on the next track change.
                        VideoData.StreamQualityType.HLS -> {
                            playerView.trackManager.selectVideoTracks(true)
                            playerView.trackManager.preferredVideoTrackSelected = true
                        }

                        VideoData.StreamQualityType.MP4 -> {
                            playerView.trackManager.selectVideoTracks(false)
                            playerView.trackManager.preferredVideoTrackSelected = true
                        }

                        else -> {}

                    }
                }
            }
        })
    }

    open fun getTrackName(trackData: TrackData): String {

        // Only the track's Format is used, so two TrackData values with the same format get the
        // same name.
        return defaultTrackNameProvider.getTrackName(trackData.format)
    }

    open fun release() {}

    open fun showEvents() {

    }

    /**
     * Declared final so that subclasses cannot reroute errors. Only the Error state does anything,
     * and a null error is ignored.
     */
    final override fun onStateChanged(playerView: PlayerView, state: PlayerView.State) {
        if (state == PlayerView.State.Error) {
            playerView.error?.let {
                reportError(it)
            }
        }
    }

    open fun viewForOption(option: Int): View? {
        return null
    }

    fun isContextActive(): Boolean {
        // A context that is not an AppCompatActivity counts as inactive, so reportError closes
        // instead of showing a dialog.
        val activity = context as? AppCompatActivity
        return activity != null &&
            activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) &&
            !activity.isFinishing
    }

    fun close() {
        // This is a no-op unless the context is a PlayerActivity.
        val activity = context as? PlayerActivity ?: return
        activity.finish()
    }

    fun reportError(error: ErrorData) {
        // A stopped or finishing activity gets no dialog and the player just closes; otherwise the
        // error is shown with a callback that closes the player.
        if (!isContextActive()) {
            close()
        } else {
            error.show(context) {
                close()
            }
        }
    }
}
