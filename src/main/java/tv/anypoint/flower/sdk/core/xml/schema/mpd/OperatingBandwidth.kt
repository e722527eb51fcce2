package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Min and/or max and/or target that the service operates on
 */
@Serializable
@Suppress("unused")
@SerialName(value="tv.anypoint.flower.sdk.core.xml.schema.mpd.OperatingBandwidthType")
class OperatingBandwidth(
    @XmlSerialName(value="mediaType")
    var mediaType: String? = null,
    @XmlSerialName(value="min")
    var min: Long? = null,
    @XmlSerialName(value="max")
    var max: Long? = null,
    @XmlSerialName(value="target")
    var target: Long? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap()
)
