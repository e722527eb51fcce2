/*
 * Maps an icon element onto a serializable class for xmlutil. It inherits the creative resource
 * lists, adds IconClicks and IconViewTracking as child elements, and treats the scalar properties
 * as attributes because they carry no @XmlElement.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
class IconType : CreativeResourceType() {
    // Declaration order defines the element indices that follow the inherited resource lists
    @SerialName("iconClicks")
    @XmlElement(true)
    @XmlSerialName("IconClicks")
    var iconClicks: IconClicks? = null

    /**
     * Each list entry is written as its own IconViewTracking child element, and null leaves the
     * element absent.
     */
    @SerialName("iconViewTracking")
    @XmlElement(true)
    @XmlSerialName("IconViewTracking")
    var iconViewTracking: List<String?>? = null

    @SerialName("program")
    @XmlSerialName("program")
    var program: String? = null

    /**
     * Width and height decode as whole numbers, so a non-numeric attribute value fails decoding
     * instead of becoming null.
     */
    @SerialName("width")
    @XmlSerialName("width")
    var width: Long? = null

    @SerialName("height")
    @XmlSerialName("height")
    var height: Long? = null

    /**
     * Positions, duration and offset stay raw strings, and nothing here parses or checks them.
     */
    @SerialName("xPosition")
    @XmlSerialName("xPosition")
    var xPosition: String? = null

    @SerialName("yPosition")
    @XmlSerialName("yPosition")
    var yPosition: String? = null

    @SerialName("duration")
    @XmlSerialName("duration")
    var duration: String? = null

    @SerialName("offset")
    @XmlSerialName("offset")
    var offset: String? = null

    @SerialName("apiFramework")
    @XmlSerialName("apiFramework")
    var apiFramework: String? = null

    @SerialName("pxratio")
    @XmlSerialName("pxratio")
    var pxratio: Double? = null

    /**
     * Both properties of this nested class are serialized as child elements of IconClicks.
     */
    @Serializable
    class IconClicks {
        @SerialName("iconClickThrough")
        @XmlElement(true)
        @XmlSerialName("IconClickThrough")
        var iconClickThrough: String? = null

        @SerialName("iconClickTracking")
        @XmlElement(true)
        @XmlSerialName("IconClickTracking")
        var iconClickTracking: List<IconClickTrackingType?>? = null
    }
}
