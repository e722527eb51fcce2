/*
 * Maps a UrlQueryInfo-style element to and from XML attributes through kotlinx.serialization and
 * xmlutil. The class holds eight optional values: seven named attributes, plus a map for any extra
 * attributes. Decoding runs through UrlQueryInfoSerializer.deserialize, which fills eight locals
 * and a bitmask, then calls the bitmask constructor to apply defaults. Encoding runs serialize,
 * then encodeValue, then the companion's writeSelf. The companion's serializers array is shared by
 * childSerializers, deserialize and writeSelf. Index positions 0 to 7 must match across the
 * constructor parameters, the descriptor, writeSelf and deserialize, because each part addresses
 * fields only by index.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "UNCHECKED_CAST")

@file:OptIn(InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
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
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.createSimpleEnumSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every named property is nullable and defaults to null, so an attribute missing from the input
 * stays null. XmlElement(false) on actuate and show makes them XML attributes rather than child
 * elements. The otherAttributes map receives attributes that match no named property.
 */
@Serializable(with = UrlQueryInfoType.UrlQueryInfoSerializer::class)
public open class UrlQueryInfoType public constructor(
    @XmlSerialName(value = "queryTemplate") public var queryTemplate: String? = null,
    @XmlSerialName(value = "useMPDUrlQuery") public var useMPDUrlQuery: Boolean? = null,
    @XmlSerialName(value = "queryString") public var queryString: String? = null,
    @XmlSerialName(value = "href") public var href: String? = null,
    @XmlSerialName(value = "actuate") @XmlElement(value = false) public var actuate: ActuateType?
        = null,
    @XmlSerialName(value = "type") public var type: XlinkType? = null,
    @XmlSerialName(value = "show") @XmlElement(value = false) public var show: ShowType? = null,
    @XmlOtherAttributes public val otherAttributes: Map<String, String> = HashMap(),
) {
    /**
     * Used by the serializer: each bit of [seen0] marks a decoded field, unset fields get their defaults.
     */
    public constructor(
        seen0: Int,
        queryTemplate: String?,
        useMPDUrlQuery: Boolean?,
        queryString: String?,
        href: String?,
        actuate: ActuateType?,
        type: XlinkType?,
        show: ShowType?,
        otherAttributes: Map<String, String>?,
        serializationConstructorMarker: SerializationConstructorMarker?,
    ) : this(
        if ((seen0 and 1) == 0) null else queryTemplate,
        if ((seen0 and 2) == 0) null else useMPDUrlQuery,
        if ((seen0 and 4) == 0) null else queryString,
        if ((seen0 and 8) == 0) null else href,
        if ((seen0 and 0x10) == 0) null else actuate,
        if ((seen0 and 0x20) == 0) null else type,
        if ((seen0 and 0x40) == 0) null else show,
        if ((seen0 and 0x80) == 0) HashMap() else otherAttributes!!,
    )

    public companion object Companion {
        // The array has one slot per element index (8 in all). Only slots 4 to 7 are filled;
        // indices 0 to 3 use the built-in String and Boolean serializers directly. Any read of
        // slots 0 to 3 through !! would throw.
        private val serializers: Array<KSerializer<Any>?> = arrayOfNulls<KSerializer<Any>>(8)
            .apply {
                // The three enum serializers for slots 4 to 6 are built from each enum's values()
                // array, so they encode and decode exactly those constants.
                this[4] = createSimpleEnumSerializer("tv.anypoint.flower.sdk.core.xml.schema.mpd.ActuateType",
                        ActuateType.values())
                        as KSerializer<Any>
                this[5] = createSimpleEnumSerializer("tv.anypoint.flower.sdk.core.xml.schema.mpd.TypeType",
                        XlinkType.values()) as KSerializer<Any>
                this[6] = createSimpleEnumSerializer("tv.anypoint.flower.sdk.core.xml.schema.mpd.ShowType", 
                        ShowType.values()) as KSerializer<Any>
                // Map keys go through QNameSerializer, so extra attributes are keyed by their
                // qualified attribute names.
                this[7] = MapSerializer(QNameSerializer, String.serializer().nullable) as 
                        KSerializer<Any>
            }

        /**
         * Writes the fields of [self]; fields still at their defaults are skipped unless the format asks for them.
         */
        @JvmStatic
        public fun writeSelf(self: UrlQueryInfoType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // If queryTemplate is null and the format does not request defaults, element 0 is
            // skipped entirely and no queryTemplate attribute is written. The same rule applies to
            // each of the following nullable fields.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.queryTemplate != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.queryTemplate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.useMPDUrlQuery != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, Boolean.serializer(),
                        self.useMPDUrlQuery)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.queryString != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, String.serializer(), self.queryString)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.href != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, String.serializer(), self.href)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.actuate != null) {
                // Slots 4 to 6 must be non-null here, or !! throws during encoding.
                output.encodeNullableSerializableElement(serialDesc, 4, serializers[4]!!, self.actuate)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.type != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, serializers[5]!!, self.type)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.show != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, serializers[6]!!, self.show)
            }
            // otherAttributes is written, without a null check, when it equals an empty map
            // reports it non-empty or the format asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 7) ||
                    !emptyMap<Any?, Any?>().equals(self.otherAttributes)) {
                output.encodeSerializableElement(serialDesc, 7, serializers[7]!!, self.otherAttributes)
            }
        }
    }

    public object UrlQueryInfoSerializer : GeneratedSerializer<UrlQueryInfoType> {
        public override fun childSerializers(): Array<KSerializer<*>> {
            // The returned order is the element index order 0 to 7. The scalar and enum
            // serializers are wrapped as nullable to match their nullable properties; the map
            // serializer is not wrapped.
            val cs = serializers
            return arrayOf(String.serializer().nullable, Boolean.serializer().nullable,
                    String.serializer().nullable, String.serializer().nullable, cs[4]!!.nullable,
                    cs[5]!!.nullable, cs[6]!!.nullable, cs[7]!!)
        }

        /**
         * The descriptor declares 8 elements, each marked optional (true), so a decoder accepts
         * input where any of them is missing. Each pushAnnotation attaches to the element added
         * most recently, so an annotation must stay directly after its addElement call.
         */
        public override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.UrlQueryInfoType", this, 8).apply {
                    addElement("queryTemplate", true)
                    pushAnnotation(XmlSerialName(value = "queryTemplate"))
                    addElement("useMPDUrlQuery", true)
                    pushAnnotation(XmlSerialName(value = "useMPDUrlQuery"))
                    addElement("queryString", true)
                    pushAnnotation(XmlSerialName(value = "queryString"))
                    addElement("href", true)
                    pushAnnotation(XmlSerialName(value = "href"))
                    addElement("actuate", true)
                    pushAnnotation(XmlSerialName(value = "actuate"))
                    pushAnnotation(XmlElement(value = false))
                    addElement("type", true)
                    pushAnnotation(XmlSerialName(value = "type"))
                    addElement("show", true)
                    pushAnnotation(XmlSerialName(value = "show"))
                    pushAnnotation(XmlElement(value = false))
                    // The XmlOtherAttributes marker on the last element tells xmlutil to route
                    // unmatched attributes into this map.
                    addElement("otherAttributes", true)
                    pushAnnotation(
                        XmlOtherAttributes()
                    )
        }

        public override fun deserialize(decoder: Decoder): UrlQueryInfoType {
            val descriptor: SerialDescriptor = this.descriptor
            // The structure opened here is closed by endStructure after decoding. Both calls use
            // the same descriptor.
            val composite = decoder.beginStructure(descriptor)
            val localSerializers = serializers
            var seen0 = 0
            var local0 = null as String?
            var local1 = null as Boolean?
            var local2 = null as String?
            var local3 = null as String?
            var local4 = null as ActuateType?
            var local5 = null as XlinkType?
            var local6 = null as ShowType?
            var local7 = null as Map<String, String>?
            if (composite.decodeSequentially()) {
                local0 = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(), local0)
                        as String?
                local1 = composite.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), local1) 
                        as Boolean?
                local2 = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(), local2) 
                        as String?
                local3 = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(), local3) 
                        as String?
                local4 = composite.decodeNullableSerializableElement(descriptor, 4, localSerializers[4]!!, 
                        local4) as ActuateType?
                local5 = composite.decodeNullableSerializableElement(descriptor, 5, localSerializers[5]!!, 
                        local5) as XlinkType?
                local6 = composite.decodeNullableSerializableElement(descriptor, 6, localSerializers[6]!!, 
                        local6) as ShowType?
                local7 = composite.decodeSerializableElement(descriptor, 7, 
                        localSerializers[7]!!, local7) as Map<String, String>?
                seen0 = 255
                } else {
                // Otherwise, elements arrive in any order and any subset. The loop asks for the
                // next index until decodeElementIndex returns -1. For example, input with only
                // href and show gives seen0 = 8 or 64 = 72.
                var here = true
                while (here) {
                    val index = composite.decodeElementIndex(descriptor)
                    // Each branch passes the current local as the previous value. If an index
                    // appears twice, the decoder receives the earlier result, and the later decode
                    // replaces the local. Any index outside -1 to 7 raises UnknownFieldException.
                    when(index) {
                        -1 -> {
                            here = false
                        }
                        0 -> {
                            local0 = composite.decodeNullableSerializableElement(descriptor, 0, String.serializer(),
                                    local0) as String?
                            seen0 = seen0 or 1
                        }
                        1 -> {
                            local1 = composite.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(),
                                    local1) as Boolean?
                            seen0 = seen0 or 2
                        }
                        2 -> {
                            local2 = composite.decodeNullableSerializableElement(descriptor, 2, String.serializer(),
                                    local2) as String?
                            seen0 = seen0 or 4
                        }
                        3 -> {
                            local3 = composite.decodeNullableSerializableElement(descriptor, 3, String.serializer(),
                                    local3) as String?
                            seen0 = seen0 or 8
                        }
                        4 -> {
                            local4 = composite.decodeNullableSerializableElement(descriptor, 4,
                                    localSerializers[4]!!, local4) as ActuateType?
                            seen0 = seen0 or 16
                        }
                        5 -> {
                            local5 = composite.decodeNullableSerializableElement(descriptor, 5,
                                    localSerializers[5]!!, local5) as XlinkType?
                            seen0 = seen0 or 32
                        }
                        6 -> {
                            local6 = composite.decodeNullableSerializableElement(descriptor, 6,
                                    localSerializers[6]!!, local6) as ShowType?
                            seen0 = seen0 or 64
                        }
                        // The map is decoded with the non-nullable element call, and its bit 128
                        // selects this map over a fresh HashMap in the constructor.
                        7 -> {
                            local7 = composite.decodeSerializableElement(descriptor, 7,
                                    localSerializers[7]!!, local7) as Map<String, String>?
                            seen0 = seen0 or 128
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            composite.endStructure(descriptor)
            // The bitmask constructor turns missing elements into defaults. With seen0 = 72, only
            // href and show survive, and otherAttributes becomes a new empty HashMap. The trailing
            // null fills the marker parameter, which only distinguishes this constructor's
            // signature.
            return UrlQueryInfoType(seen0, local0, local1, local2, local3, local4, local5, local6,
                    local7, null)
        }

        public override fun serialize(encoder: Encoder, value: UrlQueryInfoType) {
            // Encoding delegates to encodeValue, so the structure handling lives in one place.
            this.encodeValue(encoder, value)
        }

        private fun encodeValue(encoder: Encoder, obj: UrlQueryInfoType) {
            val descriptor: SerialDescriptor = this.descriptor
            val composite = encoder.beginStructure(descriptor)
            // writeSelf must run between beginStructure and endStructure so that its element
            // writes land inside the opened structure.
            writeSelf(obj, composite, descriptor)
            composite.endStructure(descriptor)
        }
    }
}
