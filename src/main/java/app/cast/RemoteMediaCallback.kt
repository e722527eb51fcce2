/*
 * Mirrors the Cast remote media client's state into the ChromecastManager. When metadata changes,
 * it copies the title, subtitle, poster, channel name, time bounds and live flag from the current
 * media info, then tells metadata listeners the session is CONNECTED. When status changes, it
 * reads the session's volume and mute state and then calls every status listener.
 */
package app.cast

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.media.RemoteMediaClient

internal class RemoteMediaCallback(
    private val manager: ChromecastManager,
) : RemoteMediaClient.Callback() {

    override fun onMetadataUpdated() {
        super.onMetadataUpdated()
        // Each field asks for the current client again, and any null along the chain makes that
        // field null.
        manager.title = ChromecastManager.currentRemoteMediaClient()?.mediaInfo?.metadata?.getString(MediaMetadata.KEY_TITLE)
        manager.subtitle = ChromecastManager.currentRemoteMediaClient()?.mediaInfo?.metadata?.getString(MediaMetadata.KEY_SUBTITLE)
        manager.poster = ChromecastManager.currentRemoteMediaClient()?.mediaInfo?.metadata?.getString("KEY_POSTER")
        manager.channelName = ChromecastManager.currentRemoteMediaClient()?.mediaInfo?.metadata?.getString("KEY_CHANNEL_NAME")
        manager.minTime = ChromecastManager.currentRemoteMediaClient()?.mediaInfo?.metadata?.getInt("KEY_MIN_TIME")?.toLong()
        manager.maxTime = ChromecastManager.currentRemoteMediaClient()?.mediaInfo?.metadata?.getInt("KEY_MAX_TIME")?.toLong()
        val streamType = ChromecastManager.currentRemoteMediaClient()?.mediaInfo?.metadata?.getString("KEY_STREAM_TYPE")
        // A missing stream type gives false, so only an exact "LIVE" marks the stream as live.
        manager.isLive = streamType == "LIVE"

        manager.metadataListeners.forEach { listener ->
            listener(ChromecastManager.ChromecastSessionState.CONNECTED)
        }
    }

    override fun onStatusUpdated() {
        super.onStatusUpdated()
        val session = ChromecastManager.currentSession()
        if (session != null) {
            // Volumes at or below 0.01 count as muted and leave the stored volume as it was. For
            // example, 0.005 keeps the earlier level and sets isMuted true.
            if (session.volume > 0.01) {
                manager.volume = session.volume
            }
            manager.isMuted = session.isMute || session.volume <= 0.01
        } else {
            // Null means no session, which is different from false (not muted).
            manager.isMuted = null
        }

        manager.statusListeners.forEach { it() }
    }
}
