/*
 * Converts an XML element to and from an object holding a list of RunLengthType children, an id
 * value, and a map of all other attributes. Writing goes serialize → encode → writeSelf, which
 * emits each set property inside one opened structure. Reading goes through deserialize, which
 * collects the values by element index and then builds the object. The descriptor fixes the
 * indices (patterns 0, identifier 1, otherAttributes 2), and the companion's serializers array is
 * indexed the same way for writing, reading and childSerializers.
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
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The constructor is internal. patterns and identifier default to null, and otherAttributes
 * defaults to a new empty HashMap.
 */
@Serializable(with = PatternType.Serializer::class)
class PatternType internal constructor(
    var patterns: List<RunLengthType?>? = null,
    var identifier: Long? = null,
    val otherAttributes: Map<String?, String?> = HashMap<String?, String?>(),
) {
    companion object {
        @JvmStatic
        fun getChildSerializers()
                :Array<KSerializer<*>?> =
            serializers


        /**
         * Must be called on an open structure, because it writes only the elements; encode opens
         * and closes the structure around it.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun writeSelf(self: PatternType, output: CompositeEncoder,
                      serialDesc: SerialDescriptor) {

            val serializers
                    :Array<KSerializer<*>?> =
                Companion.serializers
            // A null list is written only when the format requests default values; an empty
            // non-null list is still passed to the list serializer.
            if (
                output.shouldEncodeElementDefault(serialDesc, 0) ||
                self.patterns != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 0, serializers[0] as KSerializer<List<RunLengthType?>>, self.patterns)
            }
            if (
                output.shouldEncodeElementDefault(serialDesc, 1) ||
                self.identifier != null
            ) {
                output.encodeNullableSerializableElement(serialDesc, 1, Long.serializer(), self.identifier)
            }
            // The attribute map is omitted when it equals an empty map.
            if (
                output.shouldEncodeElementDefault(serialDesc, 2) ||
                !emptyMap<Any?, Any?>().equals(self.otherAttributes)
            ) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as KSerializer<Map<String?, String?>>, self.otherAttributes)
            }
        }

        // child serializers by element index; null where a built-in one is used directly
        private val serializers
                :Array<KSerializer<*>?>
                = arrayOf(
            ListSerializer(RunLengthType.serializer().nullable),
            null,
            MapSerializer(QNameSerializer, String.serializer().nullable),
        )
    }

    object Serializer : GeneratedSerializer<PatternType> {
        override val descriptor: SerialDescriptor =
            object : PluginGeneratedSerialDescriptor(
                serialName = "tv.anypoint.flower.sdk.core.xml.schema.mpd.PatternType",
                generatedSerializer = this,
                elementsCount = 3,
            ) {
                // The descriptor's element name "p" differs from its XML name "P" set by
                // XmlSerialName. XmlElement(true) makes each list entry a child element rather
                // than an attribute. Each annotation applies to the element added just before it.
                init {
                    this.addElement("p", true)
                    this.pushAnnotation(XmlSerialName(value = "P", namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ"))
                    this.pushAnnotation(XmlElement(true))
                    this.addElement("id", true)
                    this.pushAnnotation(XmlSerialName(value = "id", namespace = "ZXC\u0001VBNBVCXZ", prefix = "ZXC\u0001VBNBVCXZ"))
                    this.addElement("otherAttributes", true)
                    this.pushAnnotation(XmlOtherAttributes())
                }
            }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): PatternType {
            var result: PatternType? = null
            var patterns: List<RunLengthType?>? = null
            var identifier: Long? = null
            var otherAttributes: Map<String?, String?>? = null
            var bitMask0: Int = 0
            val descriptor: SerialDescriptor = this.descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            val serializers
                    :Array<KSerializer<*>?> =
                Companion.getChildSerializers()
            // On the sequential path each element is decoded once, in order, so null is passed as
            // the previous value.
            if (compositeDecoder.decodeSequentially()) {
                patterns = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<RunLengthType?>>, null)
                identifier = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), null)
                otherAttributes = compositeDecoder.decodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<Map<String?, String?>>, null)
                // 7 is binary 111, marking indices 0, 1 and 2 as read.
                bitMask0 = 7
            } else {
                var reading: Boolean = true
                while (reading) {
                    val index: Int = compositeDecoder.decodeElementIndex(descriptor)
                    // On the indexed path, the current value is passed back to the decoder, so a
                    // repeated index can build on what was already read. -1 ends the loop, and any
                    // other unknown index throws.
                    when (index) {
                        0 -> {
                            patterns = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<RunLengthType?>>, patterns)
                            bitMask0 = bitMask0 or 1
                        }
                        1 -> {
                            identifier = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, Long.serializer(), identifier)
                            bitMask0 = bitMask0 or 2
                        }
                        2 -> {
                            otherAttributes = compositeDecoder.decodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<Map<String?, String?>>, otherAttributes)
                            bitMask0 = bitMask0 or 4
                        }
                        -1 -> reading = false
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            compositeDecoder.endStructure(descriptor)
            // A missing attribute map becomes an empty HashMap, so otherAttributes is never null
            // after decoding.
            result = PatternType(patterns, identifier, otherAttributes ?: HashMap<String?,
                    String?>())
            return result
        }

        fun encode(encoder: Encoder, obj: PatternType) {
            encoder.beginStructure(descriptor).run {
                writeSelf(obj,this,descriptor)
                endStructure(descriptor)
            }
        }

        override fun serialize(encoder: Encoder, obj: PatternType) {
            encode(encoder,obj)
        }

        @Suppress("UNCHECKED_CAST")
        override fun childSerializers()
                :Array<KSerializer<*>> {
            val serializers
                    :Array<KSerializer<*>?> =
                Companion.getChildSerializers()
            // The list serializer is wrapped with nullable because patterns can be null; index 2
            // is the non-null map serializer.
            return arrayOf(
                (serializers[0] as KSerializer<List<RunLengthType?>>).nullable,
                Long.serializer().nullable,
                serializers[2]!!,
            )
        }

        /**
         * No type parameters, so nothing is returned.
         */
        override fun typeParametersSerializers()
                :Array<KSerializer<*>> =
            emptyArray()

    }

}
