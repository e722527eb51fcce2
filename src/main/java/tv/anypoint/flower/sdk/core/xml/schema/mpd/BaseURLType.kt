/*
 * Maps one XML element to a text value plus optional typed attributes via kotlinx.serialization
 * and xmlutil. Every named field defaults to null, so an attribute absent from the input leaves
 * its field null.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlin.time.Duration
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
public class BaseURLType {
    /**
     * Bound to the element's text content, not an attribute; XmlCData(false) writes it as escaped
     * text, not a CDATA section.
     */
    @XmlValue
    @XmlCData(false)
    public var value: String? = null

    @XmlSerialName("serviceLocation")
    public var serviceLocation: String? = null

    @XmlSerialName("byteRange")
    public var byteRange: String? = null

    @XmlSerialName("availabilityTimeOffset")
    public var availabilityTimeOffset: Double? = null

    @XmlSerialName("availabilityTimeComplete")
    public var isAvailabilityTimeComplete: Boolean? = null

    @XmlSerialName("timeShiftBufferDepth")
    public var timeShiftBufferDepth: Duration? = null

    @XmlSerialName("rangeAccess")
    public var rangeAccess: Boolean? = null

    /**
     * Gathers any attribute that no named field matches, keyed by qualified name, so it is held
     * here rather than dropped.
     */
    @XmlOtherAttributes
    public val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap()
}
