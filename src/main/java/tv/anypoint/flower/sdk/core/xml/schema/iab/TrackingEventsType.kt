/*
 * Maps a tracking-events XML block onto Kotlin objects through kotlinx.serialization, using
 * xmlutil annotations for the XML names and text content. TrackingEventsType holds a list of
 * Tracking entries, and each Tracking holds an optional text value plus optional event and offset
 * strings. Decoding runs from TrackingEventsTypeSerializer through a shared ListSerializer into
 * TrackingSerializer once per entry. Encoding runs the same way through each companion's
 * writeSelf. The element indices 0 to 2 declared in each descriptor must line up with the indices
 * used in writeSelf, deserialize and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Holds every Tracking entry of one block; when no entry is read the list is empty, never null.
 */
@Serializable(with = TrackingEventsType.TrackingEventsTypeSerializer::class)
class TrackingEventsType(
    @XmlElement
    @XmlSerialName(value = "Tracking")
    val tracking: List<Tracking> = emptyList()
) {
    /**
     * All three properties default to null, so any subset of them may be missing from the input.
     */
    @Serializable(with = Tracking.TrackingSerializer::class)
    class Tracking(
        @XmlCData
        @XmlValue
        val value: String? = null,
        @XmlSerialName(value = "event")
        val event: String? = null,
        @XmlSerialName(value = "offset")
        val offset: String? = null
    ) {
        companion object {
            // Null elements are written only when defaults are requested.
            private fun writeSelf(
                self: Tracking,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor
            ) {
                // For example, Tracking(event = "start") encoded without requesting defaults
                // writes only index 1; value and offset are skipped.
                if (output.shouldEncodeElementDefault(descriptor = serialDesc, index = 0) ||
                        self.value != null) output.encodeNullableSerializableElement(descriptor =
                    serialDesc, index = 0, serializer = String.serializer(), value = self.value)
                if (output.shouldEncodeElementDefault(descriptor = serialDesc, index = 1) ||
                        self.event != null) output.encodeNullableSerializableElement(descriptor =
                    serialDesc, index = 1, serializer = String.serializer(), value = self.event)
                if (output.shouldEncodeElementDefault(descriptor = serialDesc, index = 2) ||
                        self.offset != null) output.encodeNullableSerializableElement(descriptor =
                    serialDesc, index = 2, serializer = String.serializer(), value = self.offset)
            }
        }

        /**
         * Serializer for one Tracking; its descriptor indices follow the constructor order value,
         * event, offset.
         */
        object TrackingSerializer: GeneratedSerializer<Tracking> {
            /**
             * elementsCount must equal the three addElement calls below, or the descriptor will
             * not match the element indices used elsewhere.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                    serialName =
                        "tv.anypoint.flower.sdk.core.xml.schema.iab.TrackingEventsType.Tracking",
                    generatedSerializer = this,
                    elementsCount = 3
                ).also { pluginClassDesc ->
                    pluginClassDesc.addElement(name = "value", isOptional = true)
                    // pushAnnotation attaches to the element added last, so XmlValue and XmlCData
                    // belong to "value"; moving them below the next addElement would mark "event"
                    // as the text content instead.
                    pluginClassDesc.pushAnnotation(XmlValue())
                    pluginClassDesc.pushAnnotation(XmlCData())
                    pluginClassDesc.addElement(name = "event", isOptional = true)
                    pluginClassDesc.pushAnnotation(XmlSerialName(value = "event"))
                    pluginClassDesc.addElement(name = "offset", isOptional = true)
                    pluginClassDesc.pushAnnotation(XmlSerialName(value = "offset"))
                }

            override fun deserialize(decoder: Decoder): Tracking {
                // Bit i of bitMask0 marks element i as read.
                var bitMask0 = 0
                var local0: String? = null
                var local1: String? = null
                var local2: String? = null
                // Every element read must happen between beginStructure here and endStructure
                // below.
                val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
                // When this returns true, the decoder supplies every element in descriptor order,
                // so each one is read once without asking for indices.
                if (compositeDecoder.decodeSequentially()) {
                    local0 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = String.serializer(),
                        previousValue = local0
                    )
                    // The result below is built from the locals alone; any element that is never
                    // read keeps its null start value, which matches the constructor default.
                    bitMask0 = bitMask0 or 1
                    local1 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 1,
                        deserializer = String.serializer(),
                        previousValue = local1
                    )
                    bitMask0 = bitMask0 or 2
                    local2 = compositeDecoder.decodeNullableSerializableElement(
                        descriptor = descriptor,
                        index = 2,
                        deserializer = String.serializer(),
                        previousValue = local2
                    )
                    bitMask0 = bitMask0 or 4
                } else {
                    var index = 0
                    // The when's value becomes the next index. Each branch returns the
                    // non-negative mask, for example 2 or 4 = 6 after reading event and offset, so
                    // the loop stops only when decodeElementIndex reports -1.
                    while (index != -1) index =
                        when (val decodeElementIndex: Int =
                            compositeDecoder.decodeElementIndex(descriptor = descriptor)) {
                            0 -> {
                                // String.serializer() ignores previousValue, so if the same index
                                // is reported twice, the later text replaces the earlier one.
                                local0 = compositeDecoder.decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 0,
                                    deserializer = String.serializer(),
                                    previousValue = local0
                                )
                                bitMask0 = bitMask0 or 1
                                bitMask0
                            }

                            1 -> {
                                local1 = compositeDecoder.decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 1,
                                    deserializer = String.serializer(),
                                    previousValue = local1
                                )
                                bitMask0 = bitMask0 or 2
                                bitMask0
                            }

                            2 -> {
                                local2 = compositeDecoder.decodeNullableSerializableElement(
                                    descriptor = descriptor,
                                    index = 2,
                                    deserializer = String.serializer(),
                                    previousValue = local2
                                )
                                bitMask0 = bitMask0 or 4
                                bitMask0
                            }

                            -1 -> -1
                            else -> throw UnknownFieldException(decodeElementIndex)
                        }
                }
                // Ends the structure only after every element has been consumed, so the decoder
                // can check for or skip trailing input.
                compositeDecoder.endStructure(descriptor = descriptor)
                // Missing elements arrive as null here, for example a Tracking with only an event
                // gives value = null and offset = null.
                return Tracking(
                    value = local0,
                    event = local1,
                    offset = local2
                )
            }

            /**
             * Writes the structure frame and hands the per-field choices to writeSelf, so the
             * null-skipping rule lives in one place.
             */
            override fun serialize(encoder: Encoder, value: Tracking) {
                val compositeEncoder: CompositeEncoder =
                    encoder.beginStructure(descriptor = descriptor)
                Tracking.writeSelf(self = value, output = compositeEncoder,
                    serialDesc = descriptor)
                return compositeEncoder.endStructure(descriptor = descriptor)
            }

            /**
             * Order must match the descriptor indices; all three are nullable because every
             * property may be null.
             */
            override fun childSerializers(): Array<KSerializer<*>> =
                arrayOf(
                    String.serializer().nullable,
                    String.serializer().nullable,
                    String.serializer().nullable
                )
        }
    }

    /**
     * Serializer for the whole block, with a single element at index 0 holding the Tracking list.
     */
    object TrackingEventsTypeSerializer: GeneratedSerializer<TrackingEventsType> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                serialName =
                    "tv.anypoint.flower.sdk.core.xml.schema.iab.TrackingEventsType",
                generatedSerializer = this,
                elementsCount = 1
            ).also { pluginClassDesc ->
                pluginClassDesc.addElement(name = "tracking", isOptional = true)
                // Both annotations attach to "tracking", the element just added, naming it
                // Tracking and marking it as an XML element.
                pluginClassDesc.pushAnnotation(XmlSerialName(value = "Tracking"))
                pluginClassDesc.pushAnnotation(XmlElement())
            }

        override fun deserialize(decoder: Decoder): TrackingEventsType {
            var bitMask0 = 0
            var local0: List<Tracking>? = null
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
            // In the sequential path the whole list is read in one call.
            if (compositeDecoder.decodeSequentially()) {
                local0 = compositeDecoder.decodeSerializableElement(
                    descriptor = descriptor,
                    index = 0,
                    deserializer = serializers[0],
                    previousValue = local0
                )
                bitMask0 = bitMask0 or 1
            } else {
                var index = 0
                while (index != -1) index =
                    when (val decodeElementIndex: Int =
                        compositeDecoder.decodeElementIndex(descriptor = descriptor)) {
                        0 -> {
                            // Passing the list read so far as previousValue lets the list
                            // serializer append to it if index 0 is reported more than once, so
                            // earlier entries are not dropped.
                            local0 = compositeDecoder.decodeSerializableElement(
                                descriptor = descriptor,
                                index = 0,
                                deserializer = serializers[0],
                                previousValue = local0
                            )
                            bitMask0 = bitMask0 or 1
                            bitMask0
                        }

                        -1 -> -1
                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
            }
            compositeDecoder.endStructure(descriptor = descriptor)
            // A block with no Tracking entries decodes to an empty list through this fallback.
            return TrackingEventsType(
                tracking = local0 ?: emptyList()
            )
        }

        override fun serialize(encoder: Encoder, value: TrackingEventsType) {
            val compositeEncoder: CompositeEncoder = encoder.beginStructure(descriptor =
                descriptor)
            TrackingEventsType.writeSelf(self = value, output = compositeEncoder, serialDesc =
                descriptor)
            return compositeEncoder.endStructure(descriptor = descriptor)
        }

        /**
         * Returns the same list serializer that deserialize and writeSelf use, so the three stay
         * consistent.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(serializers[0])
    }

    companion object {

        /**
         * Holds one list serializer built from Tracking's companion serializer, which resolves to
         * TrackingSerializer; slot 0 lines up with element index 0.
         */
        private val serializers: Array<KSerializer<List<Tracking>>> =
            arrayOf(ListSerializer(Tracking.serializer()))

        // An empty list is written only when defaults are requested.
        private fun writeSelf(
            self: TrackingEventsType,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // The check uses list equality, so any empty list counts as the default and is
            // skipped. A list holding even one Tracking is always written.
            if (output.shouldEncodeElementDefault(descriptor = serialDesc, index = 0) ||
                    self.tracking != emptyList<Tracking>()) output.encodeSerializableElement(descriptor =
                serialDesc, index = 0, serializer = serializers[0], value = self.tracking)
        }
    }
}
