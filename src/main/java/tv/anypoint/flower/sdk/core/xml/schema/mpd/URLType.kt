/*
 * Maps a URL element, with optional sourceURL and range strings and a map of other attributes, to
 * and from XML through kotlinx.serialization and xmlutil. URLTypeSerializer declares three
 * optional elements at indices 0 to 2, builds a URLType from the decoded values, and encodes by
 * calling the companion's write inside beginStructure and endStructure. The companion's serializer
 * at index 2 is the one used for the map in childSerializers, deserialize and write alike, so the
 * indices in all of them must stay aligned. Only sourceURL is public, while range and the map are
 * reached through the serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.UnknownFieldException
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

@Serializable(with = URLType.URLTypeSerializer::class)
public class URLType(
    public var sourceURL: String? = null,
    private var range: String? = null,
    @XmlOtherAttributes
    private val otherAttributes: MutableMap<String, String> = HashMap()
) {
    /**
     * A stateless singleton whose descriptor, built once in init, is shared by every decode and
     * encode.
     */
    public object URLTypeSerializer : GeneratedSerializer<URLType> {
        override val descriptor: SerialDescriptor

        init {
            // The count 3 must match the three addElement calls, and each pushAnnotation applies
            // to the element added just before it.
            val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.URLType", this, 3
            )
            pluginGeneratedSerialDescriptor.addElement("sourceURL", true)
            pluginGeneratedSerialDescriptor.pushAnnotation(
                XmlSerialName("sourceURL")
            )
            pluginGeneratedSerialDescriptor.addElement("range", true)
            pluginGeneratedSerialDescriptor.pushAnnotation(
                XmlSerialName("range")
            )
            // The map element carries XmlOtherAttributes instead of an XmlSerialName, which
            // xmlutil uses for the attributes other than sourceURL and range.
            pluginGeneratedSerialDescriptor.addElement("otherAttributes", true)
            pluginGeneratedSerialDescriptor.pushAnnotation(
                XmlOtherAttributes()
            )
            descriptor = pluginGeneratedSerialDescriptor
        }

        /**
         * Absent strings come back null and an absent map comes back as a new empty HashMap, so a
         * URL element with no attributes yields a URLType with all defaults.
         */
        override fun deserialize(decoder: Decoder): URLType {
            var range: Any?
            var sourceUrl: Any? = null
            val descriptor = descriptor
            val composite = decoder.beginStructure(descriptor)
            val sequential = composite.decodeSequentially()
            var attributes: Any?
            // Bit mask of the elements that were read
            var i: Int
            // The sequential path reads indices 0, 1 and 2 in order and sets i to 7, that is, 1 or
            // 2 or 4.
            if (sequential) {
                sourceUrl = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, null)
                range = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, null)
                attributes = composite.decodeSerializableElement(
                    descriptor, 2, serializers[2]!!, null
                )
                i = 7
            } else {
                var reading = true
                i = 0
                range = null
                attributes = null
                // Otherwise elements arrive in any order until index -1 ends the loop, and an
                // index above 2 throws UnknownFieldException. For example, range followed by the
                // map gives i = 2, then 2 or 4 = 6.
                while (reading) {
                    val index = composite.decodeElementIndex(descriptor)
                    if (index != -1) {
                        if (index != 0) {
                            if (index != 1) {
                                if (index != 2) {
                                    throw UnknownFieldException(index)
                                }
                                // The map read so far is passed as the previous value, so a
                                // repeated map element is merged into it.
                                attributes = composite.decodeSerializableElement(
                                    descriptor, 2, serializers[2]!!, attributes
                                )
                                i = i or 4
                            } else {
                                range = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, range)
                                i = i or 2
                            }
                        } else {
                            sourceUrl = composite.decodeNullableSerializableElement(descriptor, 0, StringSerializer, sourceUrl)
                            i = i or 1
                        }
                    } else {
                        reading = false
                    }
                }
            }
            // endStructure closes the structure after every element is read and before the URLType
            // is built.
            composite.endStructure(descriptor)
            return URLType(
                sourceUrl as String?, range as String?, (attributes ?: HashMap<String, String>()) as MutableMap<String, String>
            )
        }

        /**
         * write decides which elements to emit, and this method only opens and closes the
         * structure around it.
         */
        override fun serialize(encoder: Encoder, value: URLType) {
            val descriptor = descriptor
            val output = encoder.beginStructure(descriptor)
            Companion.write(value, output, descriptor)
            output.endStructure(descriptor)
        }

        /**
         * The order matches element indices: two nullable string serializers, then the map
         * serializer.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(StringSerializer.nullable, StringSerializer.nullable, serializers[2]!!)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }

    public companion object {
        /**
         * Index 2 is the only non-null slot and is always fetched with !!. Map keys use
         * QNameSerializer and values use a nullable StringSerializer.
         */
        private val serializers: Array<KSerializer<Any?>?> = arrayOf<KSerializer<*>?>(null, null, LinkedHashMapSerializer(QNameSerializer, StringSerializer.nullable)) as Array<KSerializer<Any?>?>


        @JvmStatic
        public fun write(self: URLType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // A null sourceURL or range is left out unless the encoder asks for default values. An
            // empty map is left out the same way, because emptyMap().equals returns true for it.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.sourceURL != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, StringSerializer, self.sourceURL)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.range != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, StringSerializer, self.range)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !emptyMap<Any?, Any?>().equals(self.otherAttributes)) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2]!!, self.otherAttributes)
            }
        }
    }
}
