package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every attribute defaults to null, so elements omitting any of them still deserialize; null means
 * absent.
 */
@Serializable
class ExtendedUrlInfoType(
    @XmlSerialName("includeInRequests") var includeInRequests: String? = null,
    @XmlSerialName("headerParamSource") var headerParamSource: String? = null,
    @XmlSerialName("sameOriginOnly") var sameOriginOnly: Boolean? = null,
    @XmlSerialName("header") var header: String? = null,
    ): UrlQueryInfoType()
