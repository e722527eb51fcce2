package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * VideoClicks of an inline linear creative: the base click tracking plus an optional ClickThrough.
 */
@Serializable
class VideoClicks : VideoClicksBaseType() {
    @XmlSerialName("ClickThrough")
    @XmlElement(true)
    var clickThrough: ClickThrough? = null
        private set

    /**
     * The element text is the click-through URL; id is an attribute. Either stays null when absent.
     */
    @Serializable
    class ClickThrough {
        @XmlValue(true)
        @XmlCData(true)
        var value: String? = null
            private set

        @XmlSerialName("id")
        private var id: String? = null
    }
}
