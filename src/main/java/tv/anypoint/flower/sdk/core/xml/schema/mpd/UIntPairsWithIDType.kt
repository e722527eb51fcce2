/*
 * Converts an XML element to and from UIntPairsWithIDType. The element's text content is a list of
 * nullable Long values, and it may also carry a type attribute and any other attributes.
 * Serializer.deserialize gathers the three elements, records which ones appeared in the bit mask
 * seen1, and builds the object through the constructor. Serialize runs the reverse path through
 * writeSelf. The descriptor, the companion serializers array, childSerializers, deserialize and
 * writeSelf share the indices 0 to 2, and the list and map serializers are held only in that
 * companion array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION_ERROR")
@file:OptIn(InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.ArrayListSerializer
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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

@Serializable(with = UIntPairsWithIDType.Serializer::class)
class UIntPairsWithIDType {

    /**
     * pairs is null when no text content was decoded; otherwise it holds the decoded numbers in
     * order.
     */
    private var pairs: List<Long?>?

    private var type: String?

    private val otherAttributes: Map<String?, String?>

    // Each bit of seen1 marks an element that was present in the input.
    constructor(
        seen1: Int,
        pairs: List<Long?>?,
        type: String?,
        otherAttributes: Map<String?, String?>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // Bit 0b1 is index 0, the text value.
        if ((seen1 and 0b1) == 0) {
            this.pairs = null
        } else {
            this.pairs = pairs
        }
        if ((seen1 and 0b10) == 0) {
            this.type = null
        } else {
            this.type = type
        }
        // An absent otherAttributes becomes a fresh empty HashMap, so the field is never null.
        // With seen1 = 0b010 the result has pairs null, type kept and an empty map.
        if ((seen1 and 0b100) == 0) {
            this.otherAttributes = HashMap()
        } else {
            // When bit 0b100 is set, a null map argument throws here, so a caller that sets that
            // bit must pass a map.
            this.otherAttributes = otherAttributes!!
        }
    }

    internal object Serializer : GeneratedSerializer<UIntPairsWithIDType> {

        override val descriptor: SerialDescriptor by lazy {
            PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.UIntPairsWithIDType",
                this,
                3
            ).apply {
                // Element 0 is stored in pairs. The XmlValue and XmlCData annotations attached
                // next make it the element's text content rather than an attribute.
                addElement("value", true)
                pushAnnotation(XmlValue(true))
                pushAnnotation(XmlCData(true))
                addElement("type", true)
                pushAnnotation(XmlSerialName("type"))
                // Index 2 gathers the attributes that no other element claims.
                addElement("otherAttributes", true)
                pushAnnotation(XmlOtherAttributes())
            }
        }

        override fun serialize(encoder: Encoder, value: UIntPairsWithIDType) {
            val compositeOutput = encoder.beginStructure(descriptor)
            writeSelf(value, compositeOutput, descriptor)
            compositeOutput.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): UIntPairsWithIDType {
            val compositeInput = decoder.beginStructure(descriptor)
            // The holder is lazy, so the companion array is read only when index 0 or index 2 is
            // decoded.
            val localSerializersModuleHolder: Lazy<Array<KSerializer<*>?>> =
                lazy { UIntPairsWithIDType.serializers }
            var pairs: List<Long?>? = null
            var type: String? = null
            var otherAttributes: Map<String?, String?>? = null
            var seen1 = 0
            // In sequential mode all three indices arrive in order, and seen1 ends at 0b111 (7).
            if (compositeInput.decodeSequentially()) {
                // Index 0 uses the ArrayListSerializer of nullable Longs from the companion array,
                // and the result is cast unchecked to List<Long?>?.
                pairs = compositeInput.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    localSerializersModuleHolder.value[0]!!,
                    null
                ) as List<Long?>?
                seen1 = 0b1
                type = compositeInput.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    null
                )
                seen1 = seen1 or 0b10
                otherAttributes = compositeInput.decodeSerializableElement(
                    descriptor,
                    2,
                    localSerializersModuleHolder.value[2]!!,
                    null
                ) as Map<String?, String?>?
                seen1 = seen1 or 0b100
            } else {
                // On this out-of-order path the loop runs until decodeElementIndex returns -1. It
                // dispatches on the index and passes each current value as the previous one.
                var game = true
                while (game) {
                    val elementIndex = compositeInput.decodeElementIndex(descriptor)
                    when (elementIndex) {
                        -1 -> game = false
                        0 -> {
                            pairs = compositeInput.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                localSerializersModuleHolder.value[0]!!,
                                pairs
                            ) as List<Long?>?
                            seen1 = seen1 or 0b1
                        }

                        1 -> {
                            type = compositeInput.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                String.serializer(),
                                type
                            )
                            seen1 = seen1 or 0b10
                        }

                        2 -> {
                            // Unlike indices 0 and 1, this element is decoded with the non-null
                            // map serializer.
                            otherAttributes = compositeInput.decodeSerializableElement(
                                descriptor,
                                2,
                                localSerializersModuleHolder.value[2]!!,
                                otherAttributes
                            ) as Map<String?, String?>?
                            seen1 = seen1 or 0b100
                        }

                        else -> throw UnknownFieldException(elementIndex)
                    }
                }
            }
            compositeInput.endStructure(descriptor)
            // An input with only a type attribute gives seen1 = 0b10. pairs then stays null, and
            // the constructor supplies an empty HashMap for otherAttributes.
            return UIntPairsWithIDType(seen1, pairs, type, otherAttributes, null)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

        /**
         * Index 0's list serializer is made nullable here, while index 2 stays non-null, which
         * matches how deserialize reads them.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val localSerializersModuleHolder: Lazy<Array<KSerializer<*>?>> = lazy {
                UIntPairsWithIDType.serializers
            }
            return arrayOf(
                (localSerializersModuleHolder.value[0] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                localSerializersModuleHolder.value[2]!!
            )
        }
    }

    companion object {

        /**
         * Slot 1 is null because type always uses String.serializer() directly. deserialize,
         * childSerializers and writeSelf read the other two slots by index.
         */
        @JvmStatic
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ArrayListSerializer(LongSerializer.nullable),
            null,
            LinkedHashMapSerializer(QNameSerializer, String.serializer().nullable)
        )

        /**
         * This writes each element only when it carries data or the format asks for defaults.
         * output must already be inside a structure begun with serialDesc.
         */
        @JvmStatic
        fun writeSelf(
            self: UIntPairsWithIDType,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            val localSerializersModuleHolder: Lazy<Array<KSerializer<*>?>> = lazy {
                UIntPairsWithIDType.serializers
            }
            // A null pairs list is left out entirely unless the format forces defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) ||
                self.pairs != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    localSerializersModuleHolder.value[0] as KSerializer<List<Long?>>,
                    self.pairs
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) ||
                self.type != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    String.serializer(),
                    self.type
                )
            }
            // otherAttributes is written only when it equals an empty map it
            // non-empty, or when defaults are forced.
            if (output.shouldEncodeElementDefault(serialDesc, 2) ||
                !emptyMap<Any?, Any?>().equals(self.otherAttributes)
            ) {
                // The equality check with emptyMap compares contents. The empty HashMap that the
                // constructor creates for a missing attribute set is therefore not written, so
                // decoding and re-encoding such an element adds no attributes.
                output.encodeSerializableElement(
                    serialDesc,
                    2,
                    localSerializersModuleHolder.value[2] as KSerializer<Map<String?, String?>>,
                    self.otherAttributes
                )
            }
        }

    }
}
