/*
 * Maps an ExtendedBandwidth schema element to a serializable class, reading ModelPair child
 * elements into a list, vbr as an optional attribute, and keeping any other attributes by
 * qualified name.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * When the XML lacks them, modelPair and vbr stay null rather than taking an empty list or false,
 * so absence can be told apart from a stated value.
 */
@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.ExtendedBandwidthType")
data class ExtendedBandwidth(
    @XmlSerialName("ModelPair")
    @XmlElement
    var modelPair: List<ModelPairType?>? = null,
    @XmlSerialName("vbr")
    var vbr: Boolean? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
)
