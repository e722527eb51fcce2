/*
 * Converts an XML element to and from ContentProtectionType, which adds the optional robustness,
 * refId and ref attributes to four elements that come from DescriptorType. Serializer.deserialize
 * reads up to seven indexed elements and records each one it sees as a bit in seen1. It then
 * passes the values and that mask to the constructor. The constructor hands the mask and the first
 * four values to the parent constructor, and keeps robustness, refId and ref only when their bits
 * are set. Serializer.serialize goes the other way through writeSelf, which calls
 * DescriptorType.write first and then writes indices 4 to 6. The descriptor, the companion
 * serializers array, childSerializers, deserialize and writeSelf all refer to elements by the same
 * index numbers 0 to 6, so their order must stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION_ERROR")
@file:OptIn(InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QName
import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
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
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable(with = ContentProtectionType.Serializer::class)
class ContentProtectionType : DescriptorType {

    /**
     * This field is null both when the attribute was absent and when it was decoded as null. In
     * either case writeSelf leaves it out unless the format forces defaults.
     */
    private var robustness: String?

    private var refId: String?

    private var ref: QName?

    // Each bit of seen1 marks an element that was present in the input.
    constructor(
        seen1: Int,
        schemeIdUri: String?,
        value: String?,
        id: String?,
        otherAttributes: Map<String?, String?>?,
        robustness: String?,
        refId: String?,
        ref: QName?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : super(seen1, schemeIdUri, value, id, otherAttributes, serializationConstructorMarker) {
        // Bit 0x10 is element index 4. With seen1 = 0x11, robustness is kept, while refId and ref
        // stay null whatever arguments were passed, because bits 0x20 and 0x40 are clear.
        if ((seen1 and 0x10) == 0) {
            this.robustness = null
        } else {
            this.robustness = robustness
        }
        if ((seen1 and 0x20) == 0) {
            this.refId = null
        } else {
            this.refId = refId
        }
        // Bit 0x40 is index 6, ref, and it is the highest bit this class reads.
        if ((seen1 and 0x40) == 0) {
            this.ref = null
        } else {
            this.ref = ref
        }
    }

    internal object Serializer : GeneratedSerializer<ContentProtectionType> {

        /**
         * The descriptor is built once, on first use. The seven elements are added in index order
         * 0 to 6, and each one is marked optional, so the input may leave any of them out.
         */
        override val descriptor: SerialDescriptor by lazy {
            PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.ContentProtectionType",
                this,
                7
            ).apply {
                addElement("schemeIdUri", true)
                // pushAnnotation attaches to the element added just before it, so each addElement
                // must stay directly ahead of its own annotation.
                pushAnnotation(XmlSerialName("schemeIdUri"))
                addElement("value", true)
                pushAnnotation(XmlSerialName("value"))
                addElement("id", true)
                pushAnnotation(XmlSerialName("id"))
                addElement("otherAttributes", true)
                // Through XmlOtherAttributes, index 3 gathers into one map the attributes that
                // none of the named elements claims.
                pushAnnotation(XmlOtherAttributes())
                addElement("robustness", true)
                pushAnnotation(XmlSerialName("robustness"))
                addElement("refId", true)
                pushAnnotation(XmlSerialName("refId"))
                addElement("ref", true)
                pushAnnotation(XmlSerialName("ref"))
            }
        }

        /**
         * endStructure must come after writeSelf so that the encoder closes the element only once
         * every attribute has been written.
         */
        override fun serialize(encoder: Encoder, value: ContentProtectionType) {
            val compositeOutput = encoder.beginStructure(descriptor)
            writeSelf(value, compositeOutput, descriptor)
            compositeOutput.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): ContentProtectionType {
            val compositeInput = decoder.beginStructure(descriptor)
            // The holder is lazy, so the companion serializers array is read only when index 3 is
            // decoded.
            val localSerializersModuleHolder: Lazy<Array<KSerializer<*>?>> =
                lazy { ContentProtectionType.serializers }
            var schemeIdUri: String? = null
            var value: String? = null
            var id: String? = null
            var otherAttributes: Map<String?, String?>? = null
            var robustness: String? = null
            var refId: String? = null
            var ref: QName? = null
            // seen1 starts at zero. Each decoded element ORs in bit 1 shl index, which lets the
            // constructor tell an absent element from one decoded as null.
            var seen1 = 0
            // In sequential mode the decoder supplies all seven elements in index order. Every bit
            // is then set, and seen1 ends at 0b1111111 (127).
            if (compositeInput.decodeSequentially()) {
                schemeIdUri = compositeInput.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    String.serializer(),
                    null
                )
                seen1 = 0b1
                value = compositeInput.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    String.serializer(),
                    null
                )
                seen1 = seen1 or 0b10
                id = compositeInput.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    String.serializer(),
                    null
                )
                seen1 = seen1 or 0b100
                // Index 3 is decoded with the non-null map serializer from the companion array,
                // and the result is cast unchecked to the field type.
                otherAttributes = compositeInput.decodeSerializableElement(
                    descriptor,
                    3,
                    localSerializersModuleHolder.value[3]!!,
                    null
                ) as Map<String?, String?>?
                seen1 = seen1 or 0b1000
                robustness = compositeInput.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    String.serializer(),
                    null
                )
                seen1 = seen1 or 0b10000
                refId = compositeInput.decodeNullableSerializableElement(
                    descriptor,
                    5,
                    String.serializer(),
                    null
                )
                seen1 = seen1 or 0b100000
                // Index 6 uses QNameSerializer here, in the loop, in childSerializers and in writeSelf, so
                // all four must change together.
                ref = compositeInput.decodeNullableSerializableElement(
                    descriptor,
                    6,
                    QNameSerializer,
                    null
                )
                seen1 = seen1 or 0b1000000
            } else {
                // Otherwise elements can arrive in any order. decodeElementIndex returns -1 when
                // no elements remain, and that ends the loop.
                var game = true
                while (game) {
                    val elementIndex = compositeInput.decodeElementIndex(descriptor)
                    when (elementIndex) {
                        -1 -> game = false
                        0 -> {
                            // Each branch passes the current value as the previous value, so a
                            // repeated element is decoded with the earlier result available to the
                            // serializer.
                            schemeIdUri = compositeInput.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                String.serializer(),
                                schemeIdUri
                            )
                            seen1 = seen1 or 0b1
                        }

                        1 -> {
                            value = compositeInput.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                String.serializer(),
                                value
                            )
                            seen1 = seen1 or 0b10
                        }

                        2 -> {
                            id = compositeInput.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                String.serializer(),
                                id
                            )
                            seen1 = seen1 or 0b100
                        }

                        3 -> {
                            otherAttributes = compositeInput.decodeSerializableElement(
                                descriptor,
                                3,
                                localSerializersModuleHolder.value[3]!!,
                                otherAttributes
                            ) as Map<String?, String?>?
                            seen1 = seen1 or 0b1000
                        }

                        4 -> {
                            robustness = compositeInput.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                String.serializer(),
                                robustness
                            )
                            seen1 = seen1 or 0b10000
                        }

                        5 -> {
                            refId = compositeInput.decodeNullableSerializableElement(
                                descriptor,
                                5,
                                String.serializer(),
                                refId
                            )
                            seen1 = seen1 or 0b100000
                        }

                        6 -> {
                            ref = compositeInput.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                QNameSerializer,
                                ref
                            )
                            seen1 = seen1 or 0b1000000
                        }

                        else -> throw UnknownFieldException(elementIndex)
                    }
                }
            }
            // endStructure must run before the result is returned so that the decoder leaves the
            // element's scope.
            compositeInput.endStructure(descriptor)
            // For example, an input holding only robustness and ref gives seen1 = 0b1010000. The
            // constructor then keeps those two values and sets refId to null.
            return ContentProtectionType(
                seen1,
                schemeIdUri,
                value,
                id,
                otherAttributes,
                robustness,
                refId,
                ref,
                null
            )
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

        /**
         * This returns one serializer per index, in the descriptor's order. Each index except 3 is
         * nullable, and index 3 reuses the map serializer from the companion array.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val localSerializersModuleHolder: Lazy<Array<KSerializer<*>?>> = lazy {
                ContentProtectionType.serializers
            }
            return arrayOf(
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                localSerializersModuleHolder.value[3]!!,
                String.serializer().nullable,
                String.serializer().nullable,
                QNameSerializer.nullable
            )
        }
    }

    companion object {

        /**
         * The array is indexed by element position. Only index 3 needs a serializer from here: a
         * LinkedHashMap with QName keys and nullable string values. The other slots are null
         * because deserialize and writeSelf use the String and QName serializers directly.
         */
        @JvmStatic
        val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            LinkedHashMapSerializer(QNameSerializer, String.serializer().nullable),
            null,
            null,
            null
        )

        /**
         * This writes each element only when its value is non-null or the format asks for
         * defaults. The caller must already have begun a structure on output with serialDesc.
         */
        @JvmStatic
        fun writeSelf(
            self: ContentProtectionType,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // This call runs before indices 4 to 6 are written, so elements go out in ascending
            // index order. This method itself writes nothing below index 4.
            DescriptorType.write(self, output, serialDesc)
            // A null robustness is skipped unless the format forces defaults, in which case an
            // explicit null is encoded. Indices 5 and 6 follow the same rule.
            if (output.shouldEncodeElementDefault(serialDesc, 4) ||
                self.robustness != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    String.serializer(),
                    self.robustness
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) ||
                self.refId != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    5,
                    String.serializer(),
                    self.refId
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) ||
                self.ref != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    QNameSerializer,
                    self.ref
                )
            }
        }

    }
}
