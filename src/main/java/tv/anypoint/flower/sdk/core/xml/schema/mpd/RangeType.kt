/*
 * Reads and writes a range element with optional starttime and duration attributes, plus a map of
 * other attributes, through kotlinx.serialization with xmlutil annotations. The Serializer object
 * builds a descriptor whose element indices 0 to 2 are starttime, duration and otherAttributes.
 * The companion's write method and deserialize use those same indices, so all three must change
 * together. Serializing opens a structure, hands each field to write and closes the structure.
 * Deserializing reads the same indices back and substitutes an empty map when no extra attributes
 * were read.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlin.time.Duration

/**
 * Both durations default to null and stay null when their attribute is absent. otherAttributes
 * holds whatever the XmlOtherAttributes annotation routes to it, and is never null after decoding
 * because deserialize supplies a new HashMap.
 */
@Serializable(with = RangeType.Serializer::class)
class RangeType(
    @XmlSerialName("starttime", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ")
    var startTime: Duration? = null,

    @XmlSerialName("duration", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ")
    var duration: Duration? = null,

    @XmlOtherAttributes
    val otherAttributes: MutableMap<String?, String?> = HashMap()

) {

    companion object {
        /**
         * Per-index serializer table shared by write and deserialize. Slots 0 and 1 are null
         * because those calls name DurationSerializer directly. Only slot 2 is set, to a map
         * serializer keyed by QNameSerializer with nullable string values.
         */
        private val childSerializers = arrayOf<KSerializer<*>?>(
            null, null, MapSerializer(
                QNameSerializer,
                StringSerializer.nullable
            )
        )

        /**
         * Emits each element only when the encoder asks for defaults or the value differs from its
         * default. For RangeType(startTime = 5.seconds) under an encoder that skips defaults, only
         * index 0 is written, and the null duration and empty map are left out. The caller must
         * already have opened the structure, as serialize does.
         */
        @JvmStatic
        fun write(value: RangeType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.startTime != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    DurationSerializer,
                    value.startTime
                )
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.duration != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    DurationSerializer,
                    value.duration
                )
            }

            // The map property is non-null, so emptiness rather than a null check decides whether
            // it is written. The unchecked cast relies on slot 2 of childSerializers holding the
            // map serializer.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !value.otherAttributes.isEmpty()) {
                output.encodeSerializableElement(
                    serialDesc,
                    2,
                    childSerializers[2] as KSerializer<MutableMap<String?, String?>>,
                    value.otherAttributes
                )
            }
        }
    }

    object Serializer : GeneratedSerializer<RangeType> {
        /**
         * Declares three elements, each marked optional so input may omit any of them.
         * pushAnnotation attaches to the element added just before it, so each addElement must
         * stay directly ahead of its own annotation. The order of the addElement calls fixes the
         * indices 0, 1 and 2 used by write and deserialize.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.mpd.RangeType", this, 3).apply {


                addElement("starttime", true)
                pushAnnotation(
                    XmlSerialName(
                        "starttime",
                        "ZXC\u0001VBNBVCXZ",
                        "ZXC\u0001VBNBVCXZ"
                    )
                )

                addElement("duration", true)
                pushAnnotation(
                    XmlSerialName(
                        "duration",
                        "ZXC\u0001VBNBVCXZ",
                        "ZXC\u0001VBNBVCXZ"
                    )
                )

                addElement("otherAttributes", true)
                pushAnnotation(
                    XmlOtherAttributes()
                )
            }

        /**
         * Reports nullable duration serializers for the two time slots and takes the map
         * serializer from the companion table. Slot 2 of that table is always set, so the !!
         * cannot throw.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                DurationSerializer.nullable,
                DurationSerializer.nullable,
                childSerializers[2]!!
            )
        }

        /**
         * Has two read modes that share one exit. When the decoder allows sequential decoding,
         * every index is read once in order with no prior value. Otherwise indices are pulled one
         * at a time until the decoder reports the end.
         */
        override fun deserialize(decoder: Decoder): RangeType {
            val descriptor = descriptor
            val compositeDec: CompositeDecoder = decoder.beginStructure(descriptor)
            val childSerializers = childSerializers
            var startTime: Duration?
            var duration: Duration?
            var otherAttributes: MutableMap<String?, String?>?
            if (compositeDec.decodeSequentially()) {
                startTime = compositeDec.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    DurationSerializer,
                    null
                )
                duration = compositeDec.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    DurationSerializer,
                    null
                )
                otherAttributes = compositeDec.decodeSerializableElement(
                    descriptor,
                    2,
                    childSerializers[2] as KSerializer<MutableMap<String?, String?>>,
                    null
                )
            } else {
                // Locals start at null so an element the input never mentions stays null; a
                // missing map is replaced after the loop.
                var indexSer = true
                startTime = null
                duration = null
                otherAttributes = null
                while (indexSer) {
                    // -1 marks the end of the structure. Each branch passes the value read so far,
                    // so a repeated element is decoded with the earlier result in hand. Any index
                    // beyond 2 raises UnknownFieldException rather than being skipped.
                    when (val index = compositeDec.decodeElementIndex(descriptor)) {
                        -1 -> indexSer = false
                        0 -> {
                            startTime = compositeDec.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                DurationSerializer,
                                startTime
                            )
                        }
                        1 -> {
                            duration = compositeDec.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                DurationSerializer,
                                duration
                            )
                        }
                        2 -> {
                            otherAttributes = compositeDec.decodeSerializableElement(
                                descriptor,
                                2,
                                childSerializers[2] as KSerializer<MutableMap<String?, String?>>,
                                otherAttributes
                            )
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure opened above before building the object. With only a duration
            // attribute in the input, the result is RangeType(null, duration, HashMap()).
            compositeDec.endStructure(descriptor)
            return RangeType(
                startTime,
                duration,
                otherAttributes ?: HashMap<String?, String?>()
            )
        }

        /**
         * Brackets write between beginStructure and endStructure with the same descriptor. write
         * relies on this, since it never opens or closes the structure itself.
         */
        override fun serialize(encoder: Encoder, value: RangeType) {
            val descriptor = descriptor
            val compositeEnc = encoder.beginStructure(descriptor)
            write(value, compositeEnc, descriptor)
            compositeEnc.endStructure(descriptor)
        }

        /**
         * RangeType has no type parameters, so the shared empty array is returned.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
