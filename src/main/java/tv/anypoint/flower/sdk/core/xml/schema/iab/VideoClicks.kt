@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.iab

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.SerializationConstructorMarker
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.UnknownFieldException
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue
import kotlinx.serialization.builtins.nullable

@Serializable
class VideoClicks : VideoClicksBaseType {
    var clickThrough: ClickThrough? = null
        private set

    // Bits in "seen" mark which elements were present in the decoded input
    constructor(
        seen: Int,
        clickTracking: List<ClickTracking>?,
        customClick: List<CustomClick?>?,
        clickThrough: ClickThrough?,
        serializationConstructorMarker: SerializationConstructorMarker?
    ) : super(seen, clickTracking, customClick, serializationConstructorMarker) {
        // Bit 4 marks element 2. When the bit is clear, the argument is ignored and clickThrough
        // stays null. The whole mask also goes to the super constructor along with elements 0 and
        // 1.
        this.clickThrough = if ((seen and 4) == 0) null else clickThrough
    }

    companion object {
        /**
         * Indices 0 and 1 must stay non-null because deserialize dereferences them with !!. Index
         * 2 is null because ClickThroughSerializer is used directly for that element.
         */
        private val serializers2 = arrayOf<KSerializer<*>?>(
            ArrayListSerializer(ClickTracking.ClickTrackingSerializer),
            ArrayListSerializer(CustomClick.CustomClickSerializer.nullable),
            null
        )

        fun writeSelf(seft: VideoClicks, output: CompositeEncoder, serialDesc: SerialDescriptor) {
            // This runs before element 2 is written, so whatever write emits comes first in the
            // output, in descriptor order.
            write(seft, output, serialDesc)
            // A null clickThrough is left out unless the format asks for default values to be
            // encoded.
            if (output.shouldEncodeElementDefault(
                    serialDesc,
                    2
                ) || seft.clickThrough != null
            ) output.encodeNullableSerializableElement(
                serialDesc,
                2,
                ClickThrough.ClickThroughSerializer,
                seft.clickThrough
            )
        }

        fun serializer(): KSerializer<VideoClicks> {
            return VideoClicksSerializer
        }
    }

    object VideoClicksSerializer : GeneratedSerializer<VideoClicks> {
        /**
         * The element order here fixes the indices 0, 1 and 2 used by writeSelf and deserialize.
         * The count 3 must match the number of addElement calls. Each pushAnnotation attaches to
         * the element added just before it.
         */
        override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
            "tv.anypoint.flower.sdk.core.xml.schema.iab.VideoClicksInlineType", this, 3
        ).apply {
            addElement("clickTracking", isOptional = true)
            pushAnnotation(XmlSerialName("ClickTracking"))
            pushAnnotation(XmlElement())
            addElement("customClick", isOptional = true)
            pushAnnotation(XmlSerialName("CustomClick"))
            pushAnnotation(XmlElement())
            addElement("clickThrough", isOptional = true)
            pushAnnotation(XmlSerialName("ClickThrough"))
            pushAnnotation(XmlElement())
        }

        override fun childSerializers(): Array<KSerializer<*>> =
            serializers2.let {
                // Element 0 is not wrapped as nullable, which matches the non-null
                // decodeSerializableElement call used for it.
                arrayOf<KSerializer<*>>(
                    it[0]!!,
                    (it[1] as KSerializer<Any>).nullable,
                    ClickThrough.ClickThroughSerializer.nullable
                )
            }

        override fun deserialize(decoder: Decoder): VideoClicks {
            val serialDesc: SerialDescriptor = descriptor
            val input: CompositeDecoder = decoder.beginStructure(serialDesc)
            val serializers1 = serializers2
            var bitMask0 = 0
            if (input.decodeSequentially()) {
                val list1 = input.decodeSerializableElement(
                    serialDesc, 0, serializers1[0]!!, null
                ) as List<ClickTracking>?
                val list2 =
                    input.decodeNullableSerializableElement(serialDesc, 1, serializers1[1]!!, null) as List<CustomClick?>?
                val clickThrough =
                    input.decodeNullableSerializableElement(serialDesc, 2, ClickThrough.ClickThroughSerializer, null)
                input.endStructure(serialDesc)
                // Sequential decoding reads every element in order, so all three bits are set: 7 =
                // 1 or 2 or 4.
                return VideoClicks(7, list1, list2, clickThrough, null)
            } else {
                var clickTracking : List<ClickTracking>? = null
                var customClick: List<CustomClick?>? = null
                var clickThrough: ClickThrough? = null
                var index = 1
                // The loop ends when decodeElementIndex returns -1, which marks the end of the
                // structure. Any index past 2 throws UnknownFieldException.
                while (index != 0) {
                    val index1 = input.decodeElementIndex(serialDesc)
                    when (index1) {
                        -1 -> index = 0
                        0 -> {
                            // The value read so far is passed back in. If the element occurs more
                            // than once, the serializer decides whether to combine or replace.
                            clickTracking = input.decodeSerializableElement(
                                serialDesc,
                                0,
                                serializers1[0]!!,
                                clickTracking
                            ) as List<ClickTracking>?
                            bitMask0 = bitMask0 or 1
                        }

                        1 -> {
                            customClick = input.decodeNullableSerializableElement(
                                serialDesc, 1, serializers1[1]!!, customClick
                            ) as List<CustomClick?>?
                            bitMask0 = bitMask0 or 2
                        }

                        2 -> {
                            clickThrough = input.decodeNullableSerializableElement(
                                serialDesc, 2, ClickThrough.ClickThroughSerializer, clickThrough
                            ) as ClickThrough?
                            bitMask0 = bitMask0 or 4
                        }

                        else -> throw UnknownFieldException(index1)
                    }
                }
                input.endStructure(serialDesc)
                // Only bits for elements actually read are set. Input holding only ClickThrough
                // gives mask 4, and the constructor then drops the other two arguments.
                return VideoClicks(bitMask0, clickTracking, customClick, clickThrough, null)
            }
        }

        override fun serialize(encoder: Encoder, value: VideoClicks) {
            val variableSerialDescriptor = descriptor
            val output: CompositeEncoder = encoder.beginStructure(variableSerialDescriptor)
            writeSelf(value, output, variableSerialDescriptor)
            output.endStructure(variableSerialDescriptor)
        }

        override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    }

    @Serializable
    class ClickThrough {
        var value: String? = null
            private set
        private var id: String? = null

        constructor(
            seen: Int,
            value: String?,
            id: String?,
            serializationConstructorMarker: SerializationConstructorMarker?
        ) {
            this.value = if ((seen and 1) == 0) null else value
            // Bit 1 marks value and bit 2 marks id. A clear bit leaves that property null.
            this.id = if ((seen and 2) == 0) null else id
        }

        companion object {
            fun writeSelf(
                seft: ClickThrough,
                output: CompositeEncoder,
                serialDesc: SerialDescriptor
            ) {
                if (output.shouldEncodeElementDefault(
                        serialDesc,
                        0
                    ) || seft.value != null
                ) output.encodeNullableSerializableElement(
                    serialDesc,
                    0,
                    StringSerializer,
                    seft.value
                )
                // Each null property is omitted unless the format asks for defaults, so a
                // ClickThrough with no id writes only its value.
                if (output.shouldEncodeElementDefault(serialDesc, 1) || seft.id != null) output.encodeNullableSerializableElement(
                    serialDesc,
                    1,
                    StringSerializer,
                    seft.id
                )
            }

            fun serializer(): KSerializer<ClickThrough> {
                return ClickThroughSerializer
            }
        }

        object ClickThroughSerializer : GeneratedSerializer<ClickThrough> {
            override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "tv.anypoint.flower.sdk.core.xml.schema.iab.VideoClicksInlineType.ClickThrough",
                this,
                2
            ).apply {
                // The value element carries XmlValue and XmlCData, so it maps to the element's
                // text content rather than a child. id carries no XmlElement marker, unlike the
                // VideoClicks elements.
                addElement("value", isOptional = true)
                pushAnnotation(XmlValue())
                pushAnnotation(XmlCData())
                addElement("id", isOptional = true)
                pushAnnotation(XmlSerialName("id"))
            }

            override fun deserialize(decoder: Decoder): VideoClicks.ClickThrough {
                val serialDesc: SerialDescriptor = descriptor
                val input: CompositeDecoder = decoder.beginStructure(serialDesc)
                val bitMask0: Int
                var value: String?
                var id: String?
                if (input.decodeSequentially()) {
                    value =
                        input.decodeNullableSerializableElement(serialDesc, 0, StringSerializer, null) as String?
                    id =
                        input.decodeNullableSerializableElement(serialDesc, 1, StringSerializer, null) as String?
                    bitMask0 = 3
                } else {
                    var index = 1
                    value = null
                    var index1: Int
                    id = null
                    var bitMask1 = 0
                    while (index != 0) {
                        index1 = input.decodeElementIndex(serialDesc)
                        when (index1) {
                            -1 -> index = 0
                            0 -> {
                                value = input.decodeNullableSerializableElement(
                                    serialDesc,
                                    0,
                                    StringSerializer,
                                    value
                                ) as String?
                                bitMask1 = bitMask1 or 1
                            }

                            1 -> {
                                id = input.decodeNullableSerializableElement(
                                    serialDesc,
                                    1,
                                    StringSerializer,
                                    id
                                ) as String?
                                bitMask1 = bitMask1 or 2
                            }

                            else -> throw UnknownFieldException(index1)
                        }
                    }
                    // The collected mask is copied into bitMask0, which is assigned exactly once
                    // on each branch so it can stay a val.
                    index1 = bitMask1
                    bitMask0 = index1
                }
                input.endStructure(serialDesc)
                return VideoClicks.ClickThrough(bitMask0, value, id, null)
            }

            override fun childSerializers(): Array<KSerializer<*>> = arrayOf<KSerializer<*>>(
                StringSerializer.nullable,
                StringSerializer.nullable
            )

            override fun serialize(encoder: Encoder, value: VideoClicks.ClickThrough) {
                val serialDesc: SerialDescriptor = descriptor
                val output: CompositeEncoder = encoder.beginStructure(serialDesc)
                writeSelf(value, output, serialDesc)
                output.endStructure(serialDesc)
            }

            override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
        }
    }
}
