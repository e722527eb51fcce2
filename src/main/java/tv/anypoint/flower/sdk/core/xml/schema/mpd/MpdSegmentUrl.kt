/*
 * Converts a record of four optional strings plus a map of leftover attributes to and from XML
 * through kotlinx.serialization with the xmlutil format, using a hand-written GeneratedSerializer.
 * Reading runs through SegmentUrlTypeSerializer.deserialize, which collects the values into
 * locals, records which ones it met in a bitmask and hands both to the masked constructor. Writing
 * runs through serialize, which wraps the companion's writeSelf between beginStructure and
 * endStructure. The descriptor, the companion serializers array and the index used in every branch
 * must all keep the order media, mediaRange, index, indexRange, otherAttributes, indices 0 to 4,
 * so adding an element means shifting indices and bit values in all of them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "UNCHECKED_CAST")

@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The with argument routes every use of this class through SegmentUrlTypeSerializer, so the names
 * and annotations pushed onto its descriptor, not anything on the properties, decide the XML form.
 */
@Serializable(with = MpdSegmentUrl.SegmentUrlTypeSerializer::class)
class MpdSegmentUrl {
    /**
     * Each of the four strings is null when its element was absent from the input; the constructor
     * assigns no other default.
     */
    var media: String?
    var mediaRange: String?
    var index: String?
    var indexRange: String?
    val otherAttributes: MutableMap<String?, String?>

    // Each bit of seen marks an element that was present in the input; missing ones get their default.
    constructor(
        seen: Int,
        media: String?,
        mediaRange: String?,
        index: String?,
        indexRange: String?,
        otherAttributes: MutableMap<String?, String?>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // Bit 1 stands for media, 2 for mediaRange, 4 for index, 8 for indexRange and 16 for the
        // map. For example, input carrying only media and index gives seen = 1 or 4 = 5, so media
        // and index keep their decoded values while mediaRange and indexRange are set to null.
        if ((seen and 1) == 0) {
            this.media = null
        } else {
            this.media = media
        }
        if ((seen and 2) == 0) {
            this.mediaRange = null
        } else {
            this.mediaRange = mediaRange
        }
        if ((seen and 4) == 0) {
            this.index = null
        } else {
            this.index = index
        }
        if ((seen and 8) == 0) {
            this.indexRange = null
        } else {
            this.indexRange = indexRange
        }
        // With bit 16 clear a fresh empty HashMap is used, so otherAttributes is never null after
        // construction; with bit 16 set the decoded map must be non-null or the !! throws a
        // NullPointerException.
        if ((seen and 16) == 0) {
            this.otherAttributes = HashMap()
        } else {
            this.otherAttributes = otherAttributes!!
        }
    }

    companion object {
        /**
         * Serializers indexed by element; slots 0 to 3 are null because the string elements name
         * StringSerializer directly at each call, and slot 4 serializes the attribute map with
         * QNameSerializer for keys and nullable strings for values.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            LinkedHashMapSerializer(
                QNameSerializer,
                StringSerializer.nullable
            )
        )

        // Elements holding their default value are written only when the format asks for defaults.
        @JvmStatic
        fun writeSelf(self: MpdSegmentUrl, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val elementSerializers = serializers
            // A null media is skipped unless the format asks for defaults, in which case the null
            // itself is passed to encodeNullableSerializableElement.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.media != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.media)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.mediaRange != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.mediaRange)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.index != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.index)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.indexRange != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, StringSerializer, self.indexRange)
            }
            // The map counts as default when it equals an empty map it empty.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || !emptyMap<Any?, Any?>().equals(
                    self.otherAttributes
                )
            ) {
                // Map equality compares contents, so an empty HashMap equals emptyMap() and a
                // record with no extra attributes writes nothing for index 4 unless defaults are
                // requested.
                output.encodeSerializableElement(
                    serialDesc,
                    4,
                    elementSerializers[4] as KSerializer<MutableMap<String?, String?>>,
                    self.otherAttributes
                )
            }
        }

    }

    /**
     * Both deserialize and serialize open the structure with this descriptor, and the order of
     * addElement calls in it fixes the indices 0 to 4 used by every other method.
     */
    object SegmentUrlTypeSerializer : GeneratedSerializer<MpdSegmentUrl> {
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "tv.anypoint.flower.sdk.core.xml.schema.mpd.SegmentURLType",
            SegmentUrlTypeSerializer, 5
        ).apply {
            // The true flag marks each element optional, so input may leave any of them out;
            // pushAnnotation attaches to the element added just before it, so each addElement must
            // come ahead of its own annotations.
            addElement("media", true)
            pushAnnotation(XmlSerialName("media"))
            addElement("mediaRange", true)
            pushAnnotation(XmlSerialName("mediaRange"))
            addElement("index", true)
            pushAnnotation(XmlSerialName("index"))
            addElement("indexRange", true)
            pushAnnotation(XmlSerialName("indexRange"))
            // XmlOtherAttributes tells xmlutil to gather attributes that match no other element
            // into this map.
            addElement("otherAttributes", true)
            pushAnnotation(XmlOtherAttributes())
        }

        override fun deserialize(decoder: Decoder): MpdSegmentUrl {
            val descriptor = SegmentUrlTypeSerializer.descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            val elementSerializers = serializers
            // decodeSequentially reports whether the format will hand over every element in
            // descriptor order without indices; only then may the first branch read all five in a
            // row.
            val sequential = compositeDecoder.decodeSequentially()
            var seen: Int
            var mediaValue: String? = null
            var mediaRangeValue: String? = null
            var indexValue: String? = null
            var indexRangeValue: String? = null
            var otherAttributes: MutableMap<String?, String?>? = null
            if (sequential) {
                val stringSerializer = StringSerializer
                mediaValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, stringSerializer, null)
                // A sequential read covers every element, so all five bits are set, giving 31, and
                // the constructor keeps each decoded value, nulls included.
                seen = 1 or 2 or 4 or 8 or 16
                mediaRangeValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, stringSerializer, null)
                indexValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, stringSerializer, null)
                indexRangeValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, stringSerializer, null)
                otherAttributes = compositeDecoder.decodeSerializableElement(
                    descriptor,
                    4,
                    elementSerializers[4] as KSerializer<MutableMap<String?, String?>>,
                    null
                )
            } else {
                var reading = true
                seen = 0
                while (reading) {
                    // Each call returns the index of the next element found in the input, in
                    // whatever order the input has them, or -1 once the structure is exhausted.
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> reading = false
                        0 -> {
                            // The value read so far goes in as previousValue, which the format may
                            // use if media occurs more than once.
                            mediaValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, mediaValue)
                            seen = seen or 1
                        }
                        1 -> {
                            mediaRangeValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, mediaRangeValue)
                            seen = seen or 2
                        }
                        2 -> {
                            indexValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, StringSerializer, indexValue)
                            seen = seen or 4
                        }
                        3 -> {
                            indexRangeValue = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, indexRangeValue)
                            seen = seen or 8
                        }
                        4 -> {
                            otherAttributes = compositeDecoder.decodeSerializableElement(
                                descriptor,
                                4,
                                elementSerializers[4] as KSerializer<MutableMap<String?, String?>>,
                                otherAttributes
                            )
                            seen = seen or 16
                        }
                        else -> {
                            // An index outside 0 to 4 means the format reported an element this
                            // descriptor does not declare, and decoding stops with this exception.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // endStructure runs after all elements are read so the decoder can close the structure
            // before the object is built.
            compositeDecoder.endStructure(descriptor)
            // The constructor never reads the marker parameter, so null is passed.
            return MpdSegmentUrl(seen, mediaValue, mediaRangeValue, indexValue, indexRangeValue, otherAttributes, null)
        }

        override fun serialize(encoder: Encoder, value: MpdSegmentUrl) {
            val descriptor = SegmentUrlTypeSerializer.descriptor
            val compositeEncoder = encoder.beginStructure(descriptor)
            // All element writing is delegated to writeSelf, so the rules for skipping default
            // values live in one place.
            MpdSegmentUrl.writeSelf(value, compositeEncoder, descriptor)
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so there are no type-argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        /**
         * Returns one serializer per element in descriptor order; the four strings are wrapped as
         * nullable to match the properties, and slot 4 comes from the companion array, where the
         * !! relies on that slot being filled.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val elementSerializers = serializers
            val stringSerializer = StringSerializer
            return arrayOf(
                stringSerializer.nullable, stringSerializer.nullable,
                stringSerializer.nullable, stringSerializer.nullable, elementSerializers[4]!!
            )
        }
    }
}
