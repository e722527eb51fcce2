/*
 * Holds the four sub-representation values on top of those inherited from Sized, each cast out of
 * one shared untyped array, and pairs them with a serializer built on
 * RepresentationBaseSubtypeSerializer. The serializer lists these four as its own elements and
 * rebuilds instances through create, handing the seen1, seen2 and values arguments straight to the
 * constructor. Unchecked casts are suppressed file-wide because the array carries no type
 * information.
 */
@file:Suppress("UNCHECKED_CAST")

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Every property defaults to null, so each is optional when decoding. The elements of
 * RepresentationBaseType (Sized) come first, these four follow from index 33.
 */
@Serializable(with = SubRepresentationType.SubRepresentationTypeSerializer::class)
internal class SubRepresentationType private constructor(seen1: Int, seen2: Int, values: Array<Any?>) : Sized(seen1, seen2, values) {
    /**
     * A null slot casts to null, but a non-null slot of the wrong type throws ClassCastException
     * here; the list element types go unchecked at runtime.
     */
    public var level: kotlin.Long? = values[33] as Long?

    public var dependencyLevel: kotlin.collections.List<kotlin.Long?>? = values[34] as List<Long?>?

    public var bandwidth: kotlin.Long? = values[35] as Long?

    public var contentComponent: kotlin.collections.List<kotlin.String?>? = values[36] as List<String?>?

    internal object SubRepresentationTypeSerializer : RepresentationBaseSubtypeSerializer<SubRepresentationType>(
        "tv.anypoint.flower.sdk.core.xml.schema.mpd.SubRepresentationType",
        listOf(
            OwnElement("level", "level", false, Long.serializer()) { it.level },
            OwnElement("dependencyLevel", "dependencyLevel", false, ListSerializer(Long.serializer().nullable)) { it.dependencyLevel },
            OwnElement("bandwidth", "bandwidth", false, Long.serializer()) { it.bandwidth },
            OwnElement("contentComponent", "contentComponent", false, ListSerializer(String.serializer().nullable)) { it.contentComponent },
        )
    ) {
        // The constructor is private, so this override is the serializer's path to build an
        // instance.
        override fun create(seen1: Int, seen2: Int, values: Array<Any?>) = SubRepresentationType(seen1, seen2, values)
    }
}
