/*
 * Tests DefaultPlayerAdapter, the HTTP server beneath the proxy, through a small Echo subclass
 * that answers with its request's path, raw query and x-probe header. Echo returns 200 only for
 * .m3u8 paths. The proxy helper initialises the SDK, builds and inits a LocalProxyServer, runs a
 * test body against it and stops it whatever happens. The proxy tests use Echo as the upstream,
 * checking that a query reaches it byte for byte and that proxy URLs convert back to their
 * originals.
 */
package tv.anypoint.flower.android.sdk.proxy

import java.io.ByteArrayInputStream
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.anypoint.flower.android.sdk.api.FlowerSdk
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.ads.TestAdViews
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy

/** The local proxy's HTTP server on 127.0.0.1: request line, query and headers in, fixed-length answer out. */
@RunWith(RobolectricTestRunner::class)
class LoopbackServerTest {
    /**
     * Port 0 lets the system choose a free port. Tests read the real one from listeningPort after
     * start.
     */
    private class Echo : DefaultPlayerAdapter("127.0.0.1", 0) {
        override fun serve(session: Session): Response {
            // The client sends "X-Probe", yet the test expects the lower-case lookup to find its
            // value.
            val body = "${session.uri}?${session.queryParameterString} ${session.headers["x-probe"]}"
            // Choosing the status by suffix lets one server check both a 200 and a non-200 answer.
            val status = if (session.uri.endsWith(".m3u8")) Response.Status.OK else Response.Status.SERVICE_UNAVAILABLE
            val bytes = body.toByteArray()
            // The length comes from the encoded bytes, not the string, so it matches what is
            // written.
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
            // Expected body: path "/m/123/live.m3u8", "?", the raw query "a=1", a space, then the
            // header value "p".
            assertEquals("/m/123/live.m3u8?a=1 p", ok.inputStream.bufferedReader().readText())

            val other = URL("http://127.0.0.1:${server.listeningPort}/b/1/seg.ts").openConnection() as HttpURLConnection
            // seg.ts does not end in .m3u8, so Echo answers 503. responseCode reports it without
            // reading a body.
            assertEquals(503, other.responseCode)
        } finally {
            server.stop()
        }
    }

    /** The app's proxy, started as the SDK starts it. */
    private fun <T> proxy(block: (LocalProxyServer) -> T): T {
        // The SDK is initialised first, as it is when the SDK starts the proxy itself.
        FlowerSdk.init(RuntimeEnvironment.getApplication())
        val proxy = LocalProxyServer()
        try {
            proxy.init(FlowerAdsManagerImpl(TestAdViews, TestAdViews, TestAdViews, TestAdViews), null)
            return block(proxy)
        } finally {
            // Stopping in finally keeps a failing block from leaving the proxy listening.
            proxy.stop()
        }
    }

    @Test
    fun proxyPassesTheQueryUpstreamAsSent() = proxy { proxy ->
        val upstream = Echo()
        upstream.start(5000, true)
        try {
            // The escaped %2B and %3D and the repeated x must reach the upstream exactly as
            // written. BYPASS is the type asked for.
            val url = proxy.convertProxyUrl("http://127.0.0.1:${upstream.listeningPort}/m/123/live.m3u8?sig=a%2Bb%3D&x=1&x=2", ManipulationProxy.ProxyType.BYPASS)
            val body = URL(url).readText()
            // The proxy keeps the original query intact and adds flowerMediaTrackingId after it.
            assertTrue(body, body.startsWith("/m/123/live.m3u8?sig=a%2Bb%3D&x=1&x=2&flowerMediaTrackingId="))
        } finally {
            upstream.stop()
        }
    }

    @Test
    fun proxyUrlsLeadBackToTheOriginalUrls() = proxy { proxy ->
        proxy.convertProxyUrl("https://cdn.example/live/ch1/index.m3u8")
        assertEquals("https://cdn.example/ads/a1.ts", proxy.convertToOriginalUrl(proxy.convertProxyUrl("/ads/a1.ts", ManipulationProxy.ProxyType.BYPASS)))
        val signed = "https://cdn.example/ad/a1.ts?sig=a%2Bb%3D&x=1&x=2"
        // With type CACHE, a signed URL with escapes and repeated keys must also round-trip
        // unchanged.
        assertEquals(signed, proxy.convertToOriginalUrl(proxy.convertProxyUrl(signed, ManipulationProxy.ProxyType.CACHE)))
    }
}
