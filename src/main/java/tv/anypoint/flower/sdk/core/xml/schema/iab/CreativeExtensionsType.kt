package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.dom.Element
import nl.adaptivity.xmlutil.serialization.ElementSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * The CreativeExtensions element: its CreativeExtension children, null when none appear.
 */
@Serializable
public class CreativeExtensionsType() {
    @XmlSerialName("CreativeExtension")
    @XmlElement(true)
    private var creativeExtensions: List<CreativeExtension?>? = null

    /**
     * One extension: its raw XML content, its type attribute, and any other attributes gathered
     * into a map.
     */
    @Serializable
    public class CreativeExtension() {
        @XmlValue(true)
        private var any: List<@Serializable(with = ElementSerializer::class) Element>? = null

        @XmlSerialName("type")
        private var type: String? = null

        @XmlOtherAttributes
        private var otherAttributes: Map<String, String> = HashMap()
    }
}
