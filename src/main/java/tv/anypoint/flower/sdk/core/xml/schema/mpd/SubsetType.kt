/*
 * Maps an element with optional id and contains attributes, gathering unmatched attributes by
 * qualified name.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
public class SubsetType {
    /**
     * Both the list and its entries are nullable, so a missing attribute leaves null rather than
     * an empty list.
     */
    @XmlSerialName("contains")
    public var contains: List<UInt?>? = null

    @XmlSerialName("id")
    public var id: String? = null

    @XmlOtherAttributes
    public val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap()
}
