/*
 * Maps an XML element with optional version, mode, two string lists, two IDs and extra attributes
 * onto a mutable data class, using a hand-written kotlinx.serialization serializer. The
 * companion's serializers array and the descriptor both address the seven properties by the same
 * indices 0 to 6, and writeSelf, deserialize and childSerializers all rely on that order. Encoding
 * runs from serialize through writeSelf, which omits null or empty properties. Decoding fills one
 * local variable per element index and builds the instance at the end. Attributes that the
 * descriptor does not name are kept in otherAttributes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable(with = CMCDParameterType.CMCDParameterTypeSerializer::class)
data class CMCDParameterType(
    var version: Long? = null,
    var mode: String? = null,
    var includeInRequests: List<String>? = null,
    var keys: List<String>? = null,
    var contentID: String? = null,
    var sessionID: String? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<String, String> = HashMap(),
) {
    companion object {
        /**
         * Per-index serializers for elements that need a composite one. A null slot means that
         * element's Long or String serializer is built inline where it is used. The indices must
         * match the descriptor's element order, so adding a property means adding a slot at the
         * same position.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            ListSerializer(String.serializer().nullable),
            ListSerializer(String.serializer().nullable),
            null,
            null,
            MapSerializer(QNameSerializer, String.serializer().nullable),
        )

        // Elements are written only when they differ from their defaults, unless the format asks for defaults.
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(self: CMCDParameterType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // Worked case: for CMCDParameterType(version = 1), with a format that does not force
            // defaults, only this branch writes. Every other property is null or an empty map, so
            // the output carries just the version element.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.version != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, Long.serializer(), self.version)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.mode != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.mode)
            }
            // The stored serializer is cast to the property's type without a check, so the array
            // slot and the property type must be kept in agreement.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.includeInRequests != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, serializers[2] as SerializationStrategy<List<String>>, self.includeInRequests)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.keys != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, serializers[3] as SerializationStrategy<List<String>>, self.keys)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.contentID != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, String.serializer(), self.contentID)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.sessionID != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, String.serializer(), self.sessionID)
            }
            // The comparison uses map equality, so any empty map, not only a HashMap, counts as
            // the default and is left out. This property is non-nullable, so it uses
            // encodeSerializableElement.
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.otherAttributes != HashMap<String, String>()) {
                output.encodeSerializableElement(serialDesc, 6, serializers[6] as SerializationStrategy<Map<String, String>>, self.otherAttributes)
            }
        }
    }

    @OptIn(InternalSerializationApi::class)
    object CMCDParameterTypeSerializer : GeneratedSerializer<CMCDParameterType> {
        /**
         * Element names and indices here define the wire order. Every element is optional, so
         * decoding may see any subset of them, and each element carries an XmlSerialName that
         * gives its XML name.
         */
        @Suppress("UNCHECKED_CAST")
        override val descriptor: SerialDescriptor =
            buildClassSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.mpd.CMCDParameterType") {
                element("version", Long.serializer().nullable.descriptor, annotations = listOf(XmlSerialName("version")), isOptional = true)
                element("mode", String.serializer().nullable.descriptor, annotations = listOf(XmlSerialName("mode")), isOptional = true)
                element("includeInRequests", (serializers[2] as KSerializer<List<String>>).nullable.descriptor, annotations = listOf(XmlSerialName("includeInRequests")), isOptional = true)
                element("keys", (serializers[3] as KSerializer<List<String>>).nullable.descriptor, annotations = listOf(XmlSerialName("keys")), isOptional = true)
                element("contentID", String.serializer().nullable.descriptor, annotations = listOf(XmlSerialName("contentID")), isOptional = true)
                element("sessionID", String.serializer().nullable.descriptor, annotations = listOf(XmlSerialName("sessionID")), isOptional = true)
                // Marked with XmlOtherAttributes so that xmlutil treats this map as the holder for
                // attributes not matched by the named elements.
                element(
                    "otherAttributes",
                    serializers[6]!!.descriptor,
                    annotations = listOf(XmlOtherAttributes()),
                    isOptional = true,
                )
            }

        /**
         * encodeStructure opens the composite, lets writeSelf emit the elements, and ends the
         * structure when the block returns.
         */
        override fun serialize(encoder: Encoder, value: CMCDParameterType) {
            encoder.encodeStructure(descriptor) {
                writeSelf(value, this@encodeStructure, descriptor)
            }
        }

        /**
         * The locals start as null, so any element absent from the input leaves its property null.
         * The constructor call at the end is the only place an instance is created.
         */
        override fun deserialize(decoder: Decoder): CMCDParameterType = decoder.decodeStructure(descriptor) {
            var version: Long? = null
            var mode: String? = null
            var includeInRequests: List<String>? = null
            var keys: List<String>? = null
            var contentID: String? = null
            var sessionID: String? = null
            var otherAttributes: Map<String, String>? = null
            // When the format reports sequential decoding, all seven elements are read once in
            // index order with no index lookup. Otherwise the loop below asks the decoder which
            // element comes next.
            if (decodeSequentially()) {
                version = decodeNullableSerializableElement(descriptor, 0, Long.serializer(), null)
                mode = decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                includeInRequests = decodeNullableSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<List<String>?>, null)
                keys = decodeNullableSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<List<String>?>, null)
                contentID = decodeNullableSerializableElement(descriptor, 4, String.serializer(), null)
                sessionID = decodeNullableSerializableElement(descriptor, 5, String.serializer(), null)
                otherAttributes = decodeSerializableElement(descriptor, 6, serializers[6] as DeserializationStrategy<Map<String, String>>, null)
            } else {
                mainLoop@ while (true) {
                    // An index outside 0 to 6 ends decoding with UnknownFieldException, while
                    // DECODE_DONE leaves the loop.
                    when (val index = decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> break@mainLoop
                        // The current value is passed as the previous value, so a repeated element
                        // is decoded with the earlier result handed to the serializer.
                        0 -> version = decodeNullableSerializableElement(descriptor, 0, Long.serializer(), version)
                        1 -> mode = decodeNullableSerializableElement(descriptor, 1, String.serializer(), mode)
                        2 -> includeInRequests = decodeNullableSerializableElement(descriptor, 2, serializers[2] as DeserializationStrategy<List<String>?>, includeInRequests)
                        3 -> keys = decodeNullableSerializableElement(descriptor, 3, serializers[3] as DeserializationStrategy<List<String>?>, keys)
                        4 -> contentID = decodeNullableSerializableElement(descriptor, 4, String.serializer(), contentID)
                        5 -> sessionID = decodeNullableSerializableElement(descriptor, 5, String.serializer(), sessionID)
                        6 -> otherAttributes = decodeSerializableElement(descriptor, 6, serializers[6] as DeserializationStrategy<Map<String, String>>, otherAttributes)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // A missing otherAttributes element falls back to a fresh empty HashMap, which matches
            // the property default that writeSelf omits.
            @Suppress("UNCHECKED_CAST")
            CMCDParameterType(
                version = version,
                mode = mode,
                includeInRequests = includeInRequests,
                keys = keys,
                contentID = contentID,
                sessionID = sessionID,
                otherAttributes = otherAttributes ?: HashMap(),
            )
        }

        /**
         * Returns one serializer per element in descriptor order, nullable exactly where the
         * property is. The two string lists reuse their array slots, and otherAttributes uses its
         * map serializer as is.
         */
        @Suppress("UNCHECKED_CAST")
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            Long.serializer().nullable,
            String.serializer().nullable,
            (serializers[2] as KSerializer<List<String>>).nullable,
            (serializers[3] as KSerializer<List<String>>).nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            serializers[6] as KSerializer<*>,
        )
    }
}
