/*
 * Reads and writes a metrics element for the xmlutil XML format, using a hand-written
 * kotlinx.serialization serializer for MetricsType. The descriptor fixes four indices: 0 is the
 * Range children, 1 is the Reporting children, 2 is the metrics value and 3 holds other
 * attributes. deserialize, childSerializers, writeSelf and the companion's serializers array all
 * refer to elements by these indices and must stay aligned. Decoding fills locals, either in one
 * sequential pass or through an index loop, then builds the object. Encoding goes through
 * writeSelf, which omits null lists, a null metrics value and an empty attribute map unless the
 * format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Both lists and their entries are nullable, and a list stays null rather than empty when no
 * matching child appears in the input.
 */
@Serializable(with = MetricsType.Companion.MetricsTypeSerializer::class)
class MetricsType(
    var range: List<RangeType?>? = null,
    var reporting: List<DescriptorType?>? = null,
    var metrics: String? = null,
    val otherAttributes: Map<String?, String?> = HashMap()
) {
    companion object {
        /**
         * Serializer for class [MetricsType].
         */
        @OptIn(InternalSerializationApi::class)
        object MetricsTypeSerializer : GeneratedSerializer<MetricsType> {
            /**
             * XmlElement(true) and XmlSerialName make indices 0 and 1 child elements named Range
             * and Reporting. Index 2 gets only a name, so xmlutil's default placement for a string
             * applies.
             */
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.mpd.MetricsType", this, 4).apply {
                addElement("range", true)
                pushAnnotation(XmlSerialName("Range"))
                pushAnnotation(XmlElement(true))
                addElement("reporting", true)
                pushAnnotation(XmlSerialName("Reporting"))
                pushAnnotation(XmlElement(true))
                addElement("metrics", true)
                pushAnnotation(XmlSerialName("metrics"))
                addElement("otherAttributes", true)
                pushAnnotation(XmlOtherAttributes())
            }

            override fun deserialize(decoder: Decoder): MetricsType {
                val output: CompositeDecoder = decoder.beginStructure(descriptor)
                var range: List<RangeType?>? = null
                var reporting: List<DescriptorType?>? = null
                var metrics: String? = null
                var otherAttributes: Map<String?, String?>? = null

                // In sequential mode every element is read exactly once, in descriptor order, with
                // no previous value to merge into.
                if (output.decodeSequentially()) {
                    range = output.decodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<RangeType?>>, null)
                    reporting = output.decodeNullableSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<DescriptorType?>>, null)
                    metrics = output.decodeNullableSerializableElement(descriptor, 2, String.serializer(), null)
                    otherAttributes = output.decodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Map<String?, String?>>, null)
                } else {
                    var decoding = true
                    while (decoding) {
                        // Each index read passes the value collected so far as the previous one.
                        // -1 ends the loop, and any index outside 0..3 throws
                        // UnknownFieldException.
                        when (val index: Int = output.decodeElementIndex(descriptor)) {
                            0 -> {
                                range = output.decodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<RangeType?>>, range)
                            }

                            1 -> {
                                reporting = output.decodeNullableSerializableElement(descriptor, 1, serializers[1] as KSerializer<List<DescriptorType?>>, reporting)
                            }

                            2 -> {
                                metrics = output.decodeNullableSerializableElement(descriptor, 2, String.serializer(), metrics)
                            }

                            3 -> {
                                otherAttributes = output.decodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Map<String?, String?>>, otherAttributes)
                            }

                            -1 -> {
                                decoding = false
                            }

                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                // range, reporting and metrics stay null when absent, but otherAttributes falls
                // back to an empty HashMap, so only it is never null after decoding.
                output.endStructure(descriptor)
                return MetricsType(
                    range = range,
                    reporting = reporting,
                    metrics = metrics,
                    otherAttributes = otherAttributes ?: HashMap()
                )
            }

            override fun serialize(encoder: Encoder, value: MetricsType) {
                val output = encoder.beginStructure(descriptor)
                MetricsType.writeSelf(value, output, descriptor)
                output.endStructure(descriptor)
            }

            /**
             * Indices 0 and 1 wrap the list serializers as nullable, matching the nullable
             * properties. Index 3 uses the map serializer as is, because the attribute map is
             * never null.
             */
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    (serializers[0] as KSerializer<List<RangeType?>>).nullable,
                    (serializers[1] as KSerializer<List<DescriptorType?>>).nullable,
                    String.serializer().nullable,
                    serializers[3]!!
                )
            }
        }

        /**
         * The list serializers take nullable element serializers, so a list can carry null
         * entries. RangeType uses its serializer() accessor and DescriptorType uses its named
         * serializer object. Slot 2 is null because String.serializer() is used inline.
         */
        private val serializers =
            arrayOf<KSerializer<*>?>(
                ListSerializer(RangeType.serializer().nullable),
                ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
                null,
                MapSerializer(QNameSerializer, String.serializer().nullable)
            )

        /**
         * Write all the properties of [self] into [output] using the [serialDesc] structure.
         */
        @JvmStatic
        fun writeSelf(self: MetricsType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Only null counts as the default for the lists. An empty range list is not null, so
            // it still passes this check and is handed to the encoder.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.range != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, serializers[0] as KSerializer<List<RangeType?>>, self.range)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.reporting != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, serializers[1] as KSerializer<List<DescriptorType?>>, self.reporting)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.metrics != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.metrics)
            }

            // Comparing against an empty map treats an attribute map with no entries as the
            // default, so it is skipped when defaults are not encoded.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || !emptyMap<Any?, Any?>().equals(self.otherAttributes)) {
                output.encodeSerializableElement(serialDesc, 3, serializers[3] as KSerializer<Map<String?, String?>>, self.otherAttributes)
            }
        }

    }
}
