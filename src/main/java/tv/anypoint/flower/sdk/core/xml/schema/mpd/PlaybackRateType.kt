/*
 * Maps an XML element with optional numeric max and min attributes, plus any extra attributes,
 * onto PlaybackRateType through a hand-written kotlinx.serialization serializer set up for
 * xmlutil. The descriptor lists three optional elements, and index 0, 1 and 2 mean max, min and
 * otherAttributes in every method. serialize opens a structure and hands the writing to the
 * companion's writeSelf. deserialize gathers values into locals, either sequentially or by index,
 * and builds the object once the structure ends.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable(with = PlaybackRateType.PlaybackRateTypeSerializer::class)
class PlaybackRateType(
    @XmlSerialName("max")
    var max: Double? = null,
    @XmlSerialName("min")
    var min: Double? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<String, String> = hashMapOf(),
) {
    object PlaybackRateTypeSerializer : GeneratedSerializer<PlaybackRateType> {
        /**
         * The names and order added here fix the indices that serialize, deserialize,
         * childSerializers and writeSelf rely on. The true flag marks each element optional, so an
         * absent attribute takes its default instead of failing the decode.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.PlaybackRateType",
                this,
                3,
            ).apply {
                addElement("max", true)
                // pushAnnotation attaches to the element most recently added, so each annotation
                // has to come right after its addElement call.
                pushAnnotation(XmlSerialName("max"))
                addElement("min", true)
                pushAnnotation(XmlSerialName("min"))
                addElement("otherAttributes", true)
                pushAnnotation(XmlOtherAttributes())
            }

        /**
         * PlaybackRateType has no type parameters, so there are no serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        override fun serialize(
            encoder: Encoder,
            value: PlaybackRateType,
        ) {
            val ddesc = descriptor
            val dastr = encoder.beginStructure(ddesc)
            PlaybackRateType.writeSelf(value, dastr, ddesc)
            dastr.endStructure(ddesc)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): PlaybackRateType {
            val ddesc = descriptor
            val dastr = decoder.beginStructure(ddesc)
            // This is the same map serializer that childSerializers and writeSelf read from index
            // 2, cast once so that both decode paths below can use it.
            val mapSerializer = PlaybackRateType.serializers[2] as KSerializer<Map<String, String>>
            var local0: Double? = null
            var local1: Double? = null
            var local2: Map<String, String>? = null
            if (dastr.decodeSequentially()) {
                // The decoder hands over every element in declaration order
                local0 = dastr.decodeNullableSerializableElement(ddesc, 0, Double.serializer(), null)
                local1 = dastr.decodeNullableSerializableElement(ddesc, 1, Double.serializer(), null)
                local2 = dastr.decodeSerializableElement(ddesc, 2, mapSerializer, null)
            } else {
                var readAll = false
                while (!readAll) {
                    // Elements may arrive in any order. Passing the current local as the previous
                    // value hands it to the decoder again if an index repeats, and any index
                    // outside 0..2 stops decoding with UnknownFieldException.
                    when (val index = dastr.decodeElementIndex(ddesc)) {
                        CompositeDecoder.DECODE_DONE -> readAll = true
                        0 -> local0 = dastr.decodeNullableSerializableElement(ddesc, 0, Double.serializer(), local0)
                        1 -> local1 = dastr.decodeNullableSerializableElement(ddesc, 1, Double.serializer(), local1)
                        2 -> local2 = dastr.decodeSerializableElement(ddesc, 2, mapSerializer, local2)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            dastr.endStructure(ddesc)
            // A missing max or min stays null, while a missing attribute map becomes a new empty
            // HashMap, so otherAttributes is never null.
            return PlaybackRateType(max = local0, min = local1, otherAttributes = local2 ?: hashMapOf())
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The entries must follow descriptor order, and the !! depends on the companion
            // filling index 2.
            return arrayOf(Double.serializer().nullable, Double.serializer().nullable, PlaybackRateType.serializers[2]!!)
        }
    }
    companion object {

        // Element serializers by index; null where a built-in serializer is used directly
        val serializers: Array<KSerializer<*>?> = arrayOf(null, null, MapSerializer(QNameSerializer, String.serializer().nullable))

        // Writes an element only if the format wants defaults or the value differs from its default
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(
            self: PlaybackRateType,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            // Example: with max = 1.5, min = null, no extra attributes and a format that skips
            // defaults, only max is written, because min equals its null default.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.max != null) output.encodeNullableSerializableElement(serialDesc, 0, Double.serializer(), self.max)
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.min != null) output.encodeNullableSerializableElement(serialDesc, 1, Double.serializer(), self.min)
            // Map equality compares contents, so any empty map counts as the default and is left
            // out unless the format asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !emptyMap<Any?, Any?>().equals(self.otherAttributes)) output.encodeSerializableElement(serialDesc, 2, serializers[2] as KSerializer<Map<String, String>>, self.otherAttributes)
        }
    }
}
