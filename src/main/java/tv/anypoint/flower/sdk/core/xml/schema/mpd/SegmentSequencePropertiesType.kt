/*
 * Maps an MPD segment sequence properties element to a serializable class, where each named value
 * stays null when absent.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
class SegmentSequencePropertiesType {

    @XmlSerialName("sapType")
    var sapType: Long? = null

    @XmlSerialName("cadence")
    var cadence: Long? = null

    @XmlSerialName("event")
    var event: Boolean? = null

    @XmlSerialName("alignment")
    var alignment: String? = null

    /**
     * Gathers any attributes not matched by the named fields, keyed by qualified name, in a fresh
     * empty map per instance.
     */
    @XmlOtherAttributes
    val otherAttributes: MutableMap<@Serializable(with = QNameSerializer::class) QName, String> = HashMap()
}
