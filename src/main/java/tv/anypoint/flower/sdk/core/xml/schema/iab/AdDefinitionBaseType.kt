package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.dom.Element
import nl.adaptivity.xmlutil.serialization.ElementSerializer
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Every field has a default, so a missing child element yields null or an empty list. Repeated
 * Error and Impression elements collect into their lists.
 */
@Serializable
public open class AdDefinitionBaseType(
  @XmlSerialName(value = "AdSystem")
  @XmlElement(value = true)
  private val adSystem: AdSystem? = null,

  @XmlSerialName(value = "Error")
  @XmlElement(value = true)
  public val error: List<String> = listOf(),

  @XmlSerialName(value = "Extensions")
  @XmlElement(value = true)
  public val extensions: Extensions? = null,

  @XmlSerialName(value = "Impression")
  @XmlElement(value = true)
  public val impression: List<ImpressionType> = listOf(),

  @XmlSerialName(value = "Pricing")
  @XmlElement(value = true)
  private val pricing: Pricing? = null,

  @XmlSerialName(value = "ViewableImpression")
  @XmlElement(value = true)
  private val viewableImpression: ViewableImpression? = null
) {
  /**
   * The text content is written as CDATA, and version is an attribute.
   */
  @Serializable
  public class AdSystem(
    @XmlValue(value = true)
    @XmlCData(value = true)
    private val `value`: String? = null,

    @XmlSerialName(value = "version")
    private val version: String? = null
  )

  @Serializable
  public class Extensions(
    @XmlSerialName(value = "Extension")
    @XmlElement(value = true)
    public val extension: List<Extension?>? = null
  ) {
    @Serializable
    public class Extension(
      // Raw XML content of the extension element.
      @XmlValue(value = true)
      public val any: List<@Serializable(with = ElementSerializer::class) Element> = listOf(),

      @XmlSerialName(value = "type")
      public val type: String? = null
    )
  }

  /**
   * The element text must parse as a Double. Model and currency have no XmlElement annotation, so
   * they are read as attributes.
   */
  @Serializable
  public class Pricing(
    @XmlValue(value = true)
    @XmlCData(value = true)
    private val `value`: Double? = null,

    @XmlSerialName(value = "model")
    private val model: String? = null,

    @XmlSerialName(value = "currency")
    private val currency: String? = null
  )
}
