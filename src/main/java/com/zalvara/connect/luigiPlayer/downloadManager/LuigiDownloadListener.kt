/*
 * Passes Media3 DownloadManager events back to a DownloadController. When a download reaches the
 * queued state, the callback waiting in pendingDownloads receives the controller's record for it.
 * When a download fails or is removed, the callback waiting in pendingQualities receives the
 * exception or null. Each callback is removed from its map after it runs, so it fires at most once
 * per id. Removal also deletes the content's .obj file in videoDataDirectory.
 */
package com.zalvara.connect.luigiPlayer.downloadManager

import android.annotation.SuppressLint

import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements

import app.download.DownloadController

import java.io.File

import kotlinx.coroutines.runBlocking

@SuppressLint("UnsafeOptInUsageError")
class LuigiDownloadListener(private val manager: DownloadController) : DownloadManager.Listener {

    override fun onDownloadChanged(
        exoDownloadManager: DownloadManager,
        exoDownload: Download,
        exception: Exception?
    ) {
        // The request id is the key into both pending maps and the base name of the saved data
        // file.
        val contentId = exoDownload.request.id

        // Only the queued transition resolves a pending download, and only failure resolves a
        // pending quality request here; the exception passed to it may be null.
        if (exoDownload.state == Download.STATE_QUEUED && manager.pendingDownloads.containsKey(contentId)) {
            val callback = manager.pendingDownloads[contentId]
            runBlocking { }
            callback?.invoke(manager.findDownload(contentId))
            manager.pendingDownloads.remove(contentId)
        } else if (exoDownload.state == Download.STATE_FAILED && manager.pendingQualities.containsKey(contentId)) {
            val callback = manager.pendingQualities[contentId]
            callback?.invoke(exception)
            manager.pendingQualities.remove(contentId)
        }

        for (subscriber in manager.contentIds) {
            manager.loadVideoData(exoDownload.request.id)
        }
    }

    override fun onDownloadRemoved(exoDownloadManager: DownloadManager, exoDownload: Download) {
        val contentId = exoDownload.request.id

        // Removal also completes a pending quality request: the data file is deleted first, then
        // the callback receives null in place of an exception.
        if (manager.pendingQualities.containsKey(contentId)) {
            // Blank ids are not used to build a file name.
            if (contentId.isNotBlank()) {
                // Errors while deleting are swallowed, so the callback below still runs.
                try {
                    val videoDataFile = File(manager.videoDataDirectory, "$contentId.obj")
                    if (videoDataFile.exists() && !videoDataFile.isDirectory) {
                        videoDataFile.delete()
                    }
                } catch (e: Throwable) {
                }
            }

            val callback = manager.pendingQualities[contentId]
            callback?.invoke(null)
            manager.pendingQualities.remove(contentId)
        }

        for (subscriber in manager.contentIds) {
            manager.loadVideoData(exoDownload.request.id)
        }
    }

    override fun onDownloadsPausedChanged(
        exoDownloadManager: DownloadManager,
        downloadsPaused: Boolean
    ) {
        for (subscriber in manager.contentIds) {
        }
    }

    override fun onIdle(exoDownloadManager: DownloadManager) {
        for (subscriber in manager.contentIds) {
        }
    }

    override fun onInitialized(exoDownloadManager: DownloadManager) {
        for (subscriber in manager.contentIds) {
        }
    }

    override fun onRequirementsStateChanged(
        exoDownloadManager: DownloadManager,
        requirements: Requirements,
        notMetRequirements: Int
    ) {
        for (subscriber in manager.contentIds) {
        }
    }

    override fun onWaitingForRequirementsChanged(
        exoDownloadManager: DownloadManager,
        waitingForRequirements: Boolean
    ) {
        for (subscriber in manager.contentIds) {
        }
    }
}
