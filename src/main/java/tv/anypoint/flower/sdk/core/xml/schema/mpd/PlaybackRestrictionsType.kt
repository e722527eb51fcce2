/*
 * Maps an XML element with an optional skipAfter duration and any extra attributes onto
 * PlaybackRestrictionsType through a hand-written kotlinx.serialization serializer for xmlutil.
 * The descriptor defines two optional elements: index 0 is skipAfter and index 1 is the attribute
 * map. serialize wraps the companion's writeSelf in a structure. deserialize collects the values
 * into locals and constructs the object only after endStructure. The map serializer at companion
 * index 1 is shared by childSerializers, deserialize and writeSelf, so changing it changes all
 * three.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlin.time.Duration
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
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
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable(with = PlaybackRestrictionsType.PlaybackRestrictionsTypeSerializer::class)
class PlaybackRestrictionsType(
    @XmlSerialName("skipAfter")
    var skipAfter: Duration? = null,
    @XmlOtherAttributes
    val otherAttributes: Map<String, String> = hashMapOf(),
) {
    object PlaybackRestrictionsTypeSerializer : GeneratedSerializer<PlaybackRestrictionsType> {
        /**
         * Both elements are registered as optional, so an element with no skipAfter or no extra
         * attributes still decodes. Their order sets indices 0 and 1 for the rest of the
         * serializer.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.PlaybackRestrictionsType",
                this,
                2,
            ).apply {
                addElement("skipAfter", true)
                // This annotation binds index 0 to the skipAfter name in XML, because
                // pushAnnotation applies to the element added just before it.
                pushAnnotation(XmlSerialName("skipAfter"))
                addElement("otherAttributes", true)
                pushAnnotation(XmlOtherAttributes())
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return emptyArray()
        }

        override fun serialize(
            encoder: Encoder,
            value: PlaybackRestrictionsType,
        ) {
            val ddesc = descriptor
            val dastr = encoder.beginStructure(ddesc)
            PlaybackRestrictionsType.writeSelf(value, dastr, ddesc)
            dastr.endStructure(ddesc)
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: Decoder): PlaybackRestrictionsType {
            val ddesc = descriptor
            val dastr = decoder.beginStructure(ddesc)
            val mapSerializer = PlaybackRestrictionsType.serializers[1] as KSerializer<Map<String, String>>
            // skipAfter goes through the library's Duration.serializer(), which reads and writes
            // ISO-8601 duration text such as PT30S.
            var local0: Duration? = null
            var local1: Map<String, String>? = null
            if (dastr.decodeSequentially()) {
                // The decoder hands over every element in declaration order
                local0 = dastr.decodeNullableSerializableElement(ddesc, 0, Duration.serializer(), null)
                local1 = dastr.decodeSerializableElement(ddesc, 1, mapSerializer, null)
            } else {
                var readAll = false
                while (!readAll) {
                    // Elements may come in any order. A repeated index passes the earlier local
                    // back as the previous value, and an index other than 0 or 1 throws
                    // UnknownFieldException.
                    when (val index = dastr.decodeElementIndex(ddesc)) {
                        CompositeDecoder.DECODE_DONE -> readAll = true
                        0 -> local0 = dastr.decodeNullableSerializableElement(ddesc, 0, Duration.serializer(), local0)
                        1 -> local1 = dastr.decodeSerializableElement(ddesc, 1, mapSerializer, local1)
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            dastr.endStructure(ddesc)
            // If skipAfter is absent it stays null, and an absent attribute map is replaced by a
            // fresh empty HashMap.
            return PlaybackRestrictionsType(skipAfter = local0, otherAttributes = local1 ?: hashMapOf())
        }

        override fun childSerializers(): Array<KSerializer<*>> {
            // The entries must match descriptor indices 0 and 1, and the !! depends on the
            // companion setting index 1.
            return arrayOf(Duration.serializer().nullable, PlaybackRestrictionsType.serializers[1]!!)
        }
    }
    companion object {

        // Element serializers by index; null where a built-in serializer is used directly
        val serializers: Array<KSerializer<*>?> = arrayOf(null, MapSerializer(QNameSerializer, String.serializer().nullable))

        // Writes an element only if the format wants defaults or the value differs from its default
        @Suppress("UNCHECKED_CAST")
        fun writeSelf(
            self: PlaybackRestrictionsType,
            output: CompositeEncoder,
            serialDesc: SerialDescriptor,
        ) {
            // Example: skipAfter of 30 seconds is written as PT30S, while a null skipAfter is
            // skipped unless the format wants defaults encoded.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.skipAfter != null) output.encodeNullableSerializableElement(serialDesc, 0, Duration.serializer(), self.skipAfter)
            // This compares by content, so an empty otherAttributes map of any implementation is
            // treated as the default and not written.
            if (output.shouldEncodeElementDefault(serialDesc, 1) || !emptyMap<Any?, Any?>().equals(self.otherAttributes)) output.encodeSerializableElement(serialDesc, 1, serializers[1] as KSerializer<Map<String, String>>, self.otherAttributes)
        }
    }
}
