// The generated-serializer helpers used below are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.StringSerializer
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Base for the non-linear ad types: it holds one optional click-tracking entry, and the nested
 * serializer objects below read and write it as XML.
 */
@Serializable
open class NonLinearAdBase(
    private val nonLinearClickTracking: NonLinearClickTracking?,
) {
    /**
     * One click-tracking entry, made of text content and an optional id; either part may be null
     * when it is missing from the XML.
     */
    @Serializable
    class NonLinearClickTracking(
        private val value: String?,
        private val id: String?,
    ) {
        /**
         * Describes the entry as two optional elements, value at index 0 and id at index 1;
         * deserialize and serialize use these indices, and serialize hands the field logic to the
         * companion write.
         */
        object NonLinearClickTrackingSerializer : GeneratedSerializer<NonLinearClickTracking> {
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor(
                    "tv.anypoint.flower.sdk.core.xml.schema.iab.NonLinearAdBaseType.NonLinearClickTracking",
                    this,
                    2,
                ).apply {
                    // Passing true marks the element optional, so input without it leaves the
                    // field null instead of failing; each pushAnnotation applies to the element
                    // added just before it.
                    addElement("value", true)
                    // XmlValue maps this field to the element's own text content, and XmlCData
                    // writes that text as a CDATA section.
                    pushAnnotation(XmlValue())
                    pushAnnotation(XmlCData())

                    // With no XmlElement annotation, xmlutil's default policy writes this
                    // primitive as an attribute named id.
                    addElement("id", true)
                    pushAnnotation(XmlSerialName("id"))
                }
            /**
             * The order here must match the element indices declared in the descriptor: 0 is
             * value, 1 is id.
             */
            override fun childSerializers(): Array<KSerializer<*>> =
                arrayOf(
                    StringSerializer.nullable,
                    StringSerializer.nullable,
                )

            override fun deserialize(decoder: Decoder): NonLinearClickTracking {
                var input: Decoder = decoder
                // Every beginStructure is paired with the endStructure call after decoding; the
                // loop below reads from this composite decoder.
                var s: CompositeDecoder = input.beginStructure(descriptor)
                var value: String? = null
                var id: String? = null
                // A decoder that answers true here promises to supply the elements in declared
                // order, so both are read directly without asking for indices.
                if (s.decodeSequentially()) {
                    value = s.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
                    id = s.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                } else {
                    var shouldContinue: Boolean = true
                    while (shouldContinue) {
                        // The decoder reports which element comes next; -1 means the structure has
                        // no more elements, and any index outside 0..1 is rejected.
                        val i: Int = s.decodeElementIndex(descriptor)
                        when (i) {
                            -1 -> {
                                shouldContinue = false
                            }
                            0 -> {
                                // Passing the current value as the previous one lets a repeated
                                // element be decoded on top of what has already been read.
                                value =
                                    s.decodeNullableSerializableElement(descriptor, 0, StringSerializer, value)
                            }
                            1 -> {
                                id = s.decodeNullableSerializableElement(descriptor, 1, StringSerializer, id)
                            }
                            else -> {
                                // An index the descriptor does not declare stops decoding with an
                                // error instead of being skipped.
                                throw UnknownFieldException(i)
                            }
                        }
                    }
                }
                // Closes the structure before the object is built; without it the decoder would be
                // left inside this element.
                s.endStructure(descriptor)
                return NonLinearClickTracking(
                    value = value,
                    id = id,
                )
            }

            /**
             * Encoding goes through the companion write, so the rules for skipping null fields
             * live in one place.
             */
            override fun serialize(encoder: Encoder, value: NonLinearClickTracking) {
                var output: Encoder = encoder
                var s: CompositeEncoder = output.beginStructure(descriptor)
                write(value, s, descriptor)
                s.endStructure(descriptor)
            }

            /**
             * The type has no generic parameters, so no serializers are needed for them.
             */
            override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
        }

        companion object {
            /**
             * Writes each field only when it is non-null or the format asks for defaults to be
             * written; for example, value "x" with a null id produces the text x and no id
             * attribute.
             */
            fun write(
                self: NonLinearClickTracking,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor,
            ) {
                // shouldEncodeElementDefault is a format setting; when it is false, a null field
                // is simply left out.
                if ((
                        output
                            .shouldEncodeElementDefault(
                                serialDesc,
                                0,
                            ) || self.value !== null
                    )
                ) {
                    output.encodeNullableSerializableElement(
                        serialDesc,
                        0,
                        StringSerializer,
                        self.value,
                    )
                }
                if ((
                        output
                            .shouldEncodeElementDefault(
                                serialDesc,
                                1,
                            ) || self.id !== null
                    )
                ) {
                    output.encodeNullableSerializableElement(
                        serialDesc,
                        1,
                        StringSerializer,
                        self.id,
                    )
                }
            }
        }
    }

    /**
     * Serializer for the base class: a single optional element at index 0, whose inner structure
     * is handled by NonLinearClickTrackingSerializer.
     */
    object NonLinearAdBaseSerializer : GeneratedSerializer<NonLinearAdBase> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.iab.NonLinearAdBaseType",
                this,
                1,
            ).apply {
                // The property is written under the XML name NonLinearClickTracking, and
                // XmlElement forces it to be a child element, not an attribute.
                addElement("nonLinearClickTracking", true)
                pushAnnotation(XmlSerialName("NonLinearClickTracking"))
                pushAnnotation(XmlElement())
            }
        /**
         * Wrapping the nested serializer with nullable lets a missing or null entry pass through.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                NonLinearClickTracking.NonLinearClickTrackingSerializer.nullable,
            )

        override fun deserialize(decoder: Decoder): NonLinearAdBase {
            var input: Decoder = decoder
            var s: CompositeDecoder = input.beginStructure(descriptor)
            var nonLinearClickTracking: NonLinearClickTracking? = null

            // Sequential path: the single element is read at once, starting from null.
            if (s.decodeSequentially()) {
                nonLinearClickTracking =
                    s.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        NonLinearClickTracking.NonLinearClickTrackingSerializer,
                        null,
                    )
            } else {
                var shouldContinue: Boolean = true
                while (shouldContinue) {
                    // As in the nested serializer, -1 ends the loop and any index other than 0 is
                    // rejected.
                    val i: Int = s.decodeElementIndex(descriptor)
                    when (i) {
                        -1 -> {
                            shouldContinue = false
                        }
                        0 -> {
                            // The nested serializer reads the entry's text and id; the value read
                            // so far is passed in as the previous value.
                            nonLinearClickTracking =
                                s.decodeNullableSerializableElement(
                                    descriptor,
                                    0,
                                    NonLinearClickTracking.NonLinearClickTrackingSerializer,
                                    nonLinearClickTracking,
                                )
                        }
                        else -> {
                            throw UnknownFieldException(i)
                        }
                    }
                }
            }
            // The structure is closed before the object is built, which keeps the decoder's
            // nesting balanced.
            s.endStructure(descriptor)
            return NonLinearAdBase(
                nonLinearClickTracking = nonLinearClickTracking,
            )
        }

        override fun serialize(encoder: Encoder, value: NonLinearAdBase) {
            var output: Encoder = encoder
            var s: CompositeEncoder = output.beginStructure(descriptor)
            write(value, s, descriptor)
            s.endStructure(descriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

    companion object {
        /**
         * Follows the same rule as the nested write: a null entry is left out unless the format
         * asks for defaults to be encoded.
         */
        fun write(
            self: NonLinearAdBase,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            if ((
                    output
                        .shouldEncodeElementDefault(
                            serialDesc,
                            0,
                        ) || self.nonLinearClickTracking !== null
                )
            ) {
                // A non-null entry is written through the nested serializer, which adds the text
                // and the id attribute.
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    NonLinearClickTracking.NonLinearClickTrackingSerializer,
                    self.nonLinearClickTracking,
                )
            }
        }
    }
}
