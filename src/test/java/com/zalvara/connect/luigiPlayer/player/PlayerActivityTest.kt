/*
 * Plays a live channel against a local backend. post calls the backend's JSON endpoints to get an
 * access token, a CDN ticket and a stream path. The test fills a LiveTvVideoData with these values
 * and starts PlayerActivity with it. It then idles the main looper until the player has a
 * timeline, and checks the loaded URI and the playback state.
 */
package com.zalvara.connect.luigiPlayer.player

import android.content.Intent
import android.os.Looper
import androidx.media3.common.Player
import com.google.gson.JsonParser
import com.zalvara.connect.luigiPlayer.player.drm.DrmScheme
import com.zalvara.connect.presentation.player.liveTv.LiveTvVideoData
import localapi.LocalApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.HttpURLConnection
import java.net.URL

/** The player screen plays the stream play/play hands out: the player loads it and prepares. */
@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    /**
     * POSTs a JSON body to api/<path> on the local server and returns the reply's Data object. A
     * status of 400 or higher makes inputStream throw, which fails the test.
     */
    private fun post(server: LocalApiServer, path: String, token: String?, body: String): com.google.gson.JsonObject {
        val c = URL(server.baseUrl() + "api/" + path).openConnection() as HttpURLConnection
        c.requestMethod = "POST"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "application/json; charset=UTF-8")
        // config/init is called with no token, and later calls send the token it returned as a
        // bearer header.
        if (token != null) c.setRequestProperty("Authorization", "Bearer $token")
        c.outputStream.use { it.write(body.toByteArray()) }
        return JsonParser.parseString(c.inputStream.bufferedReader().readText()).asJsonObject.getAsJsonObject("Data")
    }

    @Test
    fun preparesTheStreamFromTheLocalServer() {
        val server = LocalApiServer.start()
        try {
            // The AccessToken from init authorises the play/play call that follows.
            val token = post(server, "config/init", null, """{"Country":"HK","Language":"EN"}""").get("AccessToken").asString
            val cdn = post(server, "play/play", token, """{"channelId":"103","internetConnectionType":"WIFI"}""")
            val data = LiveTvVideoData().apply {
                id = "103"
                channelId = "103"
                title = "Channel 103"
                // The CdnTicket goes into query, and the stream's Path is set as the base URL.
                query = cdn.get("CdnTicket").asString
                setBaseUrl(cdn.get("Path").asString)
                drmRightsUrl = null
            }
            // With drmRightsUrl null the scheme is Nil, so this stream plays without DRM.
            assertEquals(DrmScheme.Nil, data.drmScheme)

            // setup runs the activity through create, start and resume, so playerView already has
            // a player when get returns.
            val activity = Robolectric.buildActivity(PlayerActivity::class.java,
                Intent().putExtra(PlayerActivity.EXTRA_VIDEO_DATA, data)).setup().get()

            val player = activity.playerView.player!!
            // The player loads the playlist on its own threads; wait until the timeline arrives.
            val deadline = System.currentTimeMillis() + 10_000
            // Each round idles 50 ms of looper time and sleeps 20 ms of real time, so the loading
            // threads can post their results. The ten-second deadline bounds the wait, and if no
            // timeline arrives the asserts below fail.
            while (player.currentTimeline.isEmpty && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
                Thread.sleep(20)
            }
            // The loaded media item's URI equals the video data's url, so the activity handed the
            // stream to the player unchanged.
            assertEquals(data.url, player.currentMediaItem?.localConfiguration?.uri.toString())
            assertTrue(player.currentTimeline.windowCount > 0)
            // Any state other than STATE_IDLE shows that the player was prepared.
            assertNotEquals(Player.STATE_IDLE, player.playbackState)
        } finally {
            server.stop()
        }
    }
}
