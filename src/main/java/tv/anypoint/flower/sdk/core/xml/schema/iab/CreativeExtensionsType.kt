@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

@file:OptIn(InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.iab

import com.zalvara.connect.extensions.ExtensionHelpers
import k7.d_2
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable(with = CreativeExtensionsType.CreativeExtensionsTypeSerializer::class)
public class CreativeExtensionsType() {
    private var creativeExtensions: List<CreativeExtension?>? = null

    // seen1 holds one bit per element that was present in the input
    internal constructor(
        seen1: Int,
        creativeExtensions: List<CreativeExtension?>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : this() {
        // A clear bit 1 leaves the list null rather than empty. write then omits it again unless
        // the format forces defaults.
        if ((seen1 and 1) == 0) {
            this.creativeExtensions = null
        } else {
            this.creativeExtensions = creativeExtensions
        }
    }

    @Serializable(with = CreativeExtension.CreativeExtensionSerializer::class)
    public class CreativeExtension() {
        private var any: List<Any?>? = null
        private var type: String? = null
        private var otherAttributes: Map<String?, String?> = HashMap()

        internal constructor(
            seen1: Int,
            any: List<Any?>?,
            type: String?,
            otherAttributes: Map<String?, String?>?,
            serializationConstructorMarker: SerializationConstructorMarker?
        ) : this() {
            if ((seen1 and 1) == 0) {
                this.any = null
            } else {
                this.any = any
            }
            if ((seen1 and 2) == 0) {
                this.type = null
            } else {
                this.type = type
            }
            if ((seen1 and 4) == 0) {
                this.otherAttributes = HashMap()
            } else {
                // Bit 4 set means the map element was read, and the non-null assertion then
                // requires a map. When it is absent the field gets a fresh empty HashMap, never
                // null.
                this.otherAttributes = otherAttributes!!
            }
        }
        companion object {
            /**
             * Slots follow descriptor indices: 0 any, 1 type, 2 otherAttributes. Slot 1 is null
             * because type uses String.serializer() directly.
             */
            private val serializers: Array<KSerializer<*>?> = arrayOf(
                ListSerializer(
                    d_2.nullable
                ),
                null,
                MapSerializer(
                    String.serializer().nullable,
                    String.serializer().nullable
                )
            )
            @JvmStatic
            fun write(self: CreativeExtension, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                val childSerializers = serializers
                // Each element is written only if the format asks for defaults or the value
                // differs from its null default.
                if (output.shouldEncodeElementDefault(
                        serialDesc,
                        0
                    ) || self.any != null
                ) output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    childSerializers[0] as KSerializer<Any>,
                    self.any
                )

                if (output.shouldEncodeElementDefault(
                        serialDesc,
                        1
                    ) || self.type != null
                ) output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    String.serializer(),
                    self.type
                )

                // the map is skipped when it still equals its empty default
                if (output.shouldEncodeElementDefault(
                        serialDesc,
                        2
                    ) || ExtensionHelpers.isEmptyMap(self.otherAttributes) != true
                ) output.encodeSerializableElement(
                    serialDesc,
                    2,
                    childSerializers[2] as KSerializer<Any?>,
                    self.otherAttributes
                )
            }
            fun serializer(): KSerializer<CreativeExtension> {
                return CreativeExtensionSerializer
            }
        }
        object CreativeExtensionSerializer : GeneratedSerializer<CreativeExtension> {
            override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
            override val descriptor: SerialDescriptor
            override fun childSerializers(): Array<KSerializer<*>> {
                val childSerializers = serializers
                // This must stay aligned with the descriptor indices. Element 0 is wrapped
                // nullable because the list field may be null, and element 2 is not, because the
                // map field is never null.
                return arrayOf(
                    (childSerializers[0] as KSerializer<Any>).nullable,
                        String.serializer().nullable,
                    childSerializers[2]!!
                )
            }

            override fun deserialize(decoder: Decoder): CreativeExtension {
                var bitMask0: Int
                var local0: List<Any?>?
                var local1: String?
                var local2: Map<String?, String?>?
                val localSerialDesc = descriptor
                val composite = decoder.beginStructure(localSerialDesc)
                // In sequential mode the format guarantees all three elements arrive in descriptor
                // order. Each is read once and the mask becomes 7 (bits 1, 2 and 4) without
                // checking for presence.
                if (composite.decodeSequentially()) {
                    local0 =
                        composite.decodeNullableSerializableElement(
                            localSerialDesc,
                            0,
                            serializers[0] as KSerializer<Any>,
                            null
                        ) as MutableList<Any?>?
                    local1 = composite.decodeNullableSerializableElement(
                        localSerialDesc,
                        1,
                        String.serializer(),
                        null
                    ) as String?
                    local2 =
                        composite.decodeSerializableElement(
                            localSerialDesc,
                            2,
                            serializers[2] as KSerializer<Any?>,
                            null
                        ) as MutableMap<String?, String?>?
                    bitMask0 = 7
                } else {
                    local0 = null
                    var decodedType: String? = null
                    local2 = null
                    bitMask0 = 0
                    var index = 0
                    var decoding: Boolean
                    // This is simply true. The loop ends only when decodeElementIndex returns -1.
                    decoding = 1 != 0
                    while (decoding) {
                        index = composite.decodeElementIndex(localSerialDesc)
                        // Each recognised index ORs its own bit into the mask, and any index
                        // outside 0..2 throws UnknownFieldException. Passing the value read so far
                        // lets a repeated list or map element merge with it, while a repeated type
                        // replaces it.
                        when (index) {
                            -1 -> decoding = false
                            0 -> {
                                local0 =
                                    composite.decodeNullableSerializableElement(
                                        localSerialDesc,
                                        0,
                                        serializers[0] as KSerializer<Any>,
                                        local0
                                    ) as MutableList<Any?>?
                                bitMask0 = bitMask0 or 1
                            }

                            1 -> {
                                decodedType = composite.decodeNullableSerializableElement(
                                    localSerialDesc,
                                    1,
                                    String.serializer(),
                                    decodedType
                                ) as String?
                                bitMask0 = bitMask0 or 2
                            }

                            2 -> {
                                local2 =
                                    composite.decodeSerializableElement(
                                        localSerialDesc,
                                        2,
                                        serializers[2] as KSerializer<Any?>,
                                        local2
                                    ) as MutableMap<String?, String?>?
                                bitMask0 = bitMask0 or 4
                            }

                            else -> throw UnknownFieldException(index)
                        }
                    }
                    // type is collected in its own variable and only copied into local1 after the
                    // loop.
                    local1 = decodedType
                }
                // endStructure must come after the last element is read and before the object is
                // built.
                composite.endStructure(localSerialDesc)
                // The mask decides, field by field, whether the decoded value or the field's
                // default is kept.
                return CreativeExtension(
                    bitMask0,
                    local0 as MutableList<Any?>?,
                    local1 as String?,
                    local2 as MutableMap<String?, String?>?,
                    null
                )
            }
            /**
             * write only emits elements, so it must be wrapped in beginStructure and endStructure
             * on the same descriptor.
             */
            fun encode(encoder: Encoder, value: CreativeExtension) {
                val localSerialDesc = descriptor
                val output = encoder.beginStructure(localSerialDesc)
                write(value, output, localSerialDesc)
                output.endStructure(localSerialDesc)
            }
            override fun serialize(encoder: Encoder, value: CreativeExtension): Unit = encode(encoder, value)

            init {
                // The element count of 3 must match the addElement calls below. descriptor is only
                // usable after this init block runs.
                val localSerialDesc = PluginGeneratedSerialDescriptor(
                    "tv.anypoint.flower.sdk.core.xml.schema.iab.CreativeExtensionsType.CreativeExtension",
                    this,
                    3
                )
                // true marks the element optional, so a missing element leaves its mask bit clear
                // instead of failing.
                localSerialDesc.addElement("any", true)
                // Each pushed annotation applies to the element added just before it. XmlValue
                // makes `any` the element's content instead of a named child.
                localSerialDesc.pushAnnotation(XmlValue(true))
                localSerialDesc.addElement("type", true)
                localSerialDesc.pushAnnotation(XmlSerialName("type", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ"))
                localSerialDesc.addElement("otherAttributes", true)
                // XmlOtherAttributes gathers attributes that match no other field into this map.
                localSerialDesc.pushAnnotation(XmlOtherAttributes())
                descriptor = localSerialDesc
            }
        }
    }
    companion object {
        /**
         * The single slot serializes a list whose items may themselves be null.
         */
        private val serializers: Array<KSerializer<*>> = arrayOf(
            ListSerializer(
                CreativeExtension.CreativeExtensionSerializer.nullable
            )
        )

        @JvmStatic
        fun write(self: CreativeExtensionsType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val childSerializers = serializers
            // The list is skipped when null unless defaults are forced. An empty list is still
            // written.
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    0
                ) || self.creativeExtensions != null
            ) output.encodeNullableSerializableElement(
                serialDesc, 0, childSerializers[0] as KSerializer<Any>,
                self.creativeExtensions
            )
        }
        fun serializer(): KSerializer<CreativeExtensionsType> {
            return CreativeExtensionsTypeSerializer
        }
    }
    object CreativeExtensionsTypeSerializer : GeneratedSerializer<CreativeExtensionsType> {
        override fun typeParametersSerializers(): Array<KSerializer<*>> = super.typeParametersSerializers()
        override val descriptor: SerialDescriptor
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                (serializers[0] as KSerializer<Any>).nullable
            )
        }

        override fun deserialize(decoder: Decoder): CreativeExtensionsType {
            var bitMask0: Int
            var local0: List<Any?>?
            val localSerialDesc = descriptor
            var composite = decoder.beginStructure(localSerialDesc)
            // Sequential mode reads the one element directly and marks it present.
            if (composite.decodeSequentially()) {
                local0 =
                    composite.decodeNullableSerializableElement(
                        localSerialDesc, 0, serializers[0] as KSerializer<Any>, null
                    ) as MutableList<Any?>?
                bitMask0 = 1
            } else {
                local0 = null
                var decoding: Boolean
                var index: Int
                decoding = 1 != 0
                bitMask0 = 0
                while (decoding) {
                    index = composite.decodeElementIndex(localSerialDesc)
                    when (index) {
                        -1 -> decoding = false
                        0 -> {
                            local0 = composite.decodeNullableSerializableElement(
                                localSerialDesc, 0,
                                serializers[0] as KSerializer<Any>, local0
                            ) as MutableList<Any?>?
                            bitMask0 = bitMask0 or 1
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(localSerialDesc)
            // Only bit 1 is meaningful here. A clear bit leaves creativeExtensions null.
            return CreativeExtensionsType(
                bitMask0,
                local0 as MutableList<CreativeExtension?>?,
                null
            )
        }

        /**
         * Like CreativeExtensionSerializer.encode, this brackets write with beginStructure and
         * endStructure.
         */
        fun encode(encoder: Encoder, value: CreativeExtensionsType) {
            val localSerialDesc = descriptor
            val output = encoder.beginStructure(localSerialDesc)
            val self = value
            write(self, output, localSerialDesc)
            output.endStructure(localSerialDesc)
        }

        override fun serialize(encoder: Encoder, value: CreativeExtensionsType) {
            encode(encoder, value)
        }

        init {
            val localSerialDesc =
                PluginGeneratedSerialDescriptor(
                    "tv.anypoint.flower.sdk.core.xml.schema.iab.CreativeExtensionsType",
                    this,
                    1
                )
            localSerialDesc.addElement("creativeExtension", true)
            localSerialDesc.pushAnnotation(XmlSerialName("CreativeExtension", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ"))
            // XmlElement(true) forces the list's items to be written as child elements under the
            // CreativeExtension name instead of as an attribute.
            localSerialDesc.pushAnnotation(XmlElement(true))
            descriptor = localSerialDesc
        }
    }
}
