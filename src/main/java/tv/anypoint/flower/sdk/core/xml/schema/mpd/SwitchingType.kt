/*
 * Maps an XML element with a Long interval defaulting to 0, an optional enum-valued type and any
 * further attributes onto a mutable data class, using a hand-written kotlinx.serialization
 * serializer. The three properties share indices 0 to 2 across the companion's serializers array,
 * the descriptor, writeSelf, deserialize and childSerializers, so their order must stay aligned.
 * Encoding runs through writeSelf and leaves out default values. Decoding collects values into
 * locals and builds the instance once.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable(with = SwitchingType.SwitchingTypeSerializer::class)
data class SwitchingType(
    var interval: Long = 0L,
    var type: MediaSourceType? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<String, String> = HashMap(),
) {
    companion object {
        /**
         * Slot 0 is null because interval is written with the primitive Long methods. Slot 1 is an
         * enum serializer over MediaSourceType.values() under its own serial name, and slot 2
         * handles the attribute map.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(null, createSimpleEnumSerializer("tv.anypoint.flower.sdk.core.xml.schema.mpd.SwitchingTypeType", MediaSourceType.values())
            , MapSerializer(QNameSerializer, String.serializer().nullable))

        // Elements are written only when they differ from their defaults, unless the format asks for defaults.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: SwitchingType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Worked case: SwitchingType(interval = 5000) writes only this element, since type is
            // null and the map is empty. An interval of 0 is dropped unless the format asks for
            // defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.interval != 0L) {
                output.encodeLongElement(serialDesc, 0, self.interval)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.type != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, serializers[1] as SerializationStrategy<MediaSourceType>, self.type)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.otherAttributes != HashMap<String, String>()) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<Map<String, String>>, self.otherAttributes)
            }
        }
    }

    @OptIn(InternalSerializationApi::class)
    object SwitchingTypeSerializer : GeneratedSerializer<SwitchingType> {
        @Suppress("UNCHECKED_CAST")
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor ("tv.anypoint.flower.sdk.core.xml.schema.mpd.SwitchingType") {
            element("interval", Long.serializer().descriptor, annotations = listOf(XmlSerialName("interval")), isOptional = true)
            // XmlElement(false) asks xmlutil to write type as an attribute rather than a child
            // element. Its descriptor is the enum serializer's, made nullable to match the
            // property.
            element("type", (serializers[1] as KSerializer<MediaSourceType>).nullable.descriptor, annotations = listOf(XmlSerialName("type"), XmlElement(false)), isOptional = true)
            element("otherAttributes", serializers[2]!!.descriptor, annotations = listOf(XmlOtherAttributes()), isOptional = true)
        }

        override fun serialize(encoder: Encoder, value: SwitchingType) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, this@encodeStructure, descriptor)
            }
        }

        /**
         * interval starts at 0L, not null, so an input without an interval element yields 0, the
         * same value that writeSelf omits. type stays null, and the map falls back to an empty
         * HashMap.
         */
        override fun deserialize(decoder: Decoder): SwitchingType = decoder.decodeStructure(descriptor) {
            var interval = 0L
            var type: MediaSourceType? = null
            var otherAttributes: Map<String, String>? = null
            // Sequential formats supply all three elements in order. The other path loops over
            // decodeElementIndex until DECODE_DONE and rejects any index past 2 with
            // UnknownFieldException.
            if (decodeSequentially()) {
                interval = decodeLongElement(descriptor, 0)
                type = decodeNullableSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<MediaSourceType?>, null)
                otherAttributes = decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Map<String, String>>, null)
            } else {
                mainLoop@while (true) {
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@mainLoop
                        // A repeated interval simply overwrites the earlier value, because the
                        // primitive decode takes no previous value.
                        0 -> interval = decodeLongElement(descriptor, 0)
                        1 -> type = decodeNullableSerializableElement(descriptor, 1, serializers[1] as DeserializationStrategy<MediaSourceType?>, type)
                        2 -> otherAttributes = decodeSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<Map<String, String>>, otherAttributes)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            SwitchingType(
                interval = interval,
                type = type,
                otherAttributes = (otherAttributes ?: HashMap())
            )
        }

        /**
         * Element order and nullability here must match the descriptor: interval uses a plain Long
         * serializer, and type uses the nullable enum one.
         */
        @Suppress("UNCHECKED_CAST")
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Long.serializer(),
            (serializers[1] as KSerializer<MediaSourceType>).nullable,
            serializers[2] as KSerializer<*>
        )
    }
}
