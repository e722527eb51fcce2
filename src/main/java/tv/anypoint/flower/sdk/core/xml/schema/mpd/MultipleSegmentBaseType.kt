/*
 * Maps an MPD segment-base XML type to a serializable class. SegmentTimeline and
 * BitstreamSwitching are read as child elements, and the numeric fields are read as attributes.
 * Every field is nullable and defaults to null when its element or attribute is absent.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Open subclass of MpdSegmentTemplate. Of its own fields, only segmentTimeline is readable from
 * outside; the others are private constructor values.
 */
@Serializable
open class MultipleSegmentBaseType (
    // Element
    @XmlSerialName("SegmentTimeline")
    @XmlElement(true)
    val segmentTimeline: SegmentTimeline? = null,
    // Element
    @XmlSerialName("BitstreamSwitching")
    @XmlElement(true)
    private val bitstreamSwitchingURL: URLType? = null,

    // Attribute
    @XmlSerialName("duration")
    private val duration: Long? = null,
    // Attribute
    @XmlSerialName("tolerance")
    private val tolerance: Float? = null,
    // Attribute
    @XmlSerialName("startNumber")
    private val startNumber: Long? = null,
    // Attribute
    @XmlSerialName("endNumber")
    private val endNumber: Long? = null,
    // Attribute
    @XmlSerialName("endSubNumber")
    private val endSubNumber: Long? = null,
    // Attribute
    @XmlSerialName("k")
    private val k: Long? = null,
) : MpdSegmentTemplate()
