package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Base for linear creatives: optional Icons and TrackingEvents child elements plus a skipoffset
 * attribute.
 */
@Serializable
open class LinearBaseType {
    @XmlSerialName("Icons")
    @XmlElement(true)
    private val icons: Icons? = null

    @XmlSerialName("TrackingEvents")
    @XmlElement(true)
    val trackingEvents: TrackingEventsType? = null

    @XmlSerialName("skipoffset")
    val skipoffset: String? = null

    /**
     * The Icon children of an Icons element; empty when none is decoded.
     */
    @Serializable
    class Icons {
        @XmlSerialName("Icon")
        @XmlElement(true)
        private val icon: List<IconType> = emptyList()
    }
}
