/*
 * Maps an XML element describing operating quality onto a Kotlin object: every named value is
 * optional and stays null when absent, while any attributes without a matching property are kept
 * in otherAttributes, keyed by qualified name.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The serial name ends in OperatingQualityType, not the class name. The otherAttributes map starts
 * out empty.
 */
@Serializable
@Suppress("unused")
@SerialName(value="tv.anypoint.flower.sdk.core.xml.schema.mpd.OperatingQualityType")
class OperatingQuality(
    @XmlSerialName(value="mediaType")
    var mediaType: String? = null,
    @XmlSerialName(value="min")
    var min: Long? = null,
    @XmlSerialName(value="max")
    var max: Long? = null,
    @XmlSerialName(value="target")
    var target: Long? = null,
    @XmlSerialName(value="type")
    var type: String? = null,
    @XmlSerialName(value="maxDifference")
    var maxDifference: Long? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap()
)
