package tv.anypoint.flower.sdk.core.ads

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.anypoint.flower.android.sdk.api.FlowerSdk
import tv.anypoint.flower.sdk.core.PlayingContentPlayer
import tv.anypoint.flower.sdk.core.api.Media
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy
import tv.anypoint.flower.sdk.core.player.AdPlayer
import tv.anypoint.flower.sdk.core.player.AdPlayerCallback
import tv.anypoint.flower.sdk.core.player.AdPlayerView
import tv.anypoint.flower.sdk.core.player.AdProgress
import tv.anypoint.flower.sdk.core.util.DeferredStub

/** VOD ads: a midroll is found while the content plays on. */
@RunWith(RobolectricTestRunner::class)
class VodAdsTest {
    private object Proxy : ManipulationProxy() {
        override fun convertProxyUrl(url: String, proxyType: ProxyType) = url
        override fun convertToOriginalUrl(url: String) = url
    }

    /** The content player: each look at its position finds it 1 s further on, as the midroll check polls once a second. */
    private object Player : PlayingContentPlayer() {
        @Volatile var reads = 0
        override val currentMedia get() = Media("https://cdn.example/vod/a.m3u8", 600000, 1000 * ++reads)
    }

    /** The ad player: the midroll's tag answers no ad, so nothing plays on it. */
    private class NoAdPlayer : AdPlayer {
        private fun <T> now(value: T) = object : DeferredStub<T> { override suspend fun await() = value }
        override fun isPause() = now(false)
        override fun load(mediaUrls: ArrayList<String>, fromIndex: Int, adPlayerView: AdPlayerView) {}
        override fun playNextItem() = now(false)
        override fun addCallback(callback: AdPlayerCallback) {}
        override fun removeCallback(callback: AdPlayerCallback) {}
        override fun getCurrentAdProgress() = now(AdProgress(0, 0))
        override fun play() {}
        override fun pause() {}
        override fun setMute(mute: Boolean) {}
        override fun resume() {}
        override fun stop() {}
    }

    private fun manager(): FlowerAdsManagerImpl {
        FlowerSdk.init(RuntimeEnvironment.getApplication())
        val manager = FlowerAdsManagerImpl(TestAdViews, TestAdViews, TestAdViews, TestAdViews)
        manager.manipulationProxy = Proxy.also { it.init(manager, null) }
        manager.mediaPlayerAdapter = Player
        return manager
    }

    /** A midroll 11 s in, lookahead 5 s and lookbehind 0.5 s: the checks at 3 s and 6 s of playback between them cover it, so its tag is asked for. */
    @Test
    fun aMidrollBetweenTwoChecksIsAskedFor() = TestFiles(emptyMap()).let { tags ->
        tags.serving {
            val vmap = """<vmap:VMAP xmlns:vmap="http://www.iab.net/videosuite/vmap" version="1.0"><vmap:AdBreak timeOffset="00:00:11" breakType="linear" breakId="mid">
                <vmap:AdSource id="mid"><vmap:AdTagURI templateType="vast4"><![CDATA[$base/mid]]></vmap:AdTagURI></vmap:AdSource></vmap:AdBreak></vmap:VMAP>"""
            TestFiles(mapOf("/vmap" to vmap)).serving {
                val manager = manager()
                Player.reads = 0
                val vod = VodAdHandler(manager, manager.adsManagerListeners, NoAdPlayer(), manager.adTracker, 5000, 500, true)
                vod.requestVodAd("$base/vmap", AdUrlMacroValue(contentDuration = 600000), emptyMap(), emptyMap(), null)
                val deadline = System.currentTimeMillis() + 12_000
                while (tags.hits["/mid"] == null && System.currentTimeMillis() < deadline) Thread.sleep(100)
                vod.hideAds()
                assertEquals(1, tags.hits["/mid"])
            }
        }
    }
}
