/*
 * Watches for system setting changes and passes the phone's music-stream volume to a connected
 * Cast session. Volume changes that the manager marked for suppression are skipped. A remote media
 * route gets a scaled step value through the route. Any other route sets the session volume as a
 * fraction, and the manager is notified in both cases.
 */
package app.cast

import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import androidx.mediarouter.media.MediaRouter
import app.range.MathUtils

internal class VolumeObserver(
    private val manager: ChromecastManager,
    handler: Handler,
) : ContentObserver(handler) {

    override fun onChange(selfChange: Boolean) {
        val session = ChromecastManager.currentSession() ?: return
        if (!session.isConnected) return

        val am = manager.audioManager
        val currentVolume = am.getStreamVolume(AudioManager.STREAM_MUSIC)
        // This matches a volume the manager set itself. The flag is cleared either way, so it
        // hides at most one change.
        if (currentVolume == manager.suppressedVolume) {
            manager.suppressedVolume = -1
            return
        }
        manager.suppressedVolume = -1

        val maxVolume = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        // This guard avoids dividing by zero when the stream reports no range.
        if (maxVolume <= 0) return

        // For example, a volume of 7 out of 15 gives about 0.467.
        val percentage = currentVolume.toFloat() / maxVolume.toFloat()
        val mediaRouter = manager.mediaRouter
        val route = mediaRouter.selectedRoute

        if (route.playbackType == MediaRouter.RouteInfo.PLAYBACK_TYPE_REMOTE && route.volumeMax > 0) {
            // The value is truncated toward zero. With a route maximum of 20, 0.467 × 20 = 9.33
            // becomes 9.
            val volume = MathUtils.clampVolume((percentage * route.volumeMax).toInt(), route.volumeMax)
            route.requestSetVolume(volume)
            try {
                val s = ChromecastManager.currentSession()
                // A non-zero volume also unmutes the session. Any failure is ignored so that the
                // manager still gets notified.
                if (s != null && volume > 0 && s.isMute) s.setMute(false)
            } catch (_: Exception) {
            }
            manager.isMuted = volume <= 0
            manager.notifyVolumeChanged()
        } else {
            val s = ChromecastManager.currentSession()
            if (s != null && s.isConnected) {
                try {
                    val newVol = MathUtils.clampVolumeLevel(percentage.toDouble(), 0.0)
                    s.setVolume(newVol)
                    if (newVol > 0.0 && s.isMute) s.setMute(false)
                    manager.notifyVolumeSet()
                } catch (_: Exception) {
                }
            }
        }
    }
}
