/*
 * Models an event stream element as a mutable, serializable XML shape. Repeated child elements
 * (events, base URLs, request parameters, essential and supplemental descriptors) are held as
 * lists. Link, scheme, value and timing details are single nullable values. Callers can read or
 * reassign every property after decoding.
 */
package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
@SerialName("tv.anypoint.flower.sdk.core.xml.schema.mpd.EventStreamType")
public class EventStream(
  @XmlSerialName("Event")
  @XmlElement
  @SerialName("event")
  public var events: List<Event2> = emptyList(),
  @XmlSerialName("BaseURL")
  @XmlElement
  @SerialName("baseURL")
  public var baseURL: List<BaseURLType?>? = null,
  @XmlSerialName("RequestParam")
  @XmlElement
  @SerialName("requestParam")
  public var requestParam: List<ExtendedUrlInfoType?>? = null,
  @XmlSerialName("EssentialProperty")
  @XmlElement
  @SerialName("essentialProperty")
  public var essentialProperty: List<DescriptorType?>? = null,
  @XmlSerialName("SupplementalProperty")
  @XmlElement
  @SerialName("supplementalProperty")
  public var supplementalProperty: List<DescriptorType?>? = null,
  @XmlSerialName(value = "href")
  @SerialName(value = "href")
  public var href: String? = null,
  @XmlSerialName(value = "actuate")
  @XmlElement(false)
  @SerialName(value = "actuate")
  public var actuate: ActuateType? = null,
  @XmlSerialName(value = "type")
  @SerialName(value = "type")
  public var type: XlinkType? = null,
  @XmlSerialName(value = "show")
  @XmlElement(false)
  @SerialName(value = "show")
  public var show: ShowType? = null,
  @XmlSerialName(value = "schemeIdUri")
  @SerialName(value = "schemeIdUri")
  public var schemeIdUri: String? = null,
  @XmlSerialName(value = "value")
  @SerialName(value = "value")
  public var value: String? = null,
  @XmlSerialName(value = "timescale")
  @SerialName(value = "timescale")
  public var timescale: Long? = null,
  @XmlSerialName(value = "presentationTimeOffset")
  @SerialName(value = "presentationTimeOffset")
  public var presentationTimeOffset: Long? = null,
)
