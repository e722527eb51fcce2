/*
 * Maps an inline VAST Creative element to Kotlin through kotlinx.serialization with xmlutil
 * annotations, extending CreativeBaseType. Every child element is optional and defaults to null,
 * so a creative may carry any mix of linear, non-linear, companion, extension and universal-id
 * parts. NonLinearAds and UniversalAdId are nested here as their own serializable shapes.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Represents an inlined Creative in the VAST document.
 */
@Serializable
class CreativeInlineType(
    /**
     * Companion ads of the creative. Optional.
     */
    @XmlSerialName("CompanionAds")
    @XmlElement(true)
    val companionAds: CompanionAdsCollectionType? = null,
    /**
     * Container for additional XML elements. Optional.
     */
    @XmlSerialName("CreativeExtensions")
    @XmlElement(true)
    val creativeExtensions: CreativeExtensionsType? = null,
    /**
     * LinearInlineType container. Optional.
     */
    @XmlSerialName("Linear")
    @XmlElement(true)
    val linear: LinearInlineType? = null,
    /**
     * Non-linear ads container. Optional.
     */
    @XmlSerialName("NonLinearAds")
    @XmlElement(true)
    val nonLinearAds: NonLinearAds? = null,
    /**
     * Universal ad identifier. Optional.
     */
    @XmlSerialName("UniversalAdId")
    @XmlElement(true)
    val universalAdId: UniversalAdId? = null,
) : CreativeBaseType() {
    /**
     * Repeated NonLinear children collect in document order into nonLinear, which stays an empty
     * list when none appear.
     */
    @Serializable
    class NonLinearAds(
        /**
         * TrackingEvents element. Optional.
         */
        @XmlSerialName("TrackingEvents")
        @XmlElement(true)
        val trackingEvents: TrackingEventsType? = null,
        /**
         * NonLinear ad elements.
         */
        @XmlSerialName("NonLinear")
        @XmlElement(true)
        val nonLinear: List<NonLinearAdInlineType> = emptyList(),
    ) {
        /**
         * Empty companion that gives extension members a target as NonLinearAds.Companion.
         */
        companion object
    }

    /**
     * The element's text goes into value and is written as CDATA, while idRegistry and idValue,
     * lacking XmlElement, map to attributes.
     */
    @Serializable
    class UniversalAdId(
        @XmlValue(true)
        @XmlCData(true)
        val value: String? = null,
        @XmlSerialName("idRegistry")
        val idRegistry: String? = null,
        @XmlSerialName("idValue")
        val idValue: String? = null,
    ) {
        /**
         * Empty companion for extensions on UniversalAdId.
         */
        companion object
    }

    /**
     * Empty companion for extensions on CreativeInlineType.
     */
    companion object
}
