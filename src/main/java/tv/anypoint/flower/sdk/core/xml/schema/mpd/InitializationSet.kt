/*
 * Reads and writes one XML element with 48 optional members through kotlinx.serialization and
 * xmlutil: child elements such as ContentProtection, Role and Accessibility, and attributes such
 * as codecs, mimeType, id and initialization. InitializationSetSerializer declares the element
 * layout in its descriptor. Its deserialize collects every member and records which ones appeared
 * in two presence bit masks. The constructor hands elements 0–32 and both masks to Sized and keeps
 * elements 33–47 in its own fields. On output, serialize calls writeSelf, which lets
 * Sized.writeSelf run first and then writes 33–47. CHILD_SERIALIZERS is indexed by element number
 * in both directions, so its positions, the addElement order and the constructor's parameter order
 * must stay aligned.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST", "DEPRECATION_ERROR")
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
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.createSimpleEnumSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * The constructor takes every member plus two presence masks. seen1 carries one bit per element
 * 0–31 (bit i for element i), and seen2 carries one bit per element 32–47 (bit i−32 for element
 * i). deserialize is the only caller here, and it passes the masks it built and a null marker.
 * Example: a decoded id is element 40, so it sets bit 8 of seen2, which is 0x100 and is the bit
 * the id field tests. If that bit is clear, id stays 0L whatever value was passed in.
 */
@Serializable(with = InitializationSet.InitializationSetSerializer::class)
class InitializationSet(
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
    accessibility: List<DescriptorType?>?,
    role: List<DescriptorType?>?,
    rating: List<DescriptorType?>?,
    viewpoint: List<DescriptorType?>?,
    href: String?,
    actuate: ActuateType?,
    type: XlinkType?,
    id: Long,
    inAllPeriods: Boolean?,
    contentType: MediaType2?,
    par: String?,
    maxWidth: Long?,
    maxHeight: Long?,
    maxFrameRate: String?,
    initialization: String?,
    serializationConstructorMarker: SerializationConstructorMarker?
) : Sized(
    seen1,
    seen2,
    framePacking,
    audioChannelConfiguration,
    contentProtection,
    outputProtection,
    essentialProperty,
    supplementalProperty,
    inbandEventStream,
    switching,
    randomAccess,
    groupLabel,
    label,
    producerReferenceTime,
    contentPopularityRate,
    resync,
    segmentSequenceProperties,
    profiles,
    width,
    height,
    sar,
    frameRate,
    audioSamplingRate,
    mimeType,
    segmentProfiles,
    codecs,
    containerProfiles,
    maximumSAPPeriod,
    startWithSAP,
    maxPlayoutRate,
    isCodingDependency,
    scanType,
    selectionPriority,
    tag,
    otherAttributes,
    serializationConstructorMarker
) {
    // A field whose bit is missing from seen2 keeps its default value.
    private var accessibility: List<DescriptorType?>? =
        if ((seen2 and 0x2) == 0) null else accessibility
    // role is element 34 and tests bit 2 (0x4). Each field below tests the next higher bit, up to
    // initialization at element 47 with bit 15 (0x8000). Inserting a field in the middle would
    // shift every later mask.
    private var role: List<DescriptorType?>? = if ((seen2 and 0x4) == 0) null else role
    private var rating: List<DescriptorType?>? = if ((seen2 and 0x8) == 0) null else rating
    private var viewpoint: List<DescriptorType?>? = if ((seen2 and 0x10) == 0) null else viewpoint
    private var href: String? = if ((seen2 and 0x20) == 0) null else href
    private var actuate: ActuateType? = if ((seen2 and 0x40) == 0) null else actuate
    private var type: XlinkType? = if ((seen2 and 0x80) == 0) null else type
    // id is the only non-nullable member this class keeps, so its "absent" value is 0L rather than
    // null. writeSelf and deserialize both use 0L as the default, and all three places must agree
    // for a round trip to return the same value.
    private var id: Long = if ((seen2 and 0x100) == 0) 0L else id
    private var inAllPeriods: Boolean? = if ((seen2 and 0x200) == 0) null else inAllPeriods
    private var contentType: MediaType2? = if ((seen2 and 0x400) == 0) null else contentType
    private var par: String? = if ((seen2 and 0x800) == 0) null else par
    private var maxWidth: Long? = if ((seen2 and 0x1000) == 0) null else maxWidth
    private var maxHeight: Long? = if ((seen2 and 0x2000) == 0) null else maxHeight
    private var maxFrameRate: String? = if ((seen2 and 0x4000) == 0) null else maxFrameRate
    // This is the highest bit the masks use. Adding a 49th member would need bit 0x10000 in seen2,
    // a new descriptor element and a new CHILD_SERIALIZERS slot, all at the same index.
    private var initialization: String? = if ((seen2 and 0x8000) == 0) null else initialization

    // writeSelf lives in the companion so it can read the private fields of any instance without
    // getters. The companion also owns the serializer table that encoding and decoding share.
    companion object {
        /**
         * There is one slot per descriptor element, 48 in all, and index i belongs to element i. A
         * slot is null where the code names the serializer inline instead: plain String, Long,
         * Double or Boolean members, the single outputProtection (3), href (37) and id (40). Lists
         * wrap a nullable item serializer. For example, slot 20 is a list of nullable Long for
         * audioSamplingRate, and slot 32 maps QName keys to nullable strings. Enum slots build
         * their serializer from the enum's values(), so the serial names they carry are fixed here
         * rather than taken from the enum class.
         */
        private val CHILD_SERIALIZERS: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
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
            createSimpleEnumSerializer(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.VideoScanType",
                ScanType.values()
            ),
            null,
            null,
            MapSerializer(QNameSerializer, String.serializer().nullable),
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable),
            null,
            createSimpleEnumSerializer(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.ActuateType",
                ActuateType.values()
            ),
            createSimpleEnumSerializer(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.TypeType",
                XlinkType.values()
            ),
            null,
            null,
            createSimpleEnumSerializer(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.RFC6838ContentTypeType",
                MediaType2.values()
            ),
            null,
            null,
            null,
            null,
            null
        )

        /**
         * This returns the shared array itself, not a copy. Any write into it changes the
         * serializers that writeSelf, deserialize and childSerializers pick up afterwards.
         */
        @JvmStatic
        fun getSerializers(): Array<KSerializer<*>?> = CHILD_SERIALIZERS

        /**
         * The caller must already have opened a structure on output with the same descriptor and
         * must close it afterwards. serialize does both around this call. Elements are written in
         * ascending index order, because Sized.writeSelf handles the earlier part before this
         * method touches indices 33–47.
         */
        @JvmStatic
        fun writeSelf(
            self: InitializationSet,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor
        ) {
            // This runs before any element from 33 upward is written, so the lower-numbered
            // elements come out first. The values for indices below 33 were handed to Sized by the
            // constructor and are not held in this class.
            Sized.writeSelf(self, output, serialDesc)
            // The local alias only shortens the lookups below. Slot positions must match the
            // element indices passed alongside them.
            val cs = CHILD_SERIALIZERS
            // Every element below follows the same rule. It is written when the format asks for
            // defaults, or when the value differs from its default (null, or 0L for id). With a
            // format that omits defaults, a null accessibility list writes no Accessibility
            // children at all. Reading that back leaves the field null again, so the value
            // survives the round trip.
            if (
                output.shouldEncodeElementDefault(serialDesc, 33) ||
                self.accessibility != null
            ) {
                // The table is typed with star projections, so the entry is cast to
                // KSerializer<Any> before use. The nullable variant of the encode call is used
                // because a null list still reaches this line when defaults are forced.
                output.encodeNullableSerializableElement(
                    serialDesc,
                    33,
                    cs[33] as KSerializer<Any>,
                    self.accessibility
                )
            }
            // role, rating and viewpoint below use the same pattern with slots 34–36. Each slot is
            // a list of nullable DescriptorType, written as repeated child elements named by the
            // descriptor.
            if (output.shouldEncodeElementDefault(serialDesc, 34) || self.role != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    34,
                    cs[34] as KSerializer<Any>,
                    self.role
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 35) || self.rating != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    35,
                    cs[35] as KSerializer<Any>,
                    self.rating
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 36) || self.viewpoint != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    36,
                    cs[36] as KSerializer<Any>,
                    self.viewpoint
                )
            }
            // Slot 37 is null, so href names String.serializer() directly. Changing href's type
            // means changing this line, the descriptor slot and the deserialize branch together.
            if (output.shouldEncodeElementDefault(serialDesc, 37) || self.href != null) {
                output.encodeNullableSerializableElement(serialDesc, 37, String.serializer(), self.href)
            }
            // The actuate serializer comes from slot 38, an enum serializer built over
            // ActuateType.values(). The descriptor marks this element XmlElement(false), so the
            // value is emitted as an attribute.
            if (output.shouldEncodeElementDefault(serialDesc, 38) || self.actuate != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    38,
                    cs[38] as KSerializer<Any>,
                    self.actuate
                )
            }
            // type uses the enum serializer in slot 39, built over XlinkType.values().
            if (output.shouldEncodeElementDefault(serialDesc, 39) || self.type != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    39,
                    cs[39] as KSerializer<Any>,
                    self.type
                )
            }
            // id is compared with 0L because it cannot be null. For example, id = 5 is always
            // written. id = 0 is skipped unless the format encodes defaults, and on reading it
            // back deserialize starts from 0L, so both cases yield 0. The dedicated long call is
            // used because id needs no nullable wrapper.
            if (output.shouldEncodeElementDefault(serialDesc, 40) || self.id != 0L) {
                output.encodeLongElement(serialDesc, 40, self.id)
            }
            // The element is skipped while inAllPeriods is null, so only an explicit true or false
            // reaches the output.
            if (output.shouldEncodeElementDefault(serialDesc, 41) || self.inAllPeriods != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    41,
                    Boolean.serializer(),
                    self.inAllPeriods
                )
            }
            // contentType uses the enum serializer in slot 42, built over MediaType2.values(), and
            // is written as an attribute because of its XmlElement(false).
            if (output.shouldEncodeElementDefault(serialDesc, 42) || self.contentType != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    42,
                    cs[42] as KSerializer<Any>,
                    self.contentType
                )
            }
            // Elements 43–46 (par, maxWidth, maxHeight, maxFrameRate) name their serializers
            // inline, matching the null slots in CHILD_SERIALIZERS.
            if (output.shouldEncodeElementDefault(serialDesc, 43) || self.par != null) {
                output.encodeNullableSerializableElement(serialDesc, 43, String.serializer(), self.par)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 44) || self.maxWidth != null) {
                output.encodeNullableSerializableElement(serialDesc, 44, Long.serializer(), self.maxWidth)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 45) || self.maxHeight != null) {
                output.encodeNullableSerializableElement(serialDesc, 45, Long.serializer(), self.maxHeight)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 46) || self.maxFrameRate != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    46,
                    String.serializer(),
                    self.maxFrameRate
                )
            }
            // initialization is element 47, the last one in the descriptor. This makes it the
            // final member written for the element.
            if (output.shouldEncodeElementDefault(serialDesc, 47) || self.initialization != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    47,
                    String.serializer(),
                    self.initialization
                )
            }
        }

    }

    // The @Serializable(with = …) on the class routes every InitializationSet through this object.
    // Descriptor, serialize, deserialize and childSerializers must therefore describe the same 48
    // elements in the same order.
    object InitializationSetSerializer : GeneratedSerializer<InitializationSet> {
        /**
         * The descriptor is built once, when the object initialises. Each addElement passes true
         * for isOptional, so the decoder does not require any member to be present.
         */
        override val descriptor: SerialDescriptor = run {
            // The third argument is the element count. It must equal the number of addElement
            // calls below, which is 48.
            val res = PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.InitializationSetType",
                this,
                48
            )
            // Each pushAnnotation attaches to the element added most recently. Annotations must
            // therefore directly follow their addElement, or they land on a neighbouring member.
            // XmlSerialName sets the XML name, and XmlElement() makes the member a child element
            // rather than an attribute.
            res.addElement("framePacking", true)
            res.pushAnnotation(XmlSerialName("FramePacking"))
            res.pushAnnotation(XmlElement())
            // Capitalised names with XmlElement() continue through segmentSequenceProperties
            // (index 14). All of these are child elements, and every one except OutputProtection
            // holds a list.
            res.addElement("audioChannelConfiguration", true)
            res.pushAnnotation(
                XmlSerialName("AudioChannelConfiguration")
            )
            res.pushAnnotation(XmlElement())
            res.addElement("contentProtection", true)
            res.pushAnnotation(XmlSerialName("ContentProtection"))
            res.pushAnnotation(XmlElement())
            // outputProtection is the only single-valued child element among indices 0–14. Every
            // other member in that range is a list.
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
            res.pushAnnotation(
                XmlSerialName("ProducerReferenceTime")
            )
            res.pushAnnotation(XmlElement())
            res.addElement("contentPopularityRate", true)
            res.pushAnnotation(
                XmlSerialName("ContentPopularityRate")
            )
            res.pushAnnotation(XmlElement())
            res.addElement("resync", true)
            res.pushAnnotation(XmlSerialName("Resync"))
            res.pushAnnotation(XmlElement())
            res.addElement("segmentSequenceProperties", true)
            res.pushAnnotation(
                XmlSerialName("SegmentSequenceProperties")
            )
            res.pushAnnotation(XmlElement())
            // From profiles onward, members carry only XmlSerialName and no XmlElement(). Under
            // xmlutil's default policy, primitive values are then read and written as attributes
            // of this element.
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
            // audioSamplingRate keeps its Kotlin name as its XML name. Its value is the list
            // serializer held in slot 20.
            res.addElement("audioSamplingRate", true)
            res.pushAnnotation(
                XmlSerialName("audioSamplingRate")
            )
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
            // The Kotlin property isCodingDependency is named codingDependency in XML. Renaming
            // the property changes nothing in documents, but changing this string does.
            res.addElement("isCodingDependency", true)
            res.pushAnnotation(XmlSerialName("codingDependency"))
            // XmlElement(false) pins scanType, an enum, to an attribute explicitly. actuate and
            // contentType below get the same treatment.
            res.addElement("scanType", true)
            res.pushAnnotation(XmlSerialName("scanType"))
            res.pushAnnotation(XmlElement(false))
            res.addElement("selectionPriority", true)
            res.pushAnnotation(XmlSerialName("selectionPriority"))
            res.addElement("tag", true)
            res.pushAnnotation(XmlSerialName("tag"))
            // XmlOtherAttributes makes this map receive attributes that no other member claims.
            // Its keys use QNameSerializer (slot 32). This is the one map member, and deserialize
            // reads it with the non-nullable call.
            res.addElement("otherAttributes", true)
            res.pushAnnotation(XmlOtherAttributes())
            // accessibility, role, rating and viewpoint (33–36) are child-element lists, like
            // 0–14. They are the first members the class keeps in its own fields instead of
            // passing them to Sized.
            res.addElement("accessibility", true)
            res.pushAnnotation(XmlSerialName("Accessibility"))
            res.pushAnnotation(XmlElement())
            res.addElement("role", true)
            res.pushAnnotation(XmlSerialName("Role"))
            res.pushAnnotation(XmlElement())
            res.addElement("rating", true)
            res.pushAnnotation(XmlSerialName("Rating"))
            res.pushAnnotation(XmlElement())
            res.addElement("viewpoint", true)
            res.pushAnnotation(XmlSerialName("Viewpoint"))
            res.pushAnnotation(XmlElement())
            // href and the enums actuate and type (37–39) follow. Only actuate gets an explicit
            // attribute annotation.
            res.addElement("href", true)
            res.pushAnnotation(XmlSerialName("href"))
            res.addElement("actuate", true)
            res.pushAnnotation(XmlSerialName("actuate"))
            res.pushAnnotation(XmlElement(false))
            res.addElement("type", true)
            res.pushAnnotation(XmlSerialName("type"))
            // id is the only member here whose serializer is not wrapped as nullable; see
            // childSerializers.
            res.addElement("id", true)
            res.pushAnnotation(XmlSerialName("id"))
            res.addElement("inAllPeriods", true)
            res.pushAnnotation(XmlSerialName("inAllPeriods"))
            res.addElement("contentType", true)
            res.pushAnnotation(XmlSerialName("contentType"))
            res.pushAnnotation(XmlElement(false))
            res.addElement("par", true)
            res.pushAnnotation(XmlSerialName("par"))
            res.addElement("maxWidth", true)
            res.pushAnnotation(XmlSerialName("maxWidth"))
            res.addElement("maxHeight", true)
            res.pushAnnotation(XmlSerialName("maxHeight"))
            res.addElement("maxFrameRate", true)
            res.pushAnnotation(XmlSerialName("maxFrameRate"))
            // initialization is the last element, index 47, matching bit 0x8000 in seen2.
            res.addElement("initialization", true)
            res.pushAnnotation(XmlSerialName("initialization"))
            // The run block yields the filled descriptor, which is then assigned once to the
            // property.
            res
        }

        /**
         * serialize opens the structure, lets writeSelf emit the elements, then closes it.
         * Skipping endStructure would leave the XML element unterminated in the encoder.
         */
        override fun serialize(encoder: Encoder, value: InitializationSet) {
            // The property is read once into a local that shadows it. The same instance then goes
            // to beginStructure, writeSelf and endStructure.
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * deserialize reads elements into locals, records which indices appeared, and passes both
         * masks to the constructor. The constructor then keeps only values whose bits are set.
         * There are two reading paths: a sequential one when the format guarantees every element
         * in index order, and an index-driven loop otherwise.
         */
        override fun deserialize(decoder: Decoder): InitializationSet {
            val descriptor = descriptor
            val input = decoder.beginStructure(descriptor)
            // Like writeSelf, this indexes CHILD_SERIALIZERS by element number, so slots and
            // indices must stay aligned.
            val serializers = CHILD_SERIALIZERS
            // bitField0 records elements 0–31 and bitField1 records elements 32–47. Both start
            // empty, meaning nothing seen yet.
            var bitField0 = 0
            var bitField1 = 0
            // Each local starts at the member's default: null, or 0L for id. These are the same
            // defaults the constructor falls back to, so an absent member ends with the same value
            // whether or not its bit is set.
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
            var accessibility: List<DescriptorType?>? = null
            var role: List<DescriptorType?>? = null
            var rating: List<DescriptorType?>? = null
            var viewpoint: List<DescriptorType?>? = null
            var href: String? = null
            var actuate: ActuateType? = null
            var type: XlinkType? = null
            // id starts at 0L because it is non-nullable. An input without an id attribute
            // therefore produces 0.
            var id = 0L
            var inAllPeriods: Boolean? = null
            var contentType: MediaType2? = null
            var par: String? = null
            var maxWidth: Long? = null
            var maxHeight: Long? = null
            var maxFrameRate: String? = null
            var initialization: String? = null
            // decodeSequentially returns true only when the format promises to deliver all
            // elements, in index order, without index lookups. Each member is then read exactly
            // once, with no previous value to merge.
            if (input.decodeSequentially()) {
                // Passing null as the previous value means each list is built fresh from the
                // input.
                framePacking = input.decodeNullableSerializableElement(
                        descriptor,
                        0,
                        serializers[0] as KSerializer<Any>,
                        null
                    ) as List<DescriptorType?>?
                audioChannelConfiguration = input.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        serializers[1] as KSerializer<Any>,
                        null
                    ) as List<DescriptorType?>?
                contentProtection = input.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        serializers[2] as KSerializer<Any>,
                        null
                    ) as List<ContentProtectionType?>?
                outputProtection = input.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        DescriptorType.DescriptorTypeSerializer,
                        null
                    )
                // The remaining sequential reads follow index order exactly. Reordering these
                // calls would pair values with the wrong elements.
                essentialProperty = input.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        serializers[4] as KSerializer<Any>,
                        null
                    ) as List<DescriptorType?>?
                supplementalProperty = input.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        serializers[5] as KSerializer<Any>,
                        null
                    ) as List<DescriptorType?>?
                inbandEventStream = input.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        serializers[6] as KSerializer<Any>,
                        null
                    ) as List<EventStream?>?
                switching = input.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        serializers[7] as KSerializer<Any>,
                        null
                    ) as List<SwitchingType?>?
                randomAccess = input.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        serializers[8] as KSerializer<Any>,
                        null
                    ) as List<RandomAccess2?>?
                groupLabel = input.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        serializers[9] as KSerializer<Any>,
                        null
                    ) as List<LabelType?>?
                label = input.decodeNullableSerializableElement(
                        descriptor,
                        10,
                        serializers[10] as KSerializer<Any>,
                        null
                    ) as List<LabelType?>?
                producerReferenceTime = input.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        serializers[11] as KSerializer<Any>,
                        null
                    ) as List<ProducerReferenceTime?>?
                contentPopularityRate = input.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        serializers[12] as KSerializer<Any>,
                        null
                    ) as List<ContentPopularityRate?>?
                resync = input.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        serializers[13] as KSerializer<Any>,
                        null
                    ) as List<ResyncType?>?
                segmentSequenceProperties = input.decodeNullableSerializableElement(
                        descriptor,
                        14,
                        serializers[14] as KSerializer<Any>,
                        null
                    ) as List<SegmentSequencePropertiesType?>?
                profiles = input.decodeNullableSerializableElement(
                        descriptor,
                        15,
                        String.serializer(),
                        null
                    )
                // width and height are read as nullable Long. A value out of Long's range fails
                // inside Long.serializer(), not here.
                width = input.decodeNullableSerializableElement(
                        descriptor,
                        16,
                        Long.serializer(),
                        null
                    )
                height = input.decodeNullableSerializableElement(
                        descriptor,
                        17,
                        Long.serializer(),
                        null
                    )
                sar = input.decodeNullableSerializableElement(
                        descriptor,
                        18,
                        String.serializer(),
                        null
                    )
                frameRate = input.decodeNullableSerializableElement(
                        descriptor,
                        19,
                        String.serializer(),
                        null
                    )
                // The list serializers in slots 20, 22 and 24 return untyped values, so each
                // result is cast back to its list type.
                audioSamplingRate = input.decodeNullableSerializableElement(
                        descriptor,
                        20,
                        serializers[20] as KSerializer<Any>,
                        null
                    ) as List<Long?>?
                mimeType = input.decodeNullableSerializableElement(
                        descriptor,
                        21,
                        String.serializer(),
                        null
                    )
                segmentProfiles = input.decodeNullableSerializableElement(
                        descriptor,
                        22,
                        serializers[22] as KSerializer<Any>,
                        null
                    ) as List<String?>?
                codecs = input.decodeNullableSerializableElement(
                        descriptor,
                        23,
                        String.serializer(),
                        null
                    )
                containerProfiles = input.decodeNullableSerializableElement(
                        descriptor,
                        24,
                        serializers[24] as KSerializer<Any>,
                        null
                    ) as List<String?>?
                maximumSAPPeriod = input.decodeNullableSerializableElement(
                        descriptor,
                        25,
                        Double.serializer(),
                        null
                    )
                startWithSAP = input.decodeNullableSerializableElement(
                        descriptor,
                        26,
                        Long.serializer(),
                        null
                    )
                maxPlayoutRate = input.decodeNullableSerializableElement(
                        descriptor,
                        27,
                        Double.serializer(),
                        null
                    )
                isCodingDependency = input.decodeNullableSerializableElement(
                        descriptor,
                        28,
                        Boolean.serializer(),
                        null
                    )
                // The enum serializer in slot 29 converts the attribute text into a ScanType
                // constant.
                scanType = input.decodeNullableSerializableElement(
                        descriptor,
                        29,
                        serializers[29] as KSerializer<Any>,
                        null
                    ) as ScanType?
                selectionPriority = input.decodeNullableSerializableElement(
                        descriptor,
                        30,
                        Long.serializer(),
                        null
                    )
                tag = input.decodeNullableSerializableElement(
                        descriptor,
                        31,
                        String.serializer(),
                        null
                    )
                // otherAttributes uses the non-nullable decode call, matching childSerializers,
                // which gives slot 32 without a nullable wrapper.
                otherAttributes = input.decodeSerializableElement(
                        descriptor,
                        32,
                        serializers[32] as KSerializer<Any>,
                        null
                    ) as Map<String?, String?>?
                accessibility = input.decodeNullableSerializableElement(
                        descriptor,
                        33,
                        serializers[33] as KSerializer<Any>,
                        null
                    ) as List<DescriptorType?>?
                role = input.decodeNullableSerializableElement(
                        descriptor,
                        34,
                        serializers[34] as KSerializer<Any>,
                        null
                    ) as List<DescriptorType?>?
                rating = input.decodeNullableSerializableElement(
                        descriptor,
                        35,
                        serializers[35] as KSerializer<Any>,
                        null
                    ) as List<DescriptorType?>?
                viewpoint = input.decodeNullableSerializableElement(
                        descriptor,
                        36,
                        serializers[36] as KSerializer<Any>,
                        null
                    ) as List<DescriptorType?>?
                href = input.decodeNullableSerializableElement(
                        descriptor,
                        37,
                        String.serializer(),
                        null
                    )
                // actuate and type (38, 39) go through the enum serializers in slots 38 and 39.
                actuate = input.decodeNullableSerializableElement(
                        descriptor,
                        38,
                        serializers[38] as KSerializer<Any>,
                        null
                    ) as ActuateType?
                type = input.decodeNullableSerializableElement(
                        descriptor,
                        39,
                        serializers[39] as KSerializer<Any>,
                        null
                    ) as XlinkType?
                id = input.decodeLongElement(descriptor, 40)
                // inAllPeriods, contentType and the remaining attributes are read the same way up
                // to index 47.
                inAllPeriods = input.decodeNullableSerializableElement(
                        descriptor,
                        41,
                        Boolean.serializer(),
                        null
                    )
                contentType = input.decodeNullableSerializableElement(
                        descriptor,
                        42,
                        serializers[42] as KSerializer<Any>,
                        null
                    ) as MediaType2?
                par = input.decodeNullableSerializableElement(
                        descriptor,
                        43,
                        String.serializer(),
                        null
                    )
                maxWidth = input.decodeNullableSerializableElement(
                        descriptor,
                        44,
                        Long.serializer(),
                        null
                    )
                maxHeight = input.decodeNullableSerializableElement(
                        descriptor,
                        45,
                        Long.serializer(),
                        null
                    )
                maxFrameRate = input.decodeNullableSerializableElement(
                        descriptor,
                        46,
                        String.serializer(),
                        null
                    )
                initialization = input.decodeNullableSerializableElement(
                        descriptor,
                        47,
                        String.serializer(),
                        null
                    )
                // -1 has all 32 bits set, so every element 0–31 counts as present after the
                // sequential path.
                bitField0 = -1
                // 65535 is 0xFFFF, so bits 0–15 mark elements 32–47 as present. Higher bits stay
                // clear because no element uses them.
                bitField1 = 65535
            } else {
                // The loop handles formats that report elements in the order they appear in the
                // input, possibly with gaps or repeats.
                loop@ while (true) {
                    // decodeElementIndex returns the index of the next member found, or -1 when
                    // the structure is exhausted. That index selects the branch below.
                    val index = input.decodeElementIndex(descriptor)
                    // An index outside 0–47 means the format reported a member the descriptor does
                    // not list, and the loop throws UnknownFieldException.
                    when (index) {
                        -1 -> break@loop

                        // The value read so far is passed back as the previous value, so a list
                        // serializer can extend it if the same index occurs again. After each
                        // read, the element's bit is set: element i sets bit 1 shl i in bitField0.
                        0 -> {
                            framePacking = input.decodeNullableSerializableElement(
                                        descriptor,
                                        0,
                                        serializers[0] as KSerializer<Any>,
                                        framePacking
                                    ) as List<DescriptorType?>?
                            bitField0 = bitField0 or 1
                        }

                        1 -> {
                            audioChannelConfiguration = input.decodeNullableSerializableElement(
                                        descriptor,
                                        1,
                                        serializers[1] as KSerializer<Any>,
                                        audioChannelConfiguration
                                    ) as List<DescriptorType?>?
                            bitField0 = bitField0 or 2
                        }

                        2 -> {
                            contentProtection = input.decodeNullableSerializableElement(
                                        descriptor,
                                        2,
                                        serializers[2] as KSerializer<Any>,
                                        contentProtection
                                    ) as List<ContentProtectionType?>?
                            bitField0 = bitField0 or 4
                        }

                        // outputProtection decodes with DescriptorTypeSerializer directly, since
                        // slot 3 is null. The result needs no cast.
                        3 -> {
                            outputProtection = input.decodeNullableSerializableElement(
                                        descriptor,
                                        3,
                                        DescriptorType.DescriptorTypeSerializer,
                                        outputProtection
                                    )
                            bitField0 = bitField0 or 8
                        }

                        4 -> {
                            essentialProperty = input.decodeNullableSerializableElement(
                                        descriptor,
                                        4,
                                        serializers[4] as KSerializer<Any>,
                                        essentialProperty
                                    ) as List<DescriptorType?>?
                            bitField0 = bitField0 or 16
                        }

                        5 -> {
                            supplementalProperty = input.decodeNullableSerializableElement(
                                        descriptor,
                                        5,
                                        serializers[5] as KSerializer<Any>,
                                        supplementalProperty
                                    ) as List<DescriptorType?>?
                            bitField0 = bitField0 or 32
                        }

                        6 -> {
                            inbandEventStream = input.decodeNullableSerializableElement(
                                        descriptor,
                                        6,
                                        serializers[6] as KSerializer<Any>,
                                        inbandEventStream
                                    ) as List<EventStream?>?
                            bitField0 = bitField0 or 64
                        }

                        7 -> {
                            switching = input.decodeNullableSerializableElement(
                                        descriptor,
                                        7,
                                        serializers[7] as KSerializer<Any>,
                                        switching
                                    ) as List<SwitchingType?>?
                            bitField0 = bitField0 or 128
                        }

                        8 -> {
                            randomAccess = input.decodeNullableSerializableElement(
                                        descriptor,
                                        8,
                                        serializers[8] as KSerializer<Any>,
                                        randomAccess
                                    ) as List<RandomAccess2?>?
                            bitField0 = bitField0 or 256
                        }

                        9 -> {
                            groupLabel = input.decodeNullableSerializableElement(
                                        descriptor,
                                        9,
                                        serializers[9] as KSerializer<Any>,
                                        groupLabel
                                    ) as List<LabelType?>?
                            bitField0 = bitField0 or 512
                        }

                        10 -> {
                            label = input.decodeNullableSerializableElement(
                                        descriptor,
                                        10,
                                        serializers[10] as KSerializer<Any>,
                                        label
                                    ) as List<LabelType?>?
                            bitField0 = bitField0 or 1024
                        }

                        11 -> {
                            producerReferenceTime = input.decodeNullableSerializableElement(
                                        descriptor,
                                        11,
                                        serializers[11] as KSerializer<Any>,
                                        producerReferenceTime
                                    ) as List<ProducerReferenceTime?>?
                            bitField0 = bitField0 or 2048
                        }

                        12 -> {
                            contentPopularityRate = input.decodeNullableSerializableElement(
                                        descriptor,
                                        12,
                                        serializers[12] as KSerializer<Any>,
                                        contentPopularityRate
                                    ) as List<ContentPopularityRate?>?
                            bitField0 = bitField0 or 4096
                        }

                        13 -> {
                            resync = input.decodeNullableSerializableElement(
                                        descriptor,
                                        13,
                                        serializers[13] as KSerializer<Any>,
                                        resync
                                    ) as List<ResyncType?>?
                            bitField0 = bitField0 or 8192
                        }

                        14 -> {
                            segmentSequenceProperties = input.decodeNullableSerializableElement(
                                        descriptor,
                                        14,
                                        serializers[14] as KSerializer<Any>,
                                        segmentSequenceProperties
                                    ) as List<SegmentSequencePropertiesType?>?
                            bitField0 = bitField0 or 16384
                        }

                        15 -> {
                            profiles = input.decodeNullableSerializableElement(
                                        descriptor,
                                        15,
                                        String.serializer(),
                                        profiles
                                    )
                            bitField0 = bitField0 or 32768
                        }

                        // Element 16 sets 1 shl 16 = 65536. Each branch's constant doubles as the
                        // index rises.
                        16 -> {
                            width = input.decodeNullableSerializableElement(
                                        descriptor,
                                        16,
                                        Long.serializer(),
                                        width
                                    )
                            bitField0 = bitField0 or 65536
                        }

                        17 -> {
                            height = input.decodeNullableSerializableElement(
                                        descriptor,
                                        17,
                                        Long.serializer(),
                                        height
                                    )
                            bitField0 = bitField0 or 131072
                        }

                        18 -> {
                            sar = input.decodeNullableSerializableElement(
                                        descriptor,
                                        18,
                                        String.serializer(),
                                        sar
                                    )
                            bitField0 = bitField0 or 262144
                        }

                        19 -> {
                            frameRate = input.decodeNullableSerializableElement(
                                        descriptor,
                                        19,
                                        String.serializer(),
                                        frameRate
                                    )
                            bitField0 = bitField0 or 524288
                        }

                        20 -> {
                            audioSamplingRate = input.decodeNullableSerializableElement(
                                        descriptor,
                                        20,
                                        serializers[20] as KSerializer<Any>,
                                        audioSamplingRate
                                    ) as List<Long?>?
                            bitField0 = bitField0 or 1048576
                        }

                        21 -> {
                            mimeType = input.decodeNullableSerializableElement(
                                        descriptor,
                                        21,
                                        String.serializer(),
                                        mimeType
                                    )
                            bitField0 = bitField0 or 2097152
                        }

                        22 -> {
                            segmentProfiles = input.decodeNullableSerializableElement(
                                        descriptor,
                                        22,
                                        serializers[22] as KSerializer<Any>,
                                        segmentProfiles
                                    ) as List<String?>?
                            bitField0 = bitField0 or 4194304
                        }

                        23 -> {
                            codecs = input.decodeNullableSerializableElement(
                                        descriptor,
                                        23,
                                        String.serializer(),
                                        codecs
                                    )
                            bitField0 = bitField0 or 8388608
                        }

                        24 -> {
                            containerProfiles = input.decodeNullableSerializableElement(
                                        descriptor,
                                        24,
                                        serializers[24] as KSerializer<Any>,
                                        containerProfiles
                                    ) as List<String?>?
                            bitField0 = bitField0 or 16777216
                        }

                        25 -> {
                            maximumSAPPeriod = input.decodeNullableSerializableElement(
                                        descriptor,
                                        25,
                                        Double.serializer(),
                                        maximumSAPPeriod
                                    )
                            bitField0 = bitField0 or 33554432
                        }

                        26 -> {
                            startWithSAP = input.decodeNullableSerializableElement(
                                        descriptor,
                                        26,
                                        Long.serializer(),
                                        startWithSAP
                                    )
                            bitField0 = bitField0 or 67108864
                        }

                        27 -> {
                            maxPlayoutRate = input.decodeNullableSerializableElement(
                                        descriptor,
                                        27,
                                        Double.serializer(),
                                        maxPlayoutRate
                                    )
                            bitField0 = bitField0 or 134217728
                        }

                        28 -> {
                            isCodingDependency = input.decodeNullableSerializableElement(
                                        descriptor,
                                        28,
                                        Boolean.serializer(),
                                        isCodingDependency
                                    )
                            bitField0 = bitField0 or 268435456
                        }

                        29 -> {
                            scanType = input.decodeNullableSerializableElement(
                                        descriptor,
                                        29,
                                        serializers[29] as KSerializer<Any>,
                                        scanType
                                    ) as ScanType?
                            bitField0 = bitField0 or 536870912
                        }

                        30 -> {
                            selectionPriority = input.decodeNullableSerializableElement(
                                        descriptor,
                                        30,
                                        Long.serializer(),
                                        selectionPriority
                                    )
                            bitField0 = bitField0 or 1073741824
                        }

                        31 -> {
                            tag = input.decodeNullableSerializableElement(
                                        descriptor,
                                        31,
                                        String.serializer(),
                                        tag
                                    )
                            // Element 31 is the sign bit of an Int, so the constant is
                            // Int.MIN_VALUE rather than a positive literal.
                            bitField0 = bitField0 or Int.MIN_VALUE
                        }

                        // Index 32 starts the second mask at bit 0 (value 1). Each later index i
                        // sets 1 shl (i − 32) in bitField1.
                        32 -> {
                            otherAttributes = input.decodeSerializableElement(
                                        descriptor,
                                        32,
                                        serializers[32] as KSerializer<Any>,
                                        otherAttributes
                                    ) as Map<String?, String?>?
                            bitField1 = bitField1 or 1
                        }

                        33 -> {
                            accessibility = input.decodeNullableSerializableElement(
                                        descriptor,
                                        33,
                                        serializers[33] as KSerializer<Any>,
                                        accessibility
                                    ) as List<DescriptorType?>?
                            bitField1 = bitField1 or 2
                        }

                        34 -> {
                            role = input.decodeNullableSerializableElement(
                                        descriptor,
                                        34,
                                        serializers[34] as KSerializer<Any>,
                                        role
                                    ) as List<DescriptorType?>?
                            bitField1 = bitField1 or 4
                        }

                        35 -> {
                            rating = input.decodeNullableSerializableElement(
                                        descriptor,
                                        35,
                                        serializers[35] as KSerializer<Any>,
                                        rating
                                    ) as List<DescriptorType?>?
                            bitField1 = bitField1 or 8
                        }

                        36 -> {
                            viewpoint = input.decodeNullableSerializableElement(
                                        descriptor,
                                        36,
                                        serializers[36] as KSerializer<Any>,
                                        viewpoint
                                    ) as List<DescriptorType?>?
                            bitField1 = bitField1 or 16
                        }

                        37 -> {
                            href = input.decodeNullableSerializableElement(
                                        descriptor,
                                        37,
                                        String.serializer(),
                                        href
                                    )
                            bitField1 = bitField1 or 32
                        }

                        38 -> {
                            actuate = input.decodeNullableSerializableElement(
                                        descriptor,
                                        38,
                                        serializers[38] as KSerializer<Any>,
                                        actuate
                                    ) as ActuateType?
                            bitField1 = bitField1 or 64
                        }

                        39 -> {
                            type = input.decodeNullableSerializableElement(
                                        descriptor,
                                        39,
                                        serializers[39] as KSerializer<Any>,
                                        type
                                    ) as XlinkType?
                            bitField1 = bitField1 or 128
                        }

                        // id is read with a primitive call that takes no previous value. If the id
                        // index occurs twice, the last read wins.
                        40 -> {
                            id = input.decodeLongElement(descriptor, 40)
                            // 256 is 0x100, the bit the constructor tests before keeping id.
                            bitField1 = bitField1 or 256
                        }

                        41 -> {
                            inAllPeriods = input.decodeNullableSerializableElement(
                                        descriptor,
                                        41,
                                        Boolean.serializer(),
                                        inAllPeriods
                                    )
                            bitField1 = bitField1 or 512
                        }

                        42 -> {
                            contentType = input.decodeNullableSerializableElement(
                                        descriptor,
                                        42,
                                        serializers[42] as KSerializer<Any>,
                                        contentType
                                    ) as MediaType2?
                            bitField1 = bitField1 or 1024
                        }

                        43 -> {
                            par = input.decodeNullableSerializableElement(
                                        descriptor,
                                        43,
                                        String.serializer(),
                                        par
                                    )
                            bitField1 = bitField1 or 2048
                        }

                        44 -> {
                            maxWidth = input.decodeNullableSerializableElement(
                                        descriptor,
                                        44,
                                        Long.serializer(),
                                        maxWidth
                                    )
                            bitField1 = bitField1 or 4096
                        }

                        45 -> {
                            maxHeight = input.decodeNullableSerializableElement(
                                        descriptor,
                                        45,
                                        Long.serializer(),
                                        maxHeight
                                    )
                            bitField1 = bitField1 or 8192
                        }

                        46 -> {
                            maxFrameRate = input.decodeNullableSerializableElement(
                                        descriptor,
                                        46,
                                        String.serializer(),
                                        maxFrameRate
                                    )
                            bitField1 = bitField1 or 16384
                        }

                        47 -> {
                            initialization = input.decodeNullableSerializableElement(
                                        descriptor,
                                        47,
                                        String.serializer(),
                                        initialization
                                    )
                            // 32768 is 0x8000, the highest bit either path sets in bitField1.
                            bitField1 = bitField1 or 32768
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // The structure is closed only after every element is consumed and before the object
            // is built. A decode error above leaves it unclosed, and the exception propagates.
            input.endStructure(descriptor)
            // Both masks go in first, followed by members in element order and a null marker.
            // Swapping two same-typed arguments would compile but store values under the wrong
            // members.
            return InitializationSet(
                bitField0,
                bitField1,
                framePacking,
                audioChannelConfiguration,
                contentProtection,
                outputProtection,
                essentialProperty,
                supplementalProperty,
                inbandEventStream,
                switching,
                randomAccess,
                groupLabel,
                label,
                producerReferenceTime,
                contentPopularityRate,
                resync,
                segmentSequenceProperties,
                profiles,
                width,
                height,
                sar,
                frameRate,
                audioSamplingRate,
                mimeType,
                segmentProfiles,
                codecs,
                containerProfiles,
                maximumSAPPeriod,
                startWithSAP,
                maxPlayoutRate,
                isCodingDependency,
                scanType,
                selectionPriority,
                tag,
                otherAttributes,
                accessibility,
                role,
                rating,
                viewpoint,
                href,
                actuate,
                type,
                id,
                inAllPeriods,
                contentType,
                par,
                maxWidth,
                maxHeight,
                maxFrameRate,
                initialization,
                null
            )
        }

        /**
         * This returns one serializer per element, in index order. Every slot is wrapped as
         * nullable to match its property, except slot 32 (the otherAttributes map) and slot 40 (id
         * as plain Long).
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            // Null slots in CHILD_SERIALIZERS are replaced by the inline serializers that
            // writeSelf and deserialize use for those indices. For example, index 3 becomes a
            // nullable DescriptorTypeSerializer.
            val serializers = CHILD_SERIALIZERS
            // The array must hold exactly 48 entries in descriptor order. A gap or shift would
            // pair element names with the wrong serializers.
            return arrayOf<KSerializer<*>>(
                (serializers[0] as KSerializer<Any>).nullable,
                (serializers[1] as KSerializer<Any>).nullable,
                (serializers[2] as KSerializer<Any>).nullable,
                DescriptorType.DescriptorTypeSerializer.nullable,
                (serializers[4] as KSerializer<Any>).nullable,
                (serializers[5] as KSerializer<Any>).nullable,
                (serializers[6] as KSerializer<Any>).nullable,
                (serializers[7] as KSerializer<Any>).nullable,
                (serializers[8] as KSerializer<Any>).nullable,
                (serializers[9] as KSerializer<Any>).nullable,
                (serializers[10] as KSerializer<Any>).nullable,
                (serializers[11] as KSerializer<Any>).nullable,
                (serializers[12] as KSerializer<Any>).nullable,
                (serializers[13] as KSerializer<Any>).nullable,
                (serializers[14] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                Long.serializer().nullable,
                Long.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable,
                (serializers[20] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                (serializers[22] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                (serializers[24] as KSerializer<Any>).nullable,
                Double.serializer().nullable,
                Long.serializer().nullable,
                Double.serializer().nullable,
                Boolean.serializer().nullable,
                (serializers[29] as KSerializer<Any>).nullable,
                Long.serializer().nullable,
                String.serializer().nullable,
                serializers[32]!!,
                (serializers[33] as KSerializer<Any>).nullable,
                (serializers[34] as KSerializer<Any>).nullable,
                (serializers[35] as KSerializer<Any>).nullable,
                (serializers[36] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                (serializers[38] as KSerializer<Any>).nullable,
                (serializers[39] as KSerializer<Any>).nullable,
                Long.serializer(),
                Boolean.serializer().nullable,
                (serializers[42] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                Long.serializer().nullable,
                Long.serializer().nullable,
                String.serializer().nullable,
                String.serializer().nullable
            )
        }

        /**
         * InitializationSet has no type parameters, so there are no argument serializers to
         * report.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
