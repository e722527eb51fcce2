package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.dom.Element
import nl.adaptivity.xmlutil.serialization.CompactFragmentSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue
import nl.adaptivity.xmlutil.util.CompactFragment

/**
 * Serial name keeps the schema type name EventType. Numeric fields and status are written as
 * attributes, null when absent; attributes not listed here land in otherAttributes. The event
 * body (for example a SCTE-35 SpliceInfoSection) is kept as an XML fragment, since xmlutil reads
 * mixed content into a fragment; [content] gives its child elements.
 */
@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.EventType")
data class Event2(
    @XmlValue(true)
    @Serializable(with = CompactFragmentSerializer::class)
    var body: CompactFragment = CompactFragment(""),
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
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
) {
    /** The child elements of the event body, in document order; parsed on each call. */
    val content: List<Element>
        get() {
            // The fragment is parsed inside a wrapper element that declares the namespaces it uses.
            val declarations = body.namespaces.joinToString("") { ns ->
                if (ns.prefix.isEmpty()) " xmlns=\"${ns.namespaceURI}\"" else " xmlns:${ns.prefix}=\"${ns.namespaceURI}\""
            }
            val factory = javax.xml.parsers.DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
            val root = factory.newDocumentBuilder()
                .parse(org.xml.sax.InputSource(java.io.StringReader("<r$declarations>${body.contentString}</r>")))
                .documentElement
            val children = root.childNodes
            return (0 until children.length).map { children.item(it) }.filterIsInstance<Element>()
        }
}
