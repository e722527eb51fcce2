package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * A wrapper creative that adds optional companion, linear and non-linear parts to the base
 * creative fields.
 */
@Serializable
class CreativeWrapperType : CreativeBaseType() {

    @XmlSerialName("CompanionAds")
    @XmlElement(true)
    private var companionAds: CompanionAdsCollectionType? = null

    @XmlSerialName("Linear")
    @XmlElement(true)
    var linear: LinearWrapper? = null
        private set

    @XmlSerialName("NonLinearAds")
    @XmlElement(true)
    private var nonLinearAds: NonLinearAds? = null

    /**
     * Tracking events plus a list of non-linear ads; the list is null when absent.
     */
    @Serializable
    class NonLinearAds {
        @XmlSerialName("TrackingEvents")
        @XmlElement(true)
        private var trackingEvents: TrackingEventsType? = null

        @XmlSerialName("NonLinear")
        @XmlElement(true)
        private var nonLinear: List<NonLinearAdBase?>? = null
    }
}
