/*
 * Converts an XML element to and from an object with four properties: its text content, two named
 * values (serviceLocation, ttl), and a map that holds every other attribute. Writing goes
 * serialize → encode, which opens a structure, calls writeSelf to emit each property that is set,
 * and then closes the structure. Reading goes through deserialize, which fills local variables by
 * element index and builds the object once the structure is closed. The descriptor fixes the index
 * of each property (value 0, serviceLocation 1, ttl 2, otherAttributes 3). The companion's
 * serializers array uses the same indices and is shared by writing, reading and childSerializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * The constructor is internal, so outside this module instances come only from deserialize. Every
 * property is optional: the three scalars default to null and otherAttributes defaults to a new
 * empty HashMap.
 */
@Serializable(with = PatchLocationType.Serializer::class)
class PatchLocationType internal constructor(
    var value: String? = null,
    var serviceLocation: String? = null,
    var ttl: Double? = null,
    val otherAttributes: Map<String?, String?> = HashMap<String?, String?>(),
) {
    companion object {
        /**
         * Exposes the shared per-index array to deserialize and childSerializers. Entries are null
         * where a built-in serializer is used instead.
         */
        @JvmStatic
        fun getChildSerializers()
                :Array<KSerializer<*>?> =
            serializers


        /**
         * Writes each property into an already opened structure, in descriptor index order. It
         * must run between beginStructure and endStructure, which encode handles.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun writeSelf(
            self: PatchLocationType,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {

            val serializers
                    :Array<KSerializer<*>?> =
                Companion.serializers
            // A null property is left out unless the format asks for defaults to be encoded, so a
            // null value writes no text content at all.
            if (
                output.shouldEncodeElementDefault(serialDesc, 0) ||
                self.value != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.value)
            }
            if (
                output.shouldEncodeElementDefault(serialDesc, 1) ||
                self.serviceLocation != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.serviceLocation)
            }
            if (
                output.shouldEncodeElementDefault(serialDesc, 2) ||
                self.ttl != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 2, Double.serializer(), self.ttl)
            }
            // A map is skipped when it equals an empty map. For example, a map holding a single
            // foreign attribute is written, and a map with none is not.
            if (
                output.shouldEncodeElementDefault(serialDesc, 3) ||
                !emptyMap<Any?, Any?>().equals(self.otherAttributes)
            ) {
                // The cast is needed because the shared array is typed KSerializer<*>.
                output.encodeSerializableElement(serialDesc, 3, serializers[3] as KSerializer<Map<String?, String?>>, self.otherAttributes)
            }
        }


        // child serializers by element index; null where a built-in one is used directly
        private val serializers
                :Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            MapSerializer(QNameSerializer, String.serializer().nullable),
        )
    }

    object Serializer : GeneratedSerializer<PatchLocationType> {
        override val descriptor: SerialDescriptor =
            object : PluginGeneratedSerialDescriptor(
                serialName = "tv.anypoint.flower.sdk.core.xml.schema.mpd.PatchLocationType",
                generatedSerializer = this,
                elementsCount = 4,
            ) {
                // Each addElement assigns the next index, starting at 0, and each pushAnnotation
                // attaches to the element added just before it. Reordering these calls would shift
                // indices or move annotations onto the wrong element. The true flag marks every
                // element optional, so input may leave any of them out.
                init {
                    this.addElement("value", true)
                    // XmlValue maps this property to the element's text content, and XmlCData
                    // writes that text as a CDATA section.
                    this.pushAnnotation(XmlValue(true))
                    this.pushAnnotation(XmlCData(true))
                    this.addElement("serviceLocation", true)
                    this.pushAnnotation(XmlSerialName(value = "serviceLocation", namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ"))
                    this.addElement("ttl", true)
                    this.pushAnnotation(XmlSerialName(value = "ttl", namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ"))
                    this.addElement("otherAttributes", true)
                    this.pushAnnotation(XmlOtherAttributes())
                }
            }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): PatchLocationType {
            var result: PatchLocationType? = null
            var value: String? = null
            var serviceLocation: String? = null
            var ttl: Double? = null
            var otherAttributes: Map<String?, String?>? = null
            var bitMask0: Int = 0
            val descriptor: SerialDescriptor = this.descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            val serializers
                    :Array<KSerializer<*>?> =
                Companion.getChildSerializers()
            // The sequential path is used only when the decoder reports that all elements arrive
            // in index order. In that case each one is read exactly once, with no index lookup.
            if (compositeDecoder.decodeSequentially()) {
                value = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), value)
                serviceLocation = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), serviceLocation)
                ttl = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), ttl)
                otherAttributes = compositeDecoder.decodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Map<String?, String?>>, otherAttributes)
                // Bits 1, 2, 4 and 8 stand for indices 0 to 3, so 15 (binary 1111) marks all four
                // as read.
                bitMask0 = 15
            } else {
                var reading: Boolean = true
                while (reading) {
                    // Index -1 means the structure has no more elements and ends the loop. Any
                    // index outside 0 to 3 throws UnknownFieldException.
                    val index: Int = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        0 -> {
                            value = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, String.serializer(), value)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            serviceLocation = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), serviceLocation)
                            bitMask0 = bitMask0 or 2
                        }
                        2 -> {
                            ttl = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, Double.serializer(), ttl)
                            bitMask0 = bitMask0 or 4
                        }
                        3 -> {
                            otherAttributes = compositeDecoder.decodeSerializableElement(descriptor, 3, serializers[3] as KSerializer<Map<String?, String?>>, otherAttributes)
                            bitMask0 = bitMask0 or 8
                        }
                        -1 -> reading = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            compositeDecoder.endStructure(descriptor)
            // If no attribute map was read, a fresh empty HashMap is used; the other missing
            // properties stay null.
            result = PatchLocationType(value, serviceLocation, ttl, otherAttributes ?: HashMap<String?, String?>())
            return result
        }

        fun encode(encoder: Encoder, obj: PatchLocationType) {
            // run makes the CompositeEncoder the receiver, so writeSelf writes into it and
            // endStructure closes it afterwards.
            encoder.beginStructure(descriptor).run {
                writeSelf(obj,this,descriptor)
                endStructure(descriptor)
            }
        }

        override fun serialize(encoder: Encoder, obj: PatchLocationType) {
            encode(encoder,obj)
        }

        /**
         * Built-in serializers are wrapped with nullable to match the property types. Index 3
         * comes from the shared array, where it is always set.
         */
        override fun childSerializers()
                :Array<KSerializer<*>> {
            val serializers
                    :Array<KSerializer<*>?> =
                Companion.getChildSerializers()
            return arrayOf(
                String.serializer().nullable,
                String.serializer().nullable,
                Double.serializer().nullable,
                serializers[3]!!,
            )
        }

        /**
         * The class has no type parameters, so the array is empty.
         */
        override fun typeParametersSerializers()
                :Array<KSerializer<*>> =
            emptyArray()

    }

}
