/*
 * Converts between an XML period element and MpdPeriod through kotlinx.serialization, with xmlutil
 * annotations on the descriptor deciding which values are child elements and which are attributes.
 * PeriodSerializer builds a 25-element descriptor, decodes either in one fixed pass or element by
 * element while setting one bit per element read, and passes those bits to the private
 * constructor, which puts defaults in every unseen field. Encoding goes through the companion's
 * writeSelf, which skips values still at their defaults. Element indices must agree across the
 * descriptor, childSerializers, the decode branches, the bit values, writeSelf and the companion's
 * serializers array.
 */
@file:Suppress("UNCHECKED_CAST", "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlin.time.Duration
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
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import nl.adaptivity.xmlutil.QName
import nl.adaptivity.xmlutil.QNameSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Each constructor parameter is one descriptor element, in the same order as PeriodSerializer's
 * indices 0 to 24. xmlutil reads the annotation copies that PeriodSerializer pushes onto its
 * descriptor, so a change to a name or placement here must be repeated there. Defaults are null
 * for most fields, an empty list for baseUrls, eventStreams and adaptationSets, and an empty map
 * for otherAttributes; writeSelf compares against these same values. Only baseUrls, id, start and
 * duration are var and can be reassigned after decoding.
 */
@Serializable(with = MpdPeriod.PeriodSerializer::class)
class MpdPeriod(
    @XmlElement
    @XmlSerialName("ImportedMPD")
    val importedMpd: ImportedMpdType? = null,
    @XmlElement
    @XmlSerialName("BaseURL")
    var baseUrls: List<BaseURLType> = listOf(),
    @XmlElement
    @XmlSerialName("RequestParam")
    val requestParams: List<ExtendedUrlInfoType?>? = null,
    @XmlElement
    @XmlSerialName("SegmentBase")
    val segmentBase: MpdSegmentTemplate? = null,
    @XmlElement
    @XmlSerialName("SegmentList")
    val segmentList: SegmentListType? = null,
    @XmlElement
    @XmlSerialName("SegmentTemplate")
    val segmentTemplate: MpdBaseUrl? = null,
    @XmlElement
    @XmlSerialName("AssetIdentifier")
    val assetIdentifier: DescriptorType? = null,
    @XmlElement
    @XmlSerialName("EventStream")
    val eventStreams: List<EventStream> = emptyList(),
    @XmlElement
    @XmlSerialName("ServiceDescription")
    val serviceDescriptions: List<ServiceDescriptionType?>? = null,
    @XmlElement
    @XmlSerialName("ContentProtection")
    val contentProtections: List<ContentProtectionType?>? = null,
    @XmlElement
    @XmlSerialName("AdaptationSet")
    val adaptationSets: List<AdaptationSet> = listOf(),
    @XmlElement
    @XmlSerialName("Subset")
    val subsets: List<SubsetType?>? = null,
    @XmlElement
    @XmlSerialName("SupplementalProperty")
    val supplementalProperties: List<DescriptorType?>? = null,
    @XmlElement
    @XmlSerialName("EmptyAdaptationSet")
    val emptyAdaptationSets: List<AdaptationSet?>? = null,
    @XmlElement
    @XmlSerialName("GroupLabel")
    val groupLabels: List<LabelType?>? = null,
    @XmlElement
    @XmlSerialName("Preselection")
    val preselections: List<Preselection?>? = null,
    @XmlSerialName("href")
    val href: String? = null,
    @XmlElement(false)
    @XmlSerialName("actuate")
    val actuate: ActuateType? = null,
    @XmlSerialName("type")
    val type: XlinkType? = null,
    @XmlElement(false)
    @XmlSerialName("show")
    val show: ShowType? = null,
    @XmlSerialName("id")
    var id: String? = null,
    @XmlSerialName("start")
    var start: Duration? = null,
    @XmlSerialName("duration")
    var duration: Duration? = null,
    @XmlSerialName("bitstreamSwitching")
    val bitstreamSwitching: Boolean? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<QName, String?> = emptyMap()
) {
    // Used by the deserializer: every field whose bit is not set in [seen] gets its default value.
    private constructor(
        seen: Int,
        importedMpd: ImportedMpdType?,
        baseUrls: List<BaseURLType>?,
        requestParams: List<ExtendedUrlInfoType?>?,
        segmentBase: MpdSegmentTemplate?,
        segmentList: SegmentListType?,
        segmentTemplate: MpdBaseUrl?,
        assetIdentifier: DescriptorType?,
        eventStreams: List<EventStream>?,
        serviceDescriptions: List<ServiceDescriptionType?>?,
        contentProtections: List<ContentProtectionType?>?,
        adaptationSets: List<AdaptationSet>?,
        subsets: List<SubsetType?>?,
        supplementalProperties: List<DescriptorType?>?,
        emptyAdaptationSets: List<AdaptationSet?>?,
        groupLabels: List<LabelType?>?,
        preselections: List<Preselection?>?,
        href: String?,
        actuate: ActuateType?,
        type: XlinkType?,
        show: ShowType?,
        id: String?,
        start: Duration?,
        duration: Duration?,
        bitstreamSwitching: Boolean?,
        otherAttributes: Map<QName, String?>?
    ) : this(
        if ((seen and 0x1) == 0) null else importedMpd,
        if ((seen and 0x2) == 0) emptyList() else baseUrls!!,
        if ((seen and 0x4) == 0) null else requestParams,
        if ((seen and 0x8) == 0) null else segmentBase,
        if ((seen and 0x10) == 0) null else segmentList,
        if ((seen and 0x20) == 0) null else segmentTemplate,
        if ((seen and 0x40) == 0) null else assetIdentifier,
        if ((seen and 0x80) == 0) emptyList() else eventStreams!!,
        if ((seen and 0x100) == 0) null else serviceDescriptions,
        if ((seen and 0x200) == 0) null else contentProtections,
        if ((seen and 0x400) == 0) emptyList() else adaptationSets!!,
        if ((seen and 0x800) == 0) null else subsets,
        if ((seen and 0x1000) == 0) null else supplementalProperties,
        if ((seen and 0x2000) == 0) null else emptyAdaptationSets,
        if ((seen and 0x4000) == 0) null else groupLabels,
        if ((seen and 0x8000) == 0) null else preselections,
        if ((seen and 0x10000) == 0) null else href,
        if ((seen and 0x20000) == 0) null else actuate,
        if ((seen and 0x40000) == 0) null else type,
        if ((seen and 0x80000) == 0) null else show,
        if ((seen and 0x100000) == 0) null else id,
        if ((seen and 0x200000) == 0) null else start,
        if ((seen and 0x400000) == 0) null else duration,
        if ((seen and 0x800000) == 0) null else bitstreamSwitching,
        if ((seen and 0x1000000) == 0) emptyMap() else otherAttributes!!
    )

    // Implements GeneratedSerializer so that PluginGeneratedSerialDescriptor, which is given this
    // object, can look up each element's descriptor through childSerializers. deserialize builds
    // an MpdPeriod through the bit-mask constructor, and serialize hands the per-field work to the
    // companion's writeSelf.
    object PeriodSerializer : GeneratedSerializer<MpdPeriod> {
        // Declares 25 elements in constructor order under a serial name ending in PeriodType;
        // every element is added as optional, matching the defaults the private constructor
        // supplies when an element is absent.
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.mpd.PeriodType", this, 25).apply {
                // pushAnnotation attaches to the element added most recently, so each addElement
                // must come before its own annotations; moving one out of order would hand an
                // annotation to the wrong field. XmlSerialName sets the XML name and XmlElement()
                // with its default of true makes the field a child element.
                addElement("importedMPD", true)
                pushAnnotation(XmlSerialName("ImportedMPD"))
                pushAnnotation(XmlElement())
                addElement("baseURL", true)
                pushAnnotation(XmlSerialName("BaseURL"))
                pushAnnotation(XmlElement())
                addElement("requestParam", true)
                pushAnnotation(XmlSerialName("RequestParam"))
                pushAnnotation(XmlElement())
                addElement("segmentBase", true)
                pushAnnotation(XmlSerialName("SegmentBase"))
                pushAnnotation(XmlElement())
                addElement("segmentList", true)
                pushAnnotation(XmlSerialName("SegmentList"))
                pushAnnotation(XmlElement())
                addElement("segmentTemplate", true)
                pushAnnotation(XmlSerialName("SegmentTemplate"))
                pushAnnotation(XmlElement())
                addElement("assetIdentifier", true)
                pushAnnotation(XmlSerialName("AssetIdentifier"))
                pushAnnotation(XmlElement())
                // The descriptor name eventStream differs from the property eventStreams; only the
                // descriptor and its annotations reach the format, so renaming a property does not
                // change the XML.
                addElement("eventStream", true)
                pushAnnotation(XmlSerialName("EventStream"))
                pushAnnotation(XmlElement())
                addElement("serviceDescription", true)
                pushAnnotation(XmlSerialName("ServiceDescription"))
                pushAnnotation(XmlElement())
                addElement("contentProtection", true)
                pushAnnotation(XmlSerialName("ContentProtection"))
                pushAnnotation(XmlElement())
                addElement("adaptationSet", true)
                pushAnnotation(XmlSerialName("AdaptationSet"))
                pushAnnotation(XmlElement())
                addElement("subset", true)
                pushAnnotation(XmlSerialName("Subset"))
                pushAnnotation(XmlElement())
                addElement("supplementalProperty", true)
                pushAnnotation(XmlSerialName("SupplementalProperty"))
                pushAnnotation(XmlElement())
                addElement("emptyAdaptationSet", true)
                pushAnnotation(XmlSerialName("EmptyAdaptationSet"))
                pushAnnotation(XmlElement())
                addElement("groupLabel", true)
                pushAnnotation(XmlSerialName("GroupLabel"))
                pushAnnotation(XmlElement())
                addElement("preselection", true)
                pushAnnotation(XmlSerialName("Preselection"))
                pushAnnotation(XmlElement())
                // href, and further down type, id, start, duration and bitstreamSwitching, get no
                // XmlElement, so xmlutil places them by its default for simple values, while
                // actuate and show are fixed as attributes by XmlElement(false).
                addElement("href", true)
                pushAnnotation(XmlSerialName("href"))
                addElement("actuate", true)
                pushAnnotation(XmlSerialName("actuate"))
                pushAnnotation(XmlElement(false))
                addElement("type", true)
                pushAnnotation(XmlSerialName("type"))
                addElement("show", true)
                pushAnnotation(XmlSerialName("show"))
                pushAnnotation(XmlElement(false))
                addElement("id", true)
                pushAnnotation(XmlSerialName("id"))
                // start and duration are carried as text by Duration.serializer(), which uses
                // ISO-8601 form; text not in that form makes the decode fail.
                addElement("start", true)
                pushAnnotation(XmlSerialName("start"))
                addElement("duration", true)
                pushAnnotation(XmlSerialName("duration"))
                addElement("bitstreamSwitching", true)
                pushAnnotation(XmlSerialName("bitstreamSwitching"))
                // Element 24 has no XmlSerialName: XmlOtherAttributes makes xmlutil gather the
                // attributes that no other element claims into this QName-keyed map.
                addElement("otherAttributes", true)
                pushAnnotation(XmlOtherAttributes())
            }

        // Returns one serializer per element in descriptor order. Slots the companion fills are
        // read from codecs and the rest are built inline; a serializer is wrapped in nullable when
        // its property may be null, while baseUrls, eventStreams, adaptationSets and
        // otherAttributes take theirs as is because those properties cannot be null.
        override fun childSerializers(): Array<KSerializer<*>> {
            // Kotlin initializes the companion before this read, so its init block has already
            // filled slots 1, 2, 7 to 15, 17 to 19 and 24; each !! below lands on one of those
            // filled slots.
            val codecs: Array<KSerializer<*>?> = serializers
            return arrayOf(
                ImportedMpdType.serializer().nullable,
                codecs[1]!!,
                (codecs[2] as KSerializer<Any>).nullable,
                MpdSegmentTemplate.serializer().nullable,
                SegmentListType.serializer().nullable,
                MpdBaseUrl.serializer().nullable,
                DescriptorType.DescriptorTypeSerializer.nullable,
                codecs[7]!!,
                (codecs[8] as KSerializer<Any>).nullable,
                (codecs[9] as KSerializer<Any>).nullable,
                codecs[10]!!,
                (codecs[11] as KSerializer<Any>).nullable,
                (codecs[12] as KSerializer<Any>).nullable,
                (codecs[13] as KSerializer<Any>).nullable,
                (codecs[14] as KSerializer<Any>).nullable,
                (codecs[15] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                (codecs[17] as KSerializer<Any>).nullable,
                (codecs[18] as KSerializer<Any>).nullable,
                (codecs[19] as KSerializer<Any>).nullable,
                String.serializer().nullable,
                Duration.serializer().nullable,
                Duration.serializer().nullable,
                Boolean.serializer().nullable,
                codecs[24]!!
            )
        }

        // MpdPeriod has no type parameters, so there are no argument serializers to report.
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }

        // Decodes one period in either mode a CompositeDecoder may offer, recording a bit in index
        // for each element decoded, then ends the structure and lets the private constructor put
        // defaults in place of every element whose bit is clear.
        override fun deserialize(decoder: Decoder): MpdPeriod {
            val codecs: Array<KSerializer<*>?> = serializers
            // Every element read goes through this CompositeDecoder, and it must be closed with
            // endStructure on the same descriptor.
            val output = decoder.beginStructure(descriptor)
            // index is a bit set, not a position: bit n is set once element n has been decoded,
            // and the private constructor tests the same bits, for example 0x400 for element 10,
            // adaptationSets.
            var index: Int
            // Left unassigned here; both branches below give every variable a value before the
            // constructor call, as Kotlin's definite-assignment check requires.
            var importedMpd: ImportedMpdType?
            var baseUrls: List<BaseURLType>?
            var requestParams: List<ExtendedUrlInfoType?>?
            var segmentBase: MpdSegmentTemplate?
            var segmentList: SegmentListType?
            var segmentTemplate: MpdBaseUrl?
            var assetIdentifier: DescriptorType?
            var eventStreams: List<EventStream>?
            var serviceDescriptions: List<ServiceDescriptionType?>?
            var contentProtections: List<ContentProtectionType?>?
            var adaptationSets: List<AdaptationSet>?
            var subsets: List<SubsetType?>?
            var supplementalProperties: List<DescriptorType?>?
            var emptyAdaptationSets: List<AdaptationSet?>?
            var groupLabels: List<LabelType?>?
            var preselections: List<Preselection?>?
            var href: String?
            var actuate: ActuateType?
            var type: XlinkType?
            var show: ShowType?
            var id: String?
            var start: Duration?
            var duration: Duration?
            var bitstreamSwitching: Boolean?
            var otherAttributes: Map<QName, String?>?
            val sequential = output.decodeSequentially()

            // decodeSequentially returns true when the decoder guarantees all elements in
            // descriptor order, so each is read exactly once without asking decodeElementIndex.
            // Afterwards index is set to 33554431, which is 2^25 − 1 with all 25 bits set, so the
            // constructor keeps every decoded value.
            if (sequential) {
                // No earlier value exists in this mode, so null is passed as the previous value;
                // nullable elements go through decodeNullableSerializableElement so an encoded
                // null is accepted.
                importedMpd = output.decodeNullableSerializableElement(descriptor, 0, ImportedMpdType.serializer(), null) as ImportedMpdType?
                baseUrls = output.decodeSerializableElement(descriptor, 1, codecs[1] as KSerializer<Any>, null) as List<BaseURLType>?
                requestParams = output.decodeNullableSerializableElement(descriptor, 2, codecs[2] as KSerializer<Any>, null) as List<ExtendedUrlInfoType?>?
                segmentBase = output.decodeNullableSerializableElement(descriptor, 3, MpdSegmentTemplate.serializer(), null) as MpdSegmentTemplate?
                segmentList = output.decodeNullableSerializableElement(descriptor, 4, SegmentListType.serializer(), null) as SegmentListType?
                segmentTemplate = output.decodeNullableSerializableElement(descriptor, 5, MpdBaseUrl.serializer(), null) as MpdBaseUrl?
                assetIdentifier = output.decodeNullableSerializableElement(descriptor, 6, DescriptorType.DescriptorTypeSerializer, null) as DescriptorType?
                eventStreams = output.decodeSerializableElement(descriptor, 7, codecs[7] as KSerializer<Any>, null) as List<EventStream>?
                serviceDescriptions = output.decodeNullableSerializableElement(descriptor, 8, codecs[8] as KSerializer<Any>, null) as List<ServiceDescriptionType?>?
                contentProtections = output.decodeNullableSerializableElement(descriptor, 9, codecs[9] as KSerializer<Any>, null) as List<ContentProtectionType?>?
                adaptationSets = output.decodeSerializableElement(descriptor, 10, codecs[10] as KSerializer<Any>, null) as List<AdaptationSet>?
                subsets = output.decodeNullableSerializableElement(descriptor, 11, codecs[11] as KSerializer<Any>, null) as List<SubsetType?>?
                supplementalProperties = output.decodeNullableSerializableElement(descriptor, 12, codecs[12] as KSerializer<Any>, null) as List<DescriptorType?>?
                emptyAdaptationSets = output.decodeNullableSerializableElement(descriptor, 13, codecs[13] as KSerializer<Any>, null) as List<AdaptationSet?>?
                groupLabels = output.decodeNullableSerializableElement(descriptor, 14, codecs[14] as KSerializer<Any>, null) as List<LabelType?>?
                preselections = output.decodeNullableSerializableElement(descriptor, 15, codecs[15] as KSerializer<Any>, null) as List<Preselection?>?
                href = output.decodeNullableSerializableElement(descriptor, 16, String.serializer(), null) as String?
                actuate = output.decodeNullableSerializableElement(descriptor, 17, codecs[17] as KSerializer<Any>, null) as ActuateType?
                type = output.decodeNullableSerializableElement(descriptor, 18, codecs[18] as KSerializer<Any>, null) as XlinkType?
                show = output.decodeNullableSerializableElement(descriptor, 19, codecs[19] as KSerializer<Any>, null) as ShowType?
                id = output.decodeNullableSerializableElement(descriptor, 20, String.serializer(), null) as String?
                start = output.decodeNullableSerializableElement(descriptor, 21, Duration.serializer(), null) as Duration?
                duration = output.decodeNullableSerializableElement(descriptor, 22, Duration.serializer(), null) as Duration?
                bitstreamSwitching = output.decodeNullableSerializableElement(descriptor, 23, Boolean.serializer(), null) as Boolean?
                otherAttributes = output.decodeSerializableElement(descriptor, 24, codecs[24] as KSerializer<Any>, null) as Map<QName, String?>?
                index = 33554431
            } else {
                // Starts with no bits set; an element that never appears keeps its bit clear and
                // gets its default in the constructor.
                index = 0
                // Set only by the DECODE_DONE branch; apart from an exception it is the loop's one
                // way out.
                var done = false

                // These nulls satisfy definite assignment and serve as the first previous value;
                // for an element that never arrives the constructor ignores them, so baseUrls ends
                // up an empty list rather than null.
                importedMpd = null
                baseUrls = null
                requestParams = null
                segmentBase = null
                segmentList = null
                segmentTemplate = null
                assetIdentifier = null
                eventStreams = null
                serviceDescriptions = null
                contentProtections = null
                adaptationSets = null
                subsets = null
                supplementalProperties = null
                emptyAdaptationSets = null
                groupLabels = null
                preselections = null
                href = null
                actuate = null
                type = null
                show = null
                id = null
                start = null
                duration = null
                bitstreamSwitching = null
                otherAttributes = null

                // The decoder picks the order in which elements arrive, so attributes and children
                // may come in any sequence and one index may be returned more than once.
                while (!done) {
                    // decodeElementIndex returns a descriptor index from 0 to 24 or DECODE_DONE;
                    // any other value falls to the else branch and raises UnknownFieldException
                    // with that index.
                    when (val element = output.decodeElementIndex(descriptor)) {
                        CompositeDecoder.DECODE_DONE -> done = true

                        // Each branch passes the value decoded so far as the previous value, so a
                        // collection serializer can merge a repeated index into it instead of
                        // starting over; the bit is ORed in after the read, here 1 for element 0.
                        0 -> {
                            importedMpd = output.decodeNullableSerializableElement(descriptor, 0, ImportedMpdType.serializer(), importedMpd) as ImportedMpdType?
                            index = index or 1
                        }

                        // baseUrls, eventStreams and adaptationSets are read with
                        // decodeSerializableElement and their non-null list serializers, matching
                        // the !! that the private constructor applies once their bit is set.
                        1 -> {
                            baseUrls = output.decodeSerializableElement(descriptor, 1, codecs[1] as KSerializer<Any>, baseUrls) as List<BaseURLType>?
                            index = index or 2
                        }

                        2 -> {
                            requestParams = output.decodeNullableSerializableElement(descriptor, 2, codecs[2] as KSerializer<Any>, requestParams) as List<ExtendedUrlInfoType?>?
                            index = index or 4
                        }

                        3 -> {
                            segmentBase = output.decodeNullableSerializableElement(descriptor, 3, MpdSegmentTemplate.serializer(), segmentBase) as MpdSegmentTemplate?
                            index = index or 8
                        }

                        4 -> {
                            segmentList = output.decodeNullableSerializableElement(descriptor, 4, SegmentListType.serializer(), segmentList) as SegmentListType?
                            index = index or 16
                        }

                        5 -> {
                            segmentTemplate = output.decodeNullableSerializableElement(descriptor, 5, MpdBaseUrl.serializer(), segmentTemplate) as MpdBaseUrl?
                            index = index or 32
                        }

                        6 -> {
                            assetIdentifier = output.decodeNullableSerializableElement(descriptor, 6, DescriptorType.DescriptorTypeSerializer, assetIdentifier) as DescriptorType?
                            index = index or 64
                        }

                        7 -> {
                            eventStreams = output.decodeSerializableElement(descriptor, 7, codecs[7] as KSerializer<Any>, eventStreams) as List<EventStream>?
                            index = index or 128
                        }

                        8 -> {
                            serviceDescriptions = output.decodeNullableSerializableElement(descriptor, 8, codecs[8] as KSerializer<Any>, serviceDescriptions) as List<ServiceDescriptionType?>?
                            index = index or 256
                        }

                        9 -> {
                            contentProtections = output.decodeNullableSerializableElement(descriptor, 9, codecs[9] as KSerializer<Any>, contentProtections) as List<ContentProtectionType?>?
                            index = index or 512
                        }

                        // Bit 1024 is 0x400, the value the constructor checks before using
                        // adaptationSets. The bit for branch n is 2 to the power n in every
                        // branch, so adding an element means changing its branch, bit and
                        // constructor test together.
                        10 -> {
                            adaptationSets = output.decodeSerializableElement(descriptor, 10, codecs[10] as KSerializer<Any>, adaptationSets) as List<AdaptationSet>?
                            index = index or 1024
                        }

                        11 -> {
                            subsets = output.decodeNullableSerializableElement(descriptor, 11, codecs[11] as KSerializer<Any>, subsets) as List<SubsetType?>?
                            index = index or 2048
                        }

                        12 -> {
                            supplementalProperties = output.decodeNullableSerializableElement(descriptor, 12, codecs[12] as KSerializer<Any>, supplementalProperties) as List<DescriptorType?>?
                            index = index or 4096
                        }

                        13 -> {
                            emptyAdaptationSets = output.decodeNullableSerializableElement(descriptor, 13, codecs[13] as KSerializer<Any>, emptyAdaptationSets) as List<AdaptationSet?>?
                            index = index or 8192
                        }

                        14 -> {
                            groupLabels = output.decodeNullableSerializableElement(descriptor, 14, codecs[14] as KSerializer<Any>, groupLabels) as List<LabelType?>?
                            index = index or 16384
                        }

                        15 -> {
                            preselections = output.decodeNullableSerializableElement(descriptor, 15, codecs[15] as KSerializer<Any>, preselections) as List<Preselection?>?
                            index = index or 32768
                        }

                        16 -> {
                            href = output.decodeNullableSerializableElement(descriptor, 16, String.serializer(), href) as String?
                            index = index or 65536
                        }

                        // actuate, type and show decode through the enum serializers in slots 17
                        // to 19, so their text has to match a constant name of ActuateType,
                        // XlinkType or ShowType.
                        17 -> {
                            actuate = output.decodeNullableSerializableElement(descriptor, 17, codecs[17] as KSerializer<Any>, actuate) as ActuateType?
                            index = index or 131072
                        }

                        18 -> {
                            type = output.decodeNullableSerializableElement(descriptor, 18, codecs[18] as KSerializer<Any>, type) as XlinkType?
                            index = index or 262144
                        }

                        19 -> {
                            show = output.decodeNullableSerializableElement(descriptor, 19, codecs[19] as KSerializer<Any>, show) as ShowType?
                            index = index or 524288
                        }

                        20 -> {
                            id = output.decodeNullableSerializableElement(descriptor, 20, String.serializer(), id) as String?
                            index = index or 1048576
                        }

                        // start is decoded from ISO-8601 text; for example PT1M30S becomes a
                        // Duration of 90 seconds.
                        21 -> {
                            start = output.decodeNullableSerializableElement(descriptor, 21, Duration.serializer(), start) as Duration?
                            index = index or 2097152
                        }

                        22 -> {
                            duration = output.decodeNullableSerializableElement(descriptor, 22, Duration.serializer(), duration) as Duration?
                            index = index or 4194304
                        }

                        23 -> {
                            bitstreamSwitching = output.decodeNullableSerializableElement(descriptor, 23, Boolean.serializer(), bitstreamSwitching) as Boolean?
                            index = index or 8388608
                        }

                        // otherAttributes, like baseUrls, uses a non-null serializer; its bit
                        // 16777216 is 0x1000000, the highest of the 25.
                        24 -> {
                            otherAttributes = output.decodeSerializableElement(descriptor, 24, codecs[24] as KSerializer<Any>, otherAttributes) as Map<QName, String?>?
                            index = index or 16777216
                        }

                        else -> throw UnknownFieldException(element)
                    }
                }
            }

            // The CompositeDecoder contract requires this call once every element has been read,
            // after DECODE_DONE in the loop or straight after element 24 in the sequential pass.
            output.endStructure(descriptor)

            // Worked case: if decoding reports only id and one AdaptationSet, index ends at
            // 1048576 | 1024 = 1049600, so the constructor keeps id and adaptationSets, gives
            // baseUrls and eventStreams empty lists, otherAttributes an empty map and every other
            // field null.
            return MpdPeriod(
                index,
                importedMpd,
                baseUrls,
                requestParams,
                segmentBase,
                segmentList,
                segmentTemplate,
                assetIdentifier,
                eventStreams,
                serviceDescriptions,
                contentProtections,
                adaptationSets,
                subsets,
                supplementalProperties,
                emptyAdaptationSets,
                groupLabels,
                preselections,
                href,
                actuate,
                type,
                show,
                id,
                start,
                duration,
                bitstreamSwitching,
                otherAttributes
            )
        }

        // Opens a structure, lets writeSelf decide element by element what to emit, and closes it;
        // the same descriptor goes to all three calls.
        override fun serialize(encoder: Encoder, value: MpdPeriod) {
            val output = encoder.beginStructure(descriptor)
            MpdPeriod.writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }
    }

    // Holds the per-slot serializers that both directions share and the routine that encodes the
    // fields.
    companion object {
        /**
         * 25 slots indexed like the descriptor; slots 0, 3 to 6, 16 and 20 to 23 stay null because
         * those elements get a serializer directly at each call.
         */
        private val serializers: Array<KSerializer<*>?> = arrayOfNulls(25)

        /**
         * Writes the 25 elements in descriptor order, skipping one when the encoder does not ask
         * for defaults and the value still equals its default. With defaults not requested, a
         * period whose only non-default value is an id emits element 20 alone. JvmStatic also
         * exposes it as a static method on MpdPeriod.
         */
        @JvmStatic
        fun writeSelf(self: MpdPeriod, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // shouldEncodeElementDefault lets the format demand default values; otherwise a null
            // importedMpd is left out.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.importedMpd != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, ImportedMpdType.serializer(), self.importedMpd)
            }

            // The comparison is by content, so any empty baseUrls list counts as the default and
            // is skipped; eventStreams and adaptationSets follow the same rule.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.baseUrls != listOf<Any>()) {
                output.encodeSerializableElement(serialDesc, 1, serializers[1] as KSerializer<Any>, self.baseUrls)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.requestParams != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, serializers[2] as KSerializer<Any>, self.requestParams)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.segmentBase != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, MpdSegmentTemplate.serializer(), self.segmentBase)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.segmentList != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, SegmentListType.serializer(), self.segmentList)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.segmentTemplate != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, MpdBaseUrl.serializer(), self.segmentTemplate)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.assetIdentifier != null) {
                output.encodeNullableSerializableElement(serialDesc, 6, DescriptorType.DescriptorTypeSerializer, self.assetIdentifier)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 7) || self.eventStreams != listOf<Any>()) {
                output.encodeSerializableElement(serialDesc, 7, serializers[7] as KSerializer<Any>, self.eventStreams)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 8) || self.serviceDescriptions != null) {
                output.encodeNullableSerializableElement(serialDesc, 8, serializers[8] as KSerializer<Any>, self.serviceDescriptions)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.contentProtections != null) {
                output.encodeNullableSerializableElement(serialDesc, 9, serializers[9] as KSerializer<Any>, self.contentProtections)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.adaptationSets != listOf<Any>()) {
                output.encodeSerializableElement(serialDesc, 10, serializers[10] as KSerializer<Any>, self.adaptationSets)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.subsets != null) {
                output.encodeNullableSerializableElement(serialDesc, 11, serializers[11] as KSerializer<Any>, self.subsets)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.supplementalProperties != null) {
                output.encodeNullableSerializableElement(serialDesc, 12, serializers[12] as KSerializer<Any>, self.supplementalProperties)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 13) || self.emptyAdaptationSets != null) {
                output.encodeNullableSerializableElement(serialDesc, 13, serializers[13] as KSerializer<Any>, self.emptyAdaptationSets)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.groupLabels != null) {
                output.encodeNullableSerializableElement(serialDesc, 14, serializers[14] as KSerializer<Any>, self.groupLabels)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 15) || self.preselections != null) {
                output.encodeNullableSerializableElement(serialDesc, 15, serializers[15] as KSerializer<Any>, self.preselections)
            }

            // href and id are the only plain String elements and use String.serializer() directly
            // instead of a slot in serializers.
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.href != null) {
                output.encodeNullableSerializableElement(serialDesc, 16, String.serializer(), self.href)
            }

            // Enum values go through slot serializers 17 to 19, which write the constant's name.
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.actuate != null) {
                output.encodeNullableSerializableElement(serialDesc, 17, serializers[17] as KSerializer<Any>, self.actuate)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 18) || self.type != null) {
                output.encodeNullableSerializableElement(serialDesc, 18, serializers[18] as KSerializer<Any>, self.type)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 19) || self.show != null) {
                output.encodeNullableSerializableElement(serialDesc, 19, serializers[19] as KSerializer<Any>, self.show)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 20) || self.id != null) {
                output.encodeNullableSerializableElement(serialDesc, 20, String.serializer(), self.id)
            }

            // Duration.serializer() writes start back as ISO-8601 text, so a 90-second start comes
            // out as PT1M30S.
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.start != null) {
                output.encodeNullableSerializableElement(serialDesc, 21, Duration.serializer(), self.start)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 22) || self.duration != null) {
                output.encodeNullableSerializableElement(serialDesc, 22, Duration.serializer(), self.duration)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 23) || self.bitstreamSwitching != null) {
                output.encodeNullableSerializableElement(serialDesc, 23, Boolean.serializer(), self.bitstreamSwitching)
            }

            // An empty map equals mapOf(), so otherAttributes is written only when it holds at
            // least one attribute or defaults are requested.
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.otherAttributes != mapOf<Any, Any>()) {
                output.encodeSerializableElement(serialDesc, 24, serializers[24] as KSerializer<Any>, self.otherAttributes)
            }
        }


        /**
         * Runs once when the companion is initialized, after the array exists. Slot numbers must
         * match descriptor element indices, since childSerializers, deserialize and writeSelf all
         * look a serializer up by element index.
         */
        init {
            // The item serializer of each ListSerializer fixes whether items may be null: non-null
            // for slots 1, 7 and 10, nullable for every other list slot.
            serializers[1] = ListSerializer<BaseURLType>(BaseURLType.serializer())
            serializers[2] = ListSerializer<ExtendedUrlInfoType?>(ExtendedUrlInfoType.serializer().nullable)
            serializers[7] = ListSerializer<EventStream>(EventStream.serializer())
            serializers[8] = ListSerializer<ServiceDescriptionType?>(ServiceDescriptionType.ServiceDescriptionTypeSerializer.nullable)
            serializers[9] = ListSerializer<ContentProtectionType?>(ContentProtectionType.Serializer.nullable)
            // Reused for slot 13, whose items may be null, while slot 10 uses the non-null
            // AdaptationSet serializer to match the List<AdaptationSet> type of adaptationSets.
            val nullableAdaptationSetSerializer: KSerializer<AdaptationSet?> = AdaptationSet.serializer().nullable
            serializers[10] = ListSerializer<AdaptationSet>(AdaptationSet.serializer())
            serializers[11] = ListSerializer<SubsetType?>(SubsetType.serializer().nullable)
            serializers[12] = ListSerializer<DescriptorType?>(DescriptorType.DescriptorTypeSerializer.nullable)
            serializers[13] = ListSerializer<AdaptationSet?>(nullableAdaptationSetSerializer)
            serializers[14] = ListSerializer<LabelType?>(LabelType.serializer().nullable)
            serializers[15] = ListSerializer<Preselection?>(Preselection.serializer().nullable)
            // Builds an enum serializer from the constants in values() order, named by their
            // Kotlin names; the string passed in becomes the enum descriptor's serial name.
            serializers[17] = createSimpleEnumSerializer("tv.anypoint.flower.sdk.core.xml.schema.mpd.ActuateType", ActuateType.values())
            serializers[18] = createSimpleEnumSerializer("tv.anypoint.flower.sdk.core.xml.schema.mpd.TypeType", XlinkType.values())
            serializers[19] = createSimpleEnumSerializer("tv.anypoint.flower.sdk.core.xml.schema.mpd.ShowType", ShowType.values())
            // Keys are xmlutil QNames, so each collected attribute keeps its namespace and prefix;
            // values may be null.
            serializers[24] = MapSerializer<QName, String?>(QNameSerializer, String.serializer().nullable)
        }
    }
}
