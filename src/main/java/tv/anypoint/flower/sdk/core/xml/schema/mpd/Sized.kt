/*
 * Converts one schema element with 33 fields, list-valued child elements and scalar attributes
 * plus a catch-all attribute map, to and from kotlinx.serialization formats, annotated for xmlutil
 * XML. Reading runs through RepresentationBaseTypeSerializer.deserialize, which collects each
 * decoded element into a local, records which indexes it saw as bits in seen1 and seen2, and hands
 * both to the long constructor, which keeps seen values and nulls the rest. Writing runs
 * serialize, then encode, which opens the structure and calls writeSelf, which skips null fields.
 * The descriptor order, the companion serializers table, the constructor bit masks and the
 * deserialize cases all share one index numbering from 0 to 32.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR", "UNCHECKED_CAST")

// The serializer below is written out by hand and uses the serialization runtime's
// internal helpers, the same way plugin-generated code does.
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
import kotlinx.serialization.internal.createSimpleEnumSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Every lookup of a serializer for Sized, including when it sits as a property of another
 * serializable type, resolves to the hand-written RepresentationBaseTypeSerializer. The serial
 * name written into descriptors therefore comes from that object's descriptor, which is not this
 * class name.
 */
@Serializable(with = Sized.RepresentationBaseTypeSerializer::class)
open class Sized {
    /**
     * Element i from 0 to 31 counts as present only when bit i of seen1 is set, and element 32
     * (otherAttributes) only when bit 0 of seen2 is set. A clear bit discards the matching
     * argument even if it is non-null. For example, seen1 = 0x00030000 (bits 16 and 17) with width
     * 1920 and height 1080 keeps just those two and leaves every other field null. The class has
     * no no-argument constructor, so every instance is built through this path or the values-array
     * overload that delegates here. The marker argument is never read.
     */
    constructor(
        seen1: Int,
        seen2: Int,
        framePacking: List<DescriptorType?>?,
        audioChannelConfiguration: List<DescriptorType?>?,
        contentProtection: List<ContentProtectionType?>?,
        outputProtection: DescriptorType?,
        essentialProperty: List<DescriptorType?>?,
        supplementalProperty: List<DescriptorType?>?,
        inbandEventStream: List<EventStream?>?,
        switching: List<SwitchingType?>?,
        randomAccess: List<RandomAccess2?>?,
        groupLabel: List<LabelType?>?,
        label: List<LabelType?>?,
        producerReferenceTime: List<ProducerReferenceTime?>?,
        contentPopularityRate: List<ContentPopularityRate?>?,
        resync: List<ResyncType?>?,
        segmentSequenceProperties: List<SegmentSequencePropertiesType?>?,
        profiles: String?,
        width: Long?,
        height: Long?,
        sar: String?,
        frameRate: String?,
        audioSamplingRate: List<Long?>?,
        mimeType: String?,
        segmentProfiles: List<String?>?,
        codecs: String?,
        containerProfiles: List<String?>?,
        maximumSAPPeriod: Double?,
        startWithSAP: Long?,
        maxPlayoutRate: Double?,
        isCodingDependency: Boolean?,
        scanType: ScanType?,
        selectionPriority: Long?,
        tag: String?,
        otherAttributes: Map<String?, String?>?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) {
        // Bit 0 pairs with descriptor index 0. Any caller that builds a Sized through this
        // constructor must set the bit for each value it wants kept, or that value is silently
        // dropped.
        if (seen1 and 0x00000001 == 0) {
            this.framePacking = null
        } else {
            this.framePacking = framePacking
        }
        if (seen1 and 0x00000002 == 0) {
            this.audioChannelConfiguration = null
        } else {
            this.audioChannelConfiguration = audioChannelConfiguration
        }
        if (seen1 and 0x00000004 == 0) {
            this.contentProtection = null
        } else {
            this.contentProtection = contentProtection
        }
        if (seen1 and 0x00000008 == 0) {
            // outputProtection is the only element among indexes 0 to 14 that holds a single
            // DescriptorType rather than a list, yet it is gated by the same one-bit rule (bit 3 =
            // 8).
            this.outputProtection = null
        } else {
            this.outputProtection = outputProtection
        }
        if (seen1 and 0x00000010 == 0) {
            this.essentialProperty = null
        } else {
            this.essentialProperty = essentialProperty
        }
        if (seen1 and 0x00000020 == 0) {
            this.supplementalProperty = null
        } else {
            this.supplementalProperty = supplementalProperty
        }
        if (seen1 and 0x00000040 == 0) {
            this.inbandEventStream = null
        } else {
            this.inbandEventStream = inbandEventStream
        }
        if (seen1 and 0x00000080 == 0) {
            this.switching = null
        } else {
            this.switching = switching
        }
        if (seen1 and 0x00000100 == 0) {
            this.randomAccess = null
        } else {
            this.randomAccess = randomAccess
        }
        if (seen1 and 0x00000200 == 0) {
            this.groupLabel = null
        } else {
            this.groupLabel = groupLabel
        }
        if (seen1 and 0x00000400 == 0) {
            this.label = null
        } else {
            this.label = label
        }
        if (seen1 and 0x00000800 == 0) {
            this.producerReferenceTime = null
        } else {
            this.producerReferenceTime = producerReferenceTime
        }
        if (seen1 and 0x00001000 == 0) {
            this.contentPopularityRate = null
        } else {
            this.contentPopularityRate = contentPopularityRate
        }
        if (seen1 and 0x00002000 == 0) {
            this.resync = null
        } else {
            this.resync = resync
        }
        if (seen1 and 0x00004000 == 0) {
            this.segmentSequenceProperties = null
        } else {
            this.segmentSequenceProperties = segmentSequenceProperties
        }
        if (seen1 and 0x00008000 == 0) {
            this.profiles = null
        } else {
            this.profiles = profiles
        }
        // width is index 16, so its mask is 0x00010000 = 1 shl 16 = 65536. This is the same number
        // deserialize ORs in when it reads index 16; changing either side alone would make width
        // vanish after decoding.
        if (seen1 and 0x00010000 == 0) {
            this.width = null
        } else {
            this.width = width
        }
        if (seen1 and 0x00020000 == 0) {
            this.height = null
        } else {
            this.height = height
        }
        if (seen1 and 0x00040000 == 0) {
            this.sar = null
        } else {
            this.sar = sar
        }
        if (seen1 and 0x00080000 == 0) {
            this.frameRate = null
        } else {
            this.frameRate = frameRate
        }
        // audioSamplingRate is index 20, so its mask is 0x00100000 = 1 shl 20 = 1048576. This
        // matches the value ORed in at case 20 of deserialize.
        if (seen1 and 0x00100000 == 0) {
            this.audioSamplingRate = null
        } else {
            this.audioSamplingRate = audioSamplingRate
        }
        if (seen1 and 0x00200000 == 0) {
            this.mimeType = null
        } else {
            this.mimeType = mimeType
        }
        if (seen1 and 0x00400000 == 0) {
            this.segmentProfiles = null
        } else {
            this.segmentProfiles = segmentProfiles
        }
        if (seen1 and 0x00800000 == 0) {
            this.codecs = null
        } else {
            this.codecs = codecs
        }
        if (seen1 and 0x01000000 == 0) {
            this.containerProfiles = null
        } else {
            this.containerProfiles = containerProfiles
        }
        if (seen1 and 0x02000000 == 0) {
            this.maximumSAPPeriod = null
        } else {
            this.maximumSAPPeriod = maximumSAPPeriod
        }
        if (seen1 and 0x04000000 == 0) {
            this.startWithSAP = null
        } else {
            this.startWithSAP = startWithSAP
        }
        if (seen1 and 0x08000000 == 0) {
            this.maxPlayoutRate = null
        } else {
            this.maxPlayoutRate = maxPlayoutRate
        }
        // Index 28 is stored as isCodingDependency but travels under the serial name
        // "codingDependency". The bit mask is tied only to the index, so renaming either name
        // leaves this check unchanged.
        if (seen1 and 0x10000000 == 0) {
            this.isCodingDependency = null
        } else {
            this.isCodingDependency = isCodingDependency
        }
        if (seen1 and 0x20000000 == 0) {
            this.scanType = null
        } else {
            this.scanType = scanType
        }
        if (seen1 and 0x40000000 == 0) {
            this.selectionPriority = null
        } else {
            this.selectionPriority = selectionPriority
        }
        // The literal 0x80000000 is larger than Int.MAX_VALUE, so Kotlin types it as Long. toInt()
        // turns it into Int.MIN_VALUE, the sign bit, which is what deserialize ORs in for index 31
        // (tag).
        if (seen1 and 0x80000000.toInt() == 0) {
            this.tag = null
        } else {
            this.tag = tag
        }
        // seen1's 32 bits are used up by indexes 0 to 31, so the 33rd element's flag lives in bit
        // 0 of seen2. When that flag is clear the field becomes a fresh empty HashMap rather than
        // null. An empty map is what writeSelf treats as the default and does not write.
        this.otherAttributes = if (seen2 and 0x00000001 == 0) HashMap() else otherAttributes
    }

    /**
     * Used by the deserializers of the schema types that extend RepresentationBaseType: values
     * holds elements 0 to 32 by descriptor index, read under the same seen bits as above.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(seen1: Int, seen2: Int, values: Array<Any?>) : this(
        seen1,
        seen2,
        values[0] as List<DescriptorType?>?,
        values[1] as List<DescriptorType?>?,
        values[2] as List<ContentProtectionType?>?,
        values[3] as DescriptorType?,
        values[4] as List<DescriptorType?>?,
        values[5] as List<DescriptorType?>?,
        values[6] as List<EventStream?>?,
        values[7] as List<SwitchingType?>?,
        values[8] as List<RandomAccess2?>?,
        values[9] as List<LabelType?>?,
        values[10] as List<LabelType?>?,
        values[11] as List<ProducerReferenceTime?>?,
        values[12] as List<ContentPopularityRate?>?,
        values[13] as List<ResyncType?>?,
        values[14] as List<SegmentSequencePropertiesType?>?,
        values[15] as String?,
        values[16] as Long?,
        values[17] as Long?,
        values[18] as String?,
        values[19] as String?,
        values[20] as List<Long?>?,
        values[21] as String?,
        values[22] as List<String?>?,
        values[23] as String?,
        values[24] as List<String?>?,
        values[25] as Double?,
        values[26] as Long?,
        values[27] as Double?,
        values[28] as Boolean?,
        values[29] as ScanType?,
        values[30] as Long?,
        values[31] as String?,
        values[32] as Map<String?, String?>?,
        null
    )

    /**
     * Holds the per-index serializer table and writeSelf. writeSelf only fills a structure the
     * caller has already opened; it never calls beginStructure or endStructure itself.
     */
    companion object {
        // Element serializers by index; null where a fixed serializer is used instead.
        internal val serializers: Array<KSerializer<Any>?> = arrayOf<KSerializer<*>?>(
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(ContentProtectionType.Serializer.nullable),
            null,
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(EventStream.serializer().nullable),
            ListSerializer(SwitchingType.SwitchingTypeSerializer.nullable),
            ListSerializer(RandomAccess2.serializer().nullable),
            ListSerializer(LabelType.serializer().nullable),
            ListSerializer(LabelType.serializer().nullable),
            ListSerializer(ProducerReferenceTime.ProducerReferenceTimeSerializer.nullable),
            ListSerializer(ContentPopularityRate.serializer().nullable),
            ListSerializer(ResyncType.Serializer.nullable),
            ListSerializer(SegmentSequencePropertiesType.serializer().nullable),
            null,
            null,
            null,
            null,
            null,
            ListSerializer(Long.serializer().nullable),
            null,
            ListSerializer(String.serializer().nullable),
            null,
            ListSerializer(String.serializer().nullable),
            null,
            null,
            null,
            null,
            createSimpleEnumSerializer("tv.anypoint.flower.sdk.core.xml.schema.mpd.VideoScanType", ScanType.values()),
            null,
            null,
            MapSerializer(QNameSerializer, String.serializer().nullable)
        ) as Array<KSerializer<Any>?>

        // Visits indexes 0 to 32 in ascending order, matching the descriptor. Elements 0 to 31 are
        // written when the format asks for defaults through shouldEncodeElementDefault, or when
        // the field is non-null, so with default settings null fields leave nothing in the output.
        // Each element uses either its entry from serializers or a built-in serializer where that
        // entry is null; the index passed to each encode call must match the descriptor position
        // of the field it writes.
        @JvmStatic
        fun writeSelf(
            self: Sized,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // The !! on serializers[i] holds because the table has non-null entries at 0 to 2, 4
            // to 14, 20, 22, 24, 29 and 32. Those are exactly the indexes that read from it.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.framePacking != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    serializers[0]!!,
                    self.framePacking
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.audioChannelConfiguration != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    serializers[1]!!,
                    self.audioChannelConfiguration
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.contentProtection != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    2,
                    serializers[2]!!,
                    self.contentProtection
                )
            }
            // Entry 3 of serializers is null, so index 3 names
            // DescriptorType.DescriptorTypeSerializer directly. Because the value is a single
            // object rather than a list, no cast is needed.
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.outputProtection != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    DescriptorType.DescriptorTypeSerializer,
                    self.outputProtection
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.essentialProperty != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    serializers[4]!!,
                    self.essentialProperty
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.supplementalProperty != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    5,
                    serializers[5]!!,
                    self.supplementalProperty
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.inbandEventStream != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    serializers[6]!!,
                    self.inbandEventStream
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.switching != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    7,
                    serializers[7]!!,
                    self.switching
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.randomAccess != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    8,
                    serializers[8]!!,
                    self.randomAccess
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.groupLabel != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    9,
                    serializers[9]!!,
                    self.groupLabel
                )
            }
            // groupLabel at 9 and label at 10 share the same LabelType list serializer. In the
            // output they differ only by descriptor index and the serial names "GroupLabel" and
            // "Label".
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.label != null) {
                output.encodeNullableSerializableElement(serialDesc, 10, serializers[10]!!, self.label)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.producerReferenceTime != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    11,
                    serializers[11]!!,
                    self.producerReferenceTime
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.contentPopularityRate != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    12,
                    serializers[12]!!,
                    self.contentPopularityRate
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.resync != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    13,
                    serializers[13]!!,
                    self.resync
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.segmentSequenceProperties != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    14,
                    serializers[14]!!,
                    self.segmentSequenceProperties
                )
            }
            // Scalar indexes 15 to 19, 21, 23, 25 to 28, 30 and 31 have null table entries. They
            // are written with the standard String, Long, Double or Boolean serializer named
            // inline here.
            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.profiles != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, String.serializer(), self.profiles)
            }
            // width and height are the only fields that outside code can assign. A value set that
            // way is written here as long as it is non-null.
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.width != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, Long.serializer(), self.width)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.height != null) {
                output.encodeNullableSerializableElement(serialDesc, 17, Long.serializer(), self.height)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.sar != null) {
                output.encodeNullableSerializableElement(serialDesc, 18, String.serializer(), self.sar)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.frameRate != null) {
                output.encodeNullableSerializableElement(serialDesc, 19, String.serializer(), self.frameRate)
            }
            // audioSamplingRate is a list of nullable Longs but carries no XmlElement annotation
            // in the descriptor. Its XML shape is therefore left to xmlutil's default handling of
            // list values.
            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.audioSamplingRate != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    20,
                    serializers[20]!!,
                    self.audioSamplingRate
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.mimeType != null) {
                output.encodeNullableSerializableElement(serialDesc, 21, String.serializer(), self.mimeType)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.segmentProfiles != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    22,
                    serializers[22]!!,
                    self.segmentProfiles
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.codecs != null) {
                output.encodeNullableSerializableElement(serialDesc, 23, String.serializer(), self.codecs)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.containerProfiles != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    24,
                    serializers[24]!!,
                    self.containerProfiles
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 25) || self.maximumSAPPeriod != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    25,
                    Double.serializer(),
                    self.maximumSAPPeriod
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 26) || self.startWithSAP != null) {
                output.encodeNullableSerializableElement(serialDesc, 26, Long.serializer(), self.startWithSAP)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.maxPlayoutRate != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    27,
                    Double.serializer(),
                    self.maxPlayoutRate
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 28) || self.isCodingDependency != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    28,
                    Boolean.serializer(),
                    self.isCodingDependency
                )
            }
            // serializers[29] is the simple enum serializer built from ScanType.values(). The enum
            // descriptor follows that array's order and constant names, so reordering or renaming
            // ScanType constants changes what is read and written.
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.scanType != null) {
                output.encodeNullableSerializableElement(serialDesc, 29, serializers[29]!!, self.scanType)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 30) || self.selectionPriority != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    30,
                    Long.serializer(),
                    self.selectionPriority
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 31) || self.tag != null) {
                output.encodeNullableSerializableElement(serialDesc, 31, String.serializer(), self.tag)
            }
            // otherAttributes is tested by equality with an empty map rather than a null check,
            // because its default is an empty map, not null.
            if (output.shouldEncodeElementDefault(serialDesc, 32) || !emptyMap<Any?, Any?>().equals(self.otherAttributes)) {
                // This is the only element written with encodeSerializableElement rather than the
                // nullable variant. That matches childSerializers, where entry 32 alone is not
                // wrapped in .nullable.
                output.encodeSerializableElement(
                    serialDesc,
                    32,
                    serializers[32] as KSerializer<Any?>,
                    self.otherAttributes
                )
            }
        }

    }

    /**
     * All fields but width, height and mimeType are private and default to null. From outside,
     * only width and height can be set and only mimeType read. The rest are filled by deserialize and read by writeSelf.
     */
    private var framePacking: List<DescriptorType?>? = null
    /**
     * Like every field here, its = null initializer runs before the constructor body, and the body
     * then assigns the field again from the seen bits.
     */
    private var audioChannelConfiguration: List<DescriptorType?>? = null
    private var contentProtection: List<ContentProtectionType?>? = null
    /**
     * outputProtection is a single DescriptorType, not a list, unlike its neighbours at indexes 0
     * to 14.
     */
    private var outputProtection: DescriptorType? = null
    private var essentialProperty: List<DescriptorType?>? = null
    private var supplementalProperty: List<DescriptorType?>? = null
    private var inbandEventStream: List<EventStream?>? = null
    private var switching: List<SwitchingType?>? = null
    private var randomAccess: List<RandomAccess2?>? = null
    private var groupLabel: List<LabelType?>? = null
    /**
     * label and groupLabel share a type but hold different XML elements, told apart only by index
     * and serial name.
     */
    private var label: List<LabelType?>? = null
    private var producerReferenceTime: List<ProducerReferenceTime?>? = null
    private var contentPopularityRate: List<ContentPopularityRate?>? = null
    private var resync: List<ResyncType?>? = null
    private var segmentSequenceProperties: List<SegmentSequencePropertiesType?>? = null
    private var profiles: String? = null
    /**
     * width and height have public getters and setters. Values assigned to them from outside are
     * what writeSelf later writes at indexes 16 and 17.
     */
    var width: Long? = null
    var height: Long? = null
    private var sar: String? = null
    private var frameRate: String? = null
    private var audioSamplingRate: List<Long?>? = null
    /**
     * mimeType can be read from outside but set only through the constructor, so it reflects the
     * decoded value or null.
     */
    var mimeType: String? = null
        private set
    private var segmentProfiles: List<String?>? = null
    private var codecs: String? = null
    private var containerProfiles: List<String?>? = null
    private var maximumSAPPeriod: Double? = null
    private var startWithSAP: Long? = null
    private var maxPlayoutRate: Double? = null
    /**
     * This field is written to and read from XML under the serial name "codingDependency", not its
     * property name.
     */
    private var isCodingDependency: Boolean? = null
    /**
     * The descriptor marks scanType with XmlElement(false), so xmlutil treats it as an attribute.
     */
    private var scanType: ScanType? = null
    private var selectionPriority: Long? = null
    private var tag: String? = null
    private val otherAttributes: Map<String?, String?>?


    object RepresentationBaseTypeSerializer : GeneratedSerializer<Sized> {
        // Built once in init and never reassigned. Both deserialize and encode read it to open
        // their structures.
        override val descriptor: SerialDescriptor

        // addElement order fixes the descriptor indexes 0 to 32 that every other member relies on.
        // Each pushAnnotation attaches to the most recently added element, so it must come right
        // after its addElement. The true flag marks every element optional, letting an input omit
        // any of them.
        init {
            // The serial name string is the identity formats see for this type, and 33 is the
            // element count. Passing this lets the descriptor take its element descriptors from
            // childSerializers, so that array must hold 33 entries in the same order.
            val res = PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.RepresentationBaseType", this,
                33
            )
            // XmlSerialName supplies the XML local name, and XmlElement() makes xmlutil read and
            // write the value as a child element. Indexes 0 to 14 all follow this two-annotation
            // pattern.
            res.addElement("framePacking", true)
            res.pushAnnotation(XmlSerialName("FramePacking"))
            res.pushAnnotation(XmlElement())
            res.addElement("audioChannelConfiguration", true)
            res.pushAnnotation(XmlSerialName("AudioChannelConfiguration"))
            res.pushAnnotation(XmlElement())
            res.addElement("contentProtection", true)
            res.pushAnnotation(XmlSerialName("ContentProtection"))
            res.pushAnnotation(XmlElement())
            res.addElement("outputProtection", true)
            res.pushAnnotation(XmlSerialName("OutputProtection"))
            res.pushAnnotation(XmlElement())
            res.addElement("essentialProperty", true)
            res.pushAnnotation(XmlSerialName("EssentialProperty"))
            res.pushAnnotation(XmlElement())
            res.addElement("supplementalProperty", true)
            res.pushAnnotation(XmlSerialName("SupplementalProperty"))
            res.pushAnnotation(XmlElement())
            res.addElement("inbandEventStream", true)
            res.pushAnnotation(XmlSerialName("InbandEventStream"))
            res.pushAnnotation(XmlElement())
            res.addElement("switching", true)
            res.pushAnnotation(XmlSerialName("Switching"))
            res.pushAnnotation(XmlElement())
            res.addElement("randomAccess", true)
            res.pushAnnotation(XmlSerialName("RandomAccess"))
            res.pushAnnotation(XmlElement())
            res.addElement("groupLabel", true)
            res.pushAnnotation(XmlSerialName("GroupLabel"))
            res.pushAnnotation(XmlElement())
            res.addElement("label", true)
            res.pushAnnotation(XmlSerialName("Label"))
            res.pushAnnotation(XmlElement())
            res.addElement("producerReferenceTime", true)
            res.pushAnnotation(XmlSerialName("ProducerReferenceTime"))
            res.pushAnnotation(XmlElement())
            res.addElement("contentPopularityRate", true)
            res.pushAnnotation(XmlSerialName("ContentPopularityRate"))
            res.pushAnnotation(XmlElement())
            res.addElement("resync", true)
            res.pushAnnotation(XmlSerialName("Resync"))
            res.pushAnnotation(XmlElement())
            res.addElement("segmentSequenceProperties", true)
            res.pushAnnotation(XmlSerialName("SegmentSequenceProperties"))
            res.pushAnnotation(XmlElement())
            // From index 15 on, elements carry only a serial name and no XmlElement(), unlike the
            // child-element block before this point.
            res.addElement("profiles", true)
            res.pushAnnotation(XmlSerialName("profiles"))
            res.addElement("width", true)
            res.pushAnnotation(XmlSerialName("width"))
            res.addElement("height", true)
            res.pushAnnotation(XmlSerialName("height"))
            res.addElement("sar", true)
            res.pushAnnotation(XmlSerialName("sar"))
            res.addElement("frameRate", true)
            res.pushAnnotation(XmlSerialName("frameRate"))
            res.addElement("audioSamplingRate", true)
            res.pushAnnotation(XmlSerialName("audioSamplingRate"))
            res.addElement("mimeType", true)
            res.pushAnnotation(XmlSerialName("mimeType"))
            res.addElement("segmentProfiles", true)
            res.pushAnnotation(XmlSerialName("segmentProfiles"))
            res.addElement("codecs", true)
            res.pushAnnotation(XmlSerialName("codecs"))
            res.addElement("containerProfiles", true)
            res.pushAnnotation(XmlSerialName("containerProfiles"))
            res.addElement("maximumSAPPeriod", true)
            res.pushAnnotation(XmlSerialName("maximumSAPPeriod"))
            res.addElement("startWithSAP", true)
            res.pushAnnotation(XmlSerialName("startWithSAP"))
            res.addElement("maxPlayoutRate", true)
            res.pushAnnotation(XmlSerialName("maxPlayoutRate"))
            res.addElement("isCodingDependency", true)
            // The XML name "codingDependency" differs from the element name "isCodingDependency".
            // Input must use the annotated name to reach index 28.
            res.pushAnnotation(XmlSerialName("codingDependency"))
            res.addElement("scanType", true)
            res.pushAnnotation(XmlSerialName("scanType"))
            // XmlElement(false) states outright that scanType is not a child element, which in
            // xmlutil means it is handled as an attribute.
            res.pushAnnotation(XmlElement(false))
            res.addElement("selectionPriority", true)
            res.pushAnnotation(XmlSerialName("selectionPriority"))
            res.addElement("tag", true)
            res.pushAnnotation(XmlSerialName("tag"))
            res.addElement("otherAttributes", true)
            // XmlOtherAttributes makes xmlutil gather attributes not matched by any other element
            // into this map. That is why it needs a map serializer rather than a scalar one.
            res.pushAnnotation(XmlOtherAttributes())
            // Assigning here completes the val. Nothing else writes descriptor afterwards.
            descriptor = res
        }

        // Returns one serializer per index, 0 to 32, in descriptor order. Entries 0 to 31 are
        // wrapped in .nullable because those fields can be absent. The !! calls hold because each
        // of those table entries is non-null, as listed in the table.
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf<KSerializer<*>>(
                serializers[0]!!.nullable,
                serializers[1]!!.nullable,
                serializers[2]!!.nullable,
                DescriptorType.DescriptorTypeSerializer.nullable,
                serializers[4]!!.nullable,
                serializers[5]!!.nullable,
                serializers[6]!!.nullable,
                serializers[7]!!.nullable,
                serializers[8]!!.nullable,
                serializers[9]!!.nullable,
                serializers[10]!!.nullable,
                serializers[11]!!.nullable,
                serializers[12]!!.nullable,
                serializers[13]!!.nullable,
                serializers[14]!!.nullable,
                String.serializer().nullable,
                Long.serializer().nullable,
                Long.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                serializers[20]!!.nullable,
                String.serializer().nullable,
                serializers[22]!!.nullable,
                String.serializer().nullable,
                serializers[24]!!.nullable,
                Double.serializer().nullable,
                Long.serializer().nullable,
                Double.serializer().nullable,
                Boolean.serializer().nullable,
                serializers[29]!!.nullable,
                Long.serializer().nullable,
                String.serializer().nullable,
                serializers[32]!!
            )
        }

        // Opens the structure and then takes one of two paths. If the decoder reports sequential
        // mode, all 33 elements are read in index order and marked seen. Otherwise elements arrive
        // in any order through decodeElementIndex, and each one read sets its bit. Either way the
        // structure is closed and the bits plus values go to the long constructor, which is what
        // turns an unseen element into null or an empty map.
        override fun deserialize(decoder: Decoder): Sized {
            // This local copy of the descriptor is used for every decoder call below, so
            // beginStructure, the element reads and endStructure all refer to the same object.
            val descriptor = this.descriptor
            // Every element read below goes through compositeDecoder. It must be closed with
            // endStructure on the same descriptor before the result is built.
            val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
            // The locals start as null. An element that never arrives keeps both a null value and
            // a clear bit, so the constructor nulls it regardless.
            var framePacking: List<DescriptorType?>? = null
            var audioChannelConfiguration: List<DescriptorType?>? = null
            var contentProtection: List<ContentProtectionType?>? = null
            var outputProtection: DescriptorType? = null
            var essentialProperty: List<DescriptorType?>? = null
            var supplementalProperty: List<DescriptorType?>? = null
            var inbandEventStream: List<EventStream?>? = null
            var switching: List<SwitchingType?>? = null
            var randomAccess: List<RandomAccess2?>? = null
            var groupLabel: List<LabelType?>? = null
            var label: List<LabelType?>? = null
            var producerReferenceTime: List<ProducerReferenceTime?>? = null
            var contentPopularityRate: List<ContentPopularityRate?>? = null
            var resync: List<ResyncType?>? = null
            var segmentSequenceProperties: List<SegmentSequencePropertiesType?>? = null
            var profiles: String? = null
            var width: Long? = null
            var height: Long? = null
            var sar: String? = null
            var frameRate: String? = null
            var audioSamplingRate: List<Long?>? = null
            var mimeType: String? = null
            var segmentProfiles: List<String?>? = null
            var codecs: String? = null
            var containerProfiles: List<String?>? = null
            var maximumSAPPeriod: Double? = null
            var startWithSAP: Long? = null
            var maxPlayoutRate: Double? = null
            var isCodingDependency: Boolean? = null
            var scanType: ScanType? = null
            var selectionPriority: Long? = null
            var tag: String? = null
            var otherAttributes: Map<String?, String?>? = null
            var seen1: Int
            var seen2: Int
            // A format that returns true here is expected to deliver every element in index order
            // without per-element index lookups. This branch therefore reads all 33 straight
            // through, passing null as the previous value.
            if (compositeDecoder.decodeSequentially()) {
                // The table holds KSerializer<Any>, so each decoded list is cast back to the
                // field's declared type. This cast is only as sound as the table entry at the same
                // index.
                framePacking = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 0, serializers[0]!!, null
                ) as List<DescriptorType?>?
                audioChannelConfiguration = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 1, serializers[1]!!, null
                ) as List<DescriptorType?>?
                contentProtection = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 2, serializers[2]!!, null
                ) as List<ContentProtectionType?>?
                outputProtection = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 3, DescriptorType.DescriptorTypeSerializer, null
                )
                // Indexes 4 to 14 repeat the same pattern: table serializer, null as the previous
                // value, and a cast back to the field's list type.
                essentialProperty = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 4, serializers[4]!!, null
                ) as List<DescriptorType?>?
                supplementalProperty = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 5, serializers[5]!!, null
                ) as List<DescriptorType?>?
                inbandEventStream = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 6, serializers[6]!!, null
                ) as List<EventStream?>?
                switching = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 7, serializers[7]!!, null
                ) as List<SwitchingType?>?
                randomAccess = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 8, serializers[8]!!, null
                ) as List<RandomAccess2?>?
                groupLabel = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 9, serializers[9]!!, null
                ) as List<LabelType?>?
                label = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 10, serializers[10]!!, null
                ) as List<LabelType?>?
                producerReferenceTime = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 11, serializers[11]!!, null
                ) as List<ProducerReferenceTime?>?
                contentPopularityRate = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 12, serializers[12]!!, null
                ) as List<ContentPopularityRate?>?
                resync = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 13, serializers[13]!!, null
                ) as List<ResyncType?>?
                segmentSequenceProperties = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 14, serializers[14]!!, null
                ) as List<SegmentSequencePropertiesType?>?
                profiles = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 15, String.serializer(), null
                )
                // Scalar elements use the standard Long, String, Double or Boolean serializer,
                // which already carries the right type, so no cast follows.
                width = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 16, Long.serializer(), null
                )
                // height is index 17, the position just after width.
                height = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 17, Long.serializer(), null
                )
                // sar is index 18, read with the standard String serializer.
                sar = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 18, String.serializer(), null
                )
                // frameRate is index 19 and is kept as a String, with no numeric parsing here.
                frameRate = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 19, String.serializer(), null
                )
                // Index 20 returns to the table because audioSamplingRate is a list of nullable
                // Longs.
                audioSamplingRate = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 20, serializers[20]!!, null
                ) as List<Long?>?
                mimeType = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 21, String.serializer(), null
                )
                // segmentProfiles at 22 and containerProfiles at 24 both use a
                // list-of-nullable-String serializer taken from the table.
                segmentProfiles = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 22, serializers[22]!!, null
                ) as List<String?>?
                codecs = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 23, String.serializer(), null
                )
                // containerProfiles is index 24, read and cast exactly like segmentProfiles.
                containerProfiles = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 24, serializers[24]!!, null
                ) as List<String?>?
                maximumSAPPeriod = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 25, Double.serializer(), null
                )
                // startWithSAP is index 26 and is read as a Long.
                startWithSAP = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 26, Long.serializer(), null
                )
                // maxPlayoutRate is index 27 and is read as a Double, like maximumSAPPeriod at 25.
                maxPlayoutRate = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 27, Double.serializer(), null
                )
                // Index 28 decodes the value the XML names "codingDependency".
                isCodingDependency = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 28, Boolean.serializer(), null
                )
                // The enum serializer is typed as Any in the table, so the result is cast back to
                // ScanType.
                scanType = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 29, serializers[29]!!, null
                ) as ScanType?
                selectionPriority = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 30, Long.serializer(), null
                )
                // tag is the last of the 32 elements tracked by seen1.
                tag = compositeDecoder.decodeNullableSerializableElement(
                    descriptor, 31, String.serializer(), null
                )
                // Index 32 uses the non-nullable decode call, matching entry 32 of
                // childSerializers.
                otherAttributes = compositeDecoder.decodeSerializableElement(
                    descriptor, 32, serializers[32] as KSerializer<Any?>, null
                ) as Map<String?, String?>?
                seen1 = -1
                // seen1 = -1 is 0xFFFFFFFF, so every mask test in the constructor is non-zero.
                // seen2 = 1 marks otherAttributes as read too, because sequential mode reads every
                // element.
                seen2 = 1
            } else {
                // In indexed mode the bits start clear and are set only as elements actually
                // arrive.
                seen1 = 0
                seen2 = 0
                // The loop ends only on the done marker. Any other unexpected index throws instead
                // of being skipped.
                var readMore = true
                while (readMore) {
                    // decodeElementIndex returns the next element's descriptor index, or
                    // CompositeDecoder.DECODE_DONE (-1) when none remain. Any other value, such as
                    // UNKNOWN_NAME (-3), falls to the else branch.
                    when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                        -1 -> {
                            // Leaving the loop here still goes through endStructure and
                            // construction, whatever mix of elements was seen.
                            readMore = false
                        }
                        // Passing the current framePacking as the previous value hands the earlier
                        // result to the element decoder if index 0 appears more than once. Bit 1 =
                        // 1 shl 0 marks index 0 as seen.
                        0 -> {
                            framePacking = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 0, serializers[0]!!, framePacking
                            ) as List<DescriptorType?>?
                            seen1 = seen1 or 1
                        }
                        // Bit 2 = 1 shl 1 for index 1. Each case below ORs in 1 shl index.
                        1 -> {
                            audioChannelConfiguration = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 1, serializers[1]!!, audioChannelConfiguration
                            ) as List<DescriptorType?>?
                            seen1 = seen1 or 2
                        }
                        // Bit 4 = 1 shl 2 for index 2, contentProtection.
                        2 -> {
                            contentProtection = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 2, serializers[2]!!, contentProtection
                            ) as List<ContentProtectionType?>?
                            seen1 = seen1 or 4
                        }
                        // The single outputProtection object uses DescriptorTypeSerializer
                        // directly. Bit 8 = 1 shl 3 matches the constructor's 0x00000008.
                        3 -> {
                            outputProtection = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 3, DescriptorType.DescriptorTypeSerializer, outputProtection
                            )
                            seen1 = seen1 or 8
                        }
                        // Bit 16 = 1 shl 4 for essentialProperty.
                        4 -> {
                            essentialProperty = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 4, serializers[4]!!, essentialProperty
                            ) as List<DescriptorType?>?
                            seen1 = seen1 or 16
                        }
                        // Bit 32 = 1 shl 5 for supplementalProperty.
                        5 -> {
                            supplementalProperty = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 5, serializers[5]!!, supplementalProperty
                            ) as List<DescriptorType?>?
                            seen1 = seen1 or 32
                        }
                        // Bit 64 = 1 shl 6 for inbandEventStream.
                        6 -> {
                            inbandEventStream = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 6, serializers[6]!!, inbandEventStream
                            ) as List<EventStream?>?
                            seen1 = seen1 or 64
                        }
                        // Bit 128 = 1 shl 7 for switching.
                        7 -> {
                            switching = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 7, serializers[7]!!, switching
                            ) as List<SwitchingType?>?
                            seen1 = seen1 or 128
                        }
                        // Bit 256 = 1 shl 8, which is 0x00000100 in the constructor.
                        8 -> {
                            randomAccess = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 8, serializers[8]!!, randomAccess
                            ) as List<RandomAccess2?>?
                            seen1 = seen1 or 256
                        }
                        // Bit 512 = 1 shl 9 for groupLabel.
                        9 -> {
                            groupLabel = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 9, serializers[9]!!, groupLabel
                            ) as List<LabelType?>?
                            seen1 = seen1 or 512
                        }
                        // Bit 1024 = 1 shl 10 for label, the second element that uses LabelType.
                        10 -> {
                            label = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 10, serializers[10]!!, label
                            ) as List<LabelType?>?
                            seen1 = seen1 or 1024
                        }
                        // Bit 2048 = 1 shl 11 for producerReferenceTime.
                        11 -> {
                            producerReferenceTime = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 11, serializers[11]!!, producerReferenceTime
                            ) as List<ProducerReferenceTime?>?
                            seen1 = seen1 or 2048
                        }
                        // Bit 4096 = 1 shl 12 for contentPopularityRate.
                        12 -> {
                            contentPopularityRate = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 12, serializers[12]!!, contentPopularityRate
                            ) as List<ContentPopularityRate?>?
                            seen1 = seen1 or 4096
                        }
                        // Bit 8192 = 1 shl 13 for resync.
                        13 -> {
                            resync = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 13, serializers[13]!!, resync
                            ) as List<ResyncType?>?
                            seen1 = seen1 or 8192
                        }
                        // Bit 16384 = 1 shl 14, the last of the child-element indexes.
                        14 -> {
                            segmentSequenceProperties = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 14, serializers[14]!!, segmentSequenceProperties
                            ) as List<SegmentSequencePropertiesType?>?
                            seen1 = seen1 or 16384
                        }
                        // Scalar cases still pass the earlier value, so a repeated index 15 is
                        // handed its previous result rather than starting over.
                        15 -> {
                            profiles = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 15, String.serializer(), profiles
                            )
                            // 32768 = 1 shl 15 = 0x00008000, the profiles mask in the constructor.
                            seen1 = seen1 or 32768
                        }
                        // width arrives here in indexed mode, the usual path for attribute-style
                        // input.
                        16 -> {
                            width = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 16, Long.serializer(), width
                            )
                            // 65536 = 1 shl 16 = 0x00010000. Setting this bit is what keeps the
                            // decoded width.
                            seen1 = seen1 or 65536
                        }
                        17 -> {
                            height = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 17, Long.serializer(), height
                            )
                            // 131072 = 1 shl 17 = 0x00020000 for height.
                            seen1 = seen1 or 131072
                        }
                        18 -> {
                            sar = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 18, String.serializer(), sar
                            )
                            // 262144 = 1 shl 18 for sar.
                            seen1 = seen1 or 262144
                        }
                        19 -> {
                            frameRate = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 19, String.serializer(), frameRate
                            )
                            // 524288 = 1 shl 19 for frameRate.
                            seen1 = seen1 or 524288
                        }
                        // Index 20 goes back to the table serializer and casts to List<Long?>.
                        20 -> {
                            audioSamplingRate = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 20, serializers[20]!!, audioSamplingRate
                            ) as List<Long?>?
                            seen1 = seen1 or 1048576
                        }
                        // mimeType is only set through this path and the constructor, since its
                        // setter is private.
                        21 -> {
                            mimeType = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 21, String.serializer(), mimeType
                            )
                            // 2097152 = 1 shl 21 = 0x00200000 for mimeType.
                            seen1 = seen1 or 2097152
                        }
                        22 -> {
                            segmentProfiles = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 22, serializers[22]!!, segmentProfiles
                            ) as List<String?>?
                            seen1 = seen1 or 4194304
                        }
                        // codecs is a single String at index 23, unlike the list-valued profile
                        // fields around it.
                        23 -> {
                            codecs = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 23, String.serializer(), codecs
                            )
                            // 8388608 = 1 shl 23 for codecs.
                            seen1 = seen1 or 8388608
                        }
                        24 -> {
                            containerProfiles = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 24, serializers[24]!!, containerProfiles
                            ) as List<String?>?
                            seen1 = seen1 or 16777216
                        }
                        25 -> {
                            maximumSAPPeriod = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 25, Double.serializer(), maximumSAPPeriod
                            )
                            // 33554432 = 1 shl 25 for maximumSAPPeriod.
                            seen1 = seen1 or 33554432
                        }
                        26 -> {
                            startWithSAP = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 26, Long.serializer(), startWithSAP
                            )
                            // 67108864 = 1 shl 26 for startWithSAP.
                            seen1 = seen1 or 67108864
                        }
                        27 -> {
                            maxPlayoutRate = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 27, Double.serializer(), maxPlayoutRate
                            )
                            // 134217728 = 1 shl 27 for maxPlayoutRate.
                            seen1 = seen1 or 134217728
                        }
                        28 -> {
                            isCodingDependency = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 28, Boolean.serializer(), isCodingDependency
                            )
                            // 268435456 = 1 shl 28 for the "codingDependency" value.
                            seen1 = seen1 or 268435456
                        }
                        29 -> {
                            scanType = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 29, serializers[29]!!, scanType
                            ) as ScanType?
                            seen1 = seen1 or 536870912
                        }
                        30 -> {
                            selectionPriority = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 30, Long.serializer(), selectionPriority
                            )
                            // 1073741824 = 1 shl 30, the highest bit below the sign bit.
                            seen1 = seen1 or 1073741824
                        }
                        31 -> {
                            tag = compositeDecoder.decodeNullableSerializableElement(
                                descriptor, 31, String.serializer(), tag
                            )
                            // Int.MIN_VALUE is 1 shl 31, the sign bit, and the same value as
                            // 0x80000000.toInt() in the constructor.
                            seen1 = seen1 or Int.MIN_VALUE
                        }
                        // otherAttributes is element 33, so its flag goes into seen2 rather than
                        // seen1. The earlier map is passed on as the previous value.
                        32 -> {
                            otherAttributes = compositeDecoder.decodeSerializableElement(
                                descriptor, 32, serializers[32] as KSerializer<Any?>, otherAttributes
                            ) as Map<String?, String?>?
                            seen2 = 1
                        }
                        else -> {
                            // Any index outside 0 to 32 that is not the done marker aborts
                            // decoding. In that case endStructure is never called and no object is
                            // built.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            // Closes the structure opened by beginStructure. It runs before construction, so an
            // exception thrown here means no Sized is returned.
            compositeDecoder.endStructure(descriptor)
            // The bits decide what survives. For example, input carrying only width and height
            // gives seen1 = 65536 or 131072 = 196608 and seen2 = 0, so the result holds those two
            // values and an empty otherAttributes map.
            return Sized(
                seen1, seen2, framePacking, audioChannelConfiguration, contentProtection, outputProtection,
                essentialProperty, supplementalProperty, inbandEventStream, switching, randomAccess, groupLabel,
                label, producerReferenceTime, contentPopularityRate, resync, segmentSequenceProperties, profiles,
                width, height, sar, frameRate, audioSamplingRate, mimeType, segmentProfiles, codecs,
                containerProfiles, maximumSAPPeriod, startWithSAP, maxPlayoutRate, isCodingDependency,
                scanType, selectionPriority, tag, otherAttributes, null as SerializationConstructorMarker?
            )
        }

        // Pairs beginStructure and endStructure around writeSelf, which only writes elements.
        // Skipping either call would leave the structure unbalanced for the encoder.
        fun encode(encoder: Encoder, value: Sized) {
            val descriptor = this.descriptor
            val beginStructure: CompositeEncoder = encoder.beginStructure(descriptor)
            Sized.writeSelf(value, beginStructure, descriptor)
            beginStructure.endStructure(descriptor)
        }

        // The interface entry point. It delegates entirely to encode, so all writing logic lives
        // in encode and writeSelf.
        override fun serialize(encoder: Encoder, value: Sized) {
            this.encode(encoder, value)
        }
    }
}
