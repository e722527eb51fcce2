/*
 * Holds fixtures shared by the ad tests. TestAdViews is one object for all four view interfaces,
 * with a single shown flag that show and hide set and isShow reads. TestFiles is a loopback server
 * that answers from a map of path to text and counts requests per path. Its serving method starts
 * the server, runs a block with the server as receiver and stops it afterwards.
 */
package tv.anypoint.flower.sdk.core.ads

import java.io.ByteArrayInputStream
import java.util.concurrent.ConcurrentHashMap
import tv.anypoint.flower.android.sdk.proxy.DefaultPlayerAdapter
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.view.FlowerAdUIView
import tv.anypoint.flower.sdk.core.api.FlowerAdViewStub
import tv.anypoint.flower.sdk.core.ima.GoogleAdView
import tv.anypoint.flower.sdk.core.player.AdPlayerView
import tv.anypoint.flower.sdk.core.util.DeferredStub

/** One plain view standing for the four ad views the ads manager shows and hides. */
object TestAdViews : FlowerAdViewStub, AdPlayerView, GoogleAdView, FlowerAdUIView {
    @Volatile var shown = false
    /**
     * Reading adsManager fails the test.
     */
    override val adsManager get() = error("not used")
    override fun show() { shown = true }
    override fun hide() { shown = false }
    /**
     * await reads the flag when it is awaited, not when isShow is called.
     */
    override fun isShow() = object : DeferredStub<Boolean> { override suspend fun await() = shown }
    override fun addView(view: GoogleAdView) {}
    override fun removeView(view: GoogleAdView) {}
    override fun showClickUi(ad: Ad, onClick: () -> Unit) {}
    override fun showSkipUi(ad: Ad, onSkip: () -> Unit) {}
    override fun hideClickUi() {}
    override fun hideSkipUi() {}
}

/** Loopback HTTP server answering fixed files by path and counting the requests per path. */
class TestFiles(private val files: Map<String, String>) : DefaultPlayerAdapter("127.0.0.1", 0) {
    val hits = ConcurrentHashMap<String, Int>()
    val base get() = "http://127.0.0.1:$listeningPort"

    override fun serve(session: Session): Response {
        // merge puts 1 for a new path and adds 1 for each later request. The map can be read by
        // the test while requests are being served.
        hits.merge(session.uri, 1, Int::plus)
        // An unknown path still gets a 200, with an empty body.
        val body = (files[session.uri] ?: "").toByteArray()
        val type = if (session.uri.endsWith(".m3u8")) "application/vnd.apple.mpegurl" else "text/plain"
        return newFixedLengthResponse(Response.Status.OK, type, ByteArrayInputStream(body), body.size.toLong(), session.uri)
    }

    fun <T> serving(block: TestFiles.() -> T): T {
        start(5000, true)
        // The server stops even if the block throws.
        try { return block() } finally { stop() }
    }
}
