/*
 * Maps the shared part of an IAB ad definition to and from XML with xmlutil: ad system, error and
 * impression lists, extensions, pricing and viewable impression. Extension content is stored as a
 * raw XML fragment. The secondary constructor turns DOM elements into text through a JAXP
 * transformer. The `any` getter parses that text back into new DOM elements on every access, so no
 * parsed state is cached.
 */
package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.Serializable
import nl.adaptivity.xmlutil.dom.Element
import nl.adaptivity.xmlutil.serialization.CompactFragmentSerializer
import nl.adaptivity.xmlutil.util.CompactFragment
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Every property has a default, so absent XML elements give null or an empty list; repeated Error
 * and Impression elements are collected in document order.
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
   * The element's text becomes `value`, written as CDATA, and `version` is read from an attribute.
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
    public val extension: List<Extension>? = null
  ) {
    @Serializable
    public class Extension(
      // Raw XML content of the extension element. xmlutil reads mixed content into a fragment,
      // not into a list of DOM elements, so the elements are built from it on demand.
      @XmlValue(value = true)
      @Serializable(with = CompactFragmentSerializer::class)
      private val content: CompactFragment = CompactFragment(""),

      @XmlSerialName(value = "type")
      public val type: String? = null
    ) {
      /**
       * Each element is serialized and the texts are concatenated, so elements `<a/>` and `<b/>`
       * give the content `<a/><b/>`.
       */
      public constructor(any: List<Element>, type: String?) :
        this(CompactFragment(any.joinToString("") { elementText(it) }), type)

      /** The child elements of the extension, in document order. */
      public val any: List<Element>
        get() = fragmentElements(content)
    }
  }

  /**
   * The element text is read as a Double, while model and currency come from attributes.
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

private fun elementText(element: Element): String {
  val out = java.io.StringWriter()
  // A new transformer is built on each call, and the XML declaration is omitted so the output can
  // be joined into a fragment.
  val transformer = javax.xml.transform.TransformerFactory.newInstance().newTransformer()
  transformer.setOutputProperty(javax.xml.transform.OutputKeys.OMIT_XML_DECLARATION, "yes")
  transformer.transform(javax.xml.transform.dom.DOMSource(element), javax.xml.transform.stream.StreamResult(out))
  return out.toString()
}

// The fragment's text is parsed inside a wrapper element that declares the namespaces it uses.
private fun fragmentElements(fragment: CompactFragment): List<Element> {
  // An empty prefix becomes a default namespace declaration; prefix `v` gives ` xmlns:v="…"`.
  val declarations = fragment.namespaces.joinToString("") { ns ->
    if (ns.prefix.isEmpty()) " xmlns=\"${ns.namespaceURI}\"" else " xmlns:${ns.prefix}=\"${ns.namespaceURI}\""
  }
  // Namespace awareness lets prefixed names resolve against the wrapper's declarations.
  val factory = javax.xml.parsers.DocumentBuilderFactory.newInstance().apply { isNamespaceAware = true }
  // The wrapper lets several top-level elements parse as one document; malformed content makes the
  // parse throw.
  val root = factory.newDocumentBuilder()
    .parse(org.xml.sax.InputSource(java.io.StringReader("<r$declarations>${fragment.contentString}</r>")))
    .documentElement
  val children = root.childNodes
  // Only direct element children are kept, so text and comments between them are dropped and an
  // empty fragment gives an empty list.
  return (0 until children.length).map { children.item(it) }.filterIsInstance<Element>()
}
