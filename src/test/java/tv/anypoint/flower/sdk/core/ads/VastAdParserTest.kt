package tv.anypoint.flower.sdk.core.ads

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.cache.CacheConfig

/** VAST text to the SDK's ads: inline linear ads with tracking and clicks, wrappers only with their required Flower extensions. */
@RunWith(RobolectricTestRunner::class)
class VastAdParserTest {
    private fun wrapper(id: String, network: String) = """<Ad id="$id"><Wrapper><AdSystem>f</AdSystem>
        <Impression>http://t/w-imp</Impression><VASTAdTagURI>http://next/$id</VASTAdTagURI><Extensions><Extension type="Flower">
        $network<DeviceId>5</DeviceId><DeviceTypeId>2</DeviceTypeId><PlacementId>7</PlacementId><AssetProfileIds>3,7</AssetProfileIds>
        <MaxDuration>30000</MaxDuration></Extension></Extensions></Wrapper></Ad>"""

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
            VastAdParser(AdUrlMacroValue(contentId = "ch1"), mapOf("X-A" to "1"), null).parseText(text, 5000, CacheConfig.NO_PRECACHE).toList()
        }
        // w2 lacks its AdNetworkId, so it is dropped.
        assertEquals(2, ads.size)
        val inline = ads[0]
        assertEquals(listOf(15000L, 5000L), listOf(inline.duration, inline.skipDuration))
        assertEquals(listOf("http://t/imp"), inline.trackingUrls[Ad.TrackingEvent.impression])
        assertEquals(listOf("http://t/start"), inline.trackingUrls[Ad.TrackingEvent.start])
        assertEquals(listOf("http://t/err"), inline.trackingUrls[Ad.TrackingEvent.error])
        assertEquals(mapOf(10000L to listOf("http://t/p10")), inline.progressTrackingUrls)
        assertEquals("http://click" to listOf("http://t/ct"), inline.click!!.clickThroughUrl to inline.click!!.clickTrackingUrls)
        val creative = inline.creatives.single()
        assertEquals(listOf<Any>(CreativeType.MP4, 640, 360), listOf(creative.type, creative.width, creative.height))
        assertEquals("http://m/a.mp4", creative.media.url.substringBefore('?'))
        assertEquals(15000L, inline.adUrlMacroValue.adDuration)

        val wrapper = ads[1]
        assertEquals(listOf<Any?>(true, "http://next/w1", 9L, 7L, listOf(3L, 7L), 30000L),
            listOf(wrapper.isWrapper, wrapper.url, wrapper.adNetworkId, wrapper.placementId, wrapper.assetProfileIds, wrapper.duration))
        assertEquals(listOf("http://t/w-imp"), wrapper.trackingUrls[Ad.TrackingEvent.impression])
        assertEquals(mapOf("X-A" to "1"), wrapper.adTagHeaders)
    }
}
