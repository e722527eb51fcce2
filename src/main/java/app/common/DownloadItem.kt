/*
 * Pairs a Media3 download with optional video data and translates the download's integer state
 * into the DownloadData.State enum.
 */
package app.common

import androidx.media3.exoplayer.offline.Download
import com.zalvara.connect.luigiPlayer.models.DownloadData
import com.zalvara.connect.luigiPlayer.models.VideoData

class DownloadItem(
    val exoDownload: Download,
    val video: VideoData?,
) {

    /** The download's state, as a property. */
    @get:JvmName("downloadState")
    val downloadState: DownloadData.State get() = getDownloadState()

    /**
     * The downloadState property reads through this method. Its JVM getter is renamed because the
     * default name would clash with this method. Any state code outside the seven listed constants
     * maps to None instead of failing.
     */
    fun getDownloadState(): DownloadData.State {
        val downloadState = when (exoDownload.state) {
            Download.STATE_QUEUED -> DownloadData.State.Queued
            Download.STATE_STOPPED -> DownloadData.State.Stopped
            Download.STATE_DOWNLOADING -> DownloadData.State.Downloading
            Download.STATE_COMPLETED -> DownloadData.State.Completed
            Download.STATE_FAILED -> DownloadData.State.Failed
            Download.STATE_REMOVING -> DownloadData.State.Removing
            Download.STATE_RESTARTING -> DownloadData.State.Restarting
            else -> DownloadData.State.None
        }
        return downloadState
    }
}
