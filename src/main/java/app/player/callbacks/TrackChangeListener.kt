/*
 * Keeps the player view's track manager in step with media3 track changes and applies the user's
 * saved track preference the first time a usable preference is found.
 */
package app.player.callbacks

import androidx.media3.common.Player
import androidx.media3.common.Tracks
import app.player.tracks.TrackManagerSwitchMap
import com.zalvara.connect.luigiPlayer.player.BasePlayerController

class TrackChangeListener(
    val playerHolder: BasePlayerController
) : Player.Listener {

    override fun onTracksChanged(tracks: Tracks) {
        super.onTracksChanged(tracks)
        val controller = playerHolder
        // The refresh runs on every tracks change, including those that come after the preference
        // has been applied.
        controller.playerView.trackManager.updateTracks()
        val trackManager = controller.playerView.trackManager
        // The user's saved track preference is applied only once
        if (!trackManager.preferenceApplied) {
            val preferredType = trackManager.player.videoData?.userPreference?.preferredType
            val index =
                if (preferredType == null) {
                    -1
                } else {
                    TrackManagerSwitchMap.`$SwitchMap$com$zalvara$connect$luigiPlayer$models$TrackData$TrackType`[preferredType.ordinal]
                }
            // Only results 1 and 2 are acted on. A null preference gives -1, and this or any other
            // result returns early without setting preferenceApplied, so the check runs again on
            // the next tracks change.
            val enabled =
                when (index) {
                    1 -> true
                    2 -> false
                    else -> return
                }
            trackManager.applyPreference(enabled)
            trackManager.preferenceApplied = true
        }
    }
}
