@file:Suppress( "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST" )
@file:OptIn( InternalSerializationApi::class, ExperimentalSerializationApi::class )

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable( InlineType.InlineTypeSerializer::class )
internal class InlineType: AdDefinitionBaseType {

  private var adTitle: String? = null

  private var adVerifications: AdVerificationsInline? = null

  private var advertiser: String? = null

  private var category: List<Category?>? = null

  private var creatives: Creatives? = null

  private var description: String? = null

  private var survey: Survey? = null

  // Each bit of seen1 marks a field that was present in the input; the first six belong to the base type.
  internal constructor( seen1: Int, adSystem: AdSystem?, error: List<String>?, extensions: Extensions?, impression: List<ImpressionType>?, pricing: Pricing?, viewableImpression: ViewableImpression?, adTitle: String?, adVerifications: AdVerificationsInline?, advertiser: String?, category: List<Category?>?, creatives: Creatives?, description: String?, survey: Survey?, serializationConstructorMarker: SerializationConstructorMarker? ) : super( seen1, adSystem, error, extensions, impression, pricing, viewableImpression, serializationConstructorMarker ) {
    // Bit 64 is 1 shl 6, matching element index 6 in the descriptor. Each following field uses the
    // next power of two up to 4096 for index 12. The super constructor consumes bits 1 through 32.
    if( ( seen1 and 64 ) == 0 ) {
      this.adTitle = null
    } else {
      this.adTitle = adTitle
    }
    if( ( seen1 and 128 ) == 0 ) {
      this.adVerifications = null
    } else {
      this.adVerifications = adVerifications
    }
    if( ( seen1 and 256 ) == 0 ) {
      this.advertiser = null
    } else {
      this.advertiser = advertiser
    }
    if( ( seen1 and 512 ) == 0 ) {
      this.category = null
    } else {
      this.category = category
    }
    if( ( seen1 and 1024 ) == 0 ) {
      this.creatives = null
    } else {
      this.creatives = creatives
    }
    if( ( seen1 and 2048 ) == 0 ) {
      this.description = null
    } else {
      this.description = description
    }
    if( ( seen1 and 4096 ) == 0 ) {
      this.survey = null
    } else {
      this.survey = survey
    }
  }

  /**
   * Returns null when the ad had no Creatives element.
   */
  fun getCreatives(): Creatives? {
    return creatives
  }

  companion object {

    /**
     * This array is indexed by element index. Only the list-typed elements 1, 3 and 9 have an
     * entry here; null entries are elements whose serializer is named directly at each call site.
     * Changing element order means updating this array, the descriptor, the seen1 bits and every
     * index in write and deserialize together.
     */
    private val serializers: Array<KSerializer<*>?> = arrayOf( null, ListSerializer( StringSerializer ), null, ListSerializer( ImpressionType.ImpressionTypeSerializer ), null, null, null, null, null, ListSerializer( Category.CategorySerializer.nullable ), null, null, null )

    internal fun getSerializers(): Array<KSerializer<*>?> {
      return serializers
    }

    internal fun write( self: InlineType, output: CompositeEncoder, serialDesc: SerialDescriptor ) {
      // The base type writes elements 0 to 5 first, so the fields here start at index 6 to keep
      // output order matching the descriptor.
      AdDefinitionBaseType.writeSelf( self, output, serialDesc )
      // A null field is skipped entirely unless the format asks for defaults, so absent values
      // produce no empty tag.
      if( output.shouldEncodeElementDefault( serialDesc, 6 ) || self.adTitle != null ) {
        output.encodeNullableSerializableElement( serialDesc, 6, StringSerializer, self.adTitle )
      }
      if( output.shouldEncodeElementDefault( serialDesc, 7 ) || self.adVerifications != null ) {
        output.encodeNullableSerializableElement( serialDesc, 7, AdVerificationsInline.AdVerificationsInlineSerializer, self.adVerifications )
      }
      if( output.shouldEncodeElementDefault( serialDesc, 8 ) || self.advertiser != null ) {
        output.encodeNullableSerializableElement( serialDesc, 8, StringSerializer, self.advertiser )
      }
      if( output.shouldEncodeElementDefault( serialDesc, 9 ) || self.category != null ) {
        // The cast is needed because the serializers array is untyped. Index 9 holds the
        // list-of-nullable-Category serializer.
        output.encodeNullableSerializableElement( serialDesc, 9, getSerializers()[9] as KSerializer<List<Category?>>, self.category )
      }
      if( output.shouldEncodeElementDefault( serialDesc, 10 ) || self.creatives != null ) {
        output.encodeNullableSerializableElement( serialDesc, 10, Creatives.CreativesSerializer, self.creatives )
      }
      if( output.shouldEncodeElementDefault( serialDesc, 11 ) || self.description != null ) {
        output.encodeNullableSerializableElement( serialDesc, 11, StringSerializer, self.description )
      }
      if( output.shouldEncodeElementDefault( serialDesc, 12 ) || self.survey != null ) {
        output.encodeNullableSerializableElement( serialDesc, 12, Survey.SurveySerializer, self.survey )
      }
    }

    fun serializer(): KSerializer<InlineType> {
      return InlineType.InlineTypeSerializer
    }
  }

  internal object InlineTypeSerializer: GeneratedSerializer<InlineType> {

    override val descriptor: SerialDescriptor

    init {
      // Elements are numbered in the order they are added here, 0 to 12, and that numbering is
      // shared by write, deserialize and the seen1 bits. Each pushAnnotation applies to the
      // element added just before it.
      val tmp0 = PluginGeneratedSerialDescriptor( "tv.anypoint.flower.sdk.core.xml.schema.iab.InlineType", this, 13 )
      tmp0.addElement( "adSystem", true )
      // XmlSerialName fixes the tag name used in XML. XmlElement(true) makes the value a child
      // element rather than an attribute.
      tmp0.pushAnnotation(
          XmlSerialName(
              "AdSystem"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "error", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "Error"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "extensions", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "Extensions"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "impression", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "Impression"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "pricing", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "Pricing"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "viewableImpression", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "ViewableImpression"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "adTitle", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "AdTitle"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "adVerifications", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "AdVerifications"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "advertiser", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "Advertiser"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "category", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "Category"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "creatives", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "Creatives"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "description", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "Description"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      tmp0.addElement( "survey", true )
      tmp0.pushAnnotation(
          XmlSerialName(
              "Survey"
          )
      )
      tmp0.pushAnnotation(
          XmlElement(
              true
          )
      )
      descriptor = tmp0
    }

    override fun childSerializers(): Array<KSerializer<*>> {
      val tmp0_serializers = InlineType.getSerializers()
      // Error and impression are not wrapped in nullable because they are decoded with
      // decodeSerializableElement into non-null lists. Category keeps null entries inside its list
      // and may itself be null.
      return arrayOf<KSerializer<*>>( AdDefinitionBaseType.AdSystem.AdSystemSerializer.nullable, tmp0_serializers[1]!!, AdDefinitionBaseType.Extensions.ExtensionsSerializer.nullable, tmp0_serializers[3]!!, AdDefinitionBaseType.Pricing.PricingSerializer.nullable, ViewableImpression.ViewableImpressionSerializer.nullable, StringSerializer.nullable, AdVerificationsInline.AdVerificationsInlineSerializer.nullable, StringSerializer.nullable, ( tmp0_serializers[9] as KSerializer<List<Category?>> ).nullable, Creatives.CreativesSerializer.nullable, StringSerializer.nullable, Survey.SurveySerializer.nullable )
    }

    /**
     * None of these classes has type parameters, so no parameter serializers are reported.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> {
      return EMPTY_SERIALIZER_ARRAY
    }

    override fun deserialize( decoder: Decoder ): InlineType {
      val descriptor = this.descriptor
      val input = decoder.beginStructure( descriptor )
      val localSerializers = InlineType.getSerializers()
      var seen1 = 0
      var adSystem: AdSystem? = null
      var error: List<String>? = null
      var extensions: Extensions? = null
      var impression: List<ImpressionType>? = null
      var pricing: Pricing? = null
      var viewableImpression: ViewableImpression? = null
      var adTitle: String? = null
      var adVerifications: AdVerificationsInline? = null
      var advertiser: String? = null
      var category: List<Category?>? = null
      var creatives: Creatives? = null
      var description: String? = null
      var survey: Survey? = null
      // The decoder reports sequential mode only when it will supply every element in descriptor
      // order. Each element is then read once with no previous value.
      if( input.decodeSequentially() ) {
        adSystem = input.decodeNullableSerializableElement( descriptor, 0, AdDefinitionBaseType.AdSystem.AdSystemSerializer, null )
        error = input.decodeSerializableElement( descriptor, 1, localSerializers[1] as KSerializer<List<String>>, null )
        extensions = input.decodeNullableSerializableElement( descriptor, 2, AdDefinitionBaseType.Extensions.ExtensionsSerializer, null )
        impression = input.decodeSerializableElement( descriptor, 3, localSerializers[3] as KSerializer<List<ImpressionType>>, null )
        pricing = input.decodeNullableSerializableElement( descriptor, 4, AdDefinitionBaseType.Pricing.PricingSerializer, null )
        viewableImpression = input.decodeNullableSerializableElement( descriptor, 5, ViewableImpression.ViewableImpressionSerializer, null )
        adTitle = input.decodeNullableSerializableElement( descriptor, 6, StringSerializer, null )
        adVerifications = input.decodeNullableSerializableElement( descriptor, 7, AdVerificationsInline.AdVerificationsInlineSerializer, null )
        advertiser = input.decodeNullableSerializableElement( descriptor, 8, StringSerializer, null )
        category = input.decodeNullableSerializableElement( descriptor, 9, localSerializers[9] as KSerializer<List<Category?>>, null )
        creatives = input.decodeNullableSerializableElement( descriptor, 10, Creatives.CreativesSerializer, null )
        description = input.decodeNullableSerializableElement( descriptor, 11, StringSerializer, null )
        survey = input.decodeNullableSerializableElement( descriptor, 12, Survey.SurveySerializer, null )
        // Sequential decoding reads all 13 elements in order, so every presence bit is set. 8191
        // is 2^13 - 1, which covers bits 0 to 12.
        seen1 = 8191
      } else {
          var endOfInput = true
          // The loop keeps reading while endOfInput is true. It is set false only when
          // decodeElementIndex returns -1, meaning no elements remain.
          while( endOfInput ) {
              val index31 = input.decodeElementIndex( descriptor )
              when (index31) {
                  -1 -> endOfInput = false
                  0 -> {
                      // The previously decoded value is passed back in, so a repeated element is
                      // merged with what was already read. For list elements, each repeated tag is
                      // appended to the list built so far.
                      adSystem = input.decodeNullableSerializableElement( descriptor, 0, AdDefinitionBaseType.AdSystem.AdSystemSerializer, adSystem )
                      seen1 = seen1 or 1
                  }
                  1 -> {
                      error = input.decodeSerializableElement( descriptor, 1, localSerializers[1] as KSerializer<List<String>>, error )
                      seen1 = seen1 or 2
                  }
                  2 -> {
                      extensions = input.decodeNullableSerializableElement( descriptor, 2, AdDefinitionBaseType.Extensions.ExtensionsSerializer, extensions )
                      seen1 = seen1 or 4
                      // The continue only restarts the loop, which every other branch also does by
                      // falling through.
                      continue
                  }
                  3 -> {
                      impression = input.decodeSerializableElement( descriptor, 3, localSerializers[3] as KSerializer<List<ImpressionType>>, impression )
                      seen1 = seen1 or 8
                  }
                  4 -> {
                      pricing = input.decodeNullableSerializableElement( descriptor, 4, AdDefinitionBaseType.Pricing.PricingSerializer, pricing )
                      seen1 = seen1 or 16
                  }
                  5 -> {
                      viewableImpression = input.decodeNullableSerializableElement( descriptor, 5, ViewableImpression.ViewableImpressionSerializer, viewableImpression )
                      seen1 = seen1 or 32
                  }
                  6 -> {
                      adTitle = input.decodeNullableSerializableElement( descriptor, 6, StringSerializer, adTitle )
                      seen1 = seen1 or 64
                  }
                  7 -> {
                      adVerifications = input.decodeNullableSerializableElement( descriptor, 7, AdVerificationsInline.AdVerificationsInlineSerializer, adVerifications )
                      seen1 = seen1 or 128
                  }
                  8 -> {
                      advertiser = input.decodeNullableSerializableElement( descriptor, 8, StringSerializer, advertiser )
                      seen1 = seen1 or 256
                  }
                  9 -> {
                      category = input.decodeNullableSerializableElement( descriptor, 9, localSerializers[9] as KSerializer<List<Category?>>, category )
                      seen1 = seen1 or 512
                  }
                  10 -> {
                      creatives = input.decodeNullableSerializableElement( descriptor, 10, Creatives.CreativesSerializer, creatives )
                      seen1 = seen1 or 1024
                  }
                  11 -> {
                      description = input.decodeNullableSerializableElement( descriptor, 11, StringSerializer, description )
                      seen1 = seen1 or 2048
                  }
                  12 -> {
                      survey = input.decodeNullableSerializableElement( descriptor, 12, Survey.SurveySerializer, survey )
                      seen1 = seen1 or 4096
                  }
                  else -> throw UnknownFieldException( index31 )
              }
          }
      }
      // endStructure has to follow the last element read so the decoder can close the structure
      // before the object is built.
      input.endStructure( descriptor )
      // The collected seen1 tells the constructor which arguments came from the input. Any
      // argument without its bit is replaced by the default.
      return InlineType( seen1, adSystem, error, extensions, impression, pricing, viewableImpression, adTitle, adVerifications, advertiser, category, creatives, description, survey, null )
    }

    /**
     * The structure is opened, filled by write, and closed, in that order. The matching
     * endStructure is what closes the element in the output.
     */
    override fun serialize( encoder: Encoder, value: InlineType ) {
      val tmp0_desc = descriptor
      val output = encoder.beginStructure( tmp0_desc )
      InlineType.write( value, output, tmp0_desc )
      output.endStructure( tmp0_desc )
    }
  }

  /**
   * A category is the element's text plus an optional authority attribute, for example text "IAB1"
   * with authority set.
   */
  @Serializable( Category.CategorySerializer::class )
  class Category {

    private var value: String? = null

    private var authority: String? = null

    internal constructor( seen1: Int, value: String?, authority: String?, serializationConstructorMarker: SerializationConstructorMarker? ) {
      // Missing text or a missing attribute leaves the field null.
      if( ( seen1 and 1 ) == 0 ) {
        this.value = null
      } else {
        this.value = value
      }
      if( ( seen1 and 2 ) == 0 ) {
        this.authority = null
      } else {
        this.authority = authority
      }
    }

    companion object {

      internal fun write( self: Category, output: CompositeEncoder, serialDesc: SerialDescriptor ) {
        if( output.shouldEncodeElementDefault( serialDesc, 0 ) || self.value != null ) {
          output.encodeNullableSerializableElement( serialDesc, 0, StringSerializer, self.value )
        }
        if( output.shouldEncodeElementDefault( serialDesc, 1 ) || self.authority != null ) {
          output.encodeNullableSerializableElement( serialDesc, 1, StringSerializer, self.authority )
        }
      }

      fun serializer(): KSerializer<Category> {
        return Category.CategorySerializer
      }
    }

    internal object CategorySerializer: GeneratedSerializer<Category> {

      override val descriptor: SerialDescriptor

      init {
        val tmp0 = PluginGeneratedSerialDescriptor( "tv.anypoint.flower.sdk.core.xml.schema.iab.InlineType.Category", this, 2 )
        tmp0.addElement( "value", true )
        // XmlValue maps this field to the element's own text, and XmlCData writes that text as a
        // CDATA section.
        tmp0.pushAnnotation(
            XmlValue(
                true
            )
        )
        tmp0.pushAnnotation(
            XmlCData(
                true
            )
        )
        // With no XmlElement marker, this string is read and written as an attribute named
        // "authority".
        tmp0.addElement( "authority", true )
        tmp0.pushAnnotation(
            XmlSerialName(
                "authority"
            )
        )
        descriptor = tmp0
      }

      override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>( StringSerializer.nullable, StringSerializer.nullable )
      }

      override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
      }

      override fun deserialize( decoder: Decoder ): Category {
        val descriptor = this.descriptor
        val input = decoder.beginStructure( descriptor )
        var seen1 = 0
        var value: String? = null
        var authority: String? = null
        if( input.decodeSequentially() ) {
          value = input.decodeNullableSerializableElement( descriptor, 0, StringSerializer, null )
          authority = input.decodeNullableSerializableElement( descriptor, 1, StringSerializer, null )
          // Both elements are supplied in sequential mode, so bits 1 and 2 are set, giving 3.
          seen1 = 3
        } else {
          var endOfInput = true
          while( endOfInput ) {
            val index = input.decodeElementIndex( descriptor )
            when( index ) {
              -1 -> endOfInput = false
              0 -> {
                // A second text value replaces the first, since a plain string has no merge
                // behaviour.
                value = input.decodeNullableSerializableElement( descriptor, 0, StringSerializer, value )
                seen1 = seen1 or 1
              }
              1 -> {
                authority = input.decodeNullableSerializableElement( descriptor, 1, StringSerializer, authority )
                seen1 = seen1 or 2
              }
              else -> throw UnknownFieldException( index )
            }
          }
        }
        input.endStructure( descriptor )
        return Category( seen1, value, authority, null )
      }

      override fun serialize( encoder: Encoder, value: Category ) {
        val tmp0_desc = descriptor
        val output = encoder.beginStructure( tmp0_desc )
        Category.write( value, output, tmp0_desc )
        output.endStructure( tmp0_desc )
      }
    }
  }

  @Serializable( Creatives.CreativesSerializer::class )
  class Creatives {

    private var creative: List<Creative>?

    internal constructor( seen1: Int, creative: List<Creative>?, serializationConstructorMarker: SerializationConstructorMarker? ) {
      if( ( seen1 and 1 ) == 0 ) {
        // When no Creative element was read, the list becomes empty rather than null. So an
        // instance built by this deserializer always holds a non-null list.
        this.creative = emptyList()
      } else {
        this.creative = creative
      }
    }

    fun getCreative(): List<Creative>? {
      return creative
    }

    companion object {

      /**
       * Index 0 is the list serializer for the single "creative" element, shared by
       * childSerializers, write and deserialize.
       */
      private val serializers: Array<KSerializer<*>> = arrayOf( ListSerializer( Creative.CreativeSerializer ) )

      internal fun getSerializers(): Array<KSerializer<*>> {
        return serializers
      }

      internal fun write( self: Creatives, output: CompositeEncoder, serialDesc: SerialDescriptor ) {
        // The default here is an empty list, not null, so the check below compares against an
        // empty list by content.
        val localSerializers = getSerializers()
        // The empty default list is only written when the format asks for defaults.
        if( output.shouldEncodeElementDefault( serialDesc, 0 ) || self.creative != emptyList<Creative>() ) {
          output.encodeSerializableElement( serialDesc, 0, localSerializers[0] as KSerializer<List<Creative>?>, self.creative )
        }
      }

      fun serializer(): KSerializer<Creatives> {
        return Creatives.CreativesSerializer
      }
    }

    internal object CreativesSerializer: GeneratedSerializer<Creatives> {

      override val descriptor: SerialDescriptor

      init {
        val tmp0 = PluginGeneratedSerialDescriptor( "tv.anypoint.flower.sdk.core.xml.schema.iab.InlineType.Creatives", this, 1 )
        tmp0.addElement( "creative", true )
        tmp0.pushAnnotation(
            XmlSerialName(
                "Creative"
            )
        )
        tmp0.pushAnnotation(
            XmlElement(
                true
            )
        )
        descriptor = tmp0
      }

      override fun childSerializers(): Array<KSerializer<*>> {
        // The element is a non-nullable list, so the stored serializer is returned without a
        // nullable wrapper.
        return arrayOf<KSerializer<*>>( Creatives.getSerializers()[0] )
      }

      override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
      }

      override fun deserialize( decoder: Decoder ): Creatives {
        val descriptor = this.descriptor
        val input = decoder.beginStructure( descriptor )
        val localSerializers = Creatives.getSerializers()
        // The sequential path always reads the single element, so its presence bit starts set. The
        // loop path below clears it and sets it again only when a Creative element is actually
        // read.
        var seen1 = 1
        var creative: List<Creative>? = null
        if( input.decodeSequentially() ) {
          creative = input.decodeSerializableElement( descriptor, 0, localSerializers[0] as KSerializer<List<Creative>>, null )
        } else {
          // The loop path starts with no presence bit, so a missing Creative element falls back to
          // the empty list in the constructor.
          seen1 = 0
          var endOfInput = true
          while( endOfInput ) {
            val index = input.decodeElementIndex( descriptor )
            when( index ) {
              -1 -> endOfInput = false
              0 -> {
                // Repeated Creative tags are accumulated into one list through the previous-value
                // merge.
                creative = input.decodeSerializableElement( descriptor, 0, localSerializers[0] as KSerializer<List<Creative>>, creative )
                seen1 = seen1 or 1
              }
              else -> throw UnknownFieldException( index )
            }
          }
        }
        input.endStructure( descriptor )
        return Creatives( seen1, creative, null )
      }

      override fun serialize( encoder: Encoder, value: Creatives ) {
        val tmp0_desc = descriptor
        val output = encoder.beginStructure( tmp0_desc )
        Creatives.write( value, output, tmp0_desc )
        output.endStructure( tmp0_desc )
      }
    }
  }

  /**
   * A survey is the element's text plus an optional type attribute, laid out the same way as
   * Category.
   */
  @Serializable( Survey.SurveySerializer::class )
  class Survey {

    private var value: String? = null

    private var type: String? = null

    internal constructor( seen1: Int, value: String?, type: String?, serializationConstructorMarker: SerializationConstructorMarker? ) {
      // Missing text or a missing type attribute leaves the field null.
      if( ( seen1 and 1 ) == 0 ) {
        this.value = null
      } else {
        this.value = value
      }
      if( ( seen1 and 2 ) == 0 ) {
        this.type = null
      } else {
        this.type = type
      }
    }

    companion object {

      internal fun write( self: Survey, output: CompositeEncoder, serialDesc: SerialDescriptor ) {
        // A null text or type is omitted unless the format asks for defaults.
        if( output.shouldEncodeElementDefault( serialDesc, 0 ) || self.value != null ) {
          output.encodeNullableSerializableElement( serialDesc, 0, StringSerializer, self.value )
        }
        if( output.shouldEncodeElementDefault( serialDesc, 1 ) || self.type != null ) {
          output.encodeNullableSerializableElement( serialDesc, 1, StringSerializer, self.type )
        }
      }

      fun serializer(): KSerializer<Survey> {
        return Survey.SurveySerializer
      }
    }

    internal object SurveySerializer: GeneratedSerializer<Survey> {

      override val descriptor: SerialDescriptor

      init {
        val tmp0 = PluginGeneratedSerialDescriptor( "tv.anypoint.flower.sdk.core.xml.schema.iab.InlineType.Survey", this, 2 )
        // XmlValue maps this field to the element's text, and XmlCData writes it as a CDATA
        // section.
        tmp0.addElement( "value", true )
        tmp0.pushAnnotation(
            XmlValue(
                true
            )
        )
        tmp0.pushAnnotation(
            XmlCData(
                true
            )
        )
        // Without XmlElement, type is read and written as an attribute named "type".
        tmp0.addElement( "type", true )
        tmp0.pushAnnotation(
            XmlSerialName(
                "type"
            )
        )
        descriptor = tmp0
      }

      override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>( StringSerializer.nullable, StringSerializer.nullable )
      }

      override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
      }

      override fun deserialize( decoder: Decoder ): Survey {
        val descriptor = this.descriptor
        val input = decoder.beginStructure( descriptor )
        var seen1 = 0
        var value: String? = null
        var type: String? = null
        if( input.decodeSequentially() ) {
          value = input.decodeNullableSerializableElement( descriptor, 0, StringSerializer, null )
          type = input.decodeNullableSerializableElement( descriptor, 1, StringSerializer, null )
          // Both elements are present in sequential mode, so bits 1 and 2 are set, giving 3.
          seen1 = 3
        } else {
          var endOfInput = true
          while( endOfInput ) {
            val index = input.decodeElementIndex( descriptor )
            when( index ) {
              -1 -> endOfInput = false
              0 -> {
                value = input.decodeNullableSerializableElement( descriptor, 0, StringSerializer, value )
                seen1 = seen1 or 1
              }
              1 -> {
                type = input.decodeNullableSerializableElement( descriptor, 1, StringSerializer, type )
                seen1 = seen1 or 2
              }
              else -> throw UnknownFieldException( index )
            }
          }
        }
        input.endStructure( descriptor )
        return Survey( seen1, value, type, null )
      }

      override fun serialize( encoder: Encoder, value: Survey ) {
        val tmp0_desc = descriptor
        val output = encoder.beginStructure( tmp0_desc )
        Survey.write( value, output, tmp0_desc )
        output.endStructure( tmp0_desc )
      }
    }
  }
}
