package com.zalvara.connect.luigiPlayer.downloadManager

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.media3.common.MimeTypes
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest
import androidx.media3.exoplayer.offline.DownloadService
import app.download.DownloadController
import com.facebook.FacebookSdk
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.luigiPlayer.models.DownloadData
import com.zalvara.connect.luigiPlayer.player.PlayerActivity
import com.zalvara.connect.luigiPlayer.player.PlayerView
import com.zalvara.connect.presentation.player.base.BasePlayerActivity
import com.zalvara.connect.presentation.player.match.MatchVideoData
import java.io.File
import java.io.ObjectOutputStream
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import localapi.LocalApiServer
import localapi.SignedInBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 14.1, as a host app would run it (no screen starts a download): the host asks LuigiDownloadService
 * to download a VOD of the backend, its progress notification shows on "download_channel", the
 * notification's stop-all action stops it, and once completed it plays offline from the cache.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadExampleTest {
    @Test
    fun aVodDownloadsStopsAndPlaysOffline() {
        val server = LocalApiServer.start()
        val backend = SignedInBackend(server)
        FacebookSdk.setApplicationId("0"); FacebookSdk.setClientToken("0"); @Suppress("DEPRECATION") FacebookSdk.sdkInitialize(backend.context)
        val app = backend.context
        // A device on Wi-Fi (downloads run on Wi-Fi only by default) with a validated connection.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val wifi = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, wifi) // the network callbacks hear it
        // The device's way to the backend's media: segment requests wait at the gate, so the download is seen in progress.
        val gate = CountDownLatch(1)
        val network = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/") { ex ->
                if (ex.requestURI.path.contains("/seg-")) gate.await(20, TimeUnit.SECONDS)
                val body = (URL(server.baseUrl().removeSuffix("/") + ex.requestURI).openConnection() as HttpURLConnection).inputStream.readBytes()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            }
            executor = Executors.newCachedThreadPool()
            start()
        }

        // The host's part: play/play hands out the VOD's stream (the downloadable DASH rendition beside
        // its HLS one); the host files the video data under its id and sends the request to the service.
        val token = runBlocking { backend.dataStore.readString(AuthInterceptor.tokenKey).first() }
        val play = URL(server.baseUrl() + "api/play/play").openConnection() as HttpURLConnection
        play.requestMethod = "POST"; play.doOutput = true; play.setRequestProperty("Content-Type", "application/json")
        play.setRequestProperty("Authorization", "Bearer $token")
        play.outputStream.use { it.write("""{"vodId":"vod-9004","internetConnectionType":"WIFI"}""".toByteArray()) }
        val cdn = JsonParser.parseString(play.inputStream.reader().readText()).asJsonObject["Data"].asJsonObject
        val manifest = cdn["Path"].asString.replace(server.baseUrl(), "http://127.0.0.1:${network.address.port}/").replace("index.m3u8", "manifest.mpd")
        val video = MatchVideoData().apply {
            id = "vod-9004"; contentId = "vod-9004"; title = "Harbour Open: Final highlights"
            cdnTicket = cdn["CdnTicket"].asString; setBaseUrl(manifest)
        }
        val controller = DownloadController.sharedInstance
        ObjectOutputStream(File(controller.videoDataDirectory, "vod-9004.obj").outputStream()).use { it.writeObject(video) }
        DownloadService.sendAddDownload(app, LuigiDownloadService::class.java,
            DownloadRequest.Builder("vod-9004", Uri.parse(video.url)).setMimeType(MimeTypes.APPLICATION_MPD).build(), true)
        val service = Robolectric.buildService(LuigiDownloadService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1)
        // The system hands the service each intent sent to it.
        fun deliver() = generateSequence { shadowOf(app).nextStartedService }.forEach { service.withIntent(it).startCommand(0, 2) }
        fun state() = controller.findDownload("vod-9004")?.downloadState

        // In progress: the progress notification on download_channel names the video.
        assertTrue(backend.run { idleWhile { state() != DownloadData.State.Downloading }; state() == DownloadData.State.Downloading })
        backend.idleWhile { !controller.currentTitle.contains("Harbour Open") }
        assertEquals("İndiriliyor: Harbour Open: Final highlights", controller.currentTitle)
        assertEquals("download_channel", shadowOf(service.get()).lastForegroundNotification.channelId)

        // The notification's stop-all action stops it.
        app.sendBroadcast(android.content.Intent("ACTION_CLICK").setPackage(app.packageName))
        backend.idleWhile { shadowOf(app).peekNextStartedService() == null }
        deliver()
        gate.countDown()
        backend.idleWhile { state() != DownloadData.State.Stopped }
        assertEquals(DownloadData.State.Stopped, state())

        // Resumed, it completes; then it plays with the network gone, from the cache.
        DownloadService.sendSetStopReason(app, LuigiDownloadService::class.java, "vod-9004", Download.STOP_REASON_NONE, false)
        deliver()
        backend.idleWhile { state() != DownloadData.State.Completed }
        assertEquals(DownloadData.State.Completed, state())
        network.stop(0)
        server.stop()
        PlayerActivity.openPlayer(app, MatchVideoData().apply { id = "vod-9004" })
        val screen = Robolectric.buildActivity(BasePlayerActivity::class.java, shadowOf(app).nextStartedActivity).create()
        val player = screen.get()
        val states = mutableListOf<PlayerView.State>()
        player.playerView.addListener(object : PlayerView.Listener {
            override fun onStateChanged(view: PlayerView, state: PlayerView.State) { states += state }
        })
        screen.start().resume().visible()
        backend.untilPlaying(states)
        assertTrue(states.toString(), PlayerView.State.Playing in states)
        assertEquals("Harbour Open: Final highlights", player.playerView.title)

        // Removed, the notification names the video it removes.
        DownloadService.sendRemoveDownload(app, LuigiDownloadService::class.java, "vod-9004", false)
        deliver()
        // Gone from the index, and the manager idle once its main thread has seen the removal (and the notification's update for it).
        backend.idleWhile { controller.findDownload("vod-9004") != null || !controller.downloadManager.isIdle }
        assertEquals("Kaldırılıyor: Harbour Open: Final highlights", controller.currentTitle)
    }
}
