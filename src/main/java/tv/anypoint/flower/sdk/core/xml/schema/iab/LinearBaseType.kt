@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Base for linear creatives: optional Icons and TrackingEvents child elements plus a skipoffset
 * attribute. The serializer always builds a LinearBaseType, never a subclass.
 */
@Serializable(with = LinearBaseType.LinearBaseTypeSerializer::class)
open class LinearBaseType {
    private val icons: Icons?
    val trackingEvents: TrackingEventsType?
    val skipoffset: String?
    companion object {
        fun serializer(): KSerializer<LinearBaseType> = LinearBaseTypeSerializer
        // Fields are written in index order 0, 1, 2. A null field is skipped unless the format
        // encodes defaults.
        fun writeSelf(self: LinearBaseType, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            if (output.shouldEncodeElementDefault(serialDesc, 0) || (self.icons != null)) {
                output.encodeNullableSerializableElement(serialDesc, 0, Icons.IconsSerializer, self.icons)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 1) || (self.trackingEvents != null)) {
                output.encodeNullableSerializableElement(serialDesc, 1, TrackingEventsType.TrackingEventsTypeSerializer, self.trackingEvents)
            }
            if (output.shouldEncodeElementDefault(serialDesc, 2) || (self.skipoffset != null)) {
                output.encodeNullableSerializableElement(serialDesc, 2, StringSerializer, self.skipoffset)
            }
        }
    }
    object LinearBaseTypeSerializer : GeneratedSerializer<LinearBaseType> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.iab.LinearBaseType", this, 3).apply {
                // These indices must match childSerializers, writeSelf and the when branches: 0
                // Icons, 1 TrackingEvents, 2 skipoffset. Icons and TrackingEvents are child
                // elements. Skipoffset lacks XmlElement, so it is an attribute.
                addElement("icons", true)
                pushAnnotation(XmlSerialName("Icons"))
                pushAnnotation(XmlElement())
                addElement("trackingEvents", true)
                pushAnnotation(XmlSerialName("TrackingEvents"))
                pushAnnotation(XmlElement())
                addElement("skipoffset", true)
                pushAnnotation(XmlSerialName("skipoffset"))
            }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
        /**
         * Order follows the descriptor indices. Each entry is nullable because every element is
         * optional.
         */
        override fun childSerializers(): Array<KSerializer<*>> = arrayOf(Icons.IconsSerializer.nullable, TrackingEventsType.TrackingEventsTypeSerializer.nullable, StringSerializer.nullable)
        override fun serialize(encoder: Encoder, value: LinearBaseType): Unit {
            val output: CompositeEncoder = encoder.beginStructure(descriptor)
            writeSelf(value, output, descriptor)
            output.endStructure(descriptor)
        }

        override fun deserialize(decoder: Decoder): LinearBaseType {
            var `value0`: TrackingEventsType? = null
            var `value1`: String? = null
            var `value2`: Icons? = null
            var seen1 = 0
            val input: CompositeDecoder = decoder.beginStructure(descriptor)
            // In sequential mode all three elements arrive in order, so seen1 becomes 0x0007, with
            // bits 0 to 2 set.
            if (input.decodeSequentially()) {
                `value2` = input.decodeNullableSerializableElement(descriptor, 0, Icons.IconsSerializer, null)
                `value0` = input.decodeNullableSerializableElement(descriptor, 1, TrackingEventsType.TrackingEventsTypeSerializer, null)
                `value1` = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                seen1 = 0x0007
            } else {
                var reading = true
                while (reading) {
                    // An index of -1 ends decoding. An index other than 0, 1 or 2 throws
                    // UnknownFieldException.
                    val index: Int = input.decodeElementIndex(descriptor)
                    when (index) {
                        -1 -> reading = false
                        0 -> {
                            // The value decoded so far is passed as the previous value, so a
                            // repeated element is decoded with the earlier result available.
                            `value2` = input.decodeNullableSerializableElement(descriptor, 0, Icons.IconsSerializer, `value2`)
                            seen1 = (seen1 or 0x0001)
                        }

                        1 -> {
                            `value0` = input.decodeNullableSerializableElement(descriptor, 1, TrackingEventsType.TrackingEventsTypeSerializer, `value0`)
                            seen1 = (seen1 or 0x0002)
                        }

                        2 -> {
                            `value1` = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, `value1`)
                            seen1 = (seen1 or 0x0004)
                        }

                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            input.endStructure(descriptor)
            // value2 is element 0 (icons), value0 is element 1 and value1 is element 2. The
            // constructor takes them in index order.
            return LinearBaseType(seen1, `value2`, `value0`, `value1`, null)
        }
    }

    /**
     * Holds at most one Icon child. The field is null when none is decoded.
     */
    @Serializable(with = Icons.IconsSerializer::class)
    class Icons {
        private val icon: IconType?
        companion object {
            fun serializer(): KSerializer<Icons> = IconsSerializer
            fun writeSelf(self: Icons, output: CompositeEncoder, serialDesc: SerialDescriptor) {
                if (output.shouldEncodeElementDefault(serialDesc, 0) || (self.icon != null)) {
                    output.encodeNullableSerializableElement(serialDesc, 0, IconType.IconTypeSerializer, self.icon)
                }
            }
        }
        object IconsSerializer : GeneratedSerializer<Icons> {
            override val descriptor: SerialDescriptor =
                PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.iab.LinearBaseType.Icons", this, 1).apply {
                    // Icon is written as a child element, not an attribute.
                    addElement("icon", true)
                    pushAnnotation(XmlSerialName("Icon"))
                    pushAnnotation(XmlElement())
                }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
            override fun childSerializers(): Array<KSerializer<*>> = arrayOf(IconType.IconTypeSerializer.nullable)
            override fun serialize(encoder: Encoder, value: Icons): Unit {
                val output: CompositeEncoder = encoder.beginStructure(descriptor)
                writeSelf(value, output, descriptor)
                output.endStructure(descriptor)
            }

            override fun deserialize(decoder: Decoder): Icons {
                var `value0`: IconType? = null
                var seen1 = 0
                val input: CompositeDecoder = decoder.beginStructure(descriptor)
                if (input.decodeSequentially()) {
                    `value0` = input.decodeNullableSerializableElement(descriptor, 0, IconType.IconTypeSerializer, null)
                    seen1 = 0x0001
                } else {
                    var reading = true
                    while (reading) {
                        val index: Int = input.decodeElementIndex(descriptor)
                        when (index) {
                            -1 -> reading = false
                            0 -> {
                                `value0` = input.decodeNullableSerializableElement(descriptor, 0, IconType.IconTypeSerializer, `value0`)
                                // With a single element, assigning 0x0001 is the same as or-ing in
                                // bit 0.
                                seen1 = 0x0001
                            }

                            else -> throw UnknownFieldException(index)
                        }
                    }
                }
                input.endStructure(descriptor)
                return Icons(seen1, `value0`, null)
            }
        }

        // Bit n of seen marks element n as decoded.
        constructor(
            seen: Int,
            `value`: IconType?,
            @Suppress("UNUSED_PARAMETER")
            serializationConstructorMarker:
            SerializationConstructorMarker?,
        ) {
            // An icon not seen in the input is stored as null.
            this.icon = if ((seen and 0x0001) == 0) null else `value`
        }
    }

    // Bit n of seen marks element n as decoded.
    constructor(
        seen: Int,
        `value`: Icons?,
        `value0`: TrackingEventsType?,
        `value1`: String?,
        @Suppress("UNUSED_PARAMETER")
        serializationConstructorMarker:
        SerializationConstructorMarker?,
    ) {
        // Each clear bit of seen leaves its field null. For example, seen 0x0005 keeps icons and
        // skipoffset but sets trackingEvents to null.
        this.icons = if ((seen and 0x0001) == 0) null else `value`
        this.trackingEvents = if ((seen and 0x0002) == 0) null else `value0`
        this.skipoffset = if ((seen and 0x0004) == 0) null else `value1`
    }
}
