/*
 * Reads a sample MPD with DashManifest2 and checks four things: the MPD schema fields, SCTE-35
 * splice info converted to milliseconds, the durations normalizePeriods gives, and a write-out
 * with toXmlString followed by a fresh parse. Before each test, a fake device service is
 * registered in SdkContainer. Its key-value store throws, so any use of it fails the test.
 */
package tv.anypoint.flower.sdk.core.manifest.dash

import kotlin.time.Duration.Companion.seconds
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.device.DeviceService
import tv.anypoint.flower.sdk.core.device.KeyValueStore

/** A small MPD read through the SDK's own parser (DashManifest2) into the MPD schema classes. */
class DashManifestTest {
    /**
     * isTv is false here, so the representations keep their own width.
     */
    private class Device : DeviceService {
        override val timeZoneOffset = "+00:00"
        override var deviceId: String? = "device"
        override val platformAdId = ""
        override fun getIPAddress(useIPv4: Boolean) = "127.0.0.1"
        override val model = "test"
        override val userAgent = "test"
        override val fwVer = "1"
        override val locale = "en"
        override val keyValueStore: KeyValueStore get() = throw UnsupportedOperationException()
        override val isSamsungTv = false
        override val isTv = false
    }

    /**
     * In period p0, the SCTE-35 event lasts 180000 / 90000 = 2 s. The timeline entry S t=0
     * d=180000 r=1 gives two 2 s segments, and S d=90000 adds one 1 s segment.
     */
    private val text = """<?xml version="1.0"?>
<MPD xmlns="urn:mpeg:dash:schema:mpd:2011" xmlns:cenc="urn:mpeg:cenc:2013" type="static" mediaPresentationDuration="PT40S" minBufferTime="PT2S">
  <BaseURL>http://cdn/a/</BaseURL>
  <Period id="p0" start="PT0S" duration="PT10S">
    <EventStream schemeIdUri="urn:scte:scte35:2013:xml" timescale="90000">
      <Event duration="180000" id="1"><SpliceInfoSection><SpliceInsert spliceEventId="5" uniqueProgramId="7"/></SpliceInfoSection></Event>
    </EventStream>
    <AdaptationSet mimeType="video/mp4" segmentAlignment="true">
      <ContentProtection schemeIdUri="urn:mpeg:dash:mp4protection:2011" value="cenc" cenc:default_KID="K1"/>
      <SegmentTemplate timescale="90000" media="v_${'$'}Number${'$'}.m4s" initialization="v_init.mp4" startNumber="1">
        <SegmentTimeline><S t="0" d="180000" r="1"/><S d="90000"/></SegmentTimeline>
      </SegmentTemplate>
      <Representation id="v1" bandwidth="800000" width="640" height="360" codecs="avc1.4d401e"><SubRepresentation level="0" bandwidth="100"/></Representation>
      <Representation id="v2" bandwidth="300000" width="320" height="180"/>
    </AdaptationSet>
    <AdaptationSet mimeType="audio/mp4" lang="en"><Representation id="a1" bandwidth="64000"/></AdaptationSet>
  </Period>
  <Period id="p1" start="PT10S" duration="PT30S"/>
</MPD>"""

    @Before
    fun setUp() {
        // Registers only the device service, with no bean factories, before every test.
        SdkContainer.instance.init(mapOf(SdkContainer.ClassName.DEVICE_SERVICE to Device()), emptyMap())
    }

    @Test
    fun parsesPeriodAdaptationSetRepresentationAndTemplate() {
        val manifest = DashManifest2.parse(text)
        assertEquals(listOf("http://cdn/a/"), manifest.baseUrls.map { it.value })
        // The first normalized period is p0, in document order.
        val period = manifest.normalizePeriods().first()
        assertEquals("p0", period.id)
        val video = period.adaptationSets[0]
        assertEquals("video/mp4", video.mimeType)
        // Repeated Representation elements are all kept, in document order.
        assertEquals(listOf("v1", "v2"), video.representations.map { it.id })
        val representation = video.representations[0]
        assertEquals("v1", representation.id)
        assertEquals(800000L, representation.bandwidth)
        assertEquals(640L, representation.width)
        val template = video.segmentTemplate!!
        assertEquals("v_\$Number\$.m4s", template.media)
        assertEquals(90000L, template.timescale)
        // (2 x 180000 + 90000) / 90000 s = 5 s
        assertEquals(5000L, period.getFirstAdaptationDuration())
        assertEquals("en", period.adaptationSets[1].lang)
    }

    @Test
    fun spliceInfoComesFromTheScte35EventInMilliseconds() {
        val period = DashManifest2.parse(text).normalizePeriods().first()
        // 180000 ticks at 90000 per second is 2 s, so 2000 ms. The event and program ids come from
        // SpliceInsert.
        assertEquals(SpliceInfo(2000L, spliceEventId = 5, uniqueProgramId = 7), period.findSpliceInfo())
    }

    @Test
    fun periodStartingAtZeroTakesTheDurationDifference() {
        val periods = DashManifest2.parse(text).normalizePeriods()
        // 10 s then 30 s: the first period becomes 20 s long.
        assertEquals(20.seconds, periods[0].duration)
        assertEquals(30.seconds, periods[1].duration)
    }

    @Test
    fun forcedVideoSizeIsWrittenBackAndReadAgain() {
        val manifest = DashManifest2.parse(text)
        // The returned values are discarded, yet the reparsed text carries the new base URL, so
        // these calls change manifest itself.
        manifest.withPeriods(manifest.normalizePeriods()).withBaseUrls(listOf("http://127.0.0.1:1/m/x/"))
        val again = DashManifest2.parse(manifest.toXmlString())
        val video = again.normalizePeriods().first().adaptationSets[0]
        // The video adaptation set has no size in the sample, but after writing out it has
        // 1920×1080 and is marked forced.
        assertEquals(1920L, video.width)
        assertEquals(1080L, video.height)
        assertEquals(true, video.forced)
        // Not a TV: the representations keep their own size.
        assertEquals(640L, video.representations[0].width)
        assertEquals(listOf("http://127.0.0.1:1/m/x/"), again.baseUrls.map { it.value })
        // Attributes outside the schema keep their namespaced name.
        val xml = manifest.toXmlString()
        assertTrue(xml.contains("cenc:default_KID=\"K1\"") && xml.contains("SubRepresentation level=\"0\""))
        // The root keeps the plain MPD tag in the default namespace.
        assertTrue(xml, xml.startsWith("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\""))
    }
}
