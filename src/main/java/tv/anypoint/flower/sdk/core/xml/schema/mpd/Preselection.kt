/*
 * Maps a DASH Preselection element onto Sized plus eight properties of its own.
 * RepresentationBaseSubtypeSerializer decodes all 41 elements into one array, and create hands it,
 * with the seen masks, to the private constructor. Sized takes slots 0 to 32, and each property
 * below casts slot 33 + i for the i-th OwnElement, so the order of the list and the order of the
 * slots must stay matched.
 */
@file:Suppress("UNCHECKED_CAST")

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.serializer

/**
 * PreselectionType: a RepresentationBaseType (Sized) naming the adaptation sets that play
 * together (preselectionComponents). Everything stays null when absent.
 */
@Serializable(with = Preselection.PreselectionSerializer::class)
class Preselection private constructor(seen1: Int, seen2: Int, values: Array<Any?>) : Sized(seen1, seen2, values) {
    /**
     * Slots 33 to 36 are repeated child elements collected into lists, and slots 37 to 40 are
     * attributes. preselectionComponents and order stay the raw attribute text, with no splitting
     * or checking here. Seen bits stop at slot 32, so null is the only sign that an element was
     * absent.
     */
    var accessibility: List<DescriptorType?>? = values[33] as List<DescriptorType?>?
    var role: List<DescriptorType?>? = values[34] as List<DescriptorType?>?
    var rating: List<DescriptorType?>? = values[35] as List<DescriptorType?>?
    var viewpoint: List<DescriptorType?>? = values[36] as List<DescriptorType?>?
    var id: String? = values[37] as String?
    var preselectionComponents: String? = values[38] as String?
    var lang: String? = values[39] as String?
    var order: String? = values[40] as String?

    /** Elements 33 on, in the order the properties are declared above. */
    internal object PreselectionSerializer : RepresentationBaseSubtypeSerializer<Preselection>(
        "tv.anypoint.flower.sdk.core.xml.schema.mpd.PreselectionType",
        listOf(
            OwnElement("accessibility", "Accessibility", true, ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable)) { it.accessibility },
            OwnElement("role", "Role", true, ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable)) { it.role },
            OwnElement("rating", "Rating", true, ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable)) { it.rating },
            OwnElement("viewpoint", "Viewpoint", true, ListSerializer(DescriptorType.DescriptorTypeSerializer.nullable)) { it.viewpoint },
            OwnElement("id", "id", false, String.serializer()) { it.id },
            OwnElement("preselectionComponents", "preselectionComponents", false, String.serializer()) { it.preselectionComponents },
            OwnElement("lang", "lang", false, String.serializer()) { it.lang },
            OwnElement("order", "order", false, String.serializer()) { it.order },
        )
    ) {
        // The only caller of the private constructor; it runs once per read.
        override fun create(seen1: Int, seen2: Int, values: Array<Any?>) = Preselection(seen1, seen2, values)
    }
}
