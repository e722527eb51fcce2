package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every property has a default, so absent parts decode to null, and unmatched attributes are kept
 * in otherAttributes by qualified name.
 */
@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.ProgramInformationType")
class ProgramInformation internal constructor(
    @XmlSerialName(value = "Title")
    @XmlElement
    var title: String? = null,
    @XmlSerialName(value = "Source")
    @XmlElement
    var source: String? = null,
    @XmlSerialName(value = "Copyright")
    @XmlElement
    var copyright: String? = null,
    @XmlSerialName(value = "lang")
    var lang: String? = null,
    @XmlSerialName(value = "moreInformationURL")
    var moreInformationURL: String? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap()
)
