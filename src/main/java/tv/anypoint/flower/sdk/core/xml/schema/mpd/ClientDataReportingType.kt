/*
 * Maps a descriptor element that carries CMCD parameters, service locations and adaptation-set ids
 * to and from XML, using kotlinx.serialization with xmlutil annotations.
 * ClientDataReportingTypeSerializer.deserialize reads up to seven elements into locals and records
 * each one it reads as a bit in a mask. It then hands both to the marker constructor, which passes
 * elements 0 to 3 to DescriptorType and keeps elements 4 to 6 only when their bit is set.
 * serialize goes through writeSelf, which lets DescriptorType.write emit elements 0 to 3 and then
 * writes 4 to 6. The descriptor, the serializers4 array, the mask bits and both decode paths share
 * the same element indices, so they must stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

@file:OptIn(InternalSerializationApi::class)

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
import kotlinx.serialization.internal.SerializationConstructorMarker
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable(with = ClientDataReportingType.ClientDataReportingTypeSerializer::class)
class ClientDataReportingType : DescriptorType {
    /**
     * Null means the element was absent; these fields are set only through the serialization
     * constructor below and are read by writeSelf.
     */
    private var cmcdParameters: List<CMCDParameterType?>? = null
    private var serviceLocations: List<String?>? = null
    private var adaptationSets: List<ULong?>? = null


    companion object {
        /**
         * Indexed by descriptor element index. Slots 0 to 2 stay null because those string
         * elements use String.serializer() directly. Slot 3 handles the attribute map, and slots 4
         * to 6 handle lists whose items may be null.
         */
        private val serializers4 = arrayOf<KSerializer<*>?>(
            null,
            null,
            null,
            MapSerializer(QNameSerializer, String.serializer().nullable),
            ListSerializer(CMCDParameterType.serializer().nullable),
            ListSerializer(String.serializer().nullable),
            ListSerializer(ULong.serializer().nullable)
        )

        /**
         * Writes one instance into a structure that is already open; as serialize shows, the
         * caller owns beginStructure and endStructure. The base fields go first so elements come
         * out in index order 0 to 6.
         */
        fun writeSelf(
            self: ClientDataReportingType,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            DescriptorType.write(self, output, serialDesc)
            // An element is written when it is non-null or when the format asks for defaults. For
            // example, a null cmcdParameters with shouldEncodeElementDefault false is skipped
            // entirely, and decoding then leaves it null.
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.cmcdParameters != null) output.encodeNullableSerializableElement(
                serialDesc,
                4,
                serializers4[4] as KSerializer<List<CMCDParameterType?>>,
                self.cmcdParameters
            )
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.serviceLocations != null) output.encodeNullableSerializableElement(
                serialDesc,
                5,
                serializers4[5] as KSerializer<List<String?>>,
                self.serviceLocations
            )
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.adaptationSets != null) output.encodeNullableSerializableElement(
                serialDesc,
                6,
                serializers4[6] as KSerializer<List<ULong?>>,
                self.adaptationSets
            )
        }


        /**
         * Same array as serializers4, read by the serializer object through this getter.
         */
        val serializers: Array<KSerializer<*>?>
            get() = Companion.serializers4
    }

    // Used by the serializer; each bit of seen1 marks an element that was present in the input.
    constructor(
        seen1: Int,
        schemeIdUri: String?,
        value: String?,
        id: String?,
        otherAttributes: Map<String?, String?>?,
        cmcdParameters: List<CMCDParameterType?>?,
        serviceLocations: List<String?>?,
        adaptationSets: List<ULong?>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : super(seen1, schemeIdUri, value, id, otherAttributes, serializationConstructorMarker) {
        // Bit 16 is 1 shl 4, matching element index 4; bits 32 and 64 match indices 5 and 6. For
        // seen1 = 48 (16 + 32), cmcdParameters and serviceLocations are kept, while adaptationSets
        // becomes null even if a value was passed.
        if (seen1 and 16 == 0)
            this.cmcdParameters = null
        else
            this.cmcdParameters = cmcdParameters
        if (seen1 and 32 == 0)
            this.serviceLocations = null
        else
            this.serviceLocations = serviceLocations
        if (seen1 and 64 == 0)
            this.adaptationSets = null
        else
            this.adaptationSets = adaptationSets
    }

    object ClientDataReportingTypeSerializer : GeneratedSerializer<ClientDataReportingType> {
        /**
         * Seven elements, each marked optional so that absent ones do not fail decoding.
         * pushAnnotation attaches to the element added just before it, so each annotation must
         * follow its addElement.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.mpd.ClientDataReportingType", this, 7).apply {
                addElement("schemeIdUri", true)
                pushAnnotation(XmlSerialName("schemeIdUri"))
                addElement("value", true)
                pushAnnotation(XmlSerialName("value"))
                addElement("id", true)
                pushAnnotation(XmlSerialName("id"))
                addElement("otherAttributes", true)
                pushAnnotation(XmlOtherAttributes())
                addElement("cmcdParameters", true)
                pushAnnotation(XmlSerialName("CMCDParameters"))
                // Makes cmcdParameters use child elements named CMCDParameters rather than an
                // attribute.
                pushAnnotation(XmlElement(true))
                addElement("serviceLocations", true)
                pushAnnotation(XmlSerialName("serviceLocations"))
                addElement("adaptationSets", true)
                pushAnnotation(XmlSerialName("adaptationSets"))
            }

        override fun deserialize(decoder: Decoder): ClientDataReportingType {
            var cmcdParameters_d: List<CMCDParameterType?>? = null
            var serviceLocations_d: List<String?>? = null
            var adaptationSets_d: List<ULong?>? = null
            var schemeIdUri_d: String? = null
            var value_d: String? = null
            var id_d: String? = null
            var otherAttributes_d: Map<String?, String?>? = null
            // Bit n is set when element n was decoded; the mask becomes seen1 for the constructor.
            var bitMask0: UInt = 0u
            val composite_input = decoder.beginStructure(descriptor)
            val serializers = Companion.serializers
            val localSerialDesc = descriptor
            // In sequential mode every element is read once in index order, with no index lookup,
            // so all seven bits end up set and the mask equals 127.
            if (composite_input.decodeSequentially()) {
                schemeIdUri_d = composite_input.decodeNullableSerializableElement(
                    localSerialDesc,
                    0,
                    String.serializer(),
                    schemeIdUri_d
                )
                bitMask0 = bitMask0 or 1u
                value_d = composite_input.decodeNullableSerializableElement(
                    localSerialDesc,
                    1,
                    String.serializer(),
                    value_d
                )
                bitMask0 = bitMask0 or 2u
                id_d = composite_input.decodeNullableSerializableElement(
                    localSerialDesc,
                    2,
                    String.serializer(),
                    id_d
                )
                bitMask0 = bitMask0 or 4u
                // The attribute map is decoded with the non-nullable variant, unlike the other six
                // elements.
                otherAttributes_d = composite_input.decodeSerializableElement(
                    localSerialDesc,
                    3,
                    serializers[3] as KSerializer<Map<String?, String?>>,
                    otherAttributes_d
                )
                bitMask0 = bitMask0 or 8u
                cmcdParameters_d = composite_input.decodeNullableSerializableElement(
                    localSerialDesc,
                    4,
                    serializers[4] as KSerializer<List<CMCDParameterType?>>,
                    cmcdParameters_d
                )
                bitMask0 = bitMask0 or 16u
                serviceLocations_d = composite_input.decodeNullableSerializableElement(
                    localSerialDesc,
                    5,
                    serializers[5] as KSerializer<List<String?>>,
                    serviceLocations_d
                )
                bitMask0 = bitMask0 or 32u
                adaptationSets_d = composite_input.decodeNullableSerializableElement(
                    localSerialDesc,
                    6,
                    serializers[6] as KSerializer<List<ULong?>>,
                    adaptationSets_d
                )
                bitMask0 = bitMask0 or 64u
            } else {
                // Otherwise indices arrive in whatever order the input has, until DECODE_DONE. An
                // index seen twice is decoded again with the earlier value passed as the old
                // value, and the newer result replaces it.
                var local_input = true
                while (local_input) {
                    // Any index outside 0 to 6 throws UnknownFieldException and stops decoding.
                    when (val index = composite_input.decodeElementIndex(localSerialDesc)) {
                        CompositeDecoder.DECODE_DONE -> local_input = false
                        0 -> {
                            schemeIdUri_d = composite_input.decodeNullableSerializableElement(localSerialDesc,
                                0, String.serializer(), schemeIdUri_d)
                            bitMask0 = bitMask0 or 1u
                        }

                        1 -> {
                            value_d = composite_input.decodeNullableSerializableElement(localSerialDesc, 1,
                                String.serializer(), value_d
                            )
                            bitMask0 = bitMask0 or 2u
                        }

                        2 -> {
                            id_d = composite_input.decodeNullableSerializableElement(
                                localSerialDesc,
                                2,
                                String.serializer(),
                                id_d
                            )
                            bitMask0 = bitMask0 or 4u
                        }

                        3 -> {
                            otherAttributes_d = composite_input.decodeSerializableElement(
                                localSerialDesc,
                                3,
                                serializers[3] as KSerializer<Map<String?, String?>>,
                                otherAttributes_d
                            )
                            bitMask0 = bitMask0 or 8u
                        }

                        4 -> {
                            cmcdParameters_d = composite_input.decodeNullableSerializableElement(
                                localSerialDesc,
                                4,
                                serializers[4] as KSerializer<List<CMCDParameterType?>>,
                                cmcdParameters_d
                            )
                            bitMask0 = bitMask0 or 16u
                        }

                        5 -> {
                            serviceLocations_d = composite_input.decodeNullableSerializableElement(
                                localSerialDesc,
                                5,
                                serializers[5] as KSerializer<List<String?>>,
                                serviceLocations_d
                            )
                            bitMask0 = bitMask0 or 32u
                        }

                        6 -> {
                            adaptationSets_d = composite_input.decodeNullableSerializableElement(
                                localSerialDesc,
                                6,
                                serializers[6] as KSerializer<List<ULong?>>,
                                adaptationSets_d
                            )
                            bitMask0 = bitMask0 or 64u
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is ended before the object is built, pairing with beginStructure
            // above.
            composite_input.endStructure(localSerialDesc)
            // The UInt mask is passed as Int; since no bit above 64 is ever set, the value stays
            // in range.
            return ClientDataReportingType(
                seen1 = bitMask0.toInt(),
                schemeIdUri = schemeIdUri_d,
                value = value_d,
                id = id_d,
                otherAttributes = otherAttributes_d,
                cmcdParameters = cmcdParameters_d,
                serviceLocations = serviceLocations_d,
                adaptationSets = adaptationSets_d,
                serializationConstructorMarker = null
            )
        }

        /**
         * Opens the structure, delegates every element to writeSelf and closes it, so writeSelf
         * never opens or closes the structure itself.
         */
        override fun serialize(encoder: Encoder, value: ClientDataReportingType) {
            val composite_output = encoder.beginStructure(descriptor)
            writeSelf(value, composite_output, descriptor)
            composite_output.endStructure(descriptor)
        }

        /**
         * Element serializers in index order. The lists are wrapped as nullable to match the
         * nullable decode calls, while the attribute map stays non-nullable, as in deserialize.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
            String.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            serializers[3] as KSerializer<Map<String?, String?>>,
            (serializers[4] as KSerializer<List<CMCDParameterType?>>).nullable,
            (serializers[5] as KSerializer<List<String?>>).nullable,
            (serializers[6] as KSerializer<List<ULong?>>).nullable
        )
    }

}
