package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Label element with CDATA text and optional id and lang attributes, each null when absent.
 * Unlisted attributes are collected under String keys rather than QName keys.
 */
@Serializable
public class LabelType(
    // Text content of the element, written as CDATA
    @XmlValue(value = true)
    @XmlCData(value = true)
    public var value: String? = null,
    @XmlSerialName(value = "id", namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ")
    public var id: Long? = null,
    @XmlSerialName(value = "lang", namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ")
    public var lang: String? = null,
    // Type: other-namespace attributes name and value String pair
    // Definition: optional other-namespace attributes
    @XmlOtherAttributes
    public val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
)
