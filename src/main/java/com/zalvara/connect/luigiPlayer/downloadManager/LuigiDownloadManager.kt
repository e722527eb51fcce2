/*
 * Downloads and stores media for offline playback. It uses Media3's DownloadManager over a
 * never-evicting SimpleCache and keeps a serialized VideoData record per download under
 * downloads/videoData. Media3 callbacks are resolved to that record by request id and fanned out
 * to every registered DownloadManagerListener; one-shot add and remove callbacks are keyed by
 * content id. Construction registers the shared ReachabilityMonitor once, creates the notification
 * channel and loads the Wi-Fi-only and quality settings. The init block must stay below the
 * listener maps and the listeners list, because touching exoDownloadManager there makes its
 * listener reference them.
 */
package com.zalvara.connect.luigiPlayer.downloadManager

import com.zalvara.connect.presentation.MainActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.NoOpCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadManager
import androidx.media3.exoplayer.offline.DownloadService
import androidx.media3.exoplayer.scheduler.Requirements

import android.app.Application
import com.zalvara.connect.apac.R
import com.zalvara.connect.luigiPlayer.models.DownloadData
import app.common.DownloadOptions
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.reachability.ReachabilityMonitor

import java.io.File
import java.io.FileInputStream
import java.io.ObjectInputStream
import java.util.concurrent.Executors

import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking

/**
 * Takes the Application so that the lazy directories, the cache database and the download manager
 * all hang off the process context rather than an Activity.
 */
class LuigiDownloadManager(
    private val context: Application,
    private val options: DownloadOptions
) {

    companion object {

        /**
         * Nothing in this class assigns it; it stays null until outside code sets it.
         */
        var sharedInstance: LuigiDownloadManager? = null
    }

    /** Which quality a download is taken in; by default the user is asked each time. */
    enum class DownloadQuality { AskMeEverytime, High, Medium, Low }

    /**
     * Reuses the process-wide monitor when one exists; otherwise it creates one and publishes it,
     * so later managers share the same network state.
     */
    private val reachabilityMonitor = ReachabilityMonitor.reachabilityMonitor ?: ReachabilityMonitor(context).also { ReachabilityMonitor.reachabilityMonitor = it }

    private val databaseProvider: StandaloneDatabaseProvider by lazy {

        StandaloneDatabaseProvider(context.applicationContext)
    }

    /**
     * Prefers the app's external files dir when it exists and is writable, else internal filesDir.
     * A plain file squatting on the "downloads" path is deleted so that mkdirs can create the
     * folder. The result of mkdirs is not checked.
     */
    private val downloadsRootDirectory: File by lazy {

        val externalFilesDir = this.context.getExternalFilesDir(null)

        val allowsToSaveDataInExternalFiles = externalFilesDir != null && externalFilesDir.canWrite()

        val rootDirectory = if (allowsToSaveDataInExternalFiles) externalFilesDir else context.filesDir
        val downloadsRootDirectory = File(rootDirectory, "downloads")

        if (!downloadsRootDirectory.isDirectory) {

            downloadsRootDirectory.delete()
        }
        if (!downloadsRootDirectory.exists()) {
            downloadsRootDirectory.mkdirs()
        }
        downloadsRootDirectory
    }

    private val videoFilesDirectory: File by lazy {
        File(downloadsRootDirectory, "videoFiles")
    }

    /**
     * NoOpCacheEvictor never removes content, so downloaded segments stay until their download is
     * removed. Media3 allows only one SimpleCache over a folder per process; a second instance
     * over videoFiles would throw IllegalStateException.
     */
    val videoFilesCache: SimpleCache by lazy {

        SimpleCache(
            videoFilesDirectory,
            NoOpCacheEvictor(),
            databaseProvider
        )
    }

    private val httpDataSourceFactory: DefaultHttpDataSource.Factory by lazy {

        DefaultHttpDataSource.Factory().apply {
            setUserAgent(options.userAgent)
        }
    }


    /**
     * Built on first access, which happens in init. requirements is cast from the options, so a
     * value that is not a Media3 Requirements throws ClassCastException there. The fixed pool of
     * noOfThreads threads runs the segment downloads.
     */
    private val exoDownloadManager: DownloadManager by lazy {

        DownloadManager(context, databaseProvider, videoFilesCache, httpDataSourceFactory, Executors.newFixedThreadPool(options.noOfThreads)).apply {
            requirements = options.requirements as Requirements
            maxParallelDownloads = options.maxParallelDownloads
            minRetryCount = options.minRetryCount
            addListener(exoDownloadManagerListener)
        }
    }

    /**
     * One-shot callbacks keyed by content id. Each entry is removed the first time its matching
     * state arrives, so a duplicate id replaces the earlier pending callback rather than firing
     * twice.
     */
    private var addDownloadListeners = mutableMapOf<String, (download: DownloadData?) -> Unit>()
    private var removeDownloadListeners = mutableMapOf<String, (error: Exception?) -> Unit>()

    /**
     * Public and unsynchronized; every Media3 callback below iterates it, so it should be changed
     * on the thread that delivers those callbacks.
     */
    val listeners = mutableListOf<DownloadManagerListener>()

    private val exoDownloadManagerListener: DownloadManager.Listener by lazy {

        object : DownloadManager.Listener {

            override fun onInitialized(downloadManager: DownloadManager) {

                // Only downloads whose VideoData record still loads are passed on; entries with a
                // missing or unreadable .obj file are dropped from the list.
                listeners.forEach { listener -> listener.onInitialized?.invoke(downloadManager.currentDownloads.mapNotNull { download ->

                    val videoData = getVideoData(download.request.id)

                    videoData?.let { DownloadData(download, it) }
                }) }
            }

            override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {

                val contentId = download.request.id
                val downloadState = download.state

                // A pending add callback fires on the first QUEUED state. It is taken out of the
                // map before posting, so later QUEUED updates for the same id do not call it
                // again.
                if (downloadState == Download.STATE_QUEUED && addDownloadListeners.containsKey(contentId)) {

                    val addDownloadCompletedBlock = addDownloadListeners[contentId]

                    addDownloadListeners.remove(contentId)
                    // Runs the callback one second later on the current looper, or the main looper
                    // when this thread has none. getDownload is therefore read after that delay,
                    // not at the moment of queuing.
                    android.os.Handler(android.os.Looper.myLooper() ?: android.os.Looper.getMainLooper()).postDelayed({
                        addDownloadCompletedBlock?.invoke(getDownload(contentId = contentId))
                    }, 1000)
                } else if (downloadState == Download.STATE_FAILED && removeDownloadListeners.containsKey(contentId)) {

                    removeDownloadListeners[contentId]?.let { removeDownloadFailedBlock ->

                        removeDownloadFailedBlock(finalException)
                    }
                    removeDownloadListeners.remove(contentId)
                }

                listeners.forEach { listener ->

                    val videoData = getVideoData(download.request.id) ?: return

                    when (download.state) {
                        Download.STATE_DOWNLOADING -> listener.downloadProgress?.invoke(videoData, getDownload(videoData.uniqueKey))

                        Download.STATE_COMPLETED -> listener.downloadFinished?.invoke(videoData, getDownload(videoData.uniqueKey))

                        Download.STATE_FAILED -> listener.downloadFailed?.invoke(videoData, getDownload(videoData.uniqueKey), finalException)

                        Download.STATE_REMOVING -> listener.downloadRemoved?.invoke(videoData)

                        Download.STATE_QUEUED -> listener.downloadCreated?.invoke(videoData, getDownload(videoData.uniqueKey))

                        Download.STATE_STOPPED -> listener.downloadStopped?.invoke(videoData, getDownload(videoData.uniqueKey))

                        // RESTARTING with no exception is reported as a resume and with an
                        // exception as a pause; the Boolean passed is false in both cases.
                        Download.STATE_RESTARTING -> if (finalException == null) listener.downloadResumed?.invoke(
                            videoData,
                            getDownload(videoData.uniqueKey),
                            false
                        )
                        else listener.downloadPaused?.invoke(videoData, getDownload(videoData.uniqueKey), false)
                    }
                }
            }

            override fun onDownloadRemoved(downloadManager: DownloadManager, download: Download) {

                val contentId = download.request.id

                if (removeDownloadListeners.containsKey(contentId)) {

                    // The metadata file is deleted only when a remove callback is pending for this
                    // id. For example, id "abc123" maps to downloads/videoData/abc123.obj, and
                    // failures while deleting are swallowed by runCatching.
                    if (contentId.isNotBlank()) {
                        kotlin.runCatching {

                            val videoFile = File(videoDataDirectory, "$contentId.obj")

                            if (videoFile.exists() && !videoFile.isDirectory) {
                                videoFile.delete()
                            }
                        }
                    }
                    removeDownloadListeners[contentId]?.let { removeDownloadBlock ->

                        removeDownloadBlock(null)
                    }
                    removeDownloadListeners.remove(contentId)
                }

                // Once the .obj file has been deleted above, getVideoData returns null and the
                // `return` skips every listener. Only removals without a pending callback reach
                // downloadRemoved here.
                listeners.forEach { listener ->

                    val videoData = getVideoData(download.request.id) ?: return

                    when (download.state) {
                        Download.STATE_DOWNLOADING -> listener.downloadProgress?.invoke(videoData, getDownload(videoData.uniqueKey))

                        Download.STATE_COMPLETED -> listener.downloadFinished?.invoke(videoData, getDownload(videoData.uniqueKey))

                        Download.STATE_FAILED -> listener.downloadFailed?.invoke(videoData, getDownload(videoData.uniqueKey), null)

                        Download.STATE_REMOVING -> listener.downloadRemoved?.invoke(videoData)

                        Download.STATE_QUEUED -> listener.downloadCreated?.invoke(videoData, getDownload(videoData.uniqueKey))

                        Download.STATE_STOPPED -> listener.downloadStopped?.invoke(videoData, getDownload(videoData.uniqueKey))

                        Download.STATE_RESTARTING -> listener.downloadResumed?.invoke(
                            videoData,
                            getDownload(videoData.uniqueKey),
                            false
                        )
                    }
                }
            }

            override fun onDownloadsPausedChanged(downloadManager: DownloadManager, downloadsPaused: Boolean) {

                listeners.forEach { listener ->

                    listener.downloadsPausedChanged?.invoke(downloadsPaused)
                }
            }

            /**
             * The Int is forwarded exactly as Media3 supplies it, as a bit set over Requirements
             * flags.
             */
            override fun onRequirementsStateChanged(downloadManager: DownloadManager, newRequirements: Requirements, requirementsMet: Int) {

                listeners.forEach { listener ->

                    listener.requirementsStateChanged?.invoke(newRequirements, requirementsMet)
                }
            }

            override fun onWaitingForRequirementsChanged(downloadManager: DownloadManager, waitingForRequirements: Boolean) {

                listeners.forEach { listener ->

                    listener.waitingForRequirementsChanged?.invoke(waitingForRequirements)
                }
            }

            override fun onIdle(downloadManager: DownloadManager) {

                listeners.forEach { listener ->

                    listener.idle?.invoke()
                }
            }
        }
    }


    /**
     * Holds one serialized VideoData per download. It is repaired and created the same way as the
     * root folder when first used.
     */
    private val videoDataDirectory: File by lazy {

        File(downloadsRootDirectory, "videoData").apply {

            if (!isDirectory) {
                delete()
            }
            if (!exists()) {
                mkdirs()
            }
        }
    }

    private var contentIntent = Intent(context, MainActivity::class.java)

    private val notificationView: RemoteViews = RemoteViews(context.packageName, R.layout.view_custom_notification)

    /**
     * The channel "download_channel" used here is created later in init. On Android 8.0 and above
     * the channel's IMPORTANCE_LOW governs how the notification alerts, not this builder's
     * priority.
     */
    private val notification: NotificationCompat.Builder = NotificationCompat.Builder(context, "download_channel").apply {

        setSmallIcon(R.drawable.luigi_icon_download)
        setPriority(NotificationCompat.PRIORITY_HIGH)
        setOnlyAlertOnce(true)
    }

    private var title: String = ""

    // Download Settings
    private var downloadWithWiFi = true
    private var downloadQuality: DownloadQuality = DownloadQuality.AskMeEverytime

    init {

        // The registered flag on the shared monitor makes the default network callback register
        // only once per process, however many managers are built. The state is set to NoInternet
        // first so that it is correct before the first callback arrives.
        if (!reachabilityMonitor.registered) {

            if (!reachabilityMonitor.hasInternet()) {

                reachabilityMonitor.state = ReachabilityMonitor.State.NoInternet
            }

            reachabilityMonitor.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE).run {

                val connectivityManager = this as ConnectivityManager
                connectivityManager.registerDefaultNetworkCallback(reachabilityMonitor.networkCallback)
            }
            reachabilityMonitor.registered = true
        }

        val myReceiver = object : BroadcastReceiver() {

            override fun onReceive(context: Context?, intent: Intent?) {
            }
        }

        // Create the notification channel (for Android 8.0 and above)
        val notificationChannelName = "Download Channel"
        // Creating a channel that already exists with the same id is a no-op apart from updating
        // its name, so repeated construction is harmless.
        val notificationChannel = NotificationChannel("download_channel", notificationChannelName, NotificationManager.IMPORTANCE_LOW)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        notificationManager.createNotificationChannel(notificationChannel)

        val notificationReceiverAction = "ACTION_CLICK"

        // register receiver
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(myReceiver, IntentFilter(notificationReceiverAction), Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(myReceiver, IntentFilter(notificationReceiverAction))
        }

        // Enforces the Wi-Fi-only setting on each DOWNLOADING update. On mobile data with
        // Wi-Fi-only on, all downloads are paused through the service in foreground. With the
        // setting off, downloads are resumed whenever any tracked download exists.
        exoDownloadManager.addListener(

            object : DownloadManager.Listener {

                override fun onDownloadChanged(downloadManager: DownloadManager, download: Download, finalException: Exception?) {

                    when (download.state) {
                        Download.STATE_DOWNLOADING -> {

                            if (downloadWithWiFi) {

                                if (reachabilityMonitor.state == ReachabilityMonitor.State.OnMobileData) {
                                    DownloadService.sendPauseDownloads(context, LuigiDownloadService::class.java, true)
                                }
                            } else {

                                if (getCurrentDownloads().isNotEmpty()) {

                                    DownloadService.sendResumeDownloads(context, LuigiDownloadService::class.java, true)
                                }
                            }
                        }
                    }
                }
            })

        // The settings are read after the listener is added, so an update delivered before this
        // point still sees the default downloadWithWiFi of true.
        val sharedPreferences = context.getSharedPreferences("download_settings", Context.MODE_PRIVATE)
        downloadWithWiFi = sharedPreferences.getBoolean("keyDownloadWithWiFi", true)
        // valueOf throws IllegalArgumentException if the stored string is not one of the four enum
        // names; a missing or null value falls back to AskMeEverytime.
        downloadQuality = DownloadQuality.valueOf(
            sharedPreferences.getString("keyDownloadQuality", DownloadQuality.AskMeEverytime.name) ?: DownloadQuality.AskMeEverytime.name
        )
    }

    /**
     * Keeps a download only when its VideoData loads and contentOwnerUserId is non-null and passes
     * the contains check. The record is read from disk twice per download, once in filter and once
     * in map.
     */
    fun getCurrentDownloads(): List<DownloadData> {

        return exoDownloadManager.currentDownloads.run {

            filter { download ->

                getVideoData(download.request.id)?.contentOwnerUserId?.contains("") ?: false
            }.map { download ->

                DownloadData(download, getVideoData(download.request.id))
            }
        }
    }

    /**
     * Looks the id up in Media3's persisted download index rather than the in-memory list. It
     * returns null when there is no index entry, no loadable VideoData, or a null owner id.
     */
    fun getDownload(contentId: String): DownloadData? {

        exoDownloadManager.downloadIndex.getDownload(contentId)?.let { download ->

            val videoData = getVideoData(contentId) ?: return null

            videoData.contentOwnerUserId?.let { contentOwnerUserId ->

                if ("" in contentOwnerUserId) {
                    return DownloadData(download, videoData)
                }
            }
        }
        return null
    }


    /**
     * A blank key, a missing file or a directory at the path gives null. Any I/O or
     * deserialization exception is caught by runCatching, and a stored object of another class
     * fails the `as?` cast, so those give null as well.
     */
    fun getVideoData(videoDataUniqueKey: String): VideoData? {

        if (videoDataUniqueKey.isBlank()) {
            return null
        }

        return kotlin.runCatching {

            val videoFile = File(videoDataDirectory, "$videoDataUniqueKey.obj")

            if (!videoFile.exists() || videoFile.isDirectory) {
                // This `return` exits getVideoData directly from inside runCatching, which is
                // inline, so getOrNull is never reached in this case.
                return null
            }
            FileInputStream(videoFile).use { fileInputStream ->
                ObjectInputStream(fileInputStream).use { inputStream ->
                    inputStream.readObject() as? VideoData
                }
            }

        }.getOrNull()
    }
}

/**
 * Observer of the download manager: each callback is optional. Video data comes with the
 * download's state where there is one.
 */
class DownloadManagerListener {
    /**
     * Receives only downloads whose VideoData loads, in Media3's current-download order.
     */
    var onInitialized: ((List<DownloadData>) -> Unit)? = null
    var downloadCreated: ((VideoData, DownloadData?) -> Unit)? = null
    var downloadProgress: ((VideoData, DownloadData?) -> Unit)? = null
    var downloadFinished: ((VideoData, DownloadData?) -> Unit)? = null
    var downloadFailed: ((VideoData, DownloadData?, Exception?) -> Unit)? = null
    var downloadRemoved: ((VideoData) -> Unit)? = null
    var downloadStopped: ((VideoData, DownloadData?) -> Unit)? = null
    /**
     * In every call made by the manager, the Boolean is false.
     */
    var downloadResumed: ((VideoData, DownloadData?, Boolean) -> Unit)? = null
    var downloadPaused: ((VideoData, DownloadData?, Boolean) -> Unit)? = null
    var downloadsPausedChanged: ((Boolean) -> Unit)? = null
    var requirementsStateChanged: ((Requirements, Int) -> Unit)? = null
    var waitingForRequirementsChanged: ((Boolean) -> Unit)? = null
    var idle: (() -> Unit)? = null
}
