package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.dom.Element
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Serial name keeps the schema type name EventType. Numeric fields and status are written as
 * attributes, null when absent; attributes not listed here land in otherAttributes.
 */
@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.EventType")
data class Event2(
    @XmlValue var content: List<@Serializable(with = nl.adaptivity.xmlutil.serialization.ElementSerializer::class) Element> = listOf(),
    @XmlSerialName("presentationTime")
    var presentationTime: Long? = null,
    @XmlSerialName("duration")
    var duration: Long? = null,
    @XmlSerialName("id")
    var id: Long? = null,
    @XmlSerialName("status")
    @XmlElement(false)
    var status: UpdateType2? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<String?, String?> = HashMap(),
)
