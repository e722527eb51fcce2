/*
 * Maps a VAST Wrapper ad's XML through kotlinx.serialization and xmlutil, adding verifications,
 * creatives and the next ad tag URI to the fields inherited from AdDefinitionBaseType.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
class WrapperType : AdDefinitionBaseType() {
    @XmlElement
    @XmlSerialName("AdVerifications")
    private var adVerifications: AdVerificationsWrapperType? = null

    @XmlElement
    @XmlSerialName("Creatives")
    var creatives: Creatives? = null

    @XmlElement
    @XmlSerialName("VASTAdTagURI")
    var vastAdTagURI: String? = null

    @XmlSerialName("followAdditionalWrappers")
    private var isFollowAdditionalWrappers: Boolean? = null

    @XmlSerialName("allowMultipleAds")
    private var isAllowMultipleAds: Boolean? = null

    @XmlSerialName("fallbackOnNoAd")
    private var isFallbackOnNoAd: Boolean? = null

    @Serializable
    class Creatives {
        /**
         * Each Creative child becomes one list entry; the list stays empty when none appear.
         */
        @XmlElement
        @XmlSerialName("Creative")
        var creative: List<CreativeWrapperType> = emptyList()
    }
}
