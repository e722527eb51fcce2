/*
 * Maps FailoverContent through kotlinx.serialization with xmlutil. Each FCS child becomes one
 * entry of fcs, and valid is read as a Boolean attribute. Any other attribute is kept in
 * otherAttributes by its qualified name.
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
 * FailoverContent of a segment base: the FCS entries name time ranges whose segments are
 * failover content. Each property stays null when absent.
 */
@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.FailoverContentType")
class FailoverContent(
    @XmlSerialName("FCS")
    @XmlElement(true)
    @SerialName("fcs")
    var fcs: List<Fcs?>? = null,
    @XmlSerialName("valid")
    var valid: Boolean? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
) {
    /**
     * One FCS child. The XML attributes t and d are exposed as time and duration, and any further
     * attribute goes to this entry's own otherAttributes.
     */
    @Serializable
    @SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.FailoverContentType.FCS")
    class Fcs(
        @XmlSerialName("t")
        var time: Long? = null,
        @XmlSerialName("d")
        var duration: Long? = null,
        @XmlOtherAttributes
        val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
    )
}
