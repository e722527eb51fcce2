package tv.anypoint.flower.android.sdk.proxy

import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The local proxy's HTTP server on 127.0.0.1: request line, query and headers in, fixed-length answer out. */
@RunWith(RobolectricTestRunner::class)
class LoopbackServerTest {
    private class Echo : DefaultPlayerAdapter("127.0.0.1", 0) {
        override fun serve(session: Session): Response {
            val body = "${session.uri}?${session.queryParameterString} ${session.headers["x-probe"]}"
            val status = if (session.uri.endsWith(".m3u8")) Response.Status.OK else Response.Status.SERVICE_UNAVAILABLE
            val bytes = body.toByteArray()
            return newFixedLengthResponse(status, "text/plain", ByteArrayInputStream(bytes), bytes.size.toLong(), session.uri)
        }
    }

    @Test
    fun answersOnTheAssignedPort() {
        val server = Echo()
        server.start(5000, true)
        try {
            val ok = URL("http://127.0.0.1:${server.listeningPort}/m/123/live.m3u8?a=1").openConnection() as HttpURLConnection
            ok.setRequestProperty("X-Probe", "p")
            assertEquals(200, ok.responseCode)
            assertEquals("text/plain", ok.contentType)
            assertEquals("/m/123/live.m3u8?a=1 p", ok.inputStream.bufferedReader().readText())

            val other = URL("http://127.0.0.1:${server.listeningPort}/b/1/seg.ts").openConnection() as HttpURLConnection
            assertEquals(503, other.responseCode)
        } finally {
            server.stop()
        }
    }
}
