/*
 * Reads and writes a location element for the xmlutil XML format, using a hand-written
 * kotlinx.serialization serializer for LocationType. The descriptor fixes three element indices: 0
 * is the text content, 1 is the serviceLocation attribute and 2 holds any other attributes.
 * deserialize, childSerializers, writeSelf and the companion's serializers array all address
 * elements by these indices, so a change to one needs the same change in the others. Decoding
 * collects values in local variables and builds the object at the end. Encoding goes through
 * writeSelf, which skips null or empty values unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.InternalSerializationApi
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
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Defines the location element.
 */
@Serializable(with = LocationType.Companion.LocationTypeSerializer::class)
class LocationType(
    /**
     * Text content of the element.
     */
    var value: String? = null,
    /**
     * Value of the serviceLocation attribute.
     */
    var serviceLocation: String? = null,
    val otherAttributes: Map<String?, String?> = HashMap()
) {
    companion object {
        /**
         * Serializer for class [LocationType].
         */
        @OptIn(InternalSerializationApi::class)
        object LocationTypeSerializer : GeneratedSerializer<LocationType> {
            /**
             * Each pushAnnotation attaches to the element added just before it, so the order of
             * these calls decides which annotation lands on which index; the true flag marks every
             * element optional.
             */
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.mpd.LocationType", this, 3).apply {
                    addElement("value", true)
                    // XmlValue maps index 0 to the element's text content, and XmlCData asks for
                    // that text to be written as a CDATA section.
                    pushAnnotation(XmlValue(true))
                    pushAnnotation(XmlCData(true))
                    addElement("serviceLocation", true)
                    pushAnnotation(XmlSerialName("serviceLocation"))
                    addElement("otherAttributes", true)
                    // XmlOtherAttributes sends every attribute that matches no other element into
                    // the map at index 2, keyed by QName as the serializers array sets.
                    pushAnnotation(XmlOtherAttributes())
                }

            override fun deserialize(decoder: Decoder): LocationType {
                val output: CompositeDecoder = decoder.beginStructure(descriptor)
                var value: String? = null
                var serviceLocation: String? = null
                var otherAttributes: Map<String?, String?>? = null

                // A sequential decoder guarantees elements in descriptor order, so each is read
                // once with no previous value. Otherwise the loop takes indices as they come and
                // passes the value read so far as the previous one.
                if (output.decodeSequentially()) {
                    value = output.decodeNullableSerializableElement(descriptor, 0, String.serializer(), null)
                    serviceLocation = output.decodeNullableSerializableElement(descriptor, 1, String.serializer(), null)
                    otherAttributes = output.decodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<Map<String?, String?>>, null)
                } else {
                    var decoding = true
                    while (decoding) {
                        // -1 is the decoder's done marker; any index outside 0..2 throws
                        // UnknownFieldException rather than being skipped.
                        when (val index: Int = output.decodeElementIndex(descriptor)) {
                            0 -> {
                                value = output.decodeNullableSerializableElement(descriptor, 0, String.serializer(), value)
                            }

                            1 -> {
                                serviceLocation = output.decodeNullableSerializableElement(descriptor, 1, String.serializer(), serviceLocation)
                            }

                            2 -> {
                                otherAttributes = output.decodeSerializableElement(descriptor, 2, serializers[2] as KSerializer<Map<String?, String?>>, otherAttributes)
                            }

                            -1 -> {
                                decoding = false
                            }

                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                // endStructure closes the element after all fields are read. A missing attribute
                // map becomes an empty HashMap, so otherAttributes is never null on a decoded
                // object.
                output.endStructure(descriptor)
                return LocationType(
                    value = value,
                    serviceLocation = serviceLocation,
                    otherAttributes = otherAttributes ?: HashMap()
                )
            }

            override fun serialize(encoder: Encoder, value: LocationType) {
                val output = encoder.beginStructure(descriptor)
                LocationType.writeSelf(value, output, descriptor)
                output.endStructure(descriptor)
            }

            /**
             * The order here must match the descriptor indices; index 2 reuses the non-null map
             * serializer from the serializers array.
             */
            override fun childSerializers(): Array<KSerializer<*>> =
                arrayOf(
                    String.serializer().nullable,
                    String.serializer().nullable,
                    serializers[2]!!
                )
        }

        /**
         * Index-aligned with the descriptor; a null slot means that element's serializer,
         * String.serializer(), is built inline where it is used.
         */
        private val serializers =
            arrayOf<KSerializer<*>?>(
                null,
                null,
                MapSerializer(QNameSerializer, String.serializer().nullable)
            )


        /**
         * Write all the properties of [self] into [output] using the [serialDesc] structure.
         */
        @JvmStatic
        fun writeSelf(self: LocationType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // An element is written when the format asks for defaults or when it differs from its
            // default. For example, value null and serviceLocation "x" writes only index 1 under a
            // format that omits defaults.
            if (output.shouldEncodeElementDefault(serialDesc, 0) || self.value != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, String.serializer(), self.value)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || self.serviceLocation != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, String.serializer(), self.serviceLocation)
            }

            // An empty otherAttributes map counts as the default and is left out, so no empty
            // attribute set is emitted.
            if (output.shouldEncodeElementDefault(serialDesc, 2) || !emptyMap<Any?, Any?>().equals(self.otherAttributes)) {
                output.encodeSerializableElement(serialDesc, 2, serializers[2] as KSerializer<Map<String?, String?>>, self.otherAttributes)
            }
        }
    }
}
