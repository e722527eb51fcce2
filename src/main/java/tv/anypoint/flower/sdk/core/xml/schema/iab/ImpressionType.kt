/*
 * Maps an impression element to a nullable text value and a nullable id, using a hand-written
 * kotlinx.serialization serializer. Serialization runs serialize, then writeSelf, which writes
 * each of the two elements unless it is null and the format skips defaults. Deserialization reads
 * elements in whatever order the decoder reports and records each one found as a bit in a mask. It
 * passes that mask to the marker constructor, which nulls any element whose bit is clear.
 * Descriptor index 0 is value and index 1 is id, and every step relies on that numbering.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable(with = ImpressionType.ImpressionTypeSerializer::class)
class ImpressionType {
    val `value`: String?
    private val id: String?
    companion object {
        // Writes element 0 and then element 1 into a structure the caller has already opened. A
        // null field is skipped unless shouldEncodeElementDefault asks for defaults, so with
        // defaults off an impression holding only an id emits just the id.
        fun writeSelf(self: ImpressionType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || (self.`value` != null)) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.`value`)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || (self.id != null)) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.id)
            }
        }
    }
    object ImpressionTypeSerializer : GeneratedSerializer<ImpressionType> {
        /**
         * The element count 2 passed here must match the two addElement calls below.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.iab.ImpressionType", this, 2).apply {
                // Passing true marks the element optional, so input that lacks it still decodes.
                addElement("value", true)
                // Each pushAnnotation attaches to the element added just before it, so XmlValue
                // and XmlCData make value the CDATA text content, and the name id applies only to
                // index 1.
                pushAnnotation(XmlValue())
                pushAnnotation(XmlCData())
                addElement("id", true)
                pushAnnotation(XmlSerialName("id"))
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(StringSerializer.nullable, StringSerializer.nullable)
        override fun serialize(encoder: Encoder, value: ImpressionType): Unit {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * The local names are crossed: value1 holds element 0 (value) and value0 holds element 1
         * (id), and the constructor call at the end keeps that pairing.
         */
        override fun deserialize(decoder: Decoder): ImpressionType {
            var `value0`: String? = null
            var `value1`: String? = null
            var seen1 = 0
            val input: CompositeDecoder = decoder.beginStructure(descriptor)
            // In sequential mode both elements are read in index order and both bits are set,
            // giving mask 0x0003.
            if (input.decodeSequentially()) {
                `value1` = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
                `value0` = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                seen1 = 0x0003
            } else {
                var reading = true
                while (reading) {
                    // Index -1 ends the loop. Each index read sets its bit, so input with only an
                    // id yields mask 0x0002 and value stays null. A repeated index replaces the
                    // earlier string, and any other index throws UnknownFieldException.
                    val index: Int = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> reading = false
                        0 -> {
                            `value1` = input.decodeNullableSerializableElement(descriptor, 0, StringSerializer, `value1`)
                            seen1 = (seen1 or 0x0001)
                        }

                        1 -> {
                            `value0` = input.decodeNullableSerializableElement(descriptor, 1, StringSerializer, `value0`)
                            seen1 = (seen1 or 0x0002)
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            return ImpressionType(seen1, `value1`, `value0`, null)
        }
    }

    // Bit n of seen marks element n as decoded.
    constructor(
        seen: Int,
        `value`: String?,
        id: String?,
        @Suppress("UNUSED_PARAMETER")
        serializationConstructorMarker:
        SerializationConstructorMarker?,
    ) {
        // When a bit is clear the argument is discarded, so mask 0x0001 keeps value and sets id to
        // null.
        this.`value` = if ((seen and 0x0001) == 0) null else `value`
        this.id = if ((seen and 0x0002) == 0) null else id
    }
}
