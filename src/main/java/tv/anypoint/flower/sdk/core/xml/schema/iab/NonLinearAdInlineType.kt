/*
 * Maps a non-linear ad XML element to a Kotlin object with kotlinx.serialization and xmlutil,
 * reading child elements plus plain attributes, with each click-tracking entry held as CDATA text
 * and its own id attribute.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Every property has a default, so a missing element or attribute decodes to null or an empty
 * list; width and height must parse as whole numbers.
 */
@Serializable
class NonLinearAdInlineType(
    @XmlSerialName("AdParameters") @XmlElement private val adParameters: AdParameters? = null,
    @XmlSerialName("NonLinearClickThrough") @XmlElement val nonLinearClickThrough: String? = null,
    @XmlSerialName("NonLinearClickTracking") @XmlElement val nonLinearClickTracking: List<NonLinearClickTracking> = emptyList(),
    @XmlSerialName("id") val id: String? = null,
    @XmlSerialName("width") val width: Long? = null,
    @XmlSerialName("height") val height: Long? = null,
    @XmlSerialName("minSuggestedDuration") val minSuggestedDuration: String? = null,
) : CreativeResourceType() {

    // Text content of the element, with an optional "id" attribute
    @Serializable
    class NonLinearClickTracking(
        @XmlValue @XmlCData val value: String? = null,
        @XmlSerialName("id") private val id: String? = null,
    )
}
