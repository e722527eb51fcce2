/*
 * Builds one download component for each kind code; DownloadController's lazy properties ask for
 * codes 0 to 7 and cast the result. Several kinds read other lazy properties of the owner, so
 * asking for the cache (3) first builds the video files directory (2), the download directory (1)
 * and the database provider (0).
 */
package app.download

import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.scheduler.Requirements
import com.zalvara.connect.luigiPlayer.downloadManager.LuigiDownloadListener
import java.io.File
import java.util.concurrent.Executors

class DownloadComponentFactory(private val owner: DownloadController, private val kind: Int) : () -> Any? {
    override fun invoke(): Any = when (kind) {
        0 -> StandaloneDatabaseProvider(owner.context)
        1 -> {
            val directory = owner.context.getExternalFilesDir(null)
            // Uses external app storage when it exists and is writable, and internal files storage
            // otherwise.
            val fallback = if (directory?.canWrite() == true) directory else owner.context.filesDir
            File(fallback, "downloads").apply {
                // A plain file at this path is deleted first so that mkdirs can create the folder
                // there.
                if (!isDirectory) delete()
                if (!exists()) mkdirs()
            }
        }
        2 -> File(owner.downloadDirectory, "videoFiles")
        3 -> SimpleCache(owner.videoFilesDirectory, NoOpCacheEvictor(), owner.databaseProvider)
        4 -> DefaultHttpDataSource.Factory().setUserAgent(owner.options.userAgent)
        // newFixedThreadPool throws IllegalArgumentException when threadCount is below 1.
        5 -> DownloadManager(owner.context, owner.databaseProvider, owner.cache, owner.httpDataSourceFactory, Executors.newFixedThreadPool(owner.options.threadCount)).apply {
            requirements=owner.options.requirements as Requirements
            maxParallelDownloads=owner.options.maxParallelDownloads
            minRetryCount=owner.options.minRetryCount
            addListener(owner.downloadManagerListener)
        }
        6 -> LuigiDownloadListener(owner)
        else -> File(owner.downloadDirectory, "videoData").apply {
            if (!isDirectory) delete()
            if (!exists()) mkdirs()
        }
    }
}
