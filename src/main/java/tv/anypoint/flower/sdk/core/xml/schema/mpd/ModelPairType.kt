/*
 * Defines an XML-serializable value with an optional buffer duration, a bandwidth count and a map
 * of extra attributes, plus a hand-written kotlinx.serialization serializer for it. Encoding goes
 * from serialize to encodeValue to Companion.write, which writes each of the three elements only
 * when it differs from its default or the format asks for defaults. Decoding reads the elements
 * either in fixed order or by index and records which ones arrived in a bitmask. That mask goes to
 * the private constructor, which fills in defaults for any missing element. The companion's
 * serializer array is shared by write, deserialize and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

@file:OptIn(InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlin.time.Duration
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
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
import kotlinx.serialization.internal.SerializationConstructorMarker
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable(with = ModelPairType.Serializer::class)
class ModelPairType {

    /**
     * Stays null when the element is absent, and write then skips it unless the format forces
     * defaults.
     */
    private var bufferTime: Duration?
    private var bandwidth: Long
    /**
     * An empty map counts as the default value, so it is left out when encoding.
     */
    private val otherAttributes: Map<String?, String?>?

    private constructor(
        mask: Int,
        bufferTime: Duration?,
        bandwidth: Long,
        otherAttributes: Map<String?, String?>?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) {
        // Bits 0, 1 and 2 of mask stand for descriptor elements 0, 1 and 2, and a cleared bit
        // applies that element's default. For example, mask 6 (binary 110) sets bufferTime to null
        // but keeps the decoded bandwidth and attributes.
        if (mask and 1 == 0) {
            this.bufferTime = null
        } else {
            this.bufferTime = bufferTime
        }
        if (mask and 2 == 0) {
            this.bandwidth = 0
        } else {
            this.bandwidth = bandwidth
        }
        if (mask and 4 == 0) {
            // A missing attribute map becomes an empty HashMap instead of null, so write later
            // sees it as equal to emptyMap and skips it.
            this.otherAttributes = HashMap()
        } else {
            this.otherAttributes = otherAttributes
        }
    }

    companion object {
        /**
         * This array is indexed by element index, and only index 2 holds a serializer. Elements 0
         * and 1 are handled directly with DurationSerializer and encodeLongElement.
         */
        private val queryData: Array<KSerializer<*>?>

        init {
            queryData = arrayOf<KSerializer<*>?>(
                null,
                null,
                LinkedHashMapSerializer(QNameSerializer, String.serializer().nullable)

            )
        }

        /**
         * Must run between beginStructure and endStructure. The element indices used here must
         * match the order of the addElement calls in the descriptor.
         */
        @JvmStatic
        fun write(self: ModelPairType, output: CompositeEncoder, serialDescriptor: SerialDescriptor) {
            val param = Companion.queryData
            if (output.shouldEncodeElementDefault(serialDescriptor, 0) || self.bufferTime != null) {
                output.encodeNullableSerializableElement(
                    serialDescriptor,
                    0,
                    DurationSerializer,
                    self.bufferTime
                )
            }
            if (output.shouldEncodeElementDefault(serialDescriptor, 1) || self.bandwidth != 0L) {
                output.encodeLongElement(serialDescriptor, 1, self.bandwidth)
            }
            // Map equality compares entries, so an empty map of any implementation is skipped,
            // while a non-empty one is written with the map serializer.
            if (output.shouldEncodeElementDefault(serialDescriptor, 2) || !emptyMap<Any?, Any?>().equals(self.otherAttributes)) output.encodeSerializableElement(
                serialDescriptor,
                2,
                param[2] as KSerializer<Map<String?, String?>?>,
                self.otherAttributes
            )
        }

    }

    object Serializer : GeneratedSerializer<ModelPairType> {

        override val descriptor: SerialDescriptor

        init {
            // The count 3 must equal the number of addElement calls. Each pushAnnotation attaches
            // to the element added just before it.
            val generatedSerialDescriptor =
                PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.mpd.ModelPairType", Serializer, 3)
            // The true flag marks the element as optional, so input may omit it and deserialize
            // falls back to the constructor default.
            generatedSerialDescriptor.addElement("bufferTime", true)
            generatedSerialDescriptor.pushAnnotation(
                XmlSerialName(value = "bufferTime", namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ")
            )
            generatedSerialDescriptor.addElement("bandwidth", true)
            generatedSerialDescriptor.pushAnnotation(
                XmlSerialName(value = "bandwidth", namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ")
            )
            generatedSerialDescriptor.addElement("otherAttributes", true)
            // XmlOtherAttributes has this map collect attributes that match no other element. The
            // map's serializer in queryData reads the keys with QNameSerializer.
            generatedSerialDescriptor.pushAnnotation(XmlOtherAttributes())
            descriptor = generatedSerialDescriptor
        }

        fun encodeValue(encoder: Encoder, value: ModelPairType) {
            val serialDescriptor = descriptor
            val beginStructure = encoder.beginStructure(serialDescriptor)
            Companion.write(value, beginStructure, serialDescriptor)
            beginStructure.endStructure(serialDescriptor)
        }

        override fun deserialize(decoder: Decoder): ModelPairType {
            val serialDescriptor = descriptor
            val beginStructure: CompositeDecoder = decoder.beginStructure(serialDescriptor)
            val param: Array<KSerializer<*>?> = Companion.queryData
            // bit i of num is set when element i was read
            var num: Int
            var bufferTime: Duration? = null
            var bandwidth = 0L
            var otherAttributes: Map<String?, String?>? = null
            // When the decoder reports sequential mode, all three elements are read in order with
            // no index lookup, so the mask is set to 7 with every bit on.
            if (beginStructure.decodeSequentially()) {
                bufferTime = beginStructure.decodeNullableSerializableElement(
                    serialDescriptor,
                    0,
                    DurationSerializer,
                    null
                )
                bandwidth = beginStructure.decodeLongElement(serialDescriptor, 1)
                otherAttributes =
                    beginStructure.decodeSerializableElement(serialDescriptor, 2, param[2] as KSerializer<Map<String?, String?>?>, null)
                num = 7
            } else {
                num = 0
                var reading = true
                while (reading) {
                    val decodeElementIndex: Int = beginStructure.decodeElementIndex(serialDescriptor)
                    // The value -1 is CompositeDecoder.DECODE_DONE, which ends the loop once no
                    // elements are left.
                    if (decodeElementIndex == -1) {
                        reading = false
                    } else if (decodeElementIndex == 0) {
                        // The earlier value is passed as the old value, so a repeated element is
                        // decoded with the previous result in hand.
                        bufferTime = beginStructure.decodeNullableSerializableElement(
                            serialDescriptor,
                            0,
                            DurationSerializer,
                            bufferTime
                        )
                        num = num or 1
                    } else if (decodeElementIndex == 1) {
                        bandwidth = beginStructure.decodeLongElement(serialDescriptor, 1)
                        num = num or 2
                    } else if (decodeElementIndex == 2) {
                        otherAttributes = beginStructure.decodeSerializableElement(
                            serialDescriptor,
                            2,
                            param[2] as KSerializer<Map<String?, String?>?>,
                            otherAttributes
                        )
                        num = num or 4
                    } else {
                        // Any index outside 0 to 2 is rejected rather than ignored.
                        throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            beginStructure.endStructure(serialDescriptor)
            // For example, input holding only bandwidth gives num 2, so the constructor sets
            // bufferTime to null and the attributes to an empty HashMap.
            return ModelPairType(
                num,
                bufferTime,
                bandwidth,
                otherAttributes,
                null
            )
        }

        override fun serialize(encoder: Encoder, value: ModelPairType) {
            encodeValue(encoder, value)
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The returned order must match the element indices. The !! relies on index 2 having
            // been filled in the companion's init.
            val param = Companion.queryData
            return arrayOf<KSerializer<*>>(
                DurationSerializer.nullable,
                Long.serializer(),
                param[2]!!
            )
        }

        /**
         * Returns the interface default, since this type declares no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return super.typeParametersSerializers()
        }

    }

}
