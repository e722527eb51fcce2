package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * An InLine ad: the base ad fields (AdSystem, Error, Extensions, Impression, Pricing,
 * ViewableImpression) plus title, verifications, advertiser, categories, creatives, description and
 * survey. Absent elements stay null.
 */
@Serializable
class InlineType : AdDefinitionBaseType() {

  @XmlSerialName("AdTitle")
  @XmlElement(true)
  private var adTitle: String? = null

  @XmlSerialName("AdVerifications")
  @XmlElement(true)
  private var adVerifications: AdVerificationsInline? = null

  @XmlSerialName("Advertiser")
  @XmlElement(true)
  private var advertiser: String? = null

  @XmlSerialName("Category")
  @XmlElement(true)
  private var category: List<Category?>? = null

  /**
   * Null when the ad had no Creatives element.
   */
  @XmlSerialName("Creatives")
  @XmlElement(true)
  var creatives: Creatives? = null
    private set

  @XmlSerialName("Description")
  @XmlElement(true)
  private var description: String? = null

  @XmlSerialName("Survey")
  @XmlElement(true)
  private var survey: Survey? = null

  /**
   * A category is the element's text plus an optional authority attribute, for example text "IAB1"
   * with authority set.
   */
  @Serializable
  class Category {
    @XmlValue(true)
    @XmlCData(true)
    private var value: String? = null

    @XmlSerialName("authority")
    private var authority: String? = null
  }

  /**
   * When no Creative element was read, the list is empty rather than null.
   */
  @Serializable
  class Creatives {
    @XmlSerialName("Creative")
    @XmlElement(true)
    var creative: List<CreativeInlineType> = emptyList()
      private set
  }

  /**
   * A survey URL (the element text) with an optional MIME type attribute.
   */
  @Serializable
  class Survey {
    @XmlValue(true)
    @XmlCData(true)
    private var value: String? = null

    @XmlSerialName("type")
    private var type: String? = null
  }
}
