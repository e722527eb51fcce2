/*
 * Reads and writes a resync element with five optional typed attributes (two Long, two Float, one
 * Boolean) plus a map of remaining attributes, via kotlinx.serialization and xmlutil annotations.
 * The nested Serializer builds a six-element descriptor. Its indices 0 to 5 are shared with the
 * companion write method and both decode paths. Adding or reordering a field therefore means
 * updating the constructor, descriptor, childSerializers, write and deserialize together.
 * serialize wraps write in a begin/end structure pair, and deserialize gathers values into locals
 * before constructing the object.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import nl.adaptivity.xmlutil.QNameSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName

/**
 * Each scalar field defaults to null, which is how an absent attribute is represented.
 * otherAttributes is never null after decoding because a missing map is replaced with a new
 * HashMap.
 */
@Serializable(with = ResyncType.Serializer::class)
class ResyncType(
    @XmlSerialName("type", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ")
    var type: Long? = null,

    @XmlSerialName("dT", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ")
    var dt: Long? = null,

    @XmlSerialName("dImax", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ")
    var dImax: Float? = null,

    @XmlSerialName("dImin", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ")
    var dImin: Float? = null,

    @XmlSerialName("marker", "ZXC\u0001VBNBVCXZ", "ZXC\u0001VBNBVCXZ")
    var marker: Boolean? = null,

    @XmlOtherAttributes
    val otherAttributes: MutableMap<String?, String?> = HashMap()
) {

    companion object {
        /**
         * Only slot 5 is filled. The scalar slots stay null because write and deserialize pass
         * LongSerializer, FloatSerializer or BooleanSerializer directly, and childSerializers()
         * builds its own full array.
         */
        private val childSerializers = arrayOf<KSerializer<*>?>(
            null,
            null,
            null,
            null,
            null,
            MapSerializer(
                QNameSerializer,
                StringSerializer.nullable
            )
        )

        /**
         * Writes fields in index order and skips each one that still holds its default, unless the
         * encoder requests defaults. For example, ResyncType(type = 2, marker = true) under a
         * default-skipping encoder writes only indices 0 and 4. The null dt, dImax and dImin and
         * the empty map are omitted.
         */
        @JvmStatic
        fun write(value: ResyncType, output: CompositeEncoder, serialDesc: SerialDescriptor) {

            if (output.shouldEncodeElementDefault(serialDesc, 0) || value.type != null) {
                output.encodeNullableSerializableElement(serialDesc, 0, LongSerializer, value.type)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 1) || value.dt != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, LongSerializer, value.dt)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 2) || value.dImax != null) {
                output.encodeNullableSerializableElement(serialDesc, 2, FloatSerializer, value.dImax)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 3) || value.dImin != null) {
                output.encodeNullableSerializableElement(serialDesc, 3, FloatSerializer, value.dImin)
            }

            if (output.shouldEncodeElementDefault(serialDesc, 4) || value.marker != null) {
                output.encodeNullableSerializableElement(serialDesc, 4, BooleanSerializer, value.marker)
            }

            // The map property is non-null, so emptiness is the default test here. The unchecked
            // cast depends on slot 5 of the companion table holding the map serializer.
            if (output.shouldEncodeElementDefault(serialDesc, 5) || !value.otherAttributes.isEmpty()) {
                output.encodeSerializableElement(
                    serialDesc,
                    5,
                    childSerializers[5] as KSerializer<MutableMap<String?, String?>>,
                    value.otherAttributes
                )
            }
        }
    }

    object Serializer : GeneratedSerializer<ResyncType> {
        /**
         * Adds six optional elements in constructor order. Each pushAnnotation applies to the
         * element added just before it, so an addElement and its annotation must stay adjacent,
         * and their order fixes the indices used everywhere else.
         */
        override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("tv.anypoint.flower.sdk.core.xml.schema.mpd.ResyncType", this, 6).apply {

                addElement("type", true)
                pushAnnotation(
                    XmlSerialName(
                        "type",
                        "ZXC\u0001VBNBVCXZ",
                        "ZXC\u0001VBNBVCXZ"
                    )
                )

                // The descriptor element for index 1 is named dt, while the XmlSerialName attached
                // right after it spells the attribute dT. Both refer to the dt property.
                addElement("dt", true)
                pushAnnotation(
                    XmlSerialName(
                        "dT",
                        "ZXC\u0001VBNBVCXZ",
                        "ZXC\u0001VBNBVCXZ"
                    )
                )

                addElement("dImax", true)
                pushAnnotation(
                    XmlSerialName(
                        "dImax",
                        "ZXC\u0001VBNBVCXZ",
                        "ZXC\u0001VBNBVCXZ"
                    )
                )

                addElement("dImin", true)
                pushAnnotation(
                    XmlSerialName(
                        "dImin",
                        "ZXC\u0001VBNBVCXZ",
                        "ZXC\u0001VBNBVCXZ"
                    )
                )

                addElement("marker", true)
                pushAnnotation(
                    XmlSerialName(
                        "marker",
                        "ZXC\u0001VBNBVCXZ",
                        "ZXC\u0001VBNBVCXZ"
                    )
                )

                addElement("otherAttributes", true)
                pushAnnotation(
                    XmlOtherAttributes()
                )
            }

        /**
         * Nullable wrappers let the five scalar attributes carry null. The last entry comes from
         * the companion table, whose slot 5 is always set, so !! cannot throw.
         */
        override fun childSerializers(): Array<KSerializer<*>> {
            return arrayOf(
                LongSerializer.nullable,
                LongSerializer.nullable,
                FloatSerializer.nullable,
                FloatSerializer.nullable,
                BooleanSerializer.nullable,
                childSerializers[5]!!
            )
        }

        /**
         * Collects values into nullable locals and constructs the result only after the structure
         * is closed. In sequential mode all six indices are read once in order with null as the
         * previous value. Otherwise the decoder names indices in whatever order the input supplies
         * them.
         */
        override fun deserialize(decoder: Decoder): ResyncType {
            val descriptor = descriptor
            val compositeDec: CompositeDecoder = decoder.beginStructure(descriptor)
            val childSerializers = childSerializers
            var type: Long?
            var dt: Long?
            var dImax: Float?
            var dImin: Float?
            var marker: Boolean?
            var otherAttributes: MutableMap<String?, String?>?
            if (compositeDec.decodeSequentially()) {
                type = compositeDec.decodeNullableSerializableElement(
                    descriptor,
                    0,
                    LongSerializer,
                    null
                )
                dt = compositeDec.decodeNullableSerializableElement(
                    descriptor,
                    1,
                    LongSerializer,
                    null
                )
                dImax = compositeDec.decodeNullableSerializableElement(
                    descriptor,
                    2,
                    FloatSerializer,
                    null
                )
                dImin = compositeDec.decodeNullableSerializableElement(
                    descriptor,
                    3,
                    FloatSerializer,
                    null
                )
                marker = compositeDec.decodeNullableSerializableElement(
                    descriptor,
                    4,
                    BooleanSerializer,
                    null
                )
                otherAttributes = compositeDec.decodeSerializableElement(
                    descriptor,
                    5,
                    childSerializers[5] as KSerializer<MutableMap<String?, String?>>,
                    null
                )
            } else {
                // Every local starts at null, so fields the input never mentions end up null. The
                // map is handled separately and replaced by an empty HashMap at construction.
                var indexSer = true
                type = null
                dt = null
                dImax = null
                dImin = null
                marker = null
                otherAttributes = null
                while (indexSer) {
                    // Loops until decodeElementIndex returns -1. Each branch hands the current
                    // local back as the previous value, so a repeated attribute is decoded with
                    // the earlier result in hand. An index outside 0 to 5 throws
                    // UnknownFieldException. Given only dImax and marker in the input, the loop
                    // visits 2, then 4, then -1, leaving type, dt and dImin null.
                    when (val index = compositeDec.decodeElementIndex(descriptor)) {
                        -1 -> indexSer = false
                        0 -> {
                            type = compositeDec.decodeNullableSerializableElement(
                                descriptor,
                                0,
                                LongSerializer,
                                type
                            )
                        }
                        1 -> {
                            dt = compositeDec.decodeNullableSerializableElement(
                                descriptor,
                                1,
                                LongSerializer,
                                dt
                            )
                        }
                        2 -> {
                            dImax = compositeDec.decodeNullableSerializableElement(
                                descriptor,
                                2,
                                FloatSerializer,
                                dImax
                            )
                        }
                        3 -> {
                            dImin = compositeDec.decodeNullableSerializableElement(
                                descriptor,
                                3,
                                FloatSerializer,
                                dImin
                            )
                        }
                        4 -> {
                            marker = compositeDec.decodeNullableSerializableElement(
                                descriptor,
                                4,
                                BooleanSerializer,
                                marker
                            )
                        }
                        5 -> {
                            otherAttributes = compositeDec.decodeSerializableElement(
                                descriptor,
                                5,
                                childSerializers[5] as KSerializer<MutableMap<String?, String?>>,
                                otherAttributes
                            )
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }
            // Closes the structure before construction. Continuing the example above, the result
            // is ResyncType(null, null, dImax, null, marker, HashMap()).
            compositeDec.endStructure(descriptor)
            return ResyncType(
                type,
                dt,
                dImax,
                dImin,
                marker,
                otherAttributes ?: HashMap(),
            )
        }

        /**
         * Opens the structure, lets write emit the fields that differ from their defaults, then
         * closes it with the same descriptor. write relies on this bracketing because it never
         * opens or closes the structure itself.
         */
        override fun serialize(encoder: Encoder, value: ResyncType) {
            val descriptor = descriptor
            val compositeEnc = encoder.beginStructure(descriptor)
            write(value, compositeEnc, descriptor
            )
            compositeEnc.endStructure(descriptor)
        }

        /**
         * ResyncType declares no type parameters, so the shared empty array is returned.
         */
        override fun typeParametersSerializers(): Array<KSerializer<*>> {
            return EMPTY_SERIALIZER_ARRAY
        }
    }
}
