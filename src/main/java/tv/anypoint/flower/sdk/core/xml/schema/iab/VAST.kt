/*
 * Maps a VAST XML document onto Kotlin classes through kotlinx.serialization with xmlutil
 * annotations. Ad, Error and Extensions are read as child elements, while version, id, sequence
 * and conditionalAd have no XmlElement flag and map to attributes. Every property has an empty or
 * null default, so absent elements or attributes decode without failing.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import tv.anypoint.flower.sdk.core.xml.schema.iab.AdDefinitionBaseType.Extensions

@Serializable
data class VAST(
    @XmlSerialName(value = "Ad")
    @XmlElement(value = true)
    var ad: List<Ad> = emptyList(),
    @XmlSerialName(value = "Error")
    @XmlElement(true)
    var error: List<String> = emptyList(),
    @XmlSerialName(value = "version")
    var version: String? = null,
    @XmlSerialName(value = "Extensions")
    @XmlElement(value = true)
    var extensions: Extensions? = null,
) {
    /**
     * InLine and Wrapper are both nullable and both may be filled, so readers must check which one
     * came from the XML.
     */
    @Serializable
    data class Ad(
        @XmlSerialName(value = "InLine")
        @XmlElement(true)
        var inLine: InlineType? = null,
        @XmlSerialName(value = "Wrapper")
        @XmlElement(value = true)
        var wrapper: WrapperType? = null,
        @XmlSerialName(value = "id")
        var id: String? = null,
        @XmlSerialName(value = "sequence")
        var sequence: Long? = null,
        @XmlSerialName(value = "conditionalAd")
        var isConditionalAd: Boolean? = null,
        @XmlSerialName(value = "Extensions")
        @XmlElement(value = true)
        var extensions: Extensions? = null,
    )
}
