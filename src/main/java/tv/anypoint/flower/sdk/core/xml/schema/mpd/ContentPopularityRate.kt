/*
 * Maps ContentPopularityRate through kotlinx.serialization with xmlutil. Each PR child element
 * becomes one entry of pr, and the source and source_description attributes fill their properties.
 * Any other attribute is kept in otherAttributes under its qualified name, so it is not lost on a
 * round trip.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * ContentPopularityRate of a representation base: PR entries give a popularity rate from a start
 * time, repeated r more times. Each property stays null when absent.
 */
@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.ContentPopularityRateType")
class ContentPopularityRate(
    @XmlSerialName("PR")
    @XmlElement(true)
    @SerialName("pr")
    var pr: List<Pr?>? = null,
    @XmlSerialName("source")
    var source: String? = null,
    @XmlSerialName("source_description")
    var sourceDescription: String? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
) {
    /**
     * One PR child. Its own otherAttributes catches attributes beyond popularityRate, start and r.
     * The SerialName gives it a descriptor name separate from the parent's.
     */
    @Serializable
    @SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.ContentPopularityRateType.PR")
    class Pr(
        @XmlSerialName("popularityRate")
        var popularityRate: Long? = null,
        @XmlSerialName("start")
        var start: Long? = null,
        @XmlSerialName("r")
        var r: Long? = null,
        @XmlOtherAttributes
        val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
    )
}
