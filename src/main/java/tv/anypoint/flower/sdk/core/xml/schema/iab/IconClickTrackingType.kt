/*
 * Models an XML element that carries a nullable CDATA text value plus an optional id string, with
 * its own kotlinx serializer. The descriptor fixes index 0 for the text and index 1 for id, and
 * writeSelf, childSerializers and deserialize all follow that order. deserialize is the only
 * caller of the private constructor and passes the decoded pair positionally. serialize opens a
 * structure, delegates the fields to writeSelf and closes it.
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
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable(with = IconClickTrackingType.IconClickTrackingTypeSerializer::class)
class IconClickTrackingType private constructor(
   @XmlValue(true) @XmlCData(true) var `value`: String? = null,
   @XmlSerialName("id") var id: String? = null,
) {
  companion object {
    @JvmStatic
    fun `writeSelf`(self: IconClickTrackingType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
      // Each field is skipped when null unless the format requests defaults, so an instance with
      // only an id writes no text content.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.value != null) {
        output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.value)
      }
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.id != null) {
        output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.id)
      }
    }
  }


  object IconClickTrackingTypeSerializer : GeneratedSerializer<IconClickTrackingType> {
    override val descriptor: SerialDescriptor

    init {
      val serialDesc = PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.iab.IconClickTrackingType", IconClickTrackingTypeSerializer, 2)
      serialDesc.addElement("value", true)
      serialDesc.pushAnnotation(XmlValue(true))
      serialDesc.pushAnnotation(XmlCData(true))
      // Declared optional, so documents without id decode to null; under xmlutil a plain string
      // property like this is written as an attribute named by XmlSerialName.
      serialDesc.addElement("id", true)
      // This goes to element 1 because it follows addElement("id"); moving it above that call
      // would tag the text element instead.
      serialDesc.pushAnnotation(XmlSerialName("id"))
      descriptor = serialDesc
    }

    /**
     * The array order must match the descriptor indices: 0 is the text and 1 is id.
     */
    override fun `childSerializers`(): Array<KSerializer<*>> = arrayOf(String.serializer().nullable, String.serializer().nullable)

    override fun `deserialize`(decoder: Decoder): IconClickTrackingType {
      val desc = descriptor
      var local0: String? = null
      var local1: String? = null
      var input = decoder.beginStructure(desc)
      var readAll = true
      // Sequential decoding reads both fields in index order, with no previous value to merge.
      if (input.decodeSequentially()) {
        local0 = input.decodeNullableSerializableElement(desc, 0, String.serializer(), null)
        local1 = input.decodeNullableSerializableElement(desc, 1, String.serializer(), null)
      } else {
        loop@ while (readAll) {
          // Indices can arrive in any order and more than once; a repeat overwrites the earlier
          // value, so two id values keep the second.
          val index = input.decodeElementIndex(desc)
          when (index)  {
            CompositeDecoder.DECODE_DONE -> {
              readAll = false
              break@loop
            }
            0 -> {
              local0 = input.decodeNullableSerializableElement(desc, 0, String.serializer(), local0)
              continue@loop
            }

            1 -> {
              local1 = input.decodeNullableSerializableElement(desc, 1, String.serializer(), local1)
              continue@loop
            }

            else -> throw UnknownFieldException(index)
          }
        }
      }
      // This must run after all elements are consumed, so the decoder can close the XML element
      // before the object is built.
      input.endStructure(desc)
      // The arguments are positional, and swapping them would put the id into the text value.
      return IconClickTrackingType(local0, local1)
    }

    override fun `serialize`(encoder: Encoder, `value`: IconClickTrackingType) {
      val desc = descriptor
      val output = encoder.beginStructure(desc)
      IconClickTrackingType.writeSelf(`value`, output, desc)
      output.endStructure(desc)
    }
  }
}
