/*
 * Maps a companion ad element of an IAB ad response onto a class that xmlutil fills through
 * kotlinx.serialization, inheriting the shared creative resource fields from CreativeResourceType.
 * Properties marked @XmlElement are read from child elements, while the unmarked scalar properties
 * come from attributes of the same element. Private properties are still decoded, but only code
 * inside this class can read them.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
class CompanionAdType : CreativeResourceType() {
    @XmlSerialName("AdParameters")
    @XmlElement
    private val adParameters: AdParameters? = null

    @XmlSerialName("AltText")
    @XmlElement
    private val altText: String? = null

    @XmlSerialName("CompanionClickThrough")
    @XmlElement
    val companionClickThrough: String? = null

    /** How long a companion-only ad is shown (hh:mm:ss[.mmm]); VastAdParser requires it for such an ad. */
    @XmlSerialName("duration")
    val duration: String? = null

    /**
     * Each repeated CompanionClickTracking child adds one entry; when none is present the list
     * stays empty instead of null.
     */
    @XmlSerialName("CompanionClickTracking")
    @XmlElement
    val companionClickTracking: List<CompanionClickTracking> = emptyList()

    @XmlSerialName("CreativeExtensions")
    @XmlElement
    private val creativeExtensions: CreativeExtensionsType? = null

    @XmlSerialName("TrackingEvents")
    @XmlElement
    val trackingEvents: TrackingEventsType? = null

    @XmlSerialName("id")
    val id: String? = null

    /**
     * A missing width attribute leaves null here.
     */
    @XmlSerialName("width")
    val width: Long? = null

    @XmlSerialName("height")
    val height: Long? = null

    @XmlSerialName("assetWidth")
    private val assetWidth: Long? = null

    @XmlSerialName("assetHeight")
    private val assetHeight: Long? = null

    @XmlSerialName("expandedWidth")
    private val expandedWidth: Long? = null

    @XmlSerialName("expandedHeight")
    private val expandedHeight: Long? = null

    @XmlSerialName("apiFramework")
    private val apiFramework: String? = null

    @XmlSerialName("adSlotID")
    private val adSlotID: String? = null

    @XmlSerialName("pxratio")
    private val pxratio: Double? = null

    /**
     * Holds one click-tracking value as the element's text, written as CDATA when encoded, plus an
     * optional id attribute.
     */
    @Serializable
    class CompanionClickTracking(
        @XmlValue
        @XmlCData
        val value: String? = null,
        @XmlSerialName("id")
        private val id: String? = null,
    )
}
