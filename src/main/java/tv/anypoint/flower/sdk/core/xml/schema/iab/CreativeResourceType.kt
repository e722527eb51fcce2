/*
 * Maps an XML creative resource to Kotlin through kotlinx.serialization and xmlutil, reading
 * repeated HTMLResource, IFrameResource and StaticResource children into lists, with only the
 * static list public.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Missing HTML or iframe elements leave those lists null, while missing StaticResource elements
 * give an empty list.
 */
@Serializable
open class CreativeResourceType(
    @XmlSerialName("HTMLResource")
    @XmlElement(true)
    private val htmlResource: List<HtmlResourceType?>? = null,
    @XmlSerialName("IFrameResource")
    @XmlElement(true)
    private val iFrameResource: List<String?>? = null,

    @XmlSerialName("StaticResource")
    @XmlElement(true)
    val staticResource: List<StaticResource> = listOf(),
) {
    /**
     * Element text, written as CDATA, becomes value, and the creativeType attribute is kept
     * private.
     */
    @Serializable
    class StaticResource(
        @XmlValue(true)
        @XmlCData(true)
        val value: String? = null,

        @XmlSerialName("creativeType")
        private val creativeType: String? = null,
    )
}
