/*
 * Maps an XML element with repeated ClickTracking and CustomClick children through
 * kotlinx.serialization and xmlutil; the class is open so other serializable types can extend it.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
public open class VideoClicksBaseType(
    @XmlSerialName("ClickTracking")
    @XmlElement
    public var clickTracking: List<ClickTracking> = emptyList(),
    @XmlSerialName("CustomClick")
    @XmlElement
    public var customClick: List<CustomClick?>? = null
) {
    @Serializable
    public class ClickTracking(
        @XmlValue
        @XmlCData
        public var value: String? = null,
        @XmlSerialName("id")
        public var id: String? = null
    )

    /**
     * Unlike clickTracking, which defaults to an empty list, customClick defaults to null and may
     * hold null entries.
     */
    @Serializable
    public class CustomClick(
        @XmlValue
        @XmlCData
        public var value: String? = null,
        @XmlSerialName("id")
        public var id: String? = null
    )
}
