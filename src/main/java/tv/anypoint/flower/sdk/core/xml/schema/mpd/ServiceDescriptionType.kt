/*
 * Converts a record of eight optional lists of nested child records, a numeric id and a map of
 * leftover attributes to and from XML through kotlinx.serialization with the xmlutil format, using
 * a hand-written GeneratedSerializer. Reading runs through
 * ServiceDescriptionTypeSerializer.deserialize, which fills local variables, marks each element it
 * meets in a bitmask and passes both to the masked constructor; absent elements there fall back to
 * null, 0L or an empty map. Writing runs through serialize, which wraps the companion's writeSelf
 * between beginStructure and endStructure and leaves out values equal to those defaults. The
 * descriptor, the companion serializers array and the index in every branch share one order of ten
 * elements, indices 0 to 9, which all must keep together.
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The with argument makes this serializer handle every occurrence of the class, including entries
 * of lists held by an enclosing record, so XML names come from its descriptor.
 */
@Serializable(with = ServiceDescriptionType.ServiceDescriptionTypeSerializer::class)
class ServiceDescriptionType {
    /**
     * Each list is null, not empty, when none of its child elements appeared, so callers must
     * check for null before iterating.
     */
    var scope: List<DescriptorType?>?
    var latency: List<LatencyType?>?
    var playbackRate: List<PlaybackRateType?>?
    var operatingQuality: List<OperatingQuality?>?
    var operatingBandwidth: List<OperatingBandwidth?>?
    var contentSteering: List<ContentSteeringType?>?
    var clientDataReporting: List<ClientDataReportingType?>?
    var playbackRestrictions: List<PlaybackRestrictionsType?>?
    var id: Long
    /**
     * Never null after construction: the constructor substitutes an empty HashMap when the map was
     * not decoded.
     */
    val otherAttributes: MutableMap<String?, String?>

    // Each bit of seen marks an element that was present in the input; missing ones get their default.
    constructor(
        seen: Int,
        scope: List<DescriptorType?>?,
        latency: List<LatencyType?>?,
        playbackRate: List<PlaybackRateType?>?,
        operatingQuality: List<OperatingQuality?>?,
        operatingBandwidth: List<OperatingBandwidth?>?,
        contentSteering: List<ContentSteeringType?>?,
        clientDataReporting: List<ClientDataReportingType?>?,
        playbackRestrictions: List<PlaybackRestrictionsType?>?,
        id: Long,
        otherAttributes: MutableMap<String?, String?>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // Bit values run 1, 2, 4 and so on up to 512, one per element in descriptor order. For
        // example, input with only Latency children and an id gives seen = 2 or 256 = 258: latency
        // and id keep their decoded values, the other seven lists become null and otherAttributes
        // becomes an empty map.
        if ((seen and 1) == 0) {
            this.scope = null
        } else {
            this.scope = scope
        }
        if ((seen and 2) == 0) {
            this.latency = null
        } else {
            this.latency = latency
        }
        if ((seen and 4) == 0) {
            this.playbackRate = null
        } else {
            this.playbackRate = playbackRate
        }
        if ((seen and 8) == 0) {
            this.operatingQuality = null
        } else {
            this.operatingQuality = operatingQuality
        }
        if ((seen and 16) == 0) {
            this.operatingBandwidth = null
        } else {
            this.operatingBandwidth = operatingBandwidth
        }
        if ((seen and 32) == 0) {
            this.contentSteering = null
        } else {
            this.contentSteering = contentSteering
        }
        if ((seen and 64) == 0) {
            this.clientDataReporting = null
        } else {
            this.clientDataReporting = clientDataReporting
        }
        if ((seen and 128) == 0) {
            this.playbackRestrictions = null
        } else {
            this.playbackRestrictions = playbackRestrictions
        }
        // A missing id becomes 0L, the same value writeSelf treats as default; an id that is 0 in
        // the input therefore is not written back unless the format asks for defaults.
        if ((seen and 256) == 0) {
            this.id = 0L
        } else {
            this.id = id
        }
        if ((seen and 512) == 0) {
            this.otherAttributes = HashMap()
        } else {
            // With bit 512 set the decoded map must be non-null, otherwise the !! throws a
            // NullPointerException.
            this.otherAttributes = otherAttributes!!
        }
    }

    companion object {
        /**
         * Serializers indexed by element: slots 0 to 7 are list serializers over nullable child
         * records, slot 8 is null because id is read and written with the Long element calls, and
         * slot 9 handles the attribute map with QNameSerializer keys and nullable string values.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOf(
            ArrayListSerializer(
                DescriptorType.DescriptorTypeSerializer.nullable
            ),
            ArrayListSerializer(LatencyType.serializer().nullable),
            ArrayListSerializer(PlaybackRateType.PlaybackRateTypeSerializer.nullable),
            ArrayListSerializer(OperatingQuality.serializer().nullable),
            ArrayListSerializer(OperatingBandwidth.serializer().nullable),
            ArrayListSerializer(ContentSteeringType.serializer().nullable),
            ArrayListSerializer(ClientDataReportingType.ClientDataReportingTypeSerializer.nullable),
            ArrayListSerializer(PlaybackRestrictionsType.PlaybackRestrictionsTypeSerializer.nullable),
            null,
            LinkedHashMapSerializer(
                QNameSerializer,
                StringSerializer.nullable
            )
        )

        // Elements holding their default value are written only when the format asks for defaults.
        @JvmStatic
        fun writeSelf(self: ServiceDescriptionType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            val elementSerializers = serializers
            // Each list goes out through encodeNullableSerializableElement with the serializer
            // from its own slot, cast to the property's list type; a null list is written only
            // when the format asks for defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.scope != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    elementSerializers[0] as KSerializer<List<DescriptorType?>>,
                    self.scope
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.latency != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    elementSerializers[1] as KSerializer<List<LatencyType?>>,
                    self.latency
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.playbackRate != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    2,
                    elementSerializers[2] as KSerializer<List<PlaybackRateType?>>,
                    self.playbackRate
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.operatingQuality != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    elementSerializers[3] as KSerializer<List<OperatingQuality?>>,
                    self.operatingQuality
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.operatingBandwidth != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    elementSerializers[4] as KSerializer<List<OperatingBandwidth?>>,
                    self.operatingBandwidth
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.contentSteering != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    5,
                    elementSerializers[5] as KSerializer<List<ContentSteeringType?>>,
                    self.contentSteering
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.clientDataReporting != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    elementSerializers[6] as KSerializer<List<ClientDataReportingType?>>,
                    self.clientDataReporting
                )
            }
            // The cast index and the serializer slot must match the descriptor index passed beside
            // them, or elements would be written under the wrong name with the wrong serializer.
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.playbackRestrictions != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    7,
                    elementSerializers[7] as KSerializer<List<PlaybackRestrictionsType?>>,
                    self.playbackRestrictions
                )
            }
            // id counts as default at 0L, so input without an id decodes to 0L and is encoded back
            // without one.
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.id != 0L) {
                output.encodeLongElement(serialDesc, 8, self.id)
            }
            // Map equality compares contents, so an empty HashMap equals emptyMap() and element 9
            // is skipped for a record with no extra attributes unless defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 9) || !emptyMap<Any?, Any?>().equals(
                    self.otherAttributes
                )
            ) {
                output.encodeSerializableElement(
                    serialDesc,
                    9,
                    elementSerializers[9] as KSerializer<MutableMap<String?, String?>>,
                    self.otherAttributes
                )
            }
        }

    }

    object ServiceDescriptionTypeSerializer : GeneratedSerializer<ServiceDescriptionType> {
        /**
         * The element count passed here, 10, must match the number of addElement calls below.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "tv.anypoint.flower.sdk.core.xml.schema.mpd.ServiceDescriptionType",
            ServiceDescriptionTypeSerializer, 10
        ).apply {
            // Each list element gets an XmlSerialName with the capitalised child name and an
            // XmlElement annotation so xmlutil writes it as child elements rather than an
            // attribute; both annotations attach to the element added just before them, and the
            // true flag makes every element optional.
            addElement("scope", true)
            pushAnnotation(XmlSerialName("Scope"))
            pushAnnotation(XmlElement())
            addElement("latency", true)
            pushAnnotation(XmlSerialName("Latency"))
            pushAnnotation(XmlElement())
            addElement("playbackRate", true)
            pushAnnotation(XmlSerialName("PlaybackRate"))
            pushAnnotation(XmlElement())
            addElement("operatingQuality", true)
            pushAnnotation(XmlSerialName("OperatingQuality"))
            pushAnnotation(XmlElement())
            addElement("operatingBandwidth", true)
            pushAnnotation(XmlSerialName("OperatingBandwidth"))
            pushAnnotation(XmlElement())
            addElement("contentSteering", true)
            pushAnnotation(XmlSerialName("ContentSteering"))
            pushAnnotation(XmlElement())
            addElement("clientDataReporting", true)
            pushAnnotation(XmlSerialName("ClientDataReporting"))
            pushAnnotation(XmlElement())
            addElement("playbackRestrictions", true)
            pushAnnotation(XmlSerialName("PlaybackRestrictions"))
            pushAnnotation(XmlElement())
            // id and the attribute map carry no XmlElement annotation, and the map is marked
            // XmlOtherAttributes so attributes matching no other element collect in it.
            addElement("id", true)
            pushAnnotation(XmlSerialName("id"))
            addElement("otherAttributes", true)
            pushAnnotation(XmlOtherAttributes())
        }

        override fun deserialize(decoder: Decoder): ServiceDescriptionType {
            val descriptor = ServiceDescriptionTypeSerializer.descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            val elementSerializers = serializers
            var seen: Int
            // decodeSequentially is true only for formats that deliver every element in descriptor
            // order without indices; otherwise elements are fetched by index in the loop.
            val sequential = compositeDecoder.decodeSequentially()
            // id is a primitive with no null state, so each branch gives it a value before the
            // constructor call: read directly when sequential, 0L before the loop otherwise.
            var id: Long
            var scope: List<DescriptorType?>? = null
            var latency: List<LatencyType?>? = null
            var playbackRate: List<PlaybackRateType?>? = null
            var operatingQuality: List<OperatingQuality?>? = null
            var operatingBandwidth: List<OperatingBandwidth?>? = null
            var contentSteering: List<ContentSteeringType?>? = null
            var clientDataReporting: List<ClientDataReportingType?>? = null
            var playbackRestrictions: List<PlaybackRestrictionsType?>? = null
            var otherAttributes: MutableMap<String?, String?>? = null
            if (sequential) {
                // In sequential mode each element is read exactly once in index order with no
                // previous value, so the calls must stay in the order 0 to 9.
                scope = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    elementSerializers[0] as KSerializer<List<DescriptorType?>>,
                    null
                )
                latency = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    elementSerializers[1] as KSerializer<List<LatencyType?>>,
                    null
                )
                playbackRate = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    elementSerializers[2] as KSerializer<List<PlaybackRateType?>>,
                    null
                )
                operatingQuality = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    elementSerializers[3] as KSerializer<List<OperatingQuality?>>,
                    null
                )
                operatingBandwidth = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    elementSerializers[4] as KSerializer<List<OperatingBandwidth?>>,
                    null
                )
                contentSteering = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    5,
                    elementSerializers[5] as KSerializer<List<ContentSteeringType?>>,
                    null
                )
                clientDataReporting = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    6,
                    elementSerializers[6] as KSerializer<List<ClientDataReportingType?>>,
                    null
                )
                playbackRestrictions = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    7,
                    elementSerializers[7] as KSerializer<List<PlaybackRestrictionsType?>>,
                    null
                )
                // decodeLongElement reads the id as a plain Long, without the nullable wrapper
                // used for the lists.
                id = compositeDecoder.decodeLongElement(descriptor, 8)
                otherAttributes =
                    compositeDecoder.decodeSerializableElement(
                        descriptor,
                        9,
                        elementSerializers[9] as KSerializer<MutableMap<String?, String?>>,
                        null
                    )
                // 1023 is 2 to the tenth minus 1, every one of the ten bits, so the constructor
                // keeps all the decoded values.
                seen = 1023
            } else {
                var reading = true
                seen = 0
                // Starting id at 0L matches the constructor's default, so an id that never appears
                // ends up 0L either way.
                id = 0L
                while (reading) {
                    // Indices arrive in the order the input presents them; DECODE_DONE ends the
                    // loop, and any index above 9 reaches the else branch and throws
                    // UnknownFieldException.
                    val index = compositeDecoder.decodeElementIndex(descriptor)
                    when (index) {
                        CompositeDecoder.DECODE_DONE -> reading = false
                        0 -> {
                            // The list read so far is passed as previousValue, which the format
                            // may use to merge Scope children that occur more than once instead of
                            // starting a new list.
                            scope = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                elementSerializers[0] as KSerializer<List<DescriptorType?>>,
                                scope
                            )
                            seen = seen or 1
                        }
                        1 -> {
                            latency = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                elementSerializers[1] as KSerializer<List<LatencyType?>>,
                                latency
                            )
                            seen = seen or 2
                        }
                        2 -> {
                            playbackRate = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                elementSerializers[2] as KSerializer<List<PlaybackRateType?>>,
                                playbackRate
                            )
                            seen = seen or 4
                        }
                        3 -> {
                            operatingQuality = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                elementSerializers[3] as KSerializer<List<OperatingQuality?>>,
                                operatingQuality
                            )
                            seen = seen or 8
                        }
                        4 -> {
                            operatingBandwidth = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                elementSerializers[4] as KSerializer<List<OperatingBandwidth?>>,
                                operatingBandwidth
                            )
                            seen = seen or 16
                        }
                        5 -> {
                            contentSteering = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                5,
                                elementSerializers[5] as KSerializer<List<ContentSteeringType?>>,
                                contentSteering
                            )
                            seen = seen or 32
                        }
                        6 -> {
                            clientDataReporting = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                6,
                                elementSerializers[6] as KSerializer<List<ClientDataReportingType?>>,
                                clientDataReporting
                            )
                            seen = seen or 64
                        }
                        7 -> {
                            playbackRestrictions = compositeDecoder.decodeNullableSerializableElement(
                                descriptor,
                                7,
                                elementSerializers[7] as KSerializer<List<PlaybackRestrictionsType?>>,
                                playbackRestrictions
                            )
                            seen = seen or 128
                        }
                        8 -> {
                            // No previous value is passed for id, so if it occurs again the later
                            // reading replaces the earlier one.
                            id = compositeDecoder.decodeLongElement(descriptor, 8)
                            seen = seen or 256
                        }
                        9 -> {
                            // The map read so far is passed back as previousValue, so a format
                            // that delivers attributes in more than one pass may add to it.
                            otherAttributes =
                                compositeDecoder.decodeSerializableElement(
                                    descriptor,
                                    9,
                                    elementSerializers[9] as KSerializer<MutableMap<String?, String?>>,
                                    otherAttributes
                                )
                            seen = seen or 512
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // endStructure closes the structure before the object is built, after either branch
            // has finished reading.
            compositeDecoder.endStructure(descriptor)
            // All ten values and the mask go to the masked constructor with a null marker; any bit
            // left clear makes it discard the local and use the default instead.
            return ServiceDescriptionType(
                seen, scope, latency, playbackRate, operatingQuality, operatingBandwidth, contentSteering,
                clientDataReporting, playbackRestrictions, id, otherAttributes, null
            )
        }

        override fun serialize(encoder: Encoder, value: ServiceDescriptionType) {
            val descriptor = ServiceDescriptionTypeSerializer.descriptor
            val compositeEncoder = encoder.beginStructure(descriptor)
            // Element writing is delegated to writeSelf, which holds the rules for leaving out
            // default values.
            ServiceDescriptionType.writeSelf(value, compositeEncoder, descriptor)
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * The class has no type parameters, so there are no type-argument serializers to report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        /**
         * Returns one serializer per element in descriptor order: each list serializer is wrapped
         * as nullable to match the nullable properties, LongSerializer covers id and the map slot
         * is taken with !!, which relies on slot 9 being filled.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val elementSerializers = serializers
            return arrayOf(
                (elementSerializers[0] as KSerializer<Any>).nullable,
                (elementSerializers[1] as KSerializer<Any>).nullable, (elementSerializers[2] as KSerializer<Any>).nullable,
                (elementSerializers[3] as KSerializer<Any>).nullable, (elementSerializers[4] as KSerializer<Any>).nullable,
                (elementSerializers[5] as KSerializer<Any>).nullable, (elementSerializers[6] as KSerializer<Any>).nullable,
                (elementSerializers[7] as KSerializer<Any>).nullable, LongSerializer, elementSerializers[9]!!
            )
        }
    }
}
