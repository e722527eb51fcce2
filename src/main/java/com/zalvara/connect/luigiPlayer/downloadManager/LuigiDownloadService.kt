/*
 * Runs Media3's foreground download service on the shared DownloadController, which supplies the
 * notification id, channel and texts, the DownloadManager and the scheduling job id. On each
 * notification request, the current downloads are summarised into a title, a percent text and a
 * progress bar on the controller's shared RemoteViews. The controller's builder then produces the
 * notification. The title is stored in currentTitle, so it carries over when nothing is
 * downloading or being removed.
 */
package com.zalvara.connect.luigiPlayer.downloadManager

import android.app.Notification
import android.app.PendingIntent
import android.content.Intent

import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.PlatformScheduler
import androidx.media3.exoplayer.scheduler.Scheduler

import app.download.DownloadController

import com.zalvara.connect.apac.R
import com.zalvara.connect.luigiPlayer.models.DownloadData

/**
 * The superclass constructor reads the controller's options, so DownloadController.sharedInstance
 * must be set up before the system creates this service.
 */
@OptIn(UnstableApi::class)
class LuigiDownloadService :
    DownloadService(
        DownloadController.sharedInstance.options.foregroundNotificationId,
        DEFAULT_FOREGROUND_NOTIFICATION_UPDATE_INTERVAL,
        DownloadController.sharedInstance.options.notificationChannelId,
        DownloadController.sharedInstance.options.notificationTitleResId,
        DownloadController.sharedInstance.options.notificationDescriptionResId
    ) {

    /**
     * Obtains the [DownloadManager] to be used to manage the downloads.
     *
     * @return The [DownloadManager].
     */
    override fun getDownloadManager(): DownloadManager {
        return DownloadController.sharedInstance.downloadManager
    }

    override fun getForegroundNotification(
        downloads: MutableList<Download>,
        notMetRequirements: Int
    ): Notification {
        val singleton = DownloadController.sharedInstance
        val activeDownloads = downloads.filter { item -> item.state == Download.STATE_DOWNLOADING }
        val removingDownloads = downloads.filter { item -> item.state == Download.STATE_REMOVING }
        // Percentages are summed twice, once as whole percents for the text and once as tenths for
        // the bar, whose maximum is 1000. For example, downloads at 40.5% and 73.25% give
        // (40+73)/2 = 56% and (405+732)/2 = 568 of 1000.
        val totalProgress = activeDownloads.sumOf { it.percentDownloaded.toInt() }
        val totalProgressFraction = activeDownloads.sumOf { (it.percentDownloaded * 10).toInt() }
        // -1 means there are no active downloads; it later selects an empty text and an
        // indeterminate bar.
        val averageProgress = if (activeDownloads.isEmpty()) -1 else {
            totalProgress / activeDownloads.size
        }
        val averageProgressFraction = if (activeDownloads.isEmpty()) {
            -1
        } else {
            totalProgressFraction / activeDownloads.size
        }
        val videos = singleton.getDownloads()

        // The title is chosen in this order: several active, one active, several being removed,
        // one being removed, otherwise the previous title. For a single item, the product title
        // comes from the first controller record in the matching state.
        val title = if (activeDownloads.size > 1) {
            "${activeDownloads.size} İçerik İndiriliyor"
        } else if (activeDownloads.size == 1) {
            val activeTitle = "İndiriliyor: ${if (videos.isEmpty()) " " else {
                videos.first { item ->
                    item.downloadState == DownloadData.State.Downloading
                }.video?.productTitle
            }}"
            activeTitle
        } else if (removingDownloads.size > 1) {
            "${removingDownloads.size} İçerik Kaldırılıyor"
        } else if (removingDownloads.size == 1) {
            val removingTitle = "Kaldırılıyor: ${if (videos.isEmpty()) " " else {
                videos.first { item -> item.downloadState == DownloadData.State.Removing }.video?.productTitle
            }}"
            removingTitle
        } else {
            singleton.currentTitle
        }
        singleton.currentTitle = title

        // Caps the value so the text never shows more than 100%, while -1 passes through
        // unchanged.
        val adjustedProgress = averageProgress.coerceAtMost(100)
        val progressText = if (adjustedProgress == -1) "" else adjustedProgress.toString().plus("%")
        singleton.notificationViews.setTextViewText(R.id.notification_description, progressText)
        singleton.notificationViews.setProgressBar(
            R.id.notification_progressBar,
            1000,
            averageProgressFraction,
            averageProgressFraction == -1
        )
        singleton.notificationViews.setTextViewText(R.id.trackTitle, singleton.currentTitle)
        singleton.notificationBuilder.setCustomBigContentView(singleton.notificationViews)
        // The cancel button sends an ACTION_CLICK broadcast through an immutable PendingIntent.
        val actionListener = Intent("ACTION_CLICK")
        val pendingActionListener = PendingIntent.getBroadcast(
            singleton.application,
            0,
            actionListener,
            PendingIntent.FLAG_IMMUTABLE
        )
        singleton.notificationViews.setOnClickPendingIntent(
            R.id.notification_cancel,
            pendingActionListener
        )

        // Tapping the notification opens the main activity with the first download's product title
        // and clear_link_list set. If there are no downloads or no title, the content intent is
        // null. FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 0 take the
        // new extras.
        val deepLinkIntent = if (singleton.getDownloads().isNotEmpty()) {
            singleton.getDownloads().first().video?.let { item ->
                item.productTitle?.let { _ ->
                    val intent = singleton.mainActivityIntent.apply {
                        putExtra("product_title", item.productTitle)
                        putExtra("clear_link_list", true)
                    }
                    PendingIntent.getActivities(
                        singleton.application,
                        0,
                        arrayOf(intent),
                        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                    )
                }
            }
        } else {
            null
        }
        singleton.notificationBuilder.setContentIntent(deepLinkIntent)
        return singleton.notificationBuilder.build()
    }

    /**
     * PlatformScheduler relies on JobScheduler, which arrived in API 21, so older devices get no
     * scheduler.
     */
    override fun getScheduler(): Scheduler? {
        return if (Util.SDK_INT >= 21) PlatformScheduler(
            this,
            DownloadController.sharedInstance.options.jobId
        ) else null
    }
}
