/*
 * Maps a descriptor element, with optional schemeIdUri, value and id strings plus a map of any
 * other attributes, to and from XML through kotlinx.serialization and the xmlutil library.
 * DescriptorTypeSerializer declares four optional elements at indices 0 to 3, decodes them into a
 * new instance, and encodes by calling the companion's write between beginStructure and
 * endStructure. The companion holds the map serializer that childSerializers, deserialize and
 * write all fetch from index 3, so element indices must agree across every one of them. The class
 * is open, and its second constructor builds an instance from a bit mask of the elements that were
 * seen.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * Every serialization of this class, including nested use, goes through DescriptorTypeSerializer
 * below instead of a default serializer.
 */
@Serializable(with = DescriptorType.DescriptorTypeSerializer::class)
public open class DescriptorType(
    private var schemeIdUri: String? = null,
    private var value: String? = null,
    private var id: String? = null,
    @XmlOtherAttributes
    private val otherAttributes: MutableMap<String, String> = HashMap()
) {
    /**
     * Used by the deserializers of the subtypes (ContentProtectionType, ClientDataReportingType):
     * bits 0x1 to 0x8 of seen1 mark elements 0 to 3. An unseen string becomes null and an unseen
     * map an empty HashMap, as in deserialize below.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    constructor(
        seen1: Int,
        schemeIdUri: String?,
        value: String?,
        id: String?,
        otherAttributes: Map<String?, String?>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this(
        if ((seen1 and 0x1) == 0) null else schemeIdUri,
        if ((seen1 and 0x2) == 0) null else value,
        if ((seen1 and 0x4) == 0) null else id,
        (if ((seen1 and 0x8) == 0) null else otherAttributes) as MutableMap<String, String>? ?: HashMap()
    )

    /**
     * A stateless singleton whose descriptor is built once in init and then shared by every call
     * to deserialize, serialize and childSerializers.
     */
    public object DescriptorTypeSerializer : GeneratedSerializer<DescriptorType> {
        override val descriptor: SerialDescriptor

        init {
            // The last argument, 4, is the element count and must match the four addElement calls
            // below.
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.DescriptorType", this, 4
            )
            // Passing true marks the element optional, so input that omits it still decodes. Each
            // pushAnnotation applies to the element added just before it, so every addElement and
            // pushAnnotation pair must stay in this order.
            pluginGeneratedSerialDescriptor.addElement("schemeIdUri", true)
            pluginGeneratedSerialDescriptor.pushAnnotation(
                XmlSerialName(
                    "schemeIdUri"
                )
            )
            pluginGeneratedSerialDescriptor.addElement("value", true)
            pluginGeneratedSerialDescriptor.pushAnnotation(
                XmlSerialName("value")
            )
            pluginGeneratedSerialDescriptor.addElement("id", true)
            pluginGeneratedSerialDescriptor.pushAnnotation(
                XmlSerialName("id")
            )
            // Index 3 carries XmlOtherAttributes instead of an XmlSerialName, so xmlutil treats
            // this map as the holder of attributes that the three named elements do not cover.
            pluginGeneratedSerialDescriptor.addElement("otherAttributes", true)
            pluginGeneratedSerialDescriptor.pushAnnotation(
                XmlOtherAttributes()
            )
            descriptor = pluginGeneratedSerialDescriptor
        }

        // Reads the elements either in one fixed pass or by index lookups, then builds the
        // instance through the primary constructor. Elements absent from the input stay null, and
        // an absent map becomes a new empty HashMap.
        override fun deserialize(decoder: Decoder): DescriptorType {
            var id: Any?
            var value: Any?
            var schemeIdUri: Any? = null
            var attributes: Any?
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            // When the decoder supports sequential decoding, all four elements are read in index
            // order without asking it for indices.
            val sequential = composite.decodeSequentially()
            // Bit mask of the elements that were read
            var seen: Int
            if (sequential) {
                schemeIdUri =
                    composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)

                value =
                    composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)

                id =
                    composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)

                attributes = composite.decodeSerializableElement(
                    descriptor, 3, serializers[3]!!, null
                )
                // 15 is 0x1 or 0x2 or 0x4 or 0x8, which marks all four elements as read.
                seen = 15
            } else {
                var reading = true
                seen = 0
                value = null
                id = null
                attributes = null
                // The loop runs until decodeElementIndex returns -1, which ends the structure, and
                // any index outside 0 to 3 throws UnknownFieldException. For example, input that
                // gives id and then schemeIdUri sets seen to 4, then 4 or 1 = 5.
                while (reading) {
                    val index = composite.decodeElementIndex(descriptor)
                    if (index == -1) {
                        reading = false
                    } else if (index != 0) {
                        if (index != 1) {
                            if (index != 2) {
                                if (index != 3) {
                                    throw UnknownFieldException(index)
                                }
                                // The map read so far is passed as the previous value, so a
                                // repeated map element is merged into it instead of starting
                                // fresh.
                                attributes =
                                    composite.decodeSerializableElement(
                                        descriptor, 3, serializers[3]!!, attributes
                                    )

                                seen = seen or 8
                            } else {
                                id =
                                    composite.decodeNullableSerializableElement(descriptor, 2, StringSerializer, id)

                                seen = seen or 4
                            }
                        } else {
                            value =
                                composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, value)

                            seen = seen or 2
                        }
                    } else {
                        schemeIdUri =
                            composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, schemeIdUri)

                        seen = seen or 1
                    }
                }
            }
            // endStructure comes after every read and before the instance is built, which lets the
            // decoder finish the structure first.
            composite.endStructure(descriptor)
            // The casts restore the declared types from the Any? locals. When no map was read, an
            // empty HashMap takes its place, the same as the primary constructor's default.
            return DescriptorType(
                schemeIdUri as String?,
                value as String?,
                id as String?,
                (attributes ?: HashMap<String, String>()) as MutableMap<String, String>
            )
        }

        override fun serialize(encoder: Encoder, value: DescriptorType) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            Companion.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        // The order must follow element indices 0 to 3: three nullable string serializers, then
        // the map serializer from the companion.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                StringSerializer.nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                serializers[3]!!
            )
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

    public companion object {
        /**
         * Only index 3 holds a serializer, and every lookup of it uses !!, while the null slots
         * for the string elements are never read. Map keys go through QNameSerializer and values
         * through a nullable StringSerializer.
         */
        private val serializers: Array<KSerializer<Any?>?> = arrayOf<KSerializer<*>?>(null, null, null, LinkedHashMapSerializer(QNameSerializer, StringSerializer.nullable)) as Array<KSerializer<Any?>?>


        @JvmStatic
        public fun write(self: DescriptorType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Each string is written only when it is non-null or when the encoder asks for default
            // values, so by default a null field produces nothing in the output.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.schemeIdUri != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.schemeIdUri)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.value != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.value)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.id != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.id)
            }
            // emptyMap().equals(map) is true for any empty map, so an empty otherAttributes is
            // skipped unless the encoder asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !emptyMap<Any?, Any?>().equals(self.otherAttributes)) {
                output.encodeSerializableElement(serialDesc, 3, serializers[3]!!, self.otherAttributes)
            }
        }
    }
}
