package tv.anypoint.flower.sdk.core.manifest

import java.net.HttpURLConnection
import java.net.URL
import kotlin.concurrent.thread
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import tv.anypoint.flower.android.sdk.api.FlowerSdk
import tv.anypoint.flower.android.sdk.proxy.LocalProxyServer
import tv.anypoint.flower.sdk.core.ads.AdFiller
import tv.anypoint.flower.sdk.core.ads.AdHandler
import tv.anypoint.flower.sdk.core.ads.AdUrlMacroValue
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.ads.LinearTvAdHandler
import tv.anypoint.flower.sdk.core.ads.TestAdViews
import tv.anypoint.flower.sdk.core.ads.TestFiles
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.Creative
import tv.anypoint.flower.sdk.core.ads.domain.CreativeMedia
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.PlayingContentPlayer
import tv.anypoint.flower.sdk.core.api.Media
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.manifest.dash.DashManifest2
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationProxy
import tv.anypoint.flower.sdk.core.media.MediaItemManageService

/** A live HLS playlist with a CUE-OUT is rewritten: the break's segments become the ad's, numbering stays stable across refreshes; a DASH splice period gets the ad's periods; a break's filling ends at a filler of no length. */
@RunWith(RobolectricTestRunner::class)
class LiveAdBreakTest {
    private object Proxy : ManipulationProxy() {
        override fun convertProxyUrl(url: String, proxyType: ProxyType) = "http://proxy/${proxyType.code}/$url"
        override fun convertToOriginalUrl(url: String) = url.substringAfter("http://proxy/").substringAfter('/')
    }

    private object Player : PlayingContentPlayer() {
        override val currentMedia = Media("https://cdn.example/live/ch1/index.m3u8")
    }

    private fun live(first: Long, vararg lines: String) =
        "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:5\n#EXT-X-MEDIA-SEQUENCE:$first\n" + lines.joinToString("\n") + "\n"

    /** The SDK started as the app starts it, and an ads manager on [proxy] and [Player] with its channel. */
    private fun channel(proxy: ManipulationProxy = Proxy): FlowerAdsManagerImpl {
        FlowerSdk.init(RuntimeEnvironment.getApplication())
        val manager = FlowerAdsManagerImpl(TestAdViews, TestAdViews, TestAdViews, TestAdViews)
        manager.manipulationProxy = proxy.also { it.init(manager, null) }
        manager.mediaPlayerAdapter = Player
        val items = MediaItemManageService(proxy, Player, manager.adsManagerListeners)
        manager.mediaItemManageService = items
        manager.linearTvAdHandler = LinearTvAdHandler(manager, manager.adsManagerListeners, manager.adTracker, items)
        return manager
    }

    /** [channel] on [Proxy], with the ad of [media] for cue [cueId]. */
    private fun channelWithAd(cueId: Long, media: CreativeMedia, type: CreativeType): FlowerAdsManagerImpl {
        val manager = channel()
        runBlocking { media.load(SdkContainer.instance.manifestLoader, CacheConfig.DEFAULT.copy(types = listOf(type))) }
        manager.linearTvAdHandler!!.createCueState(cueId).ads += Ad(id = "a1", adOriginId = "a1", creatives = listOf(Creative("c1", type, 640, 360, 10000, media)),
            trackingUrls = mutableMapOf(), duration = 10000, progressTrackingUrls = mutableMapOf(),
            adUrlMacroValue = AdUrlMacroValue(), adTagHeaders = emptyMap())
        return manager
    }

    @Test
    fun breakIsReplacedByTheAd() = TestFiles(mapOf(
        "/ad/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nv.m3u8\n",
        "/ad/v.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:5\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:5.0,\na1.ts\n#EXTINF:5.0,\na2.ts\n#EXT-X-ENDLIST\n",
    )).serving {
        // The break's ads have arrived (the cue id of a plain CUE-OUT is its segment's sequence number).
        val manager = channelWithAd(101, CreativeMedia.M3u8("c1", "$base/ad/master.m3u8"), CreativeType.HLS)
        val hls = HlsManipulator("t1", manager, manager.mediaItemManageService!!, ManifestStore())
        val uri = "https://cdn.example/live/ch1/index.m3u8?flowerMediaTrackingId=t1"
        val first = hls.manipulate(live(100, "#EXTINF:5.0,", "c100.ts", "#EXT-X-CUE-OUT:10", "#EXTINF:5.0,", "c101.ts",
            "#EXTINF:5.0,", "c102.ts", "#EXT-X-CUE-IN", "#EXTINF:5.0,", "c103.ts"), uri)
        val second = hls.manipulate(live(101, "#EXT-X-CUE-OUT:10", "#EXTINF:5.0,", "c101.ts", "#EXTINF:5.0,", "c102.ts",
            "#EXT-X-CUE-IN", "#EXTINF:5.0,", "c103.ts", "#EXTINF:5.0,", "c104.ts"), uri)

        fun segments(text: String) = text.lines().filter { it.isNotBlank() && !it.startsWith("#") }
            .map { it.substringBefore('?').substringAfterLast('/') to it.substringAfter("http://proxy/").substringBefore('/') }
        assertEquals(listOf("c100.ts" to "b", "a1.ts" to "c", "a2.ts" to "c", "c103.ts" to "b"), segments(first))
        assertEquals(2, first.lines().count { it == "#EXT-X-DISCONTINUITY" })
        assertEquals(listOf("a1.ts", "a2.ts", "c103.ts", "c104.ts"), segments(second).map { it.first })
        assertEquals(true, second.contains("#EXT-X-MEDIA-SEQUENCE:101"))
    }

    /** After destroy and init in one process, the ad's playlist is fetched with the new client and the break is replaced again. */
    @Test
    fun breakIsReplacedAgainAfterDestroyAndInit() {
        breakIsReplacedByTheAd()
        FlowerSdk.destroy()
        breakIsReplacedByTheAd()
    }

    /** An ad whose segments are encrypted with a key named relative to its playlist: the player gets the key from the ad's folder, through the proxy. */
    @Test
    fun adKeyIsTakenFromTheAdsFolder() = TestFiles(mapOf(
        "/ad/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nv.m3u8\n",
        "/ad/v.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:5\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-KEY:METHOD=AES-128,URI=\"key.bin\"\n#EXTINF:5.0,\na1.ts\n#EXTINF:5.0,\na2.ts\n#EXT-X-ENDLIST\n",
    )).serving {
        val manager = channelWithAd(101, CreativeMedia.M3u8("c1", "$base/ad/master.m3u8"), CreativeType.HLS)
        val out = HlsManipulator("t1", manager, manager.mediaItemManageService!!, ManifestStore()).manipulate(
            live(100, "#EXTINF:5.0,", "c100.ts", "#EXT-X-CUE-OUT:10", "#EXTINF:5.0,", "c101.ts"), "https://cdn.example/live/ch1/index.m3u8?flowerMediaTrackingId=t1")
        assertTrue(out, out.contains("#EXT-X-KEY:METHOD=AES-128,URI=\"http://proxy/b/$base/ad/key.bin"))
    }

    /** A segment named with its own query, in a playlist requested with a query: the segment keeps only its own query. */
    @Test
    fun segmentKeepsItsOwnQueryOnly() {
        val manager = channel()
        val out = HlsManipulator("t1", manager, manager.mediaItemManageService!!, ManifestStore()).manipulate(
            live(100, "#EXTINF:5.0,", "c100.ts?part=1"), "https://cdn.example/live/ch1/index.m3u8?flowerMediaTrackingId=t1")
        assertTrue(out, out.lines().contains("http://proxy/b/https://cdn.example/live/ch1/c100.ts?part=1"))
    }

    /** A playlist with titles in accented letters comes through the app's proxy whole, to its last line. */
    @Test
    fun playlistWithAccentsComesThroughTheProxyWhole() = TestFiles(mapOf(
        "/live/index.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:5\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:5.0,Café\nc0.ts\n#EXTINF:5.0,Ça débute\nc1.ts\n#EXT-X-ENDLIST\n",
    )).serving {
        val proxy = LocalProxyServer()
        try {
            channel(proxy)
            val text = URL(proxy.convertProxyUrl("$base/live/index.m3u8")).readText()
            assertTrue(text, text.endsWith("#EXT-X-ENDLIST\n"))
        } finally { proxy.stop() }
    }

    /** A DASH ad period's segments (.m4s) come through the cache proxy that its BaseURL names. */
    @Test
    fun dashAdSegmentComesThroughTheCacheProxy() = TestFiles(mapOf("/ad/seg-1.m4s" to "m4s-data")).serving {
        val proxy = LocalProxyServer()
        try {
            channel(proxy)
            val baseUrl = proxy.convertProxyUrl("$base/ad/", ManipulationProxy.ProxyType.CACHE)
            val conn = URL(baseUrl + "seg-1.m4s").openConnection() as HttpURLConnection
            assertEquals(200, conn.responseCode)
            assertEquals("m4s-data", conn.inputStream.reader().readText())
        } finally { proxy.stop() }
    }

    /** Once an ad's master and variant playlists and segments are cached, a cached-only load gives the variant's playlist. */
    @Test
    fun cachedOnlyLoadGivesTheCachedVariants() = TestFiles(mapOf(
        "/ad/master.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=800000,RESOLUTION=640x360\nv.m3u8\n",
        "/ad/v.m3u8" to "#EXTM3U\n#EXT-X-TARGETDURATION:5\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:5.0,\na1.ts\n#EXT-X-ENDLIST\n",
        "/ad/a1.ts" to "ts",
    )).serving {
        FlowerSdk.init(RuntimeEnvironment.getApplication())
        val loader = SdkContainer.instance.manifestLoader
        val hls = listOf(CreativeType.HLS)
        runBlocking { loader.loadMasterPlaylist("$base/ad/master.m3u8", CacheConfig(hls, CacheConfig.CacheStrategy.PRECACHE, true)) }
        val client = SdkContainer.instance.cachedHttpClient
        val deadline = System.currentTimeMillis() + 5000
        while (listOf("master.m3u8", "v.m3u8", "a1.ts").any { !client.isCached("$base/ad/$it") } && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val loaded = runBlocking { loader.loadMasterPlaylist("$base/ad/master.m3u8", CacheConfig(hls, CacheConfig.CacheStrategy.CACHED_ONLY, false)) }
        assertEquals(listOf("$base/ad/a1.ts"), loaded!!.single().second.mediaSegments.map { it.uri })
    }

    private fun mpd(periods: String) =
        """<?xml version="1.0"?><MPD xmlns="urn:mpeg:dash:schema:mpd:2011" type="dynamic" minBufferTime="PT2S">$periods</MPD>"""

    /** A DASH splice period (SCTE-35 event 5) starting at 48 s for 12 s gets the ad's period at its end, 60 s. */
    @Test
    fun dashAdPeriodStartsAtTheSplicePeriodsEnd() = TestFiles(mapOf(
        "/ad/ad.mpd" to mpd("""<Period duration="PT10S"><AdaptationSet mimeType="video/mp4"/></Period>"""),
    )).serving {
        val manager = channelWithAd(5, CreativeMedia.Mpd("c1", "$base/ad/ad.mpd"), CreativeType.DASH)
        val live = mpd("""<Period id="p36" start="PT36S" duration="PT12S"/><Period id="p48" start="PT48S" duration="PT12S">
            <EventStream schemeIdUri="urn:scte:scte35:2013:xml" timescale="90000"><Event duration="1080000" id="1">
            <SpliceInfoSection><SpliceInsert spliceEventId="5" uniqueProgramId="7"/></SpliceInfoSection></Event></EventStream></Period>""")
        val dash = DashManipulator("t1", manager, manager.mediaItemManageService!!)
        val out = DashManifest2.parse(dash.manipulate(live, "https://cdn.example/live/ch1/manifest.mpd?flowerMediaTrackingId=t1"))
        assertEquals(listOf("p36" to 36.seconds, "a1-0" to 60.seconds), out.normalizePeriods().map { it.id to it.start })
    }

    /** A break's spare time is filled from its filler ads; a filler of no length is filled once and filling ends. */
    @Test
    fun aFillerOfNoLengthEndsTheFilling() {
        val handler = fillerHandler(Ad(id = "f1", adOriginId = "f1", trackingUrls = mutableMapOf(), duration = 0,
            progressTrackingUrls = mutableMapOf(), isFiller = true, adUrlMacroValue = AdUrlMacroValue(), adTagHeaders = emptyMap()))
        var filled = 0
        val filling = thread(isDaemon = true) { AdFiller().fillAds(handler, 10000) { filled++ } }
        filling.join(5000)
        assertFalse("filling ended", filling.isAlive)
        assertEquals(1, filled)
    }

    /** A filler filled twice gets a session id of its own in its click tracking each time; the filler keeps the placeholder. */
    @Test
    fun eachFillOfAFillerHasItsOwnClickSession() {
        val filler = Ad(id = "f1", adOriginId = "f1", trackingUrls = mutableMapOf(), duration = 5000, progressTrackingUrls = mutableMapOf(),
            click = Ad.Click(null, listOf("http://t/click?s=[SESSION_ID]")), isFiller = true, adUrlMacroValue = AdUrlMacroValue(), adTagHeaders = emptyMap())
        val handler = fillerHandler(filler)
        val clicks = mutableListOf<String>()
        AdFiller().fillAds(handler, 10000) { clicks += it.click!!.clickTrackingUrls.single() }
        assertEquals(2, clicks.toSet().size)
        assertEquals(listOf("http://t/click?s=[SESSION_ID]"), filler.click!!.clickTrackingUrls)
    }

    /** An ad handler of a fresh ads manager whose only filler ad is [filler]. */
    private fun fillerHandler(filler: Ad): AdHandler {
        FlowerSdk.init(RuntimeEnvironment.getApplication())
        val manager = FlowerAdsManagerImpl(TestAdViews, TestAdViews, TestAdViews, TestAdViews)
        manager.manipulationProxy = Proxy.also { it.init(manager, null) }
        return AdHandler(manager, manager.adsManagerListeners, manager.adTracker).also { it.adList.fillerAds += filler }
    }

    /** Runs the main looper until [done] holds (at most 10 s). */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private fun inlineAd(id: String, extensions: String = "") = """<Ad id="$id"><InLine><AdSystem>x</AdSystem>
        <Creatives><Creative id="$id-c"><Linear><Duration>00:00:10</Duration><TrackingEvents/><MediaFiles>
        <MediaFile type="video/mp4" width="640" height="360" delivery="progressive">http://m/$id.mp4</MediaFile>
        </MediaFiles></Linear></Creative></Creatives></InLine>$extensions</Ad>"""

    /** A 20 s break's response: a 10 s ad, a filler and a wrapper. The ad and the wrapper's ad fill the break; the wrapper is asked for the 10 s left; the filler is kept aside. */
    @Test
    fun aBreaksFillerIsKeptAsideAndItsWrapperFillsTheRest() = TestFiles(mapOf("/next/10" to """<VAST version="4.0">${inlineAd("a2")}</VAST>""")).serving {
        val next = base
        TestFiles(mapOf("/vast" to """<VAST version="4.0">${inlineAd("a1")}${inlineAd("f1", "<Extensions><Extension type=\"Flower\"><Filler>true</Filler></Extension></Extensions>")}
            <Ad id="w1"><Wrapper><AdSystem>f</AdSystem><VASTAdTagURI><![CDATA[$next/next/[AD_DURATION_SEC]]]></VASTAdTagURI>
            <Extensions><Extension type="Flower"><AdNetworkId>9</AdNetworkId><DeviceId>5</DeviceId><DeviceTypeId>2</DeviceTypeId>
            <PlacementId>7</PlacementId><AssetProfileIds>3</AssetProfileIds><MaxDuration>30000</MaxDuration></Extension></Extensions></Wrapper></Ad></VAST>""")).serving {
            val channel = channel().linearTvAdHandler!!
            channel.setAdTagRequest("$base/vast", AdUrlMacroValue(), emptyMap(), emptyMap())
            val cue = channel.requestLinearTvAds(7, 20000, 1, 5000, null, CacheConfig.NO_PRECACHE)
            idleUntil { cue.completed }
            assertEquals(listOf("a1", "a2"), cue.ads.map { it.adOriginId })
        }
    }

    /** A new break comes while the player has no tracked media yet (the app's adapter then reports an empty URL): the break's ads are asked for and the playlist is cut before it. */
    @Test
    fun aNewBreakIsAskedForWhileThePlayersMediaIsNotTracked() = TestFiles(emptyMap()).serving {
        val manager = channel()
        val channel = manager.linearTvAdHandler!!
        channel.setAdTagRequest("$base/vast", AdUrlMacroValue(), emptyMap(), emptyMap())
        val hls = HlsManipulator("t1", manager, manager.mediaItemManageService!!, ManifestStore())
        val uri = "https://cdn.example/live/ch1/index.m3u8?flowerMediaTrackingId=t1"
        hls.manipulate(live(100, "#EXTINF:5.0,", "c100.ts"), uri)
        val out = hls.manipulate(live(100, "#EXTINF:5.0,", "c100.ts", "#EXT-X-CUE-OUT:10", "#EXTINF:5.0,", "c101.ts"), uri)
        assertEquals(listOf("c100.ts"), out.lines().filter { it.isNotBlank() && !it.startsWith("#") }.map { it.substringBefore('?').substringAfterLast('/') })
        assertFalse(channel.hasNoCueStates())
    }
}
