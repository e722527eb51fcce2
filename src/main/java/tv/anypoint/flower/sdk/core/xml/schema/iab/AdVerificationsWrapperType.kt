/*
 * Maps each repeated Verification child element into a list that stays null when the XML has no
 * such children.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
internal class AdVerificationsWrapperType {
    @XmlSerialName(value = "Verification")
    @XmlElement(value = true)
    var verification: List<VerificationInlineType?>? = null
}
