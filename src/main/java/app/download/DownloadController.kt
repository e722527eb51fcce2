/*
 * Builds and holds the download setup: the Media3 download manager with its database, cache,
 * directories and HTTP source, all made lazily through DownloadComponentFactory, plus the
 * notification parts and the Wi-Fi-only preference. Construction registers the reachability
 * monitor's network callback once, adds a receiver that stops active downloads on ACTION_CLICK and
 * adds a DownloadStateListener, which builds the download manager. getDownloads and findDownload
 * pair each Media3 download with video data that loadVideoData reads from a per-content .obj file.
 */
package app.download

import com.zalvara.connect.presentation.MainActivity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.offline.DownloadManager
import app.common.DownloadItem
import app.common.DownloadOptions
import android.app.Application
import com.zalvara.connect.apac.R
import com.zalvara.connect.luigiPlayer.downloadManager.LuigiDownloadListener
import com.zalvara.connect.luigiPlayer.downloadManager.LuigiDownloadManager
import com.zalvara.connect.luigiPlayer.models.VideoData
import com.zalvara.connect.luigiPlayer.reachability.ReachabilityMonitor
import java.io.File
import java.io.FileInputStream
import java.io.InvalidClassException
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

class DownloadController(context: Application, options: DownloadOptions) {
    companion object {
        @JvmStatic
        var instance: DownloadController? = null

        /** The controller the application built at start; the download service reads it. */
        @JvmStatic
        val sharedInstance: DownloadController
            get() = checkNotNull(instance) { "DownloadController is built in BeinApplication.onCreate" }
    }

    val context=context
    val application: Application get() = context
    val options=options

    val databaseProvider: StandaloneDatabaseProvider by lazy { DownloadComponentFactory(this,0).invoke() as StandaloneDatabaseProvider }
    val downloadDirectory:File by lazy { DownloadComponentFactory(this,1).invoke() as File }
    val videoFilesDirectory:File by lazy { DownloadComponentFactory(this,2).invoke() as File }
    val cache: SimpleCache by lazy { DownloadComponentFactory(this,3).invoke() as SimpleCache }
    val httpDataSourceFactory:DefaultHttpDataSource.Factory by lazy { DownloadComponentFactory(this,4).invoke() as DefaultHttpDataSource.Factory }
    val downloadManager: DownloadManager by lazy { DownloadComponentFactory(this,5).invoke() as DownloadManager }

    val reachabilityMonitor= ReachabilityMonitor.getInstance(context)

    // Callbacks waiting for a download to be queued (given its item) or removed (given the error).
    val pendingDownloads = mutableMapOf<String, (DownloadItem?) -> Unit>()
    val pendingQualities = mutableMapOf<String, (Exception?) -> Unit>()
    val contentIds = mutableListOf<String>()

    val downloadManagerListener: LuigiDownloadListener by lazy { DownloadComponentFactory(this,6).invoke() as LuigiDownloadListener }
    val videoDataDirectory:File by lazy { DownloadComponentFactory(this,7).invoke() as File }
    val mainActivityIntent:Intent
    val notificationViews:RemoteViews
    val notificationBuilder:NotificationCompat.Builder

    var currentTitle:String
    val downloadWithWiFi:Boolean

    init {
        // isRegistered makes the default-network callback register only once for controllers that
        // share the monitor; if the monitor reports offline, NoInternet is set before registering.
        if (!reachabilityMonitor.isRegistered){
            if (!reachabilityMonitor.isOnline()){
                reachabilityMonitor.state=ReachabilityMonitor.State.NoInternet
            }
            val connectivityManager=reachabilityMonitor.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            connectivityManager.registerDefaultNetworkCallback(reachabilityMonitor.networkCallback)
            reachabilityMonitor.isRegistered=true
        }

        val actionReceiver= ActionReceiver(this,0)
        // The channel id must match the one the notification builder uses below; on Android 8+,
        // the channel's low importance outweighs the builder's high priority.
        val channel= NotificationChannel("download_channel", "Download Channel", NotificationManager.IMPORTANCE_LOW)
        val notificationManager=context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(channel)

        // API 33+ needs an export flag for receivers registered at runtime; a receiver that is not
        // exported gets only broadcasts from this app and the system.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
            context.registerReceiver(actionReceiver, IntentFilter("ACTION_CLICK"), Context.RECEIVER_NOT_EXPORTED)
        }else{
            context.registerReceiver(actionReceiver, IntentFilter("ACTION_CLICK"))
        }

        // This first read of downloadManager builds it and everything it depends on, so the
        // constructor throws if the options are invalid, for example a requirements value that is
        // not a Requirements.
        downloadManager.addListener(DownloadStateListener(this))
        mainActivityIntent=Intent(context, MainActivity::class.java)
        notificationViews=RemoteViews(context.packageName, R.layout.download_notification)
        notificationBuilder=NotificationCompat.Builder(context, "download_channel")
            .setSmallIcon(R.drawable.baseline_download_24)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setOnlyAlertOnce(true)
        currentTitle=""

        val sharedPreferences=context.getSharedPreferences("download_settings", Context.MODE_PRIVATE)
        downloadWithWiFi=sharedPreferences.getBoolean("keyDownloadWithWiFi",true)
        // The stored quality is only parsed here; an unknown value throws.
        LuigiDownloadManager.DownloadQuality.valueOf(sharedPreferences.getString("keyDownloadQuality","AskMeEverytime") ?: "AskMeEverytime")
    }

    fun getDownloads(): ArrayList<DownloadItem> {
        // Video data is loaded for each download here and again in the map below; a download whose
        // data is missing or unreadable makes the check yield null and is dropped.
        val allDownloads = downloadManager.currentDownloads.filter {
            loadVideoData(it.request.id)?.tags?.contains("") == true
        }

        return ArrayList(allDownloads.map {
            val videoData = loadVideoData(it.request.id)
            DownloadItem(it, videoData)
        })
    }

    fun findDownload(contentId: String): DownloadItem? {
        // Reads the persistent download index, so completed and failed downloads are found too,
        // not only the current ones.
        val download = downloadManager.downloadIndex.getDownload(contentId) ?: return null
        val videoData = loadVideoData(contentId)

        return if (videoData?.tags?.contains("") == true) {
            DownloadItem(download, videoData)
        } else {
            null
        }
    }

    fun loadVideoData(contentId: String): VideoData? {
        if (contentId.isBlank()) return null

        return runCatching {
            val videoRequestPath=File(videoDataDirectory,"$contentId.obj")
            // Rejects ids that resolve outside videoDataDirectory: for "../x" the canonical parent
            // is one level up, so null is returned.
            if (videoRequestPath.canonicalFile.parentFile != videoDataDirectory.canonicalFile) {
                return@runCatching null
            }
            if (!videoRequestPath.exists() || videoRequestPath.isDirectory) {
                return@runCatching null
            }

            val fileStream=FileInputStream(videoRequestPath)
            // If the stream header can't be read, the constructor throws; the file stream is then
            // closed and the error rethrown to the outer runCatching, which turns it into null.
            val videoDataObject=runCatching { object : ObjectInputStream(fileStream) {
                override fun resolveClass(desc: ObjectStreamClass): Class<*> {
                    // Array descriptors are reduced to their element type: "[Ljava.lang.String;"
                    // becomes "java.lang.String;", which passes, while a primitive array such as
                    // "[I" becomes "I" and skips the check.
                    val name=desc.name.trimStart('[').removePrefix("L")
                    if (name.length > 1 && !isVideoDataType(name)) {
                        throw InvalidClassException(desc.name, "Unexpected class in video data")
                    }
                    return super.resolveClass(desc)
                }
            } }.onFailure { fileStream.close() }.getOrThrow()
            // use closes the stream after reading; a root object of another type gives null, and
            // any read failure is caught by the outer runCatching.
            val videoData=videoDataObject.use { it.readObject() as? VideoData }
            return videoData
        }.getOrNull()
    }

    private fun isVideoDataType(name: String): Boolean {
        // Allowed are the app's own packages (the video data types the player screens store, and
        // what they hold), plus java.lang, java.util and kotlin. The trailing dot stops a sibling
        // package with a longer name from matching.
        val modelPackage=VideoData::class.java.name.substringBefore("luigiPlayer.")
        return name.startsWith(modelPackage) || name.startsWith("java.lang.") ||
            name.startsWith("java.util.") || name.startsWith("kotlin.")
    }
}
