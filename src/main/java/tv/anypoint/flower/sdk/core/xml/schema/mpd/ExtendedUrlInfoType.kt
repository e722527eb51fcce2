package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.QName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every attribute defaults to null, so elements omitting any of them still deserialize; null means
 * absent. The schema type extends UrlQueryInfoType; its attributes are repeated here rather than
 * inherited, because UrlQueryInfoType's serializer is written by hand and the plugin can only
 * extend a plugin-serialized parent.
 */
@Serializable
class ExtendedUrlInfoType(
    @XmlSerialName("includeInRequests") var includeInRequests: String? = null,
    @XmlSerialName("headerParamSource") var headerParamSource: String? = null,
    @XmlSerialName("sameOriginOnly") var sameOriginOnly: Boolean? = null,
    @XmlSerialName("header") var header: String? = null,
    @XmlSerialName("queryTemplate") var queryTemplate: String? = null,
    @XmlSerialName("useMPDUrlQuery") var useMPDUrlQuery: Boolean? = null,
    @XmlSerialName("queryString") var queryString: String? = null,
    @XmlSerialName("href") var href: String? = null,
    @XmlSerialName("actuate") @XmlElement(false) var actuate: ActuateType? = null,
    @XmlSerialName("type") var type: XlinkType? = null,
    @XmlSerialName("show") @XmlElement(false) var show: ShowType? = null,
    @XmlOtherAttributes val otherAttributes: Map<@Serializable(with = QNameSerializer::class) QName, String> = HashMap(),
    )
