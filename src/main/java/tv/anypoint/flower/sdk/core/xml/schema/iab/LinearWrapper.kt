// The generated-serializer helpers used below are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.ExperimentalSerializationApi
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
import kotlinx.serialization.internal.StringSerializer
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName

@Serializable
class LinearWrapper(
    icons: Icons?,
    trackingEvents: TrackingEventsType?,
    skipoffset: String?,
    val videoClicks: VideoClicksBaseType?
) : LinearBaseType(
    icons = icons,
    trackingEvents = trackingEvents,
    skipoffset = skipoffset
) {
    /**
     * Element indices 0 to 3 follow the order of the addElement calls below. childSerializers,
     * deserialize and write all use that same order.
     */
    object LinearWrapperSerializer : GeneratedSerializer<LinearWrapper> {
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.iab.LinearWrapperType", this, 4,
            ).apply {
                // The true flag marks every element optional, so a missing tag leaves that field
                // null instead of failing the decode.
                addElement("icons", true)
                pushAnnotation(XmlSerialName("Icons"))
                pushAnnotation(XmlElement())

                addElement("trackingEvents", true)
                pushAnnotation(XmlSerialName("TrackingEvents"))
                pushAnnotation(XmlElement())

                // With no XmlElement annotation, this string is read and written as an XML
                // attribute of the wrapper, not as a child element.
                addElement("skipoffset", true)
                pushAnnotation(XmlSerialName("skipoffset"))

                addElement("videoClicks", true)
                pushAnnotation(XmlSerialName("VideoClicks"))
                pushAnnotation(XmlElement())
            }
        override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(
                Icons.IconsSerializer.nullable,
                TrackingEventsType.TrackingEventsTypeSerializer.nullable,
                StringSerializer.nullable,
                VideoClicksBaseType.VideoClicksBaseSerializer.nullable,
            )

        override fun deserialize(decoder: Decoder): LinearWrapper {
            var input: Decoder = decoder
            var s: CompositeDecoder = input.beginStructure(descriptor)
            var icons: Icons? = null
            var trackingEvents: TrackingEventsType? = null
            var skipoffset: String? = null
            var videoClicks: VideoClicksBaseType? = null
            // Sequential mode is used only when the decoder promises every element in index order,
            // so each element is read once with no previous value.
            if (s.decodeSequentially()) {
                icons = s.decodeNullableSerializableElement(descriptor, 0, Icons.IconsSerializer, null)
                trackingEvents =
                    s.decodeNullableSerializableElement(descriptor, 1, TrackingEventsType.TrackingEventsTypeSerializer, null)
                skipoffset = s.decodeNullableSerializableElement(descriptor, 2, StringSerializer, null)
                videoClicks = s.decodeNullableSerializableElement(descriptor, 3, VideoClicksBaseType.VideoClicksBaseSerializer, null)
            } else {
                var shouldContinue: Boolean = true
                while (shouldContinue) {
                    // Elements may arrive in any order. -1 ends the loop, and any index other than
                    // 0 to 3 throws UnknownFieldException.
                    val i: Int = s.decodeElementIndex(descriptor)
                    when (i) {
                        -1 -> {
                            shouldContinue = false
                        }

                        0 -> {
                            icons =
                                s.decodeNullableSerializableElement(descriptor, 0, Icons.IconsSerializer, icons)
                        }

                        1 -> {
                            trackingEvents = s.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                TrackingEventsType.TrackingEventsTypeSerializer,
                                trackingEvents,
                            )
                        }
                        2 -> {
                            skipoffset = s.decodeNullableSerializableElement(descriptor, 2, StringSerializer, skipoffset)
                        }
                        3 -> {
                            videoClicks = s.decodeNullableSerializableElement(descriptor, 3, VideoClicksBaseType.VideoClicksBaseSerializer, videoClicks)
                        }
                        else -> {
                            throw UnknownFieldException(i)
                        }
                    }
                }
            }
            s.endStructure(descriptor)
            return LinearWrapper(
                icons = icons,
                trackingEvents = trackingEvents,
                skipoffset = skipoffset,
                videoClicks = videoClicks
            )
        }

        override fun serialize(encoder: Encoder, value: LinearWrapper) {
            var output: Encoder = encoder
            var s: CompositeEncoder = output.beginStructure(descriptor)
            write(value, s, descriptor)
            s.endStructure(descriptor)
        }

        /**
         * LinearWrapper has no type parameters.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY
    }

    companion object {
        fun serializer(): KSerializer<LinearWrapper> {
            return LinearWrapperSerializer
        }

        fun write(self: LinearWrapper, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // The base writes indices 0 to 2 into this descriptor, so its element order must match
            // the first three entries declared above.
            LinearBaseType.Companion.write(self, output, serialDesc)
            // A null videoClicks is left out unless the format asks for default values to be
            // encoded.
            if ((output.shouldEncodeElementDefault(serialDesc, 3) || self.videoClicks !== null)) {
                output.encodeNullableSerializableElement(
                    serialDesc,
                    3,
                    VideoClicksBaseType.VideoClicksBaseSerializer,
                    self.videoClicks
                )
            }
        }
    }
}
