package app.common

import androidx.media3.exoplayer.offline.DownloadManager
import com.zalvara.connect.R

/**
 * Settings for the offline download stack, filled in once at application start and read by the
 * download controller when it builds its DownloadManager.
 */
class DownloadOptions {
    var userAgent: String = ""

    // How many downloads run at once; the download executor gets one thread per parallel download.
    var parallelDownloads: Int = 1

    // Typed as the media3 Requirements the manager is given.
    var requirements: Any = DownloadManager.DEFAULT_REQUIREMENTS

    // How often a failed download is retried before the manager gives up on it.
    var maxRetries: Int = 0

    var retryIntervalSeconds: Int = 0

    val maxParallelDownloads: Int get() = parallelDownloads

    val threadCount: Int get() = parallelDownloads

    val minRetryCount: Int get() = maxRetries

    val noOfThreads: Int get() = threadCount

    // The download service's foreground notification (channel "download_channel") and job id.
    var foregroundNotificationId: Int = 1
    var notificationChannelId: String = "download_channel"
    var notificationTitleResId: Int = R.string.download_channel_name
    var notificationDescriptionResId: Int = 0
    var jobId: Int = 1
}
