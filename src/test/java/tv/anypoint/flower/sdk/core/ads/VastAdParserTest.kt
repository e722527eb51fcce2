/*
 * Feeds VAST XML strings to VastAdParser.parseText and collects its flow into a list. The main
 * document has one inline linear ad with tracking, a progress offset, clicks and an MP4 file, then
 * two wrappers that differ only in whether AdNetworkId is present. Smaller documents built by the
 * inline and linear helpers check fractional durations and a linear whose media cannot be played,
 * next to a companion. The last test runs on a plain Application with the file cache off. It has
 * CreativeConverter load a response whose HLS asset fails while its MP4 asset is kept.
 */
package tv.anypoint.flower.sdk.core.ads

import io.ktor.client.HttpClient
import io.ktor.client.engine.android.Android
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.CreativeResponse
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.common.SdkContainer.ClassName

/** VAST text to the SDK's ads: inline linear ads with tracking and clicks, wrappers only with their required Flower extensions. */
@RunWith(RobolectricTestRunner::class)
class VastAdParserTest {
    /**
     * network is inserted raw into the Flower extension, so passing "" leaves AdNetworkId out.
     */
    private fun wrapper(id: String, network: String) = """<Ad id="$id"><Wrapper><AdSystem>f</AdSystem>
        <Impression>http://t/w-imp</Impression><VASTAdTagURI>http://next/$id</VASTAdTagURI><Extensions><Extension type="Flower">
        $network<DeviceId>5</DeviceId><DeviceTypeId>2</DeviceTypeId><PlacementId>7</PlacementId><AssetProfileIds>3,7</AssetProfileIds>
        <MaxDuration>30000</MaxDuration></Extension></Extensions></Wrapper></Ad>"""

    /**
     * The impression URL sits in CDATA with surrounding spaces. A Tracking element has an unknown
     * event, and another has a progress offset.
     */
    private val text = """<VAST version="4.0"><Ad id="a1"><InLine><AdSystem>x</AdSystem>
        <Impression><![CDATA[ http://t/imp ]]></Impression><Error>http://t/err</Error>
        <Creatives><Creative id="c1"><Linear skipoffset="00:00:05"><Duration>00:00:15</Duration>
        <TrackingEvents><Tracking event="start">http://t/start</Tracking><Tracking event="bogus">http://t/x</Tracking>
        <Tracking event="progress" offset="00:00:10">http://t/p10</Tracking></TrackingEvents>
        <VideoClicks><ClickThrough>http://click</ClickThrough><ClickTracking>http://t/ct</ClickTracking></VideoClicks>
        <MediaFiles><MediaFile type="video/mp4" width="640" height="360" delivery="progressive">http://m/a.mp4</MediaFile></MediaFiles>
        </Linear></Creative></Creatives></InLine></Ad>
        ${wrapper("w1", "<AdNetworkId>9</AdNetworkId>")}${wrapper("w2", "")}</VAST>"""

    @Test
    fun inlineAndWrapperAds() {
        val ads = runBlocking {
            // The headers given here end up as the wrapper's adTagHeaders below.
            VastAdParser(AdUrlMacroValue(contentId = "ch1"), mapOf("X-A" to "1"), null).parseText(text, 5000, CacheConfig.NO_PRECACHE).toList()
        }
        // w2 lacks its AdNetworkId, so it is dropped.
        assertEquals(2, ads.size)
        val inline = ads[0]
        // Duration 00:00:15 gives 15000 ms and skipoffset 00:00:05 gives 5000 ms.
        assertEquals(listOf(15000L, 5000L), listOf(inline.duration, inline.skipDuration))
        // The spaces around the CDATA URL are trimmed.
        assertEquals(listOf("http://t/imp"), inline.trackingUrls[Ad.TrackingEvent.impression])
        assertEquals(listOf("http://t/start"), inline.trackingUrls[Ad.TrackingEvent.start])
        assertEquals(listOf("http://t/err"), inline.trackingUrls[Ad.TrackingEvent.error])
        // The progress offset 00:00:10 becomes the key 10000.
        assertEquals(mapOf(10000L to listOf("http://t/p10")), inline.progressTrackingUrls)
        assertEquals("http://click" to listOf("http://t/ct"), inline.click!!.clickThroughUrl to inline.click!!.clickTrackingUrls)
        val creative = inline.creatives.single()
        assertEquals(listOf<Any>(CreativeType.MP4, 640, 360), listOf(creative.type, creative.width, creative.height))
        // Only the part before '?' is compared, so anything the parser appends as a query is
        // ignored.
        assertEquals("http://m/a.mp4", creative.media.url.substringBefore('?'))
        // The parsed duration is written into the ad's macro values, while the given value held
        // only contentId.
        assertEquals(15000L, inline.adUrlMacroValue.adDuration)

        val wrapper = ads[1]
        // MaxDuration 30000 becomes the wrapper's duration, and "3,7" becomes the list [3, 7].
        assertEquals(listOf<Any?>(true, "http://next/w1", 9L, 7L, listOf(3L, 7L), 30000L),
            listOf(wrapper.isWrapper, wrapper.url, wrapper.adNetworkId, wrapper.placementId, wrapper.assetProfileIds, wrapper.duration))
        assertEquals(listOf("http://t/w-imp"), wrapper.trackingUrls[Ad.TrackingEvent.impression])
        // The headers passed to the parser are carried onto the wrapper.
        assertEquals(mapOf("X-A" to "1"), wrapper.adTagHeaders)
    }

    /**
     * Builds an inline document with a single impression around the given creatives.
     */
    private fun inline(creatives: String) = """<VAST version="4.0"><Ad id="a2"><InLine><AdSystem>x</AdSystem>
        <Impression>http://t/imp</Impression><Creatives>$creatives</Creatives></InLine></Ad></VAST>"""

    /**
     * Builds one linear creative with the given duration, skip offset, media type and URL, at
     * 640x360.
     */
    private fun linear(duration: String, skip: String, type: String, url: String) = """<Creative id="c1"><Linear skipoffset="$skip">
        <Duration>$duration</Duration><TrackingEvents></TrackingEvents>
        <MediaFiles><MediaFile type="$type" width="640" height="360" delivery="progressive">$url</MediaFile></MediaFiles>
        </Linear></Creative>"""

    /**
     * A cache config that lists only HLS, with the PRECACHE strategy.
     */
    private val hlsOnly = CacheConfig(listOf(CreativeType.HLS), CacheConfig.CacheStrategy.PRECACHE, false)

    @Test
    fun fractionsOfASecondAreMilliseconds() {
        val ad = runBlocking {
            VastAdParser(AdUrlMacroValue(), emptyMap(), null)
                .parseText(inline(linear("00:00:15.5", "00:00:05.25", "video/mp4", "http://m/a.mp4")), 5000, CacheConfig.NO_PRECACHE).toList()
        }.single()
        // 00:00:15.5 gives 15500 ms and 00:00:05.25 gives 5250 ms.
        assertEquals(listOf<Long?>(15500L, 5250L), listOf(ad.duration, ad.skipDuration))
    }

    @Test
    fun aLinearAdWithoutPlayableMediaFallsBackToItsCompanion() {
        // A companion with a PNG static resource and its own 10 s duration.
        val companion = """<Creative id="c2"><CompanionAds><Companion id="co1" width="300" height="250" duration="00:00:10">
            <StaticResource creativeType="image/png">http://m/b.png</StaticResource><TrackingEvents></TrackingEvents>
            <CompanionClickThrough>http://click</CompanionClickThrough></Companion></CompanionAds></Creative>"""
        val ads = runBlocking {
            VastAdParser(AdUrlMacroValue(), emptyMap(), null)
                .parseText(inline(linear("00:00:10", "00:00:05", "video/x-flv", "http://m/a.flv") + companion), 5000, CacheConfig.NO_PRECACHE).toList()
        }
        val ad = ads.single()
        // The FLV file yields no creative, so the companion's PNG is the only creative. The
        // duration is the linear's 10000 ms.
        assertEquals(listOf<Any>(10000L, CreativeType.PNG), listOf(ad.duration, ad.creatives.single().type))
    }

    @Test
    @Config(application = android.app.Application::class) // sets up the SDK itself, as BeaconOnceTest
    fun aCreativeWhoseMediaFailsIsDroppedAlone() = TestFiles(mapOf("/bad.m3u8" to "#EXTM3U\n#EXT-X-STREAM-INF:BANDWIDTH=1000\nv.m3u8\n")).serving {
        // Only the HTTP client is registered.
        SdkContainer.instance.init(mapOf(ClassName.HTTP_CLIENT to HttpClient(Android)), emptyMap())
        // The file cache is off for this test and is reset in finally, so later tests see the
        // default.
        SdkContainer.fileCacheDisabled = true
        try {
            // The source ad carries hlsOnly as its wrapperCacheConfig.
            val source = Ad(adOriginId = "w1", trackingUrls = mutableMapOf(), duration = 10000, progressTrackingUrls = mutableMapOf(),
                adUrlMacroValue = AdUrlMacroValue(), adTagHeaders = emptyMap(), wrapperCacheConfig = hlsOnly)
            // The variant playlist of bad.m3u8 is empty, so that asset fails to load.
            val response = CreativeResponse(creativeId = 1, assets = listOf(
                CreativeResponse.Asset(mediaUrl = "$base/bad.m3u8", duration = 10000, width = 1920, height = 1080),
                CreativeResponse.Asset(mediaUrl = "$base/a.mp4", duration = 10000, width = 1920, height = 1080),
            ))
            val converted = runBlocking { CreativeConverter().loadCreatives(source, response) }
            // Only the MP4 asset survives. The failed HLS asset is dropped without failing the
            // whole conversion.
            assertEquals(listOf(CreativeType.MP4), converted.creatives.map { it.type })
        } finally {
            SdkContainer.fileCacheDisabled = false
        }
    }
}
