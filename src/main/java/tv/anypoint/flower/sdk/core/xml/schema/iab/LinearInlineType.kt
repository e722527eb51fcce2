/*
 * Maps a linear ad element's XML to Kotlin objects for kotlinx.serialization with xmlutil.
 * LinearInlineType adds AdParameters, Duration, MediaFiles and VideoClicks child elements to
 * LinearBaseType, and MediaFiles nests lists of MediaFile and InteractiveCreativeFile entries.
 * Every property is nullable with a null default, so a child element or attribute missing from the
 * XML just stays null when decoding.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable
class LinearInlineType(
    @XmlSerialName("AdParameters")
    @XmlElement(value = true)
    var adParameters: AdParameters? = null,
    @XmlSerialName("Duration")
    @XmlElement(value = true)
    var duration: String? = null,
    @XmlSerialName("MediaFiles")
    @XmlElement(value = true)
    var mediaFiles: MediaFiles? = null,
    @XmlSerialName("VideoClicks")
    @XmlElement(value = true)
    var videoClicks: VideoClicks? = null,
) : LinearBaseType() {
    /**
     * MediaFile and InteractiveCreativeFile are lists, so repeated child elements with the same
     * name are gathered in document order. Mezzanine holds a single element's text.
     */
    @Serializable
    class MediaFiles(
            @XmlSerialName("MediaFile")
            @XmlElement(value = true)
            var mediaFile: List<MediaFile>? = null,
            @XmlSerialName("Mezzanine")
            @XmlElement(value = true)
            var mezzanine: String? = null,
            @XmlSerialName("InteractiveCreativeFile")
            @XmlElement(value = true)
            var interactiveCreativeFile: List<InteractiveCreativeFile?>? = null,
        ) {
        @Serializable
        class MediaFile(
                @XmlValue(true)
                @XmlCData(true)
                var value: String? = null,
                @XmlSerialName("id")
                var id: String? = null,
                @XmlSerialName("delivery")
                var delivery: String? = null,
                @XmlSerialName("type")
                var type: String? = null,
                @XmlSerialName("width")
                var width: Long? = null,
                @XmlSerialName("height")
                var height: Long? = null,
                @XmlSerialName("codec")
                var codec: String? = null,
                @XmlSerialName("bitrate")
                var bitrate: Long? = null,
                @XmlSerialName("minBitrate")
                var minBitrate: Long? = null,
                @XmlSerialName("maxBitrate")
                var maxBitrate: Long? = null,
                @XmlSerialName("scalable")
                var isScalable: Boolean? = null,
                @XmlSerialName("maintainAspectRatio")
                var isMaintainAspectRatio: Boolean? = null,
                @XmlSerialName("apiFramework")
                var apiFramework: String? = null
            )

        /**
         * Has the same text-plus-attributes shape as MediaFile but keeps only the type and
         * apiFramework attributes.
         */
        @Serializable
        @Suppress("ktlint")
        class InteractiveCreativeFile(
                @XmlValue(true)
                @XmlCData(true)
                var value: String? = null,
                @XmlSerialName("type")
                var type: String? = null,
                @XmlSerialName("apiFramework")
                var apiFramework: String? = null
            )
        }
}
