/*
 * Holds an optional text body and an optional templateType attribute and converts them to and from
 * XML through a hand-written kotlinx serializer. The descriptor fixes element 0 as the CDATA text
 * value and element 1 as the templateType attribute. serialize opens a structure, lets writeSelf
 * emit each field, then closes it. deserialize collects both fields plus a bitmask of which ones
 * arrived, and the mask constructor keeps only the flagged ones.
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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable(with = CustomAdData.CustomAdDataSerializer::class)
class CustomAdData {

  companion object {
    @JvmStatic
    fun writeSelf(
      self: CustomAdData,
      output: CompositeEncoder,
      serialDesc: SerialDescriptor
    ) {
      // A null field is skipped unless the format asks for defaults to be written, so an absent
      // attribute stays absent in the output.
      if (output.shouldEncodeElementDefault(serialDesc, 0) || self.value != null) {
        output.encodeNullableSerializableElement(
          serialDesc,
          0,
          String.serializer(),
          self.value
        )
      }
      if (output.shouldEncodeElementDefault(serialDesc, 1) || self.templateType != null) {
        output.encodeNullableSerializableElement(
          serialDesc,
          1,
          String.serializer(),
          self.templateType
        )
      }
    }
  }

  /**
   * This class has only the mask constructor, so instances here come from deserialize.
   */
  private var value: String?
  private var templateType: String?

  /**
   * Bits 1 and 2 of [seen] mark [value] and [templateType] as present in the input.
   */
  constructor(seen: Int, value: String?, templateType: String?, marker: SerializationConstructorMarker?) {
    // For example, seen = 2 leaves value null and keeps templateType, whatever value was passed
    // in.
    if ((seen and 1) == 0) {
      this.value = null
    } else {
      this.value = value
    }
    if ((seen and 2) == 0) {
      this.templateType = null
    } else {
      this.templateType = templateType
    }
  }

  object CustomAdDataSerializer : GeneratedSerializer<CustomAdData> {

    /**
     * The order of addElement calls sets the indices 0 and 1 that writeSelf and deserialize rely
     * on. Each pushAnnotation attaches to the element added just before it, so XmlValue and
     * XmlCData mark value and XmlSerialName marks templateType.
     */
    override val descriptor: SerialDescriptor = run {
      val serialDescriptor = PluginGeneratedSerialDescriptor(
        "tv.anypoint.flower.sdk.core.xml.schema.iab.CustomAdDataType",
        this,
        2
      ).apply {
        addElement("value", true)
        pushAnnotation(XmlValue())
        pushAnnotation(XmlCData())
        addElement("templateType", true)
        pushAnnotation(XmlSerialName("templateType"))
      }
      serialDescriptor
    }

    /**
     * The order must match the descriptor indices, and both entries are nullable because either
     * field may be missing.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
      return arrayOf(
        String.serializer().nullable,
        String.serializer().nullable
      )
    }

    override fun serialize(encoder: Encoder, value: CustomAdData) {
      val serialDesc: SerialDescriptor = descriptor
      val output = encoder.beginStructure(serialDesc)
      CustomAdData.writeSelf(value, output, serialDesc)
      output.endStructure(serialDesc)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    override fun deserialize(decoder: Decoder): CustomAdData {
      var value: String? = null
      var templateType: String? = null
      var seen = 0
      val serialDesc: SerialDescriptor = descriptor
      // Passed as the previous value, so sequential decoding starts each field from nothing.
      val serialTy = null
      val input = decoder.beginStructure(serialDesc)
      // In sequential mode both elements are read in index order, so both count as present and
      // seen becomes 3.
      if (input.decodeSequentially()) {
        value = input.decodeNullableSerializableElement(
          serialDesc,
          0,
          String.serializer(),
          serialTy
        )
        templateType = input.decodeNullableSerializableElement(
          serialDesc,
          1,
          String.serializer(),
          serialTy
        )
        seen = 3
      } else {
        var i: Int
        while (true) {
          i = input.decodeElementIndex(serialDesc)
          // decodeElementIndex returns -1 once no elements remain.
          if (i == -1) break
          when (i) {
            0 -> {
              value = input.decodeNullableSerializableElement(
                serialDesc,
                0,
                String.serializer(),
                value
              )
              // For example, input with only a templateType attribute sets just bit 2, giving seen
              // = 2.
              seen = seen or 1
            }
            1 -> {
              templateType = input.decodeNullableSerializableElement(
                serialDesc,
                1,
                String.serializer(),
                templateType
              )
              seen = seen or 2
            }
            else -> throw UnknownFieldException(i)
          }
        }
      }
      // The structure is closed only after every element has been read, before the object is
      // built.
      input.endStructure(serialDesc)
      return CustomAdData(
        seen, value, templateType, null
      )
    }
  }
}
