/*
 * Decodes one VAST 4.0 document holding an inline ad and a wrapper ad through the shared parser
 * from SdkContainer. It then checks that elements, attributes, text content and nested extensions
 * land in the schema classes, while an unknown element inside InLine is passed over without
 * failing the decode.
 */
package tv.anypoint.flower.sdk.core.xml

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.xml.schema.iab.VAST

/** VAST text read through the SDK's own lenient parser into the schema classes. */
class VastSchemaTest {
    private val text = """<VAST version="4.0"><Ad id="a1"><InLine><AdSystem>x</AdSystem>
        <Impression><![CDATA[ http://t/imp ]]></Impression><Error>http://t/err</Error>
        <Creatives><Creative id="c1"><Linear skipoffset="00:00:05"><Duration>00:00:15</Duration>
        <TrackingEvents><Tracking event="start">http://t/start</Tracking>
        <Tracking event="progress" offset="00:00:10">http://t/p10</Tracking></TrackingEvents>
        <VideoClicks><ClickThrough>http://click</ClickThrough><ClickTracking>http://t/ct</ClickTracking></VideoClicks>
        <MediaFiles><MediaFile type="video/mp4" width="640" height="360" delivery="progressive">http://m/a.mp4</MediaFile></MediaFiles>
        </Linear></Creative></Creatives><Unknown/></InLine></Ad>
        <Ad id="w1"><Wrapper><VASTAdTagURI>http://next/vast</VASTAdTagURI>
        <Extensions><Extension type="Flower"><PlacementId>7</PlacementId></Extension></Extensions></Wrapper></Ad></VAST>"""

    @Test
    fun parsesInlineAndWrapperAds() {
        // The parser is taken from the SdkContainer singleton, so this test uses the same
        // configured instance as the SDK.
        val vast = SdkContainer.instance.vastParser.decodeFromString(VAST.serializer(), text)
        // Ads keep their document order, and the unknown element inside InLine does not stop the
        // decode.
        assertEquals(listOf("a1", "w1"), vast.ad.map { it.id })
        val inline = vast.ad[0].inLine!!
        assertNull(vast.ad[0].wrapper)
        // trim() lets this check pass whether or not the spaces inside the CDATA are kept in the
        // value.
        assertEquals("http://t/imp", inline.impression.single().value?.trim())
        assertEquals(listOf("http://t/err"), inline.error)
        val linear = inline.creatives!!.creative.single().linear!!
        assertEquals("00:00:15", linear.duration)
        assertEquals("00:00:05", linear.skipoffset)
        assertEquals(listOf("start", "progress"), linear.trackingEvents!!.tracking.map { it.event })
        assertEquals("00:00:10", linear.trackingEvents!!.tracking[1].offset)
        assertEquals("http://click", linear.videoClicks!!.clickThrough!!.value)
        assertEquals("http://t/ct", linear.videoClicks!!.clickTracking.single().value)
        val media = linear.mediaFiles!!.mediaFile!!.single()
        // Width and height are turned into strings by the templates, so all four values can be
        // compared in one list.
        assertEquals(listOf("video/mp4", "640", "360", "http://m/a.mp4"), listOf(media.type, "${media.width}", "${media.height}", media.value))
        val wrapper = vast.ad[1].wrapper!!
        assertEquals("http://next/vast", wrapper.vastAdTagURI)
        // The extension child is found by its local name, and its text comes back as the string
        // "7".
        assertEquals("7", wrapper.extensions!!.findByLocalName("PlacementId")!!.textContent)
    }
}
