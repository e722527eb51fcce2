package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * SegmentTimeline of a segment template or list: one S child per run of segments. Each property
 * stays null when its attribute is absent.
 */
@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.SegmentTimelineType")
class SegmentTimeline(
    @XmlSerialName("S")
    @XmlElement(true)
    @SerialName("s")
    var segments: List<Segment?>? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
) {
    /**
     * One S entry: duration d (in timescale units) repeated r more times, starting at t.
     */
    @Serializable
    @SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.SegmentTimelineType.S")
    class Segment(
        @XmlSerialName("t")
        var time: Long? = null,
        @XmlSerialName("n")
        var number: Long? = null,
        @XmlSerialName("d")
        var duration: Long? = null,
        @XmlSerialName("r")
        var repeatCount: Long? = null,
        @XmlSerialName("k")
        var k: Long? = null,
        @XmlOtherAttributes
        val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
    )
}
