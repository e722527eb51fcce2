/*
 * Maps a DASH Representation element onto Sized plus 13 properties of its own.
 * RepresentationBaseSubtypeSerializer decodes all 46 elements into one array, setting seen bits
 * only for Sized's slots 0 to 32. Then create passes the masks and the array to the private
 * constructor. Sized takes slots 0 to 32, and each property below casts slot 33 + i for the i-th
 * OwnElement. Writing reads the same properties back through the getters, so changes made after
 * reading are written, and the list order and slot order must move together.
 */
@file:Suppress("UNCHECKED_CAST")

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

/**
 * RepresentationType: a RepresentationBaseType (Sized) with the representation's own children and
 * attributes. BaseURL defaults to an empty list; everything else stays null when absent.
 */
@Serializable(with = Representation.RepresentationSerializer::class)
class Representation private constructor(seen1: Int, seen2: Int, values: Array<Any?>) : Sized(seen1, seen2, values) {
    /**
     * Slot 33. An absent BaseURL leaves the slot null, which is turned into an empty list here.
     * serialize treats an empty list as no value, so no BaseURL is written back.
     */
    var baseUrls: List<BaseURLType> = values[33] as List<BaseURLType>? ?: emptyList()
    /**
     * Slots 34 to 38 are child elements, and repeated ExtendedBandwidth or SubRepresentation
     * children land in one list because the read gives the plain ListSerializer the list so far.
     * From id (slot 39) on, the elements are attributes; for example, bandwidth="800000" arrives
     * in slot 40 as the Long 800000.
     */
    var extendedBandwidths: List<ExtendedBandwidth?>? = values[34] as List<ExtendedBandwidth?>?
    internal var subRepresentations: List<SubRepresentationType?>? = values[35] as List<SubRepresentationType?>?
    var segmentBase: MpdSegmentTemplate? = values[36] as MpdSegmentTemplate?
    var segmentList: SegmentListType? = values[37] as SegmentListType?
    var segmentTemplate: MpdBaseUrl? = values[38] as MpdBaseUrl?
    var id: String? = values[39] as String?
    var bandwidth: Long? = values[40] as Long?
    var qualityRanking: Long? = values[41] as Long?
    var dependencyId: String? = values[42] as String?
    var associationId: String? = values[43] as String?
    var associationType: String? = values[44] as String?
    var mediaStreamStructureId: String? = values[45] as String?

    /** Elements 33 on, in the order the properties are declared above. */
    internal object RepresentationSerializer : RepresentationBaseSubtypeSerializer<Representation>(
        "tv.anypoint.flower.sdk.core.xml.schema.mpd.RepresentationType",
        listOf(
            OwnElement("baseUrls", "BaseURL", true, ListSerializer(BaseURLType.serializer())) { it.baseUrls },
            OwnElement("extendedBandwidths", "ExtendedBandwidth", true, ListSerializer(ExtendedBandwidth.serializer().nullable)) { it.extendedBandwidths },
            OwnElement("subRepresentations", "SubRepresentation", true, ListSerializer(SubRepresentationType.serializer().nullable)) { it.subRepresentations },
            OwnElement("segmentBase", "SegmentBase", true, MpdSegmentTemplate.serializer()) { it.segmentBase },
            OwnElement("segmentList", "SegmentList", true, SegmentListType.serializer()) { it.segmentList },
            OwnElement("segmentTemplate", "SegmentTemplate", true, MpdBaseUrl.serializer()) { it.segmentTemplate },
            OwnElement("id", "id", false, String.serializer()) { it.id },
            OwnElement("bandwidth", "bandwidth", false, Long.serializer()) { it.bandwidth },
            OwnElement("qualityRanking", "qualityRanking", false, Long.serializer()) { it.qualityRanking },
            OwnElement("dependencyId", "dependencyId", false, String.serializer()) { it.dependencyId },
            OwnElement("associationId", "associationId", false, String.serializer()) { it.associationId },
            OwnElement("associationType", "associationType", false, String.serializer()) { it.associationType },
            OwnElement("mediaStreamStructureId", "mediaStreamStructureId", false, String.serializer()) { it.mediaStreamStructureId },
        )
    ) {
        // Runs once per read and is the only caller of the private constructor.
        override fun create(seen1: Int, seen2: Int, values: Array<Any?>) = Representation(seen1, seen2, values)
    }
}
