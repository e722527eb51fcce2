/*
 * Maps a DASH AdaptationSet element onto Sized plus 32 properties of its own. Reading goes through
 * RepresentationBaseSubtypeSerializer, which decodes every element into one 65-slot array and sets
 * seen bits only for Sized's slots 0 to 32. It then calls create, which passes the masks and the
 * array to the private constructor. Sized takes slots 0 to 32, and each property below casts slot
 * 33 + i, where i is the position of its OwnElement in the serializer's list. Writing reads the
 * properties back through each OwnElement getter, so a value set after reading is what gets
 * written. Adding or moving a property means moving its OwnElement to the same position.
 */
@file:Suppress("UNCHECKED_CAST")

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

/**
 * AdaptationSetType: a RepresentationBaseType (Sized) with the adaptation set's own children and
 * attributes. Lists of child elements default to empty for BaseURL and Representation, and to null
 * for the others; every attribute stays null when absent.
 */
@Serializable(with = AdaptationSet.AdaptationSetSerializer::class)
class AdaptationSet private constructor(seen1: Int, seen2: Int, values: Array<Any?>) : Sized(seen1, seen2, values) {
    /**
     * Slot 33. The unchecked cast does not verify the element type, and a slot holding something
     * other than a list fails with ClassCastException as the object is built. Repeated
     * Accessibility children end up in one list because the read gives the plain ListSerializer
     * the list read so far. Seen bits cover only slots 0 to 32, so null is the only sign that no
     * child was present.
     */
    var accessibility: List<DescriptorType?>? = values[33] as List<DescriptorType?>?
    var role: List<DescriptorType?>? = values[34] as List<DescriptorType?>?
    var rating: List<DescriptorType?>? = values[35] as List<DescriptorType?>?
    var viewpoint: List<DescriptorType?>? = values[36] as List<DescriptorType?>?
    var contentComponents: List<ContentComponentType?>? = values[37] as List<ContentComponentType?>?
    var baseUrls: List<BaseURLType> = values[38] as List<BaseURLType>? ?: emptyList()
    /**
     * Slots 39 to 41 hold single child elements. Each property type here must match the serializer
     * at the same position in the OwnElement list (MpdSegmentTemplate for SegmentBase,
     * SegmentListType, MpdBaseUrl for SegmentTemplate), since the object that serializer produced
     * is what gets cast. Just above, baseUrls and representations turn an absent slot into an
     * empty list, and writing skips an empty list, so a set with no Representation child writes
     * none back.
     */
    var segmentBase: MpdSegmentTemplate? = values[39] as MpdSegmentTemplate?
    var segmentList: SegmentListType? = values[40] as SegmentListType?
    var segmentTemplate: MpdBaseUrl? = values[41] as MpdBaseUrl?
    var representations: List<Representation> = values[42] as List<Representation>? ?: emptyList()
    /**
     * From href (slot 43) on, each OwnElement has element set to false, so these are read and
     * written as attributes. For example, id="2" arrives in slot 45 as the Long 2. A null
     * attribute is written only when the encoder asks for defaults at that index.
     */
    var href: String? = values[43] as String?
    var actuate: ActuateType? = values[44] as ActuateType?
    var id: Long? = values[45] as Long?
    var group: Long? = values[46] as Long?
    var lang: String? = values[47] as String?
    var contentType: MediaType2? = values[48] as MediaType2?
    var par: String? = values[49] as String?
    var minBandwidth: Long? = values[50] as Long?
    var maxBandwidth: Long? = values[51] as Long?
    var minWidth: Long? = values[52] as Long?
    var maxWidth: Long? = values[53] as Long?
    var minHeight: Long? = values[54] as Long?
    var maxHeight: Long? = values[55] as Long?
    var minFrameRate: String? = values[56] as String?
    var maxFrameRate: String? = values[57] as String?
    // true, false or a segment number, so kept as text.
    var segmentAlignment: String? = values[58] as String?
    var subsegmentAlignment: String? = values[59] as String?
    var subsegmentStartsWithSAP: Long? = values[60] as Long?
    var bitstreamSwitching: Boolean? = values[61] as Boolean?
    var initializationSetRef: List<Long?>? = values[62] as List<Long?>?
    var initializationPrincipal: String? = values[63] as String?
    // Set on every adaptation set of a period the SDK rewrites (DashManifest2.withPeriods).
    var forced: Boolean? = values[64] as Boolean?

    /** Elements 33 on, in the order the properties are declared above. */
    internal object AdaptationSetSerializer : RepresentationBaseSubtypeSerializer<AdaptationSet>(
        "tv.anypoint.flower.sdk.core.xml.schema.mpd.AdaptationSetType",
        listOf(
            OwnElement("accessibility", "Accessibility", true, ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable)) { it.accessibility },
            OwnElement("role", "Role", true, ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable)) { it.role },
            OwnElement("rating", "Rating", true, ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable)) { it.rating },
            OwnElement("viewpoint", "Viewpoint", true, ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable)) { it.viewpoint },
            OwnElement("contentComponents", "ContentComponent", true, ListSerializer(ContentComponentType.ContentComponentTypeSerializer.nullable)) { it.contentComponents },
            OwnElement("baseUrls", "BaseURL", true, ListSerializer(BaseURLType.serializer())) { it.baseUrls },
            OwnElement("segmentBase", "SegmentBase", true, MpdSegmentTemplate.serializer()) { it.segmentBase },
            OwnElement("segmentList", "SegmentList", true, SegmentListType.serializer()) { it.segmentList },
            OwnElement("segmentTemplate", "SegmentTemplate", true, MpdBaseUrl.serializer()) { it.segmentTemplate },
            OwnElement("representation", "Representation", true, ListSerializer(Representation.serializer())) { it.representations },
            OwnElement("href", "href", false, String.serializer()) { it.href },
            OwnElement("actuate", "actuate", false, serializer<ActuateType>()) { it.actuate },
            OwnElement("id", "id", false, Long.serializer()) { it.id },
            OwnElement("group", "group", false, Long.serializer()) { it.group },
            OwnElement("lang", "lang", false, String.serializer()) { it.lang },
            OwnElement("contentType", "contentType", false, serializer<MediaType2>()) { it.contentType },
            OwnElement("par", "par", false, String.serializer()) { it.par },
            OwnElement("minBandwidth", "minBandwidth", false, Long.serializer()) { it.minBandwidth },
            OwnElement("maxBandwidth", "maxBandwidth", false, Long.serializer()) { it.maxBandwidth },
            OwnElement("minWidth", "minWidth", false, Long.serializer()) { it.minWidth },
            OwnElement("maxWidth", "maxWidth", false, Long.serializer()) { it.maxWidth },
            OwnElement("minHeight", "minHeight", false, Long.serializer()) { it.minHeight },
            OwnElement("maxHeight", "maxHeight", false, Long.serializer()) { it.maxHeight },
            OwnElement("minFrameRate", "minFrameRate", false, String.serializer()) { it.minFrameRate },
            OwnElement("maxFrameRate", "maxFrameRate", false, String.serializer()) { it.maxFrameRate },
            OwnElement("segmentAlignment", "segmentAlignment", false, String.serializer()) { it.segmentAlignment },
            OwnElement("subsegmentAlignment", "subsegmentAlignment", false, String.serializer()) { it.subsegmentAlignment },
            OwnElement("subsegmentStartsWithSAP", "subsegmentStartsWithSAP", false, Long.serializer()) { it.subsegmentStartsWithSAP },
            OwnElement("bitstreamSwitching", "bitstreamSwitching", false, Boolean.serializer()) { it.bitstreamSwitching },
            OwnElement("initializationSetRef", "initializationSetRef", false, ListSerializer(Long.serializer().nullable)) { it.initializationSetRef },
            OwnElement("initializationPrincipal", "initializationPrincipal", false, String.serializer()) { it.initializationPrincipal },
            OwnElement("forced", "forced", false, Boolean.serializer()) { it.forced },
        )
    ) {
        // Runs once per read with the two seen masks and the 65-slot array. Within this class it
        // is the only caller of the private constructor, so every instance comes from the
        // serializer.
        override fun create(seen1: Int, seen2: Int, values: Array<Any?>) = AdaptationSet(seen1, seen2, values)
    }
}
