/*
 * Holds one nested VAST child element; vast stays null when the element is missing.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
data class VASTAdDataType(
    @XmlSerialName(value = "VAST")
    @XmlElement(value = true)
    var vast: VAST? = null,
)
