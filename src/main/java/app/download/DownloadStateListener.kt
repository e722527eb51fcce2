/*
 * Reacts when a download enters the downloading state by applying the Wi-Fi-only preference
 * through the download service. With the preference on and the monitor reporting mobile data, it
 * pauses all downloads; with it off and getDownloads not empty, it resumes them. Other states and
 * cases change nothing, and both requests ask for a foreground service.
 */
package app.download

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import com.zalvara.connect.luigiPlayer.downloadManager.LuigiDownloadService
import com.zalvara.connect.luigiPlayer.reachability.ReachabilityMonitor

class DownloadStateListener(private val owner: DownloadController) : DownloadManager.Listener {
    override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {
        super.onDownloadChanged(downloadManager, download, finalException)
        if (download.state == Download.STATE_DOWNLOADING) {
            val context = owner.context
            val value = owner.downloadWithWiFi
            if (value && owner.reachabilityMonitor.state == ReachabilityMonitor.State.OnMobileData) {
                DownloadService.sendPauseDownloads(context, LuigiDownloadService::class.java, true)
            } else if (!value && !owner.getDownloads().isEmpty()) {
                DownloadService.sendResumeDownloads(context, LuigiDownloadService::class.java, true)
            }
        }
    }
}
