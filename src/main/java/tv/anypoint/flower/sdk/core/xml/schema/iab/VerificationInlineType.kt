package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * The VerificationInline element is used to provide information on where and how the resources required to execute
 * verification code (JavaScript or Flash) can be obtained.
 */
@Serializable
class VerificationInlineType(

    /**
     * Flash resources that collect verification data.
     */
    @XmlSerialName("FlashResource")
    @XmlElement(true)
    var flashResource: List<FlashResource?>? = null,

    /**
     * JavaScript resources that collect verification data.
     */
    @XmlSerialName("JavaScriptResource")
    @XmlElement(true)
    var javaScriptResource: List<JavaScriptResource?>? = null,

    /**
     * Tracks impressions, if a viewable impression occurs.
     */
    @XmlSerialName("ViewableImpression")
    @XmlElement(true)
    var viewableImpression: ViewableImpression? = null,

    // Written as an attribute
    @XmlSerialName("vendor")
    var vendor: String? = null

) {
    @Serializable
    class FlashResource(
        @XmlValue(true)
        @XmlCData(true)
        var value: String? = null,

        @XmlSerialName("apiFramework")
        var apiFramework: String? = null
    )

    /**
     * Same layout as FlashResource: CDATA text in value, with apiFramework as an attribute.
     */
    @Serializable
    class JavaScriptResource(
        @XmlValue(true)
        @XmlCData(true)
        var value: String? = null,

        @XmlSerialName("apiFramework")
        var apiFramework: String? = null
    )

    /**
     * The tracking text is held in value as CDATA, and id is an attribute of the element.
     */
    @Serializable
    class ViewableImpression(
        @XmlValue(true)
        @XmlCData(true)
        var value: String? = null,

        @XmlSerialName("id")
        var id: String? = null
    )
}
