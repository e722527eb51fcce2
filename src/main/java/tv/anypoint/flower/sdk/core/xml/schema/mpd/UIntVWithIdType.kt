@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.internal.ArrayListSerializer
import com.zalvara.connect.extensions.ExtensionHelpers
import kotlinx.serialization.UnknownFieldException
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlElement
import nl.adaptivity.xmlutil.serialization.XmlOtherAttributes
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Maps to an XML element whose text content is the values list. id, profiles and contentType have
 * explicit XML names, and any other attributes are kept in otherAttributes.
 */
@S6.f_2
class UIntVWithIdType {
    private var values: MutableList<Long?>?

    private var id: Long

    private var profiles: String?

    private var contentType: MediaType2?

    private val otherAttributes: MutableMap<String?, String?>?

    // Bit n of seen0 is set when element n was decoded; unset elements get their defaults.
    constructor(
        seen0: Int,
        values: MutableList<Long?>?,
        id: Long,
        profiles: String?,
        contentType: MediaType2?,
        otherAttributes: MutableMap<String?, String?>?,
        serializationConstructorMarker: kotlinx.serialization.internal.o0_2?
    ) {
        if (seen0 and 0x00000001 == 0) {
            this.values = null
        } else {
            this.values = values
        }
        if (seen0 and 0x00000002 == 0) {
            // id is a plain Long, so 0L stands for absent. An id that really is 0 is not written
            // by write unless J(serialDesc, 1) is true, and it still decodes back to 0.
            this.id = 0L
        } else {
            this.id = id
        }
        if (seen0 and 0x00000004 == 0) {
            this.profiles = null
        } else {
            this.profiles = profiles
        }
        if (seen0 and 0x00000008 == 0) {
            this.contentType = null
        } else {
            this.contentType = contentType
        }
        if (seen0 and 0x00000010 == 0) {
            // A missing otherAttributes becomes an empty map rather than null. This matches the
            // empty state write skips, so an empty map survives a round trip.
            this.otherAttributes = HashMap<String?, String?>()
        } else {
            this.otherAttributes = otherAttributes
        }
    }

    object Serializer : kotlinx.serialization.internal.G_2<UIntVWithIdType> {
        override val descriptor: U6.h_2 = run {
            // The count 5 and the order of the j calls fix element indices 0 to 4. deserialize,
            // write, childSerializers and the serializers array all index by these positions, so
            // reordering one without the others pairs fields with the wrong serializer.
            val serialDesc = kotlinx.serialization.internal.g0_2(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.UIntVWithIDType",
                this,
                5
            )
            serialDesc.j("value", true)
            // XmlValue makes values the element's text content, and XmlCData writes that text as a
            // CDATA section.
            serialDesc.k(XmlValue())
            serialDesc.k(XmlCData())
            serialDesc.j("id", true)
            serialDesc.k(XmlSerialName("id"))
            serialDesc.j("profiles", true)
            serialDesc.k(XmlSerialName("profiles"))
            serialDesc.j("contentType", true)
            serialDesc.k(XmlSerialName("contentType"))
            // XmlElement(false) puts contentType in an attribute instead of a child element.
            serialDesc.k(XmlElement(false))
            serialDesc.j("otherAttributes", true)
            // XmlOtherAttributes collects every attribute that matches no other property into this
            // map.
            serialDesc.k(XmlOtherAttributes())
            serialDesc
        }

        override fun childSerializers(): Array<S6.c<*>> {
            // Only entries 0, 3 and 4 of serializers are filled, hence the !! on just these three.
            val typeSerial0: S6.c<*> = serializers[0]!!
            val typeSerial3: S6.c<*> = serializers[3]!!
            val typeSerial4: S6.c<*> = serializers[4]!!
            return arrayOf<S6.c<*>>(
                (typeSerial0).nullable,
                kotlinx.serialization.internal.T_2.a,
                (kotlinx.serialization.internal.s0_2.a).nullable,
                (typeSerial3).nullable,
                typeSerial4
            )
        }

        override fun typeParametersSerializers(): Array<S6.c<*>> {
            return kotlinx.serialization.internal.e0_2.b_4
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: V6.c): UIntVWithIdType {
            val serialDesc = descriptor
            val beginStructure = decoder.c(serialDesc)
            val typeSerial0 = serializers[0] as S6.c<MutableList<Long?>>
            val typeSerial3 = serializers[3] as S6.c<MediaType2>
            val typeSerial4 = serializers[4] as S6.c<MutableMap<String?, String?>?>
            var values: MutableList<Long?>? = null
            var id = 0L
            var profiles: String? = null
            var contentType: MediaType2? = null
            var otherAttributes: MutableMap<String?, String?>? = null
            var seen0 = 0
            var decodeSequentially = false
            if (beginStructure.B()) {
                values = beginStructure.C(
                    serialDesc,
                    0,
                    typeSerial0,
                    null
                )
                id = beginStructure.i0(serialDesc, 1)
                profiles =
                    beginStructure.C(
                        serialDesc,
                        2,
                        kotlinx.serialization.internal.s0_2.a,
                        null
                    )
                contentType =
                    beginStructure.C(
                        serialDesc,
                        3,
                        typeSerial3,
                        null
                    )
                otherAttributes =
                    beginStructure.F(
                        serialDesc,
                        4,
                        typeSerial4,
                        null
                    )
                // 31 is 0b11111, so all five elements count as read.
                seen0 = 31
            } else {
                while (!decodeSequentially) {
                    // -1 ends the loop. Any index other than -1 and 0 to 4 throws
                    // UnknownFieldException.
                    when (val decodeElementIndex = beginStructure.L(serialDesc)) {
                        -1 -> decodeSequentially = true
                        0 -> {
                            values = beginStructure.C(
                                serialDesc,
                                0,
                                typeSerial0,
                                values
                            )
                            seen0 = seen0 or 0x00000001
                        }

                        1 -> {
                            id = beginStructure.i0(serialDesc, 1)
                            seen0 = seen0 or 0x00000002
                        }

                        2 -> {
                            profiles = beginStructure.C(
                                serialDesc,
                                2,
                                kotlinx.serialization.internal.s0_2.a,
                                profiles
                            )
                            seen0 = seen0 or 0x00000004
                        }

                        3 -> {
                            contentType = beginStructure.C(
                                serialDesc,
                                3,
                                typeSerial3,
                                contentType
                            )
                            seen0 = seen0 or 0x00000008
                        }

                        4 -> {
                            otherAttributes = beginStructure.F(
                                serialDesc,
                                4,
                                typeSerial4,
                                otherAttributes
                            )
                            seen0 = seen0 or 0x00000010
                        }

                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            beginStructure.d(serialDesc)
            return UIntVWithIdType(
                seen0, values, id, profiles, contentType, otherAttributes,
                null
            )
        }

        override fun serialize(encoder: V6.d_2, value: UIntVWithIdType) {
            val serialDesc = descriptor
            val beginStructure = encoder.c(serialDesc)
            write(value, beginStructure, serialDesc)
            beginStructure.d(serialDesc)
        }
    }

    companion object {
        /**
         * Entries 1 and 2 stay null because id and profiles use kotlinx.serialization.internal.T_2.a and kotlinx.serialization.internal.s0_2.a directly.
         * Entry 3 builds the MediaType2 serializer from MediaType2.values() under its own serial
         * name.
         */
        private val serializers: Array<S6.c<*>?> = run {
            val typeSerial4: S6.c<String> = kotlinx.serialization.internal.s0_2.a
            arrayOf<S6.c<*>?>(
                ArrayListSerializer((kotlinx.serialization.internal.T_2.a).nullable),
                null,
                null,
                kotlinx.serialization.internal.e0_2.e(
                    "tv.anypoint.flower.sdk.core.xml.schema.mpd.RFC6838ContentTypeType",
                    MediaType2.values()
                ),
                kotlinx.serialization.internal.I_2((typeSerial4).nullable, (typeSerial4).nullable, 1)
            )
        }

        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun write(
            self: UIntVWithIdType,
            output: V6.b,
            serialDesc: U6.h_2
        ) {
            val serializers = UIntVWithIdType.serializers
            // Each element is written only when J returns true or its value differs from the
            // default the constructor puts back when the bit is clear. This way a skipped element
            // decodes to the same value.
            if (output.J(serialDesc, 0) || (null != self.values)) {
                val typeSerial0 = serializers[0] as S6.c<MutableList<Long?>>
                output.V(
                    serialDesc, 0, typeSerial0,
                    self.values
                )
            }
            if (output.J(serialDesc, 1) || (self.id != 0L)) {
                output.T(serialDesc, 1, self.id)
            }
            if (output.J(serialDesc, 2) || (null != self.profiles)) {
                output.V(
                    serialDesc, 2, kotlinx.serialization.internal.s0_2.a,
                    self.profiles
                )
            }
            if (output.J(serialDesc, 3) || (null != self.contentType)) {
                val typeSerial3 = serializers[3] as S6.c<MediaType2>
                output.V(
                    serialDesc, 3, typeSerial3,
                    self.contentType
                )
            }
            // The default for otherAttributes is an empty map. It is omitted when
            // ExtensionHelpers.isEmptyMap reports it empty, in line with the empty HashMap the
            // constructor supplies.
            if (output.J(serialDesc, 4) || !ExtensionHelpers.isEmptyMap(
                    self.otherAttributes
                )
            ) {
                val typeSerial4 = serializers[4] as S6.c<MutableMap<String?, String?>?>
                output.X(
                    serialDesc, 4, typeSerial4,
                    self.otherAttributes
                )
            }
        }

        fun serializer(): S6.c<UIntVWithIdType> {
            return Serializer
        }
    }
}
