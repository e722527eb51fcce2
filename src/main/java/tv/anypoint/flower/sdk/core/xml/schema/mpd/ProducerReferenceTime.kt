/*
 * Holds one ProducerReferenceTime XML entry and converts it to and from XML through
 * kotlinx.serialization, using xmlutil annotations. The nested serializer object supplies an
 * eight-element descriptor whose indices 0 to 7 follow the constructor fields in order. serialize
 * wraps the companion's encodeSelf between beginStructure and endStructure. deserialize reads
 * elements into locals and then builds a new instance. The companion's childSerializers table is
 * used in both directions and holds the enum serializer at index 3 and the map serializer at index
 * 7. Any change to a field must be made at the same index in the descriptor, childSerializers,
 * both decode branches and encodeSelf.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "UNCHECKED_CAST")

@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)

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
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * UTCTiming is marked as a child element and type is marked as not one. otherAttributes receives
 * the attributes that match no other field.
 */
@Serializable(with = ProducerReferenceTime.ProducerReferenceTimeSerializer::class)
class ProducerReferenceTime(
    @XmlSerialName("UTCTiming")
    @XmlElement(true)
    var utcTiming: DescriptorType? = null,

    @XmlSerialName("id")
    var id: Long = 0,

    @XmlSerialName("inband")
    var inband: Boolean? = null,

    @XmlSerialName("type")
    @XmlElement(false)
    var type: ProducerReferenceTimeType? = null,

    @XmlSerialName("applicationScheme")
    var applicationScheme: String? = null,

    @XmlSerialName("wallClockTime")
    var wallClockTime: String? = null,

    @XmlSerialName("presentationTime")
    var presentationTime: Long? = null,

    @XmlOtherAttributes
    val otherAttributes: Map<String?, String?> = HashMap()
) {
    internal object ProducerReferenceTimeSerializer : GeneratedSerializer<ProducerReferenceTime> {
        /**
         * The order must match the descriptor indices: 0 utcTiming, 1 id as a non-null Long, 2
         * inband, 3 type from the companion enum serializer, 4 and 5 the strings, 6
         * presentationTime and 7 the attribute map. The nullable wrappers mirror the nullable
         * properties.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            DescriptorType.DescriptorTypeSerializer.nullable,
            LongSerializer,
            BooleanSerializer.nullable,
            (Companion.childSerializers[3]!! as KSerializer<ProducerReferenceTimeType>).nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
            LongSerializer.nullable,
            Companion.childSerializers[7]!!,
        )

        /**
         * All eight elements are added with isOptional set to true, so input may omit any of them
         * and the constructor defaults then apply.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "tv.anypoint.flower.sdk.core.xml.schema.mpd.ProducerReferenceTimeType",
            this,
            8
        ).apply {
            // pushAnnotation attaches to the element added most recently, so each annotation must
            // follow its own addElement call; moving one would tag the wrong field.
            addElement("utcTiming", true)
            pushAnnotation(
                XmlSerialName("UTCTiming")
            )
            pushAnnotation(XmlElement(true))

            addElement("id", true)
            pushAnnotation(
                XmlSerialName("id")
            )
            addElement("inband", true)
            pushAnnotation(
                XmlSerialName("inband")
            )
            addElement("type", true)
            pushAnnotation(
                XmlSerialName("type")
            )
            // This belongs to the type element at index 3, not to applicationScheme, because it is
            // pushed before the next addElement.
            pushAnnotation(XmlElement(false))
            addElement("applicationScheme", true)
            pushAnnotation(
                XmlSerialName("applicationScheme")
            )
            addElement("wallClockTime", true)
            pushAnnotation(
                XmlSerialName("wallClockTime")
            )
            addElement("presentationTime", true)
            pushAnnotation(
                XmlSerialName("presentationTime")
            )
            // XmlOtherAttributes marks index 7 as the catch-all for attributes that have no
            // matching field.
            addElement("otherAttributes", true)
            pushAnnotation(XmlOtherAttributes())
        }

        override fun serialize(
            encoder: Encoder,
            value: ProducerReferenceTime
        ) {
            // encodeSelf only writes elements, so this method must open the structure before it
            // and close it after it on the same composite encoder.
            val compositeOutput = encoder.beginStructure(descriptor)
            Companion.encodeSelf(value, compositeOutput, descriptor)
            compositeOutput.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): ProducerReferenceTime {
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            val childSerializers = Companion.childSerializers
            // Bit n of bitMask0 is set when element n is read; for example, presentationTime at
            // index 6 sets 0x40. The locals start at the constructor defaults, except local7,
            // which stays null until index 7 is seen.
            var bitMask0 = 0
            var local0: DescriptorType? = null
            var local1: Long = 0
            var local2: Boolean? = null
            var local3: ProducerReferenceTimeType? = null
            var local4: String? = null
            var local5: String? = null
            var local6: Long? = null
            var local7: Map<String?, String?>? = null
            // In sequential mode all eight elements are read once, in index order and with no
            // previous value, so no index loop or DECODE_DONE check is needed.
            if (composite.decodeSequentially()) {
                local0 = composite.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    DescriptorType.DescriptorTypeSerializer,
                    null
                ) as DescriptorType?
                bitMask0 = bitMask0 or 0x1
                // id is decoded as a primitive Long and can never be null, unlike the other scalar
                // fields.
                local1 = composite.decodeLongElement(
                    descriptor,
                    1
                )
                bitMask0 = bitMask0 or 0x2
                local2 = composite.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    BooleanSerializer,
                    null
                ) as Boolean?
                bitMask0 = bitMask0 or 0x4
                local3 = composite.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    childSerializers[3]!!,
                    null
                ) as ProducerReferenceTimeType?
                bitMask0 = bitMask0 or 0x8
                local4 = composite.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    StringSerializer,
                    null
                ) as String?
                bitMask0 = bitMask0 or 0x10
                local5 = composite.decodeNullableSerializableElement(
                    descriptor,
                    5,
                    StringSerializer,
                    null
                ) as String?
                bitMask0 = bitMask0 or 0x20
                local6 = composite.decodeNullableSerializableElement(
                    descriptor,
                    6,
                    LongSerializer,
                    null
                ) as Long?
                bitMask0 = bitMask0 or 0x40
                local7 = composite.decodeSerializableElement(
                    descriptor,
                    7,
                    childSerializers[7]!!,
                    null
                ) as Map<String?, String?>?
                bitMask0 = bitMask0 or 0x80
            } else {
                // Otherwise elements may arrive in any order and any subset. The loop ends only at
                // DECODE_DONE, and an index outside 0 to 7 throws UnknownFieldException.
                var done = false
                while (!done) {
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        DECODE_DONE -> {
                            done = true
                        }

                        0 -> {
                            // The current local is passed as the previous value, so an element
                            // that appears twice is decoded with the earlier result available
                            // instead of null.
                            local0 = composite.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                DescriptorType.DescriptorTypeSerializer,
                                local0
                            ) as DescriptorType?
                            bitMask0 = bitMask0 or 0x1
                        }

                        1 -> {
                            local1 = composite.decodeLongElement(
                                descriptor,
                                1
                            )
                            bitMask0 = bitMask0 or 0x2
                        }

                        2 -> {
                            // With the plain Boolean, String and Long serializers, a repeated
                            // element simply overwrites the local, so the last occurrence wins.
                            local2 = composite.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                BooleanSerializer,
                                local2
                            ) as Boolean?
                            bitMask0 = bitMask0 or 0x4
                        }

                        3 -> {
                            local3 = composite.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                childSerializers[3]!!,
                                local3
                            ) as ProducerReferenceTimeType?
                            bitMask0 = bitMask0 or 0x8
                        }

                        4 -> {
                            local4 = composite.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                StringSerializer,
                                local4
                            ) as String?
                            bitMask0 = bitMask0 or 0x10
                        }

                        5 -> {
                            local5 = composite.decodeNullableSerializableElement(
                                descriptor,
                                5,
                                StringSerializer,
                                local5
                            ) as String?
                            bitMask0 = bitMask0 or 0x20
                        }

                        6 -> {
                            local6 = composite.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                LongSerializer,
                                local6
                            ) as Long?
                            bitMask0 = bitMask0 or 0x40
                        }

                        7 -> {
                            // Index 7 uses the non-nullable decode because otherAttributes is a
                            // non-null property. An absent map is still covered by the empty
                            // HashMap fallback at construction.
                            local7 = composite.decodeSerializableElement(
                                descriptor,
                                7,
                                childSerializers[7]!!,
                                local7
                            ) as Map<String?, String?>?
                            bitMask0 = bitMask0 or 0x80
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Both branches reach endStructure before the instance is built, so the decoder
            // finishes the structure even when some elements were never seen.
            composite.endStructure(descriptor)
            // Fields that were never read keep their initial local values: null for nullable ones,
            // 0 for id, and a new empty HashMap for otherAttributes when index 7 was absent.
            return ProducerReferenceTime(
                utcTiming = local0,
                id = local1,
                inband = local2,
                type = local3,
                applicationScheme = local4,
                wallClockTime = local5,
                presentationTime = local6,
                otherAttributes = local7 ?: HashMap()
            )
        }
    }

    companion object {
        // Serializers shared by the serializer object and encodeSelf; null slots use fixed serializers.
        private val childSerializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            createSimpleEnumSerializer(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.ProducerReferenceTimeTypeType",
                ProducerReferenceTimeType.values()
            ),
            null,
            null,
            null,
            MapSerializer(QNameSerializer, StringSerializer.nullable)
        )

        // Optional fields are written only when forced or when they differ from their defaults.
        @JvmStatic
        fun encodeSelf(
            self: ProducerReferenceTime,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            val childSerializers = Companion.childSerializers
            // shouldEncodeElementDefault lets the format force default values out. For example, a
            // null utcTiming is skipped unless that call returns true, and then a null element is
            // encoded.
            if (output.shouldEncodeElementDefault(serialDesc, 0) ||
                self.utcTiming != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    DescriptorType.DescriptorTypeSerializer,
                    self.utcTiming
                )
            }
            // id is compared with 0L, its constructor default, so id = 0 is omitted unless forced,
            // while id = 7 is always written.
            if (output.shouldEncodeElementDefault(serialDesc, 1) ||
                self.id != 0L
            ) {
                output.encodeLongElement(
                    serialDesc,
                    1,
                    self.id
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) ||
                self.inband != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    2,
                    BooleanSerializer,
                    self.inband
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) ||
                self.type != null
            ) {
                // Index 3 uses the companion's enum serializer, which writes the constant name,
                // such as captured. The cast restores the element type that the
                // Array<KSerializer<*>?> loses.
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    childSerializers[3]!! as KSerializer<ProducerReferenceTimeType>,
                    self.type
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) ||
                self.applicationScheme != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    StringSerializer,
                    self.applicationScheme
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) ||
                self.wallClockTime != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    5,
                    StringSerializer,
                    self.wallClockTime
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) ||
                self.presentationTime != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    LongSerializer,
                    self.presentationTime
                )
            }
            // otherAttributes is written only when it equals an empty map it
            // non-empty, so an empty map produces no output.
            if (output.shouldEncodeElementDefault(serialDesc, 7) ||
                !emptyMap<Any?, Any?>().equals(self.otherAttributes)
            ) {
                // emptyMap().equals compares by content, so a HashMap with no entries counts as
                // equal and is skipped. A map with even one entry causes the whole map to be
                // written.
                output.encodeSerializableElement(
                    serialDesc,
                    7,
                    childSerializers[7]!! as KSerializer<Map<String?, String?>>,
                    self.otherAttributes
                )
            }
        }

    }
}
