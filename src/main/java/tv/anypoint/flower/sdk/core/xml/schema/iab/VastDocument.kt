package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * A VMAP document (IAB Video Multiple Ad Playlist): the ad breaks of a VOD title, each with its
 * time offset and the VAST tag URI that fills it.
 */
@Serializable
@XmlSerialName(value = "VMAP", namespace = VastDocument.VMAP_NS, prefix = "vmap")
class VastDocument(
    @XmlSerialName(value = "AdBreak", namespace = VMAP_NS, prefix = "vmap")
    @XmlElement(value = true)
    val adBreaks: List<AdBreak> = emptyList(),
    @XmlSerialName(value = "version")
    val version: String? = null,
) {
    /** timeOffset is "start", "end", a percentage or a time code; breakId names the break. */
    @Serializable
    class AdBreak(
        @XmlSerialName(value = "breakId")
        val id: String? = null,
        @XmlSerialName(value = "timeOffset")
        val offset: String? = null,
        @XmlSerialName(value = "breakType")
        val breakType: String? = null,
        @XmlSerialName(value = "AdSource", namespace = VMAP_NS, prefix = "vmap")
        @XmlElement(value = true)
        val info: AdSource? = null,
    )

    @Serializable
    class AdSource(
        @XmlSerialName(value = "id")
        val id: String? = null,
        @XmlSerialName(value = "allowMultipleAds")
        val allowMultipleAds: Boolean? = null,
        @XmlSerialName(value = "followRedirects")
        val followRedirects: Boolean? = null,
        @XmlSerialName(value = "AdTagURI", namespace = VMAP_NS, prefix = "vmap")
        @XmlElement(value = true)
        val tagUri: AdTagURI? = null,
    )

    companion object {
        const val VMAP_NS = "http://www.iab.net/videosuite/vmap"
    }
}
