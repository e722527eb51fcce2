/*
 * Maps a tracking-events XML element through xmlutil, turning each child Tracking element into a
 * Tracking object.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
class VmapTrackingEventsType {
    @XmlSerialName("Tracking")
    @XmlElement
    val tracking: List<Tracking?>? = null

    @Serializable
    class Tracking {
        /**
         * Holds the element's text content, which is written back as CDATA.
         */
        @XmlValue
        @XmlCData
        val value: String? = null

        @XmlSerialName("event")
        val event: String? = null
    }
}
