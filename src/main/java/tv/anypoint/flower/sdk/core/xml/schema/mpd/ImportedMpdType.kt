package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.QName
import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * XML element whose text is kept as CDATA. Every field defaults to null or an empty map, so an
 * element with no text or attributes still decodes. Attributes not listed here are kept under
 * their QName keys.
 */
@Serializable
public class ImportedMpdType(
    // Text content of the element, written as CDATA
    @XmlValue(value = true)
    @XmlCData(value = true)
    public var value: String? = null,
    @XmlSerialName(value = "earliestResolutionTimeOffset", namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ")
    public var earliestResolutionTimeOffset: Double? = null,
    // Type: other-namespace attributes QName and value String pair
    // Definition: optional other-namespace attributes
    @XmlOtherAttributes
    public var otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String?> = emptyMap(),
)
