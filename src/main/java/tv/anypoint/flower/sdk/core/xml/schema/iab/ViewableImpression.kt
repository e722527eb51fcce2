/*
 * Maps a VAST ViewableImpression to and from its serialized form by hand, with three optional
 * lists of nullable strings (Viewable, NotViewable, ViewUndetermined) and an optional id.
 * ViewableImpressionSerializer.deserialize reads elements into locals and records each one it sees
 * as a bit in a mask, then passes the values and the mask to the secondary constructor, which
 * keeps only the marked ones. serialize hands the object to the companion's writeSelf, which
 * writes each non-null field in descriptor order. The descriptor's element indices 0–3 and the
 * entries of the shared serializers array must stay aligned with the mask bits 1, 2, 4 and 8.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.UnknownFieldException
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlinx.serialization.builtins.nullable

@Serializable
class ViewableImpression {
    /**
     * Filled from repeated Viewable elements; null when none were read.
     */
    private var viewable: List<String?>? = null

    private var notViewable: List<String?>? = null

    private var viewUndetermined: List<String?>? = null

    /**
     * Serialized under the name "id" with no XmlElement annotation, unlike the three lists.
     */
    private var id: String? = null

    // Bits in "seen" mark which elements were present in the decoded input
    constructor(
        seen: Int,
        viewable: List<String?>?,
        notViewable: List<String?>?,
        viewUndetermined: List<String?>?,
        id: String?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // A field whose bit is clear stays null even if a value was passed, e.g. seen = 5 (binary
        // 0101) keeps viewable and viewUndetermined and drops notViewable and id.
        this.viewable = if ((seen and 1) == 0) null else viewable
        this.notViewable = if ((seen and 2) == 0) null else notViewable
        this.viewUndetermined = if ((seen and 4) == 0) null else viewUndetermined
        this.id = if ((seen and 8) == 0) null else id
    }

    companion object {
        /**
         * Shared by writeSelf, childSerializers and deserialize, indexed by element number; slot 3
         * is null because id always uses StringSerializer directly.
         */
        private val serializers = arrayOf<KSerializer<*>?>(
            ArrayListSerializer(StringSerializer.nullable),
            ArrayListSerializer(StringSerializer.nullable),
            ArrayListSerializer(StringSerializer.nullable),
            null
        )

        /**
         * Writes element 0 to 3 in order, skipping null fields unless the encoder asks for
         * defaults; the caller must open the structure before and close it after.
         */
        fun writeSelf(self: ViewableImpression, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val serializers = serializers
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.viewable != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    serializers[0] as KSerializer<Any>,
                    self.viewable
                )
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.notViewable != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    serializers[1] as KSerializer<Any>,
                    self.notViewable
                )
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.viewUndetermined != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    2,
                    serializers[2] as KSerializer<Any>,
                    self.viewUndetermined
                )
            }

            // The id goes through StringSerializer rather than serializers[3], which is null.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.id != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    StringSerializer,
                    self.id
                )
            }
        }
    }

    object ViewableImpressionSerializer : GeneratedSerializer<ViewableImpression> {
        /**
         * The four elements get indices 0 to 3 in the order they are added, matching the mask bits
         * and serializers slots.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "tv.anypoint.flower.sdk.core.xml.schema.iab.ViewableImpressionType",
            this,
            4
        ).apply {
            addElement("viewable", isOptional = true)
            // Each pushAnnotation attaches to the element added just before it, so these two
            // belong to "viewable".
            pushAnnotation(XmlSerialName("Viewable"))
            pushAnnotation(XmlElement())
            addElement("notViewable", isOptional = true)
            pushAnnotation(XmlSerialName("NotViewable"))
            pushAnnotation(XmlElement())
            addElement("viewUndetermined", isOptional = true)
            pushAnnotation(XmlSerialName("ViewUndetermined"))
            pushAnnotation(XmlElement())
            // Only a serial name is pushed for id, so its placement is left to the format's
            // default for a string.
            addElement("id", isOptional = true)
            pushAnnotation(XmlSerialName("id"))
        }

        /**
         * Every element is optional in the descriptor, so each child serializer is wrapped as
         * nullable.
         */
        override fun childSerializers(): Array<KSerializer<*>> =
            serializers.let {
                arrayOf<KSerializer<*>>(
                    (it[0] as KSerializer<Any>).nullable,
                    (it[1] as KSerializer<Any>).nullable,
                    (it[2] as KSerializer<Any>).nullable,
                    StringSerializer.nullable
                )
            }

        override fun deserialize(decoder: Decoder): ViewableImpression {
            val serialDesc: SerialDescriptor = descriptor
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            val serializers = serializers
            var bitMask0 = 0
            var viewable: List<String?>? = null
            var notViewable: List<String?>? = null
            var viewUndetermined: List<String?>? = null
            // In sequential mode all four elements are read in index order without asking for
            // indices, so the mask is set to 15 (all bits) afterwards.
            if (input.decodeSequentially()) {
                viewable = input.decodeNullableSerializableElement(
                    serialDesc,
                    0,
                    serializers[0]!!,
                    null
                ) as List<String?>?
                notViewable = input.decodeNullableSerializableElement(
                    serialDesc,
                    1,
                    serializers[1]!!,
                    null
                ) as List<String?>?
                viewUndetermined = input.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    serializers[2]!!,
                    null
                ) as List<String?>?
                val id: String? =
                    input.decodeNullableSerializableElement(serialDesc, 3, StringSerializer, null) as String?
                bitMask0 = 15
                input.endStructure(serialDesc)
                return ViewableImpression(
                    bitMask0,
                    viewable,
                    notViewable,
                    viewUndetermined,
                    id,
                    null
                )
            } else {
                // index1 is only a loop flag: it turns 0 when decodeElementIndex reports the end
                // of the structure with -1.
                var index1 = 1
                var id: String? = null
                while (index1 != 0) {
                    val index = input.decodeElementIndex(serialDesc)
                    when (index) {
                        -1 -> index1 = 0
                        0 -> {
                            // Passing the list read so far as the previous value lets a repeated
                            // Viewable element be merged with it by the collection serializer
                            // instead of starting over.
                            viewable = input.decodeNullableSerializableElement(
                                serialDesc,
                                0,
                                serializers[0]!!,
                                viewable
                            ) as List<String?>?
                            bitMask0 = bitMask0 or 1
                        }

                        // Same as index 0, for NotViewable, marking bit 2.
                        1 -> {
                            notViewable = input.decodeNullableSerializableElement(
                                serialDesc,
                                1,
                                serializers[1]!!,
                                notViewable
                            ) as List<String?>?
                            bitMask0 = bitMask0 or 2
                        }

                        // Same as index 0, for ViewUndetermined, marking bit 4.
                        2 -> {
                            viewUndetermined = input.decodeNullableSerializableElement(
                                serialDesc,
                                2,
                                serializers[2]!!,
                                viewUndetermined
                            ) as List<String?>?
                            bitMask0 = bitMask0 or 4
                        }

                        // A repeated id overwrites the earlier one; bit 8 marks that it was seen.
                        3 -> {
                            id = input.decodeNullableSerializableElement(
                                serialDesc,
                                3,
                                StringSerializer,
                                id
                            ) as String?
                            bitMask0 = bitMask0 or 8
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
                // The structure must be closed before building the result; an index outside 0 to 3
                // throws UnknownFieldException before reaching here.
                input.endStructure(serialDesc)
                // Elements never seen keep a clear bit, so the constructor leaves them null, e.g.
                // input with only NotViewable gives mask 2.
                return ViewableImpression(
                    bitMask0,
                    viewable,
                    notViewable,
                    viewUndetermined,
                    id,
                    null
                )
            }
        }

        /**
         * Opens the structure, delegates field writing to writeSelf and closes it, so writeSelf
         * never begins or ends the structure itself.
         */
        override fun serialize(encoder: Encoder, value: ViewableImpression) {
            val serialDesc = descriptor
            val output: CompositeEncoder = encoder.beginStructure(serialDesc)
            writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        /**
         * ViewableImpression has no type parameters, so there are no parameter serializers to
         * report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }
}
