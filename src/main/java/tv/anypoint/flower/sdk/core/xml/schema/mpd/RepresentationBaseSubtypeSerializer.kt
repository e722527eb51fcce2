@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Serializer of a schema type that extends RepresentationBaseType (Sized): AdaptationSet,
 * Representation and Preselection. Elements 0 to 32 are Sized's, with its names, annotations and
 * serializers; the subtype's own elements follow from index 33 in the order given. Reading keeps
 * one value per element and the seen bits of Sized's elements (seen1 for 0 to 31, bit 0 of seen2
 * for 32), and hands them to [create]; an own element that is absent stays null in the array.
 * Writing goes through Sized.writeSelf first, so indexes reach the encoder in descriptor order,
 * then writes each own element that holds a value (an empty list counts as no value).
 */
internal abstract class RepresentationBaseSubtypeSerializer<T : Sized>(
    serialName: String,
    private val ownElements: List<OwnElement<T>>,
) : GeneratedSerializer<T> {

    /**
     * One element of the subtype: [xmlName] is its XML name, [element] whether it is written as
     * a child element (true) or an attribute (false), [serializer] its non-null value serializer.
     */
    class OwnElement<T>(
        val name: String,
        val xmlName: String,
        val element: Boolean,
        val serializer: KSerializer<*>,
        val get: (T) -> Any?,
    )

    abstract fun create(seen1: Int, seen2: Int, values: Array<Any?>): T

    private val base = Sized.RepresentationBaseTypeSerializer

    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        serialName, this, BASE_COUNT + ownElements.size
    ).apply {
        val baseDescriptor = base.descriptor
        for (i in 0 until BASE_COUNT) {
            addElement(baseDescriptor.getElementName(i), true)
            baseDescriptor.getElementAnnotations(i).forEach { pushAnnotation(it) }
        }
        for (own in ownElements) {
            addElement(own.name, true)
            pushAnnotation(XmlSerialName(own.xmlName))
            pushAnnotation(XmlElement(own.element))
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> =
        base.childSerializers() + ownElements.map { (it.serializer as KSerializer<Any>).nullable }

    /**
     * Serializers to read each element with. A repeated child element (Representation,
     * ContentProtection, ...) arrives once per occurrence and is merged into the list read so far,
     * which only the list serializer itself does, not its nullable wrapper. So the lists take
     * Sized's own table and the subtype's plain serializers; the other base elements keep the
     * nullable child serializers.
     */
    private val readSerializers: Array<KSerializer<*>> by lazy {
        val children = childSerializers()
        Array(children.size) { index ->
            when {
                index < BASE_COUNT -> Sized.serializers[index] ?: children[index]
                else -> ownElements[index - BASE_COUNT].serializer
            }
        }
    }

    override fun deserialize(decoder: Decoder): T {
        val descriptor = descriptor
        val serializers = readSerializers
        val values = arrayOfNulls<Any?>(serializers.size)
        var seen1 = 0
        var seen2 = 0
        val input = decoder.beginStructure(descriptor)
        fun read(index: Int) {
            // otherAttributes (32) is read with the plain call, as Sized reads it: xmlutil fills
            // the attribute map that way.
            values[index] = if (index == BASE_COUNT - 1) {
                input.decodeSerializableElement(descriptor, index, serializers[index] as KSerializer<Any?>, values[index])
            } else {
                input.decodeNullableSerializableElement(descriptor, index, serializers[index] as KSerializer<Any>, values[index])
            }
            if (index < 32) seen1 = seen1 or (1 shl index) else if (index == 32) seen2 = seen2 or 1
        }
        if (input.decodeSequentially()) {
            for (index in serializers.indices) read(index)
        } else {
            while (true) {
                val index = input.decodeElementIndex(descriptor)
                if (index == CompositeDecoder.DECODE_DONE) break
                if (index !in serializers.indices) throw UnknownFieldException(index)
                read(index)
            }
        }
        input.endStructure(descriptor)
        return create(seen1, seen2, values)
    }

    override fun serialize(encoder: Encoder, value: T) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        Sized.writeSelf(value, output, descriptor)
        ownElements.forEachIndexed { i, own ->
            val index = BASE_COUNT + i
            val element = own.get(value)
            val hasValue = element != null && !(element is List<*> && element.isEmpty())
            if (hasValue || output.shouldEncodeElementDefault(descriptor, index)) {
                output.encodeNullableSerializableElement(
                    descriptor, index, own.serializer as KSerializer<Any>, element
                )
            }
        }
        output.endStructure(descriptor)
    }

    private companion object {
        /** Number of Sized's elements, indexes 0 to 32. */
        const val BASE_COUNT = 33
    }
}
