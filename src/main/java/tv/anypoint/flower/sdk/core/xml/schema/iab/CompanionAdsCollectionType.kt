/*
 * Holds the Companion child elements of a companion-ads element as a list, plus an optional
 * required value kept as raw text.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
class CompanionAdsCollectionType {
    /**
     * Specify the content of <CompanionAds>
     */
    @XmlSerialName(value = "Companion")
    @XmlElement(value = true)
    var companion: List<CompanionAdType> = emptyList()

    @XmlSerialName(value = "required")
    var required: String? = null
}
