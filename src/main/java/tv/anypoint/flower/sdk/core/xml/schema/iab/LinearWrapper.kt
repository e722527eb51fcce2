package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The Linear element of a wrapper creative: the base linear fields plus VideoClicks, which in a
 * wrapper carry tracking but no click-through.
 */
@Serializable
class LinearWrapper(
    @XmlSerialName("VideoClicks")
    @XmlElement(true)
    val videoClicks: VideoClicksBaseType? = null
) : LinearBaseType()
