/*
 * Models a segment list that kotlinx.serialization and xmlutil map to and from XML, adding segment
 * URLs and link properties to the inherited base.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Each property defaults to null, so a missing child or attribute decodes as null; SegmentURL
 * entries are child elements, while actuate and show are attributes.
 */
@Serializable
public class SegmentListType(
    @SerialName("segmentURL")
    @XmlSerialName("SegmentURL")
    @XmlElement
    public val segmentUrls: List<MpdSegmentUrl>? = null,
    @SerialName("href")
    @XmlSerialName("href")
    public val href: String? = null,
    @SerialName("actuate")
    @XmlSerialName("actuate")
    @XmlElement(false)
    public val actuate: ActuateType? = null,
    @SerialName("type")
    @XmlSerialName("type")
    public val type: XlinkType? = null,
    @SerialName("show")
    @XmlSerialName("show")
    @XmlElement(false)
    public val show: ShowType? = null,
) : MultipleSegmentBaseType()
