/*
 * Converts between an MPD ContentComponent XML node and a mutable Kotlin object through a
 * hand-written kotlinx.serialization serializer steered by xmlutil annotations. Encoding enters at
 * ContentComponentTypeSerializer.serialize, which opens a structure and delegates to the
 * companion's write, which emits only elements holding non-default values. Decoding collects each
 * element into a local plus a bitmask of seen indexes, then calls the secondary constructor, which
 * resets unseen fields to null or an empty map. The descriptor order, the serializers array,
 * write, childSerializers and deserialize all address the same ten fields by index 0 to 9, so a
 * field change must touch each of them.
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
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.createSimpleEnumSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Binds the class to the nested serializer object instead of a plugin-generated one, so the
 * descriptor and the encode and decode logic below are the only definition of the XML shape. Each
 * property defaults to null, or to an empty map for otherAttributes, and null means the element or
 * attribute was absent.
 */
@Serializable(ContentComponentType.ContentComponentTypeSerializer::class)
class ContentComponentType(
    @XmlElement(true)
    @XmlSerialName("Accessibility")
    var accessibility: MutableList<DescriptorType?>? = null,

    /**
     * @see DescriptorType
     */
    @XmlElement(true)
    @XmlSerialName("Role")
    var role: MutableList<DescriptorType?>? = null,

    /**
     * @see DescriptorType
     */
    @XmlElement(true)
    @XmlSerialName("Rating")
    var rating: MutableList<DescriptorType?>? = null,

    /**
     * @see DescriptorType
     */
    @XmlElement(true)
    @XmlSerialName("Viewpoint")
    var viewpoint: MutableList<DescriptorType?>? = null,

    @XmlSerialName("id")
    var id: Long? = null,

    @XmlSerialName("lang")
    var lang: String? = null,

    @XmlSerialName("contentType")
    @XmlElement(false)
    var contentType: MediaType2? = null,

    @XmlSerialName("par")
    var par: String? = null,

    @XmlSerialName("tag")
    var tag: String? = null,

    @XmlOtherAttributes
    val otherAttributes: Map<String?, String?> = HashMap(),

    ) {
    // Used by the deserializer: fields whose bit is not set in [seen] get their default value.
    constructor(
        seen: Int,
        accessibility: MutableList<DescriptorType?>?,
        role: MutableList<DescriptorType?>?,
        rating: MutableList<DescriptorType?>?,
        viewpoint: MutableList<DescriptorType?>?,
        id: Long?,
        lang: String?,
        contentType: MediaType2?,
        par: String?,
        tag: String?,
        otherAttributes: Map<String?, String?>?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) : this(
        if ((seen and 1) == 0) null else accessibility,
        if ((seen and 2) == 0) null else role,
        if ((seen and 4) == 0) null else rating,
        if ((seen and 8) == 0) null else viewpoint,
        if ((seen and 0x10) == 0) null else id,
        if ((seen and 0x20) == 0) null else lang,
        if ((seen and 0x40) == 0) null else contentType,
        if ((seen and 0x80) == 0) null else par,
        if ((seen and 0x100) == 0) null else tag,
        if ((seen and 0x200) == 0) HashMap<String?, String?>() else otherAttributes!!,
    )

    /**
     * Holds the element serializers shared by write, childSerializers and deserialize, so all
     * three look up the same instance for a given index.
     */
    companion object {
        // Indexed like the descriptor's elements. Slots 4, 5, 7 and 8 are null because those
        // places call LongSerializer or StringSerializer directly, and childSerializers never
        // reads them. Slot 6 builds an enum serializer from MediaType2.values(), so only those
        // constants can be read or written for contentType. Slot 9 reads map keys with
        // QNameSerializer and is cast to a String-keyed map at each use.
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            null,
            null,
            createSimpleEnumSerializer("tv.anypoint.flower.sdk.core.xml.schema.mpd.RFC6838ContentTypeType",
                MediaType2.values()),
            null,
            null,
            MapSerializer(QNameSerializer, StringSerializer.nullable),
        )


        // Writes each field into an already opened structure; the caller owns beginStructure and
        // endStructure. A field is written when it is non-null or when the encoder asks for
        // defaults at that index. Example: with id = 5 and everything else null, a
        // default-skipping encoder receives only element 4.
        @JvmStatic
        fun write(self: ContentComponentType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.accessibility != null) {
                output.encodeNullableSerializableElement(serialDesc, 0,
                    serializers[0] as KSerializer<MutableList<DescriptorType?>>, self.accessibility)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.role != null) {
                output.encodeNullableSerializableElement(serialDesc, 1,
                    serializers[1] as KSerializer<MutableList<DescriptorType?>>, self.role)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.rating != null) {
                output.encodeNullableSerializableElement(serialDesc, 2,
                    serializers[2] as KSerializer<MutableList<DescriptorType?>>, self.rating)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.viewpoint != null) {
                output.encodeNullableSerializableElement(serialDesc, 3,
                    serializers[3] as KSerializer<MutableList<DescriptorType?>>, self.viewpoint)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.id != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, LongSerializer, self.id)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.lang != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, StringSerializer, self.lang)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.contentType != null) {
                output.encodeNullableSerializableElement(serialDesc, 6,
                    serializers[6] as KSerializer<MediaType2>, self.contentType)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.par != null) {
                output.encodeNullableSerializableElement(serialDesc, 7, StringSerializer, self.par)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.tag != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, StringSerializer, self.tag)
            }
            // Map equality compares contents, so an empty HashMap counts as the default and is
            // skipped; any stored attribute makes the map be written. Unlike the other fields it
            // is written with the non-null call because the property can never be null.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || !emptyMap<Any?, Any?>().equals(self.otherAttributes)) {
                output.encodeSerializableElement(serialDesc, 9,
                    serializers[9] as KSerializer<Map<String?, String?>>, self.otherAttributes)
            }
        }
    }

    /**
     * Serializer registered by the class annotation. Its descriptor must list elements in the same
     * order as the indexes used by write and deserialize.
     */
    object ContentComponentTypeSerializer : GeneratedSerializer<ContentComponentType> {
        /**
         * Declares ten elements, each marked optional so a decoder accepts input that omits it.
         * Every pushAnnotation attaches to the element added just before it, so an annotation must
         * directly follow its own addElement and stay out of the next element's group.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.mpd.ContentComponentType",
                this,
                10).apply {
                addElement("accessibility", true)
                pushAnnotation(XmlSerialName("Accessibility"))
                pushAnnotation(XmlElement())
                addElement("role", true)
                pushAnnotation(XmlSerialName("Role"))
                pushAnnotation(XmlElement())
                addElement("rating", true)
                pushAnnotation(XmlSerialName("Rating"))
                pushAnnotation(XmlElement())
                addElement("viewpoint", true)
                pushAnnotation(XmlSerialName("Viewpoint"))
                pushAnnotation(XmlElement())
                addElement("id", true)
                pushAnnotation(XmlSerialName("id"))
                addElement("lang", true)
                pushAnnotation(XmlSerialName("lang"))
                addElement("contentType", true)
                pushAnnotation(XmlSerialName("contentType"))
                // Mirrors the property annotation, making contentType an attribute rather than a
                // child element.
                pushAnnotation(XmlElement(false))
                addElement("par", true)
                pushAnnotation(XmlSerialName("par"))
                addElement("tag", true)
                pushAnnotation(XmlSerialName("tag"))
                addElement("otherAttributes", true)
                // Marks the map as the place xmlutil puts attributes that match none of the named
                // elements, which lets unknown attributes survive a read and write.
                pushAnnotation(XmlOtherAttributes())
            }

        /**
         * Returned in descriptor order. The first nine are wrapped as nullable to match the
         * nullable element calls, while index 9 stays non-null because otherAttributes is always
         * read and written as a plain map; the !! depends on slot 9 being set.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                (serializers[0] as KSerializer<Any>).nullable,
                (serializers[1] as KSerializer<Any>).nullable,
                (serializers[2] as KSerializer<Any>).nullable,
                (serializers[3] as KSerializer<Any>).nullable,
                LongSerializer.nullable,
                StringSerializer.nullable,
                (serializers[6] as KSerializer<Any>).nullable,
                StringSerializer.nullable,
                StringSerializer.nullable,
                serializers[9]!!)
        }

        /**
         * The class has no type parameters, so there is nothing to supply.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        /**
         * Reads into locals first because the primary constructor needs every value at once. Each
         * element sets its own bit in seen, which the secondary constructor uses to tell a missing
         * element from one that was read as null.
         */
        override fun deserialize(decoder: Decoder): ContentComponentType {
            val descriptor = this.descriptor
            var accessibility: MutableList<DescriptorType?>? = null
            var role: MutableList<DescriptorType?>? = null
            var rating: MutableList<DescriptorType?>? = null
            var viewpoint: MutableList<DescriptorType?>? = null
            var id: Long? = null
            var lang: String? = null
            var contentType: MediaType2? = null
            var par: String? = null
            var tag: String? = null
            var otherAttributes: Map<String?, String?>? = null
            // Bit i marks element i as read. Example: input with only id and lang gives seen = 16
            // or 32 = 48, so the constructor keeps those two and nulls the rest.
            var seen = 0
            val composite = decoder.beginStructure(descriptor)
            // In this branch the decoder promises every element in descriptor order, so all ten
            // are read unconditionally and seen ends at 1023.
            if (composite.decodeSequentially()) {
                accessibility =
                    composite.decodeNullableSerializableElement(descriptor, 0,
                        serializers[0] as KSerializer<MutableList<DescriptorType?>>,
                        accessibility)
                seen = seen or 1
                role =
                    composite.decodeNullableSerializableElement(descriptor, 1,
                        serializers[1] as KSerializer<MutableList<DescriptorType?>>,
                        role)
                seen = seen or 2
                rating =
                    composite.decodeNullableSerializableElement(descriptor, 2,
                        serializers[2] as KSerializer<MutableList<DescriptorType?>>,
                        rating)
                seen = seen or 4
                viewpoint =
                    composite.decodeNullableSerializableElement(descriptor, 3,
                        serializers[3] as KSerializer<MutableList<DescriptorType?>>,
                        viewpoint)
                seen = seen or 8
                id = composite.decodeNullableSerializableElement(descriptor, 4, LongSerializer,
                    id)
                seen = seen or 16
                lang = composite.decodeNullableSerializableElement(descriptor, 5, StringSerializer,
                    lang)
                seen = seen or 32
                contentType = composite.decodeNullableSerializableElement(descriptor, 6,
                    serializers[6] as KSerializer<MediaType2>, contentType)
                seen = seen or 64
                par =
                    composite.decodeNullableSerializableElement(descriptor, 7, StringSerializer,
                        par)
                seen = seen or 128
                tag = composite.decodeNullableSerializableElement(descriptor, 8, StringSerializer,
                    tag)
                seen = seen or 256
                // Read with the non-null call, so this branch always yields a map for
                // otherAttributes.
                otherAttributes = composite.decodeSerializableElement(descriptor, 9,
                    serializers[9] as KSerializer<Map<String?, String?>>,
                    otherAttributes)
                seen = seen or 512
            } else {
                // Otherwise elements arrive in any order and only when present; the loop asks for
                // the next index until the decoder reports the end.
                var reading = true
                while (reading) {
                    val index = composite.decodeElementIndex(descriptor)
                    // Indexes 0 to 9 match the descriptor, DECODE_DONE ends the loop, and any
                    // other index throws UnknownFieldException, which aborts the whole decode.
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> reading = false
                        0 -> {
                            accessibility =
                                composite.decodeNullableSerializableElement(descriptor, 0,
                                    serializers[0] as KSerializer<MutableList<DescriptorType?>>,
                                    accessibility)
                            seen = seen or 1
                        }
                        1 -> {
                            role =
                                composite.decodeNullableSerializableElement(descriptor, 1,
                                    serializers[1] as KSerializer<MutableList<DescriptorType?>>,
                                    role)
                            seen = seen or 2
                        }
                        2 -> {
                            rating =
                                composite.decodeNullableSerializableElement(descriptor, 2,
                                    serializers[2] as KSerializer<MutableList<DescriptorType?>>,
                                    rating)
                            seen = seen or 4
                        }
                        3 -> {
                            viewpoint =
                                composite.decodeNullableSerializableElement(descriptor, 3,
                                    serializers[3] as KSerializer<MutableList<DescriptorType?>>,
                                    viewpoint)
                            seen = seen or 8
                        }
                        4 -> {
                            id =
                                composite.decodeNullableSerializableElement(descriptor, 4, LongSerializer,
                                    id)
                            seen = seen or 16
                        }
                        5 -> {
                            lang =
                                composite.decodeNullableSerializableElement(descriptor, 5,
                                    StringSerializer,
                                    lang)
                            seen = seen or 32
                        }
                        6 -> {
                            contentType = composite.decodeNullableSerializableElement(descriptor, 6,
                                serializers[6] as KSerializer<MediaType2>,
                                contentType)
                            seen = seen or 64
                        }
                        7 -> {
                            par =
                                composite.decodeNullableSerializableElement(descriptor, 7,
                                    StringSerializer,
                                    par)
                            seen = seen or 128
                        }
                        8 -> {
                            tag = composite.decodeNullableSerializableElement(descriptor, 8,
                                StringSerializer,
                                tag)
                            seen = seen or 256
                        }
                        9 -> {
                            otherAttributes = composite.decodeSerializableElement(descriptor, 9,
                                serializers[9] as KSerializer<Map<String?, String?>>,
                                otherAttributes)
                            seen = seen or 512
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closed only after the last element has been read and before the object is built;
            // with a decode error this line is never reached.
            composite.endStructure(descriptor)
            // Passes the bitmask and a null marker to the secondary constructor. When element 9
            // never arrived, its bit is clear and the constructor substitutes a new empty HashMap,
            // so the null local is never dereferenced.
            return ContentComponentType(
                seen,
                accessibility,
                role,
                rating,
                viewpoint,
                id,
                lang,
                contentType,
                par,
                tag,
                otherAttributes,
                null,
            )
        }

        /**
         * Opens the structure, lets write choose which fields to emit, then closes it, so write
         * itself never begins or ends a structure.
         */
        override fun serialize(encoder: Encoder, value: ContentComponentType) {
            val descriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            write(value, composite, descriptor)
            composite.endStructure(descriptor)
        }
    }
}
