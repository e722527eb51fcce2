package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlin.time.Duration

/**
 * Segment base information of an MPD element (the SegmentBaseType of the DASH schema).
 */
@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.SegmentBaseType")
open class MpdSegmentTemplate(
    @XmlSerialName("Initialization")
    @XmlElement(true)
    var initializationURL: URLType? = null,
    @XmlSerialName("RepresentationIndex")
    @XmlElement(true)
    var representationIndex: URLType? = null,
    @XmlSerialName("FailoverContent")
    @XmlElement(true)
    var failoverContent: FailoverContent? = null,
    @XmlSerialName("timescale")
    var timescale: Long? = null,
    @XmlSerialName("eptDelta")
    var eptDelta: Long? = null,
    @XmlSerialName("pdDelta")
    var pdDelta: Long? = null,
    @XmlSerialName("presentationTimeOffset")
    var presentationTimeOffset: Long? = null,
    @XmlSerialName("presentationDuration")
    var presentationDuration: Long? = null,
    @XmlSerialName("timeShiftBufferDepth")
    var timeShiftBufferDepth: Duration? = null,
    @XmlSerialName("indexRange")
    var indexRange: String? = null,
    @XmlSerialName("indexRangeExact")
    var indexRangeExact: Boolean? = null,
    @XmlSerialName("availabilityTimeOffset")
    var availabilityTimeOffset: Double? = null,
    @XmlSerialName("availabilityTimeComplete")
    var isAvailabilityTimeComplete: Boolean? = null,
    // Collects the attributes that are not mapped to a property
    @XmlOtherAttributes
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap()
)
