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
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * A wrapper creative that adds optional companion, linear and non-linear parts to the base
 * creative fields. All reading and writing goes through CreativeWrapperTypeSerializer.
 */
@Serializable(with = CreativeWrapperType.CreativeWrapperTypeSerializer::class)
class CreativeWrapperType : CreativeBaseType {

    private var companionAds: CompanionAdsCollectionType?

    var linear: LinearWrapper?
        private set

    private var nonLinearAds: NonLinearAds?

    /**
     * Bits 0x10, 0x20 and 0x40 of [seen] mark [companionAds], [linear] and [nonLinearAds] as present in the input.
     */
    constructor(
        seen: Int,
        sequence: Long?,
        apiFramework: String?,
        id: String?,
        adId: String?,
        companionAds: CompanionAdsCollectionType?,
        linear: LinearWrapper?,
        nonLinearAds: NonLinearAds?,
        marker: SerializationConstructorMarker?
    ) : super(seen, sequence, apiFramework, id, adId, marker) {
        // The bit decides, not the argument: a value passed for an element whose bit is clear is
        // dropped. For example, seen = 0x2F keeps the four base fields and linear, but sets
        // companionAds and nonLinearAds to null.
        if ((seen and 0x10) == 0) {
            this.companionAds = null
        } else {
            this.companionAds = companionAds
        }
        if ((seen and 0x20) == 0) {
            this.linear = null
        } else {
            this.linear = linear
        }
        if ((seen and 0x40) == 0) {
            this.nonLinearAds = null
        } else {
            this.nonLinearAds = nonLinearAds
        }
    }

    companion object {
        fun serializer(): KSerializer<CreativeWrapperType> {
            return CreativeWrapperType.CreativeWrapperTypeSerializer
        }

        @JvmStatic
        fun writeSelf(self: CreativeWrapperType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The base writes indices 0 to 3 first, and this class continues at 4. These indices
            // must stay in step with the descriptor's element order.
            CreativeBaseType.writeSelf(self, output, serialDesc)
            // A null element is left out unless the format asks for defaults to be encoded.
            // Reading it back gives null again, the same as an absent element.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.companionAds != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    CompanionAdsCollectionType.serializer(),
                    self.companionAds
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.linear != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    5,
                    LinearWrapper.serializer(),
                    self.linear
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.nonLinearAds != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    NonLinearAds.NonLinearAdsSerializer,
                    self.nonLinearAds
                )
            }
        }
    }

    object CreativeWrapperTypeSerializer : GeneratedSerializer<CreativeWrapperType> {

        /**
         * The order of addElement calls fixes the indices used by writeSelf, childSerializers and
         * deserialize. Reordering here without changing those would swap fields. Each
         * pushAnnotation attaches to the most recently added element, so it must come after that
         * element's addElement.
         */
        override val descriptor: SerialDescriptor = run {
            val serialDescriptor = PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.iab.CreativeWrapperType",
                this,
                7
            ).apply {
                // The four base fields carry no XmlElement, so they are placed by the format's
                // default for simple values, which in xmlutil is as attributes.
                addElement("sequence", true)
                pushAnnotation(XmlSerialName("sequence"))
                addElement("apiFramework", true)
                pushAnnotation(XmlSerialName("apiFramework"))
                addElement("id", true)
                pushAnnotation(XmlSerialName("id"))
                addElement("adId", true)
                pushAnnotation(XmlSerialName("adId"))
                // XmlElement keeps the three nested parts as child elements under their
                // capitalized tag names.
                addElement("companionAds", true)
                pushAnnotation(XmlSerialName("CompanionAds"))
                pushAnnotation(XmlElement())
                addElement("linear", true)
                pushAnnotation(XmlSerialName("Linear"))
                pushAnnotation(XmlElement())
                addElement("nonLinearAds", true)
                pushAnnotation(XmlSerialName("NonLinearAds"))
                pushAnnotation(XmlElement())
            }
            serialDescriptor
        }

        /**
         * The count (7) and order must match the descriptor. Every entry is nullable because every
         * element is optional.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                Long.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                CompanionAdsCollectionType.serializer().nullable,
                LinearWrapper.serializer().nullable,
                NonLinearAds.NonLinearAdsSerializer.nullable
            )
        }

        override fun serialize(encoder: Encoder, value: CreativeWrapperType) {
            val serialDesc: SerialDescriptor = descriptor
            val output = encoder.beginStructure(serialDesc)
            writeSelf(value, output, serialDesc)
            output.endStructure(serialDesc)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

        override fun deserialize(decoder: Decoder): CreativeWrapperType {
            var sequence: Long? = null
            var apiFramework: String? = null
            var id: String? = null
            var adId: String? = null
            var companionAds: CompanionAdsCollectionType? = null
            var linear: LinearWrapper? = null
            var nonLinearAds: NonLinearAds? = null
            var seen = 0
            val serialDesc: SerialDescriptor = descriptor
            val serialTy = null
            val input = decoder.beginStructure(serialDesc)
            // In sequential mode the decoder supplies every element in index order. All seven are
            // read and all seven bits are set (127 = 0x7F).
            if (input.decodeSequentially()) {
                sequence = input.decodeNullableSerializableElement(
                    serialDesc,
                    0,
                    Long.serializer(),
                    serialTy
                )
                apiFramework = input.decodeNullableSerializableElement(
                    serialDesc,
                    1,
                    String.serializer(),
                    serialTy
                )
                id = input.decodeNullableSerializableElement(
                    serialDesc,
                    2,
                    String.serializer(),
                    serialTy
                )
                adId = input.decodeNullableSerializableElement(
                    serialDesc,
                    3,
                    String.serializer(),
                    serialTy
                )
                companionAds = input.decodeNullableSerializableElement(
                    serialDesc,
                    4,
                    CompanionAdsCollectionType.serializer(),
                    serialTy
                )
                linear = input.decodeNullableSerializableElement(
                    serialDesc,
                    5,
                    LinearWrapper.serializer(),
                    serialTy
                )
                nonLinearAds = input.decodeNullableSerializableElement(
                    serialDesc,
                    6,
                    NonLinearAds.NonLinearAdsSerializer,
                    serialTy
                )
                seen = 127
            } else {
                var i: Int
                while (true) {
                    // -1 marks the end of the structure. An element never reached stays null and
                    // its bit stays clear.
                    i = input.decodeElementIndex(serialDesc)
                    if (i == -1) break
                    // An index outside 0 to 6 throws UnknownFieldException instead of being
                    // skipped.
                    when (i) {
                        0 -> {
                            // The value decoded so far is passed as the previous one. A decoder
                            // that merges repeated occurrences can then build on it rather than
                            // start over.
                            sequence = input.decodeNullableSerializableElement(
                                serialDesc,
                                0,
                                Long.serializer(),
                                sequence
                            )
                            seen = seen or 1
                            continue
                        }

                        1 -> {
                            apiFramework = input.decodeNullableSerializableElement(
                                serialDesc,
                                1,
                                String.serializer(),
                                apiFramework
                            )
                            seen = seen or 2
                            continue
                        }

                        2 -> {
                            id = input.decodeNullableSerializableElement(
                                serialDesc,
                                2,
                                String.serializer(),
                                id
                            )
                            seen = seen or 4
                            continue
                        }

                        3 -> {
                            adId = input.decodeNullableSerializableElement(
                                serialDesc,
                                3,
                                String.serializer(),
                                adId
                            )
                            seen = seen or 8
                            continue
                        }

                        4 -> {
                            companionAds = input.decodeNullableSerializableElement(
                                serialDesc,
                                4,
                                CompanionAdsCollectionType.serializer(),
                                companionAds
                            )
                            seen = seen or 0x10
                            continue
                        }

                        5 -> {
                            linear = input.decodeNullableSerializableElement(
                                serialDesc,
                                5,
                                LinearWrapper.serializer(),
                                linear
                            )
                            seen = seen or 0x20
                            continue
                        }

                        6 -> {
                            nonLinearAds = input.decodeNullableSerializableElement(
                                serialDesc,
                                6,
                                NonLinearAds.NonLinearAdsSerializer,
                                nonLinearAds
                            )
                            seen = seen or 0x40
                            continue
                        }

                        else -> throw UnknownFieldException(i)
                    }
                }
            }
            input.endStructure(serialDesc)
            return CreativeWrapperType(
                seen,
                sequence,
                apiFramework,
                id,
                adId,
                companionAds,
                linear,
                nonLinearAds,
                null
            )
        }
    }

    /**
     * Tracking events plus a list of non-linear ads. Entries in the list may be null, and the list
     * itself is null when absent.
     */
    @Serializable(with = NonLinearAds.NonLinearAdsSerializer::class)
    class NonLinearAds {

        private var trackingEvents: TrackingEventsType?
        private var nonLinear: List<NonLinearAdBase?>?

        /**
         * Bits 1 and 2 of [seen] mark [trackingEvents] and [nonLinear] as present in the input.
         */
        constructor(
            seen: Int,
            trackingEvents: TrackingEventsType?,
            nonLinear: List<NonLinearAdBase?>?,
            marker: SerializationConstructorMarker?
        ) {
            if ((seen and 1) == 0) {
                this.trackingEvents = null
            } else {
                this.trackingEvents = trackingEvents
            }
            if ((seen and 2) == 0) {
                this.nonLinear = null
            } else {
                this.nonLinear = nonLinear
            }
        }

        companion object {
            // Element serializers that are built once; index 1 is the list of non-linear ads.
            @JvmStatic
            val serializers: Array<KSerializer<*>?> =
                arrayOf(null, ListSerializer(NonLinearAdBase.serializer().nullable))

            fun serializer(): KSerializer<NonLinearAds> {
                return NonLinearAds.NonLinearAdsSerializer
            }

            @JvmStatic
            @Suppress("UNCHECKED_CAST")
            fun writeSelf(self: NonLinearAds, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                if (output.shouldEncodeElementDefault(serialDesc, 0) || self.trackingEvents != null) {
                    output.encodeNullableSerializableElement(
                        serialDesc,
                        0,
                        TrackingEventsType.serializer(),
                        self.trackingEvents
                    )
                }
                // The cast relies on serializers[1] being the list serializer built above.
                // Changing that entry also breaks childSerializers and both reads in deserialize.
                if (output.shouldEncodeElementDefault(serialDesc, 1) || self.nonLinear != null) {
                    output.encodeNullableSerializableElement(
                        serialDesc,
                        1,
                        serializers[1] as KSerializer<List<NonLinearAdBase?>>,
                        self.nonLinear
                    )
                }
            }
        }

        object NonLinearAdsSerializer : GeneratedSerializer<NonLinearAds> {

            /**
             * Both elements are forced to be child elements. Index 0 is TrackingEvents and index 1
             * is NonLinear, matching writeSelf and deserialize.
             */
            override val descriptor: SerialDescriptor = run {
                val serialDescriptor = PluginGeneratedSerialDescriptor(
                    "tv.anypoint.flower.sdk.core.xml.schema.iab.CreativeWrapperType.NonLinearAds",
                    this,
                    2
                ).apply {
                    addElement("trackingEvents", true)
                    pushAnnotation(XmlSerialName("TrackingEvents"))
                    pushAnnotation(XmlElement())
                    addElement("nonLinear", true)
                    pushAnnotation(XmlSerialName("NonLinear"))
                    pushAnnotation(XmlElement())
                }
                serialDescriptor
            }

            @Suppress("UNCHECKED_CAST")
            override fun childSerializers(): Array<KSerializer<*>> {
                return arrayOf(
                    TrackingEventsType.serializer().nullable,
                    (serializers[1] as KSerializer<List<NonLinearAdBase?>>).nullable
                )
            }

            override fun serialize(encoder: Encoder, value: NonLinearAds) {
                val serialDesc: SerialDescriptor = descriptor
                val output = encoder.beginStructure(serialDesc)
                NonLinearAds.writeSelf(value, output, serialDesc)
                output.endStructure(serialDesc)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

            @Suppress("UNCHECKED_CAST")
            override fun deserialize(decoder: Decoder): NonLinearAds {
                var trackingEvents: TrackingEventsType? = null
                var nonLinear: List<NonLinearAdBase?>? = null
                var seen = 0
                val serialDesc: SerialDescriptor = descriptor
                val serialTy = null
                val input = decoder.beginStructure(serialDesc)
                if (input.decodeSequentially()) {
                    trackingEvents = input.decodeNullableSerializableElement(
                        serialDesc,
                        0,
                        TrackingEventsType.serializer(),
                        serialTy
                    )
                    nonLinear = input.decodeNullableSerializableElement(
                        serialDesc,
                        1,
                        serializers[1] as KSerializer<List<NonLinearAdBase?>>,
                        serialTy
                    )
                    // Both elements were read in order, so both bits (1 | 2) are set.
                    seen = 3
                } else {
                    var i: Int
                    while (true) {
                        i = input.decodeElementIndex(serialDesc)
                        if (i == -1) break
                        when (i) {
                            0 -> {
                                trackingEvents = input.decodeNullableSerializableElement(
                                    serialDesc,
                                    0,
                                    TrackingEventsType.serializer(),
                                    trackingEvents
                                )
                                seen = seen or 1
                                continue
                            }

                            1 -> {
                                // The list decoded so far is passed back in, so a decoder that
                                // merges repeated NonLinear occurrences can extend it.
                                nonLinear = input.decodeNullableSerializableElement(
                                    serialDesc,
                                    1,
                                    serializers[1] as KSerializer<List<NonLinearAdBase?>>,
                                    nonLinear
                                )
                                seen = seen or 2
                                continue
                            }

                            else -> throw UnknownFieldException(i)
                        }
                    }
                }
                input.endStructure(serialDesc)
                return NonLinearAds(seen, trackingEvents, nonLinear, null)
            }
        }
    }
}
