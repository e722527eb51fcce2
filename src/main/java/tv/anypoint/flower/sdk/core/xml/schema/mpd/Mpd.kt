@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.UnknownFieldException
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * MPDtype
 */
@Serializable
@XmlSerialName("MPD", "urn:mpeg:dash:schema:mpd:2011", "")
class Mpd private constructor(
    private var programInformation: List<ProgramInformation?>? = null,
    var baseURLs: List<BaseURLType> = emptyList(),
    private var locations: List<LocationType?>? = null,
    private var patchLocations: List<PatchLocationType?>? = null,
    private var requestParams: List<ExtendedUrlInfoType?>? = null,
    private var serviceDescriptions: List<ServiceDescriptionType?>? = null,
    private var initializationSets: List<InitializationSet?>? = null,
    private var initializationGroups: List<UIntVWithIdType?>? = null,
    private var initializationPresentations: List<UIntVWithIdType?>? = null,
    private var contentProtections: List<ContentProtectionType?>? = null,
    var periods: List<MpdPeriod> = emptyList(),
    private var metrics: List<MetricsType?>? = null,
    private var essentialProperties: List<DescriptorType?>? = null,
    private var supplementalProperties: List<DescriptorType?>? = null,
    private var utcTimings: List<DescriptorType?>? = null,
    private var leapSecondInformation: LeapSecondInformationType? = null,
    private var mpdId: String? = null,
    private var profiles: String? = null,
    private var presentationType: PresentationType? = null,
    var availabilityStartTime: String? = null,
    private var availabilityEndTime: String? = null,
    private var publishTime: String? = null,
    var mediaPresentationDuration: w6.b? = null,
    var minimumUpdatePeriod: w6.b? = null,
    private var minBufferTime: w6.b? = null,
    private var timeShiftBufferDepth: w6.b? = null,
    private var suggestedPresentationDelay: w6.b? = null,
    private var maxSegmentDuration: w6.b? = null,
    private var maxSubsegmentDuration: w6.b? = null,
    private var otherAttributes: Map<String, String> = emptyMap()
) {
    // Reads and writes Mpd by element index 0 to 29. The constructor order, the descriptor in
    // init, the serializers table, childSerializers, deserialize and writeSelf must all keep the
    // same index for each field.
    object MpdSerializer : GeneratedSerializer<Mpd> {
        override val descriptor: SerialDescriptor
        /**
         * This array must list one serializer per descriptor element, in index order. Entries 15
         * to 17 and 19 to 28 use fixed serializers because the table holds null there. The other
         * entries use the !! operator, so a null in the table at one of those positions throws
         * NullPointerException.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            val cs = serializers
            return arrayOf(
                (cs[0]!!).nullable,
                cs[1]!!,
                (cs[2]!!).nullable,
                (cs[3]!!).nullable,
                (cs[4]!!).nullable,
                (cs[5]!!).nullable,
                (cs[6]!!).nullable,
                (cs[7]!!).nullable,
                (cs[8]!!).nullable,
                (cs[9]!!).nullable,
                cs[10]!!,
                (cs[11]!!).nullable,
                (cs[12]!!).nullable,
                (cs[13]!!).nullable,
                (cs[14]!!).nullable,
                (LeapSecondInformationType.serializer()).nullable,
                (StringSerializer).nullable,
                (StringSerializer).nullable,
                (cs[18]!!).nullable,
                (StringSerializer).nullable,
                (StringSerializer).nullable,
                (StringSerializer).nullable,
                (kotlinx.serialization.internal.y.a).nullable,
                (kotlinx.serialization.internal.y.a).nullable,
                (kotlinx.serialization.internal.y.a).nullable,
                (kotlinx.serialization.internal.y.a).nullable,
                (kotlinx.serialization.internal.y.a).nullable,
                (kotlinx.serialization.internal.y.a).nullable,
                (kotlinx.serialization.internal.y.a).nullable,
                cs[29]!!
            )
        }

        /**
         * Mpd declares no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return kotlinx.serialization.internal.e0_2.b_4
        }

        /**
         * Every local starts as null, so any element missing from the input stays null until the
         * defaults are applied at construction below.
         */
        override fun deserialize(decoder: Decoder): Mpd {
            val descriptor = descriptor
            val compositeDecoder = decoder.beginStructure(descriptor)
            var programInformation: List<ProgramInformation?>? = null
            var baseURLs: List<BaseURLType>? = null
            var locations: List<LocationType?>? = null
            var patchLocations: List<PatchLocationType?>? = null
            var requestParams: List<ExtendedUrlInfoType?>? = null
            var serviceDescriptions: List<ServiceDescriptionType?>? = null
            var initializationSets: List<InitializationSet?>? = null
            var initializationGroups: List<UIntVWithIdType?>? = null
            var initializationPresentations: List<UIntVWithIdType?>? = null
            var contentProtections: List<ContentProtectionType?>? = null
            var periods: List<MpdPeriod>? = null
            var metrics: List<MetricsType?>? = null
            var essentialProperties: List<DescriptorType?>? = null
            var supplementalProperties: List<DescriptorType?>? = null
            var utcTimings: List<DescriptorType?>? = null
            var leapSecondInformation: LeapSecondInformationType? = null
            var mpdId: String? = null
            var profiles: String? = null
            var presentationType: PresentationType? = null
            var availabilityStartTime: String? = null
            var availabilityEndTime: String? = null
            var publishTime: String? = null
            var mediaPresentationDuration: w6.b? = null
            var minimumUpdatePeriod: w6.b? = null
            var minBufferTime: w6.b? = null
            var timeShiftBufferDepth: w6.b? = null
            var suggestedPresentationDelay: w6.b? = null
            var maxSegmentDuration: w6.b? = null
            var maxSubsegmentDuration: w6.b? = null
            var otherAttributes: Map<String, String>? = null
            // When the decoder says it reads sequentially, all 30 elements arrive in index order
            // with no index lookup. Each one is read exactly once, with no previous value. The
            // loop branch below handles input in any order and with any elements missing.
            if (compositeDecoder.decodeSequentially()) {
                programInformation = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    serializers[0]!!,
                    null
                ) as List<ProgramInformation?>?
                baseURLs =
                    compositeDecoder.decodeSerializableElement(
                        descriptor,
                        1,
                        serializers[1]!!,
                        null
                    ) as List<BaseURLType>
                locations = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    serializers[2]!!,
                    null
                ) as List<LocationType?>?
                patchLocations =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        3,
                        serializers[3]!!,
                        null
                    ) as List<PatchLocationType?>?
                requestParams =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        4,
                        serializers[4]!!,
                        null
                    ) as List<ExtendedUrlInfoType?>?
                serviceDescriptions =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        5,
                        serializers[5]!!,
                        null
                    ) as List<ServiceDescriptionType?>?
                initializationSets =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        6,
                        serializers[6]!!,
                        null
                    ) as List<InitializationSet?>?
                initializationGroups =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        7,
                        serializers[7]!!,
                        null
                    ) as List<UIntVWithIdType?>?
                initializationPresentations =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        8,
                        serializers[8]!!,
                        null
                    ) as List<UIntVWithIdType?>?
                contentProtections =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        9,
                        serializers[9]!!,
                        null
                    ) as List<ContentProtectionType?>?
                periods =
                    compositeDecoder.decodeSerializableElement(
                        descriptor,
                        10,
                        serializers[10]!!,
                        null
                    ) as List<MpdPeriod>
                metrics =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        11,
                        serializers[11]!!,
                        null
                    ) as List<MetricsType?>?
                essentialProperties =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        12,
                        serializers[12]!!,
                        null
                    ) as List<DescriptorType?>?
                supplementalProperties =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        13,
                        serializers[13]!!,
                        null
                    ) as List<DescriptorType?>?
                utcTimings =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        14,
                        serializers[14]!!,
                        null
                    ) as List<DescriptorType?>?
                leapSecondInformation =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        15,
                        LeapSecondInformationType.serializer(),
                        null
                    ) as LeapSecondInformationType?
                mpdId = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    16,
                    StringSerializer,
                    null
                ) as String?
                profiles = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    17,
                    StringSerializer,
                    null
                ) as String?
                presentationType =
                    compositeDecoder.decodeNullableSerializableElement(
                        descriptor,
                        18,
                        serializers[18]!!,
                        null
                    ) as PresentationType?
                availabilityStartTime = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    19,
                    StringSerializer,
                    null
                ) as String?
                availabilityEndTime = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    20,
                    StringSerializer,
                    null
                ) as String?
                publishTime = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    21,
                    StringSerializer,
                    null
                ) as String?
                mediaPresentationDuration = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    22,
                    kotlinx.serialization.internal.y.a,
                    null
                ) as w6.b?
                minimumUpdatePeriod = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    23,
                    kotlinx.serialization.internal.y.a,
                    null
                ) as w6.b?
                minBufferTime = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    24,
                    kotlinx.serialization.internal.y.a,
                    null
                ) as w6.b?
                timeShiftBufferDepth = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    25,
                    kotlinx.serialization.internal.y.a,
                    null
                ) as w6.b?
                suggestedPresentationDelay = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    26,
                    kotlinx.serialization.internal.y.a,
                    null
                ) as w6.b?
                maxSegmentDuration = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    27,
                    kotlinx.serialization.internal.y.a,
                    null
                ) as w6.b?
                maxSubsegmentDuration = compositeDecoder.decodeNullableSerializableElement(
                    descriptor,
                    28,
                    kotlinx.serialization.internal.y.a,
                    null
                ) as w6.b?
                otherAttributes =
                    compositeDecoder.decodeSerializableElement(
                        descriptor,
                        29,
                        serializers[29]!!,
                        null
                    ) as Map<String, String>
            } else {
                // The loop ends only when decodeElementIndex returns -1. Any index outside 0 to 29
                // raises UnknownFieldException, so adding an element to the descriptor without
                // adding a branch here makes decoding fail.
                while (true) {
                    val element = compositeDecoder.decodeElementIndex(descriptor)
                    when (element) {
                        -1 -> break
                        // The value read so far is passed back in as the previous value. If the
                        // same element occurs again, a serializer that merges can build on it
                        // rather than start over. Which one happens depends on that element's
                        // serializer.
                        0 -> programInformation = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            serializers[0]!!,
                            programInformation
                        ) as List<ProgramInformation?>?
                        1 -> baseURLs = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            1,
                            serializers[1]!!,
                            baseURLs
                        ) as List<BaseURLType>
                        2 -> locations = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            serializers[2]!!,
                            locations
                        ) as List<LocationType?>?
                        3 -> patchLocations = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            3,
                            serializers[3]!!,
                            patchLocations
                        ) as List<PatchLocationType?>?
                        4 -> requestParams = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            4,
                            serializers[4]!!,
                            requestParams
                        ) as List<ExtendedUrlInfoType?>?
                        5 -> serviceDescriptions = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            5,
                            serializers[5]!!,
                            serviceDescriptions
                        ) as List<ServiceDescriptionType?>?
                        6 -> initializationSets = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            6,
                            serializers[6]!!,
                            initializationSets
                        ) as List<InitializationSet?>?
                        7 -> initializationGroups = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            7,
                            serializers[7]!!,
                            initializationGroups
                        ) as List<UIntVWithIdType?>?
                        8 -> initializationPresentations = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            8,
                            serializers[8]!!,
                            initializationPresentations
                        ) as List<UIntVWithIdType?>?
                        9 -> contentProtections = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            9,
                            serializers[9]!!,
                            contentProtections
                        ) as List<ContentProtectionType?>?
                        10 -> periods = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            10,
                            serializers[10]!!,
                            periods
                        ) as List<MpdPeriod>
                        11 -> metrics = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            11,
                            serializers[11]!!,
                            metrics
                        ) as List<MetricsType?>?
                        12 -> essentialProperties = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            12,
                            serializers[12]!!,
                            essentialProperties
                        ) as List<DescriptorType?>?
                        13 -> supplementalProperties = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            13,
                            serializers[13]!!,
                            supplementalProperties
                        ) as List<DescriptorType?>?
                        14 -> utcTimings = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            14,
                            serializers[14]!!,
                            utcTimings
                        ) as List<DescriptorType?>?
                        15 -> leapSecondInformation = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            15,
                            LeapSecondInformationType.serializer(),
                            leapSecondInformation
                        ) as LeapSecondInformationType?
                        16 -> mpdId = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            16,
                            StringSerializer,
                            mpdId
                        ) as String?
                        17 -> profiles = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            17,
                            StringSerializer,
                            profiles
                        ) as String?
                        18 -> presentationType = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            18,
                            serializers[18]!!,
                            presentationType
                        ) as PresentationType?
                        19 -> availabilityStartTime = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            19,
                            StringSerializer,
                            availabilityStartTime
                        ) as String?
                        20 -> availabilityEndTime = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            20,
                            StringSerializer,
                            availabilityEndTime
                        ) as String?
                        21 -> publishTime = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            21,
                            StringSerializer,
                            publishTime
                        ) as String?
                        22 -> mediaPresentationDuration = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            22,
                            kotlinx.serialization.internal.y.a,
                            mediaPresentationDuration
                        ) as w6.b?
                        23 -> minimumUpdatePeriod = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            23,
                            kotlinx.serialization.internal.y.a,
                            minimumUpdatePeriod
                        ) as w6.b?
                        24 -> minBufferTime = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            24,
                            kotlinx.serialization.internal.y.a,
                            minBufferTime
                        ) as w6.b?
                        25 -> timeShiftBufferDepth = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            25,
                            kotlinx.serialization.internal.y.a,
                            timeShiftBufferDepth
                        ) as w6.b?
                        26 -> suggestedPresentationDelay = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            26,
                            kotlinx.serialization.internal.y.a,
                            suggestedPresentationDelay
                        ) as w6.b?
                        27 -> maxSegmentDuration = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            27,
                            kotlinx.serialization.internal.y.a,
                            maxSegmentDuration
                        ) as w6.b?
                        28 -> maxSubsegmentDuration = compositeDecoder.decodeNullableSerializableElement(
                            descriptor,
                            28,
                            kotlinx.serialization.internal.y.a,
                            maxSubsegmentDuration
                        ) as w6.b?
                        29 -> otherAttributes = compositeDecoder.decodeSerializableElement(
                            descriptor,
                            29,
                            serializers[29]!!,
                            otherAttributes
                        ) as Map<String, String>
                        else -> throw UnknownFieldException(element)
                    }
                }
            }
            // endStructure must run after the last element is read and before the object is built,
            // so the decoder leaves the MPD element in a consistent state.
            compositeDecoder.endStructure(descriptor)
            // Only baseURLs, periods and otherAttributes fall back to empty when absent. Every
            // other field stays null. For example, an MPD with no Period child yields periods =
            // emptyList(), never null, while a missing id yields mpdId = null.
            return Mpd(
                programInformation,
                baseURLs ?: emptyList<BaseURLType>(),
                locations,
                patchLocations,
                requestParams,
                serviceDescriptions,
                initializationSets,
                initializationGroups,
                initializationPresentations,
                contentProtections,
                periods ?: emptyList<MpdPeriod>(),
                metrics,
                essentialProperties,
                supplementalProperties,
                utcTimings,
                leapSecondInformation,
                mpdId,
                profiles,
                presentationType,
                availabilityStartTime,
                availabilityEndTime,
                publishTime,
                mediaPresentationDuration,
                minimumUpdatePeriod,
                minBufferTime,
                timeShiftBufferDepth,
                suggestedPresentationDelay,
                maxSegmentDuration,
                maxSubsegmentDuration,
                otherAttributes ?: emptyMap<String, String>()
            )
        }

        /**
         * All field writing is left to writeSelf, between beginStructure and endStructure, so the
         * encode rules live in one place.
         */
        override fun serialize(encoder: Encoder, value: Mpd) {
            val descriptor = descriptor
            val compositeEncoder = encoder.beginStructure(descriptor)
            writeSelf(value, compositeEncoder, descriptor)
            compositeEncoder.endStructure(descriptor)
        }

        /**
         * Builds the descriptor for all 30 elements. Each pushAnnotation attaches to the element
         * added just before it, so every addElement must stay directly ahead of its own
         * annotations. Moving a line would put an XML name on the wrong field. The order of
         * addElement calls also fixes the indices 0 to 29 that deserialize, writeSelf,
         * childSerializers and the serializers table all use.
         */
        init {
            // The serial name ends in MPDtype, not the Kotlin class name, following the schema
            // type named in the class doc. The count 30 must equal the number of addElement calls
            // below.
            val renamed = PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.MPDtype",
                MpdSerializer,
                30
            )
            // The true flag marks the element as optional, and every element here is optional.
            // That is why every constructor parameter has a default, and why deserialize lets any
            // element be missing.
            renamed.addElement("programInformation", true)
            renamed.pushAnnotation(XmlSerialName("ProgramInformation"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("baseURL", true)
            renamed.pushAnnotation(XmlSerialName("BaseURL"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("location", true)
            renamed.pushAnnotation(XmlSerialName("Location"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("patchLocation", true)
            renamed.pushAnnotation(XmlSerialName("PatchLocation"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("requestParam", true)
            renamed.pushAnnotation(XmlSerialName("RequestParam"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("serviceDescription", true)
            renamed.pushAnnotation(XmlSerialName("ServiceDescription"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("initializationSet", true)
            renamed.pushAnnotation(XmlSerialName("InitializationSet"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("initializationGroup", true)
            renamed.pushAnnotation(XmlSerialName("InitializationGroup"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("initializationPresentation", true)
            renamed.pushAnnotation(XmlSerialName("InitializationPresentation"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("contentProtection", true)
            renamed.pushAnnotation(XmlSerialName("ContentProtection"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("period", true)
            renamed.pushAnnotation(XmlSerialName("Period"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("metrics", true)
            renamed.pushAnnotation(XmlSerialName("Metrics"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("essentialProperty", true)
            renamed.pushAnnotation(XmlSerialName("EssentialProperty"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("supplementalProperty", true)
            renamed.pushAnnotation(XmlSerialName("SupplementalProperty"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("utcTiming", true)
            renamed.pushAnnotation(XmlSerialName("UTCTiming"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("leapSecondInformation", true)
            renamed.pushAnnotation(XmlSerialName("LeapSecondInformation"))
            renamed.pushAnnotation(XmlElement())
            renamed.addElement("id", true)
            renamed.pushAnnotation(XmlSerialName("id"))
            renamed.addElement("profiles", true)
            renamed.pushAnnotation(XmlSerialName("profiles"))
            renamed.addElement("type", true)
            renamed.pushAnnotation(XmlSerialName("type"))
            // Element 18 is the only attribute-style field that carries an explicit
            // XmlElement(false). The others from 16 to 28 carry only their XML name.
            renamed.pushAnnotation(XmlElement(false))
            renamed.addElement("availabilityStartTime", true)
            renamed.pushAnnotation(XmlSerialName("availabilityStartTime"))
            renamed.addElement("availabilityEndTime", true)
            renamed.pushAnnotation(XmlSerialName("availabilityEndTime"))
            renamed.addElement("publishTime", true)
            renamed.pushAnnotation(XmlSerialName("publishTime"))
            renamed.addElement("mediaPresentationDuration", true)
            renamed.pushAnnotation(XmlSerialName("mediaPresentationDuration"))
            renamed.addElement("minimumUpdatePeriod", true)
            renamed.pushAnnotation(XmlSerialName("minimumUpdatePeriod"))
            renamed.addElement("minBufferTime", true)
            renamed.pushAnnotation(XmlSerialName("minBufferTime"))
            renamed.addElement("timeShiftBufferDepth", true)
            renamed.pushAnnotation(XmlSerialName("timeShiftBufferDepth"))
            renamed.addElement("suggestedPresentationDelay", true)
            renamed.pushAnnotation(XmlSerialName("suggestedPresentationDelay"))
            renamed.addElement("maxSegmentDuration", true)
            renamed.pushAnnotation(XmlSerialName("maxSegmentDuration"))
            renamed.addElement("maxSubsegmentDuration", true)
            renamed.pushAnnotation(XmlSerialName("maxSubsegmentDuration"))
            renamed.addElement("otherAttributes", true)
            // Element 29 takes no XmlSerialName and is marked with XmlOtherAttributes instead. It
            // collects the attributes that match none of the named fields into the otherAttributes
            // map.
            renamed.pushAnnotation(XmlOtherAttributes())
            // The root element name goes to the class annotations, not to the last element
            if (renamed.classAnnotations == null) {
                renamed.classAnnotations = ArrayList(1)
            }
            // The root name "MPD" with the DASH MPD namespace and an empty prefix is the same as
            // the class-level annotation. If the two ever differ, encoding and decoding may
            // disagree on the root element.
            renamed.classAnnotations!!.add(XmlSerialName("MPD", "urn:mpeg:dash:schema:mpd:2011", ""))
            // The descriptor is a val with no initializer, so this is its single assignment. Every
            // method reads it, so it must happen at the end of init.
            descriptor = renamed
        }
    }

    // The companion holds the shared per-index serializers table. It must keep exactly 30 entries
    // so that positions line up with element indices.
    companion object {
        // Serializers of the list, enum and map fields; null where a fixed serializer is used
        @JvmStatic
        val serializers: Array<KSerializer<*>?> = arrayOf(
            ArrayListSerializer((ProgramInformation.serializer()).nullable),
            ArrayListSerializer(BaseURLType.serializer()),
            ArrayListSerializer((LocationType.serializer()).nullable),
            ArrayListSerializer((PatchLocationType.serializer()).nullable),
            ArrayListSerializer((ExtendedUrlInfoType.serializer()).nullable),
            ArrayListSerializer((ServiceDescriptionType.serializer()).nullable),
            ArrayListSerializer((InitializationSet.serializer()).nullable),
            ArrayListSerializer((UIntVWithIdType.serializer()).nullable),
            ArrayListSerializer((UIntVWithIdType.serializer()).nullable),
            ArrayListSerializer((ContentProtectionType.serializer()).nullable),
            ArrayListSerializer(MpdPeriod.serializer()),
            ArrayListSerializer((MetricsType.serializer()).nullable),
            ArrayListSerializer((DescriptorType.serializer()).nullable),
            ArrayListSerializer((DescriptorType.serializer()).nullable),
            ArrayListSerializer((DescriptorType.serializer()).nullable),
            null,
            null,
            null,
            kotlinx.serialization.internal.e0_2.e("tv.anypoint.flower.sdk.core.xml.schema.mpd.PresentationType", PresentationType.values()),
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            null,
            kotlinx.serialization.internal.I_2(d7.i_2.a, (StringSerializer).nullable, 1)
        )

        /**
         * The same MpdSerializer object is always returned, so its descriptor is built only once.
         */
        fun serializer(): KSerializer<Mpd> {
            return MpdSerializer
        }

        // Writes a field only when it differs from its default or the format asks for defaults
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun writeSelf(self: Mpd, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The unchecked cast lets any field value be passed to the serializer at the same
            // index. Type agreement rests only on each index matching its field, and a mismatch
            // would surface only when encoding.
            val cs = serializers as Array<KSerializer<Any>?>
            // Null fields are left out unless the format asks for defaults, so absent optional
            // elements stay absent on output.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.programInformation != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    cs[0]!!,
                    self.programInformation
                )
            }

            // The check compares by list equality. Any empty list counts as the default and is
            // skipped unless the format asks for defaults. For example, baseURLs = listOf() writes
            // nothing, while a list with one BaseURLType writes one BaseURL element.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.baseURLs != emptyList<BaseURLType>()) {
                output.encodeSerializableElement(
                    serialDesc,
                    1,
                    cs[1]!!,
                    self.baseURLs
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || self.locations != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    2,
                    cs[2]!!,
                    self.locations
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 3) || self.patchLocations != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    cs[3]!!,
                    self.patchLocations
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 4) || self.requestParams != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    4,
                    cs[4]!!,
                    self.requestParams
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 5) || self.serviceDescriptions != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    5,
                    cs[5]!!,
                    self.serviceDescriptions
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 6) || self.initializationSets != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    6,
                    cs[6]!!,
                    self.initializationSets
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    7
                ) || self.initializationGroups != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    7,
                    cs[7]!!,
                    self.initializationGroups
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    8
                ) || self.initializationPresentations != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    8,
                    cs[8]!!,
                    self.initializationPresentations
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 9) || self.contentProtections != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    9,
                    cs[9]!!,
                    self.contentProtections
                )
            }
            // As with baseURLs, an empty periods list is left out of the output. Decoding that
            // output gives back an empty list, not null, so the round trip keeps the value.
            if (output.shouldEncodeElementDefault(serialDesc, 10) || self.periods != emptyList<MpdPeriod>()) {
                output.encodeSerializableElement(
                    serialDesc,
                    10,
                    cs[10]!!,
                    self.periods
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 11) || self.metrics != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    11,
                    cs[11]!!,
                    self.metrics
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 12) || self.essentialProperties != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    12,
                    cs[12]!!,
                    self.essentialProperties
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    13
                ) || self.supplementalProperties != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    13,
                    cs[13]!!,
                    self.supplementalProperties
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 14) || self.utcTimings != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    14,
                    cs[14]!!,
                    self.utcTimings
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    15
                ) || self.leapSecondInformation != null
            ) {
                // Element 15 uses the LeapSecondInformationType serializer directly, because its
                // table entry is null.
                output.encodeNullableSerializableElement(
                    serialDesc,
                    15,
                    LeapSecondInformationType.serializer(),
                    self.leapSecondInformation
                )
            }
            // mpdId is written under the XML name "id", as the descriptor in init declares.
            if (output.shouldEncodeElementDefault(serialDesc, 16) || self.mpdId != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    16,
                    StringSerializer,
                    self.mpdId
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 17) || self.profiles != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    17,
                    StringSerializer,
                    self.profiles
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    18
                ) || self.presentationType != null
            ) {
                // presentationType takes its serializer from table entry 18, the only non-list,
                // non-map field with a table entry.
                output.encodeNullableSerializableElement(
                    serialDesc,
                    18,
                    cs[18]!!,
                    self.presentationType
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    19
                ) || self.availabilityStartTime != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    19,
                    StringSerializer,
                    self.availabilityStartTime
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    20
                ) || self.availabilityEndTime != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    20,
                    StringSerializer,
                    self.availabilityEndTime
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 21) || self.publishTime != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    21,
                    StringSerializer,
                    self.publishTime
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    22
                ) || self.mediaPresentationDuration != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    22,
                    kotlinx.serialization.internal.y.a,
                    self.mediaPresentationDuration
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    23
                ) || self.minimumUpdatePeriod != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    23,
                    kotlinx.serialization.internal.y.a,
                    self.minimumUpdatePeriod
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 24) || self.minBufferTime != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    24,
                    kotlinx.serialization.internal.y.a,
                    self.minBufferTime
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    25
                ) || self.timeShiftBufferDepth != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    25,
                    kotlinx.serialization.internal.y.a,
                    self.timeShiftBufferDepth
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    26
                ) || self.suggestedPresentationDelay != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    26,
                    kotlinx.serialization.internal.y.a,
                    self.suggestedPresentationDelay
                )
            }
            if (output.shouldEncodeElementDefault(serialDesc, 27) || self.maxSegmentDuration != null) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    27,
                    kotlinx.serialization.internal.y.a,
                    self.maxSegmentDuration
                )
            }
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    28
                ) || self.maxSubsegmentDuration != null
            ) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    28,
                    kotlinx.serialization.internal.y.a,
                    self.maxSubsegmentDuration
                )
            }
            // An empty otherAttributes map is skipped, so no extra attributes are written.
            // Decoding the result falls back to emptyMap() again.
            if (output.shouldEncodeElementDefault(serialDesc, 29) || self.otherAttributes != emptyMap<String, String>()) {
                output.encodeSerializableElement(
                    serialDesc,
                    29,
                    cs[29]!!,
                    self.otherAttributes
                )
            }
        }
    }

}
