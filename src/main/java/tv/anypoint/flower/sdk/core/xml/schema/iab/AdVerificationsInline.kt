package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The AdVerifications element of an inline ad: its Verification children, null when none appear.
 */
@Serializable
class AdVerificationsInline {
    @XmlSerialName("Verification")
    @XmlElement(true)
    private var verifications: List<VerificationInlineType>? = null
}
