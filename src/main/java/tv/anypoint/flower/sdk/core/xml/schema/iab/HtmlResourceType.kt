/*
 * Models an XML element whose only content is a nullable text value, read and written as a CDATA
 * section, with its own kotlinx GeneratedSerializer. Decoding runs through
 * HtmlResourceTypeSerializer.deserialize, the only caller of the private constructor. Encoding
 * goes through serialize, which wraps writeSelf between beginStructure and endStructure. The
 * descriptor built in the serializer's init fixes the element index 0 that writeSelf and
 * deserialize both use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable(with = HtmlResourceType.HtmlResourceTypeSerializer::class)
class HtmlResourceType private constructor(
   @XmlValue(true) @XmlCData(true) var `value`: String? = null,
) {
  companion object {
    @JvmStatic
    fun `writeSelf`(self: HtmlResourceType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      // A null value is left out entirely unless the format asks for defaults to be encoded; any
      // non-null string, an empty one included, is written.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.value != null) {
        output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.value)
      }
    }
  }


  object HtmlResourceTypeSerializer : GeneratedSerializer<HtmlResourceType> {
    override val descriptor: SerialDescriptor

    init {
      // The serial name spells the type HTMLResourceType, which is the name the format sees, and
      // declares exactly one element.
      val serialDesc = PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.iab.HTMLResourceType", HtmlResourceTypeSerializer, 1)
      serialDesc.addElement("value", true)
      // pushAnnotation attaches to the element added last, so these calls must follow
      // addElement("value") to mark it as text content emitted as CDATA.
      serialDesc.pushAnnotation(XmlValue(true))
      serialDesc.pushAnnotation(XmlCData(true))
      descriptor = serialDesc
    }

    override fun `childSerializers`(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable)

    override fun `deserialize`(decoder: Decoder): HtmlResourceType {
      val desc = descriptor
      var local0: String? = null
      var input = decoder.beginStructure(desc)
      var readAll = true
      // In sequential mode the decoder supplies elements in index order, so the single field is
      // read once without the index loop.
      if (input.decodeSequentially()) {
        local0 = input.decodeNullableSerializableElement(desc, 0, String.serializer(), null)
      } else {
        loop@ while (readAll) {
          val i = input.decodeElementIndex(desc)
          when (i)  {
            CompositeDecoder.DECODE_DONE -> {
              readAll = false
              break@loop
            }
            0 -> {
              // A repeated occurrence overwrites the earlier one, which is passed in as the old
              // value; if the element never appears, local0 stays null.
              local0 = input.decodeNullableSerializableElement(desc, 0, String.serializer(), local0)
              continue@loop
            }

            else -> throw UnknownFieldException(i)
          }
        }
      }
      input.endStructure(desc)
      return HtmlResourceType(local0)
    }

    override fun `serialize`(encoder: Encoder, `value`: HtmlResourceType) {
      val desc = descriptor
      val output = encoder.beginStructure(desc)
      HtmlResourceType.writeSelf(`value`, output, desc)
      output.endStructure(desc)
    }
  }
}
