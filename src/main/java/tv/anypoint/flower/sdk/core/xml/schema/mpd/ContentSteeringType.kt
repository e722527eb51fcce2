@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.UnknownFieldException
import nl.adaptivity.xmlutil.serialization.XmlCData
import nl.adaptivity.xmlutil.serialization.XmlSerialName
import nl.adaptivity.xmlutil.serialization.XmlValue

/**
 * Maps to an XML element whose text content is value. The other three properties carry XML names
 * equal to their property names.
 */
@S6.f_2
class ContentSteeringType {
    private var value: String?

    private var defaultServiceLocation: String?

    private var queryBeforeStart: Boolean?

    private var clientRequirement: Boolean?

    // Bit n of seen0 is set when element n was decoded; unset elements get their defaults.
    constructor(
        seen0: Int,
        value: String?,
        defaultServiceLocation: String?,
        queryBeforeStart: Boolean?,
        clientRequirement: Boolean?,
        serializationConstructorMarker: kotlinx.serialization.internal.o0_2?
    ) {
        // Every field falls back to null when its bit is clear. This is the same state write
        // leaves out, so omitted elements round-trip unchanged.
        if (seen0 and 0x00000001 == 0) {
            this.value = null
        } else {
            this.value = value
        }
        if (seen0 and 0x00000002 == 0) {
            this.defaultServiceLocation = null
        } else {
            this.defaultServiceLocation = defaultServiceLocation
        }
        if (seen0 and 0x00000004 == 0) {
            this.queryBeforeStart = null
        } else {
            this.queryBeforeStart = queryBeforeStart
        }
        if (seen0 and 0x00000008 == 0) {
            this.clientRequirement = null
        } else {
            this.clientRequirement = clientRequirement
        }
    }

    object Serializer : kotlinx.serialization.internal.G_2<ContentSteeringType> {
        override val descriptor: U6.h_2 = run {
            // Four elements at indices 0 to 3, in the order of the j calls. deserialize, write and
            // childSerializers all rely on this order.
            val serialDesc = kotlinx.serialization.internal.g0_2(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.ContentSteeringType",
                this,
                4
            )
            serialDesc.j("value", true)
            // value becomes the element's text content and is written as a CDATA section.
            serialDesc.k(XmlValue())
            serialDesc.k(XmlCData())
            serialDesc.j("defaultServiceLocation", true)
            serialDesc.k(XmlSerialName("defaultServiceLocation"))
            serialDesc.j("queryBeforeStart", true)
            serialDesc.k(XmlSerialName("queryBeforeStart"))
            serialDesc.j("clientRequirement", true)
            serialDesc.k(XmlSerialName("clientRequirement"))
            serialDesc
        }

        override fun childSerializers(): Array<S6.c<*>> {
            return arrayOf<S6.c<*>>(
                (kotlinx.serialization.internal.s0_2.a).nullable,
                (kotlinx.serialization.internal.s0_2.a).nullable,
                (kotlinx.serialization.internal.g_2.a).nullable,
                (kotlinx.serialization.internal.g_2.a).nullable
            )
        }

        override fun typeParametersSerializers(): Array<S6.c<*>> {
            return kotlinx.serialization.internal.e0_2.b_4
        }

        override fun deserialize(decoder: V6.c): ContentSteeringType {
            val serialDesc = descriptor
            val beginStructure = decoder.c(serialDesc)
            var value: String? = null
            var defaultServiceLocation: String? = null
            var queryBeforeStart: Boolean? = null
            var clientRequirement: Boolean? = null
            var seen0 = 0
            var decodeSequentially = false
            if (beginStructure.B()) {
                value = beginStructure.C(serialDesc, 0, kotlinx.serialization.internal.s0_2.a, null)
                defaultServiceLocation = beginStructure.C(
                    serialDesc,
                    1,
                    kotlinx.serialization.internal.s0_2.a,
                    null
                )
                queryBeforeStart = beginStructure.C(
                    serialDesc,
                    2,
                    kotlinx.serialization.internal.g_2.a,
                    null
                )
                clientRequirement = beginStructure.C(
                    serialDesc,
                    3,
                    kotlinx.serialization.internal.g_2.a,
                    null
                )
                // 15 is 0b1111, so all four elements count as read.
                seen0 = 15
            } else {
                while (!decodeSequentially) {
                    // -1 ends the loop. Any index outside 0 to 3 throws UnknownFieldException.
                    when (val decodeElementIndex = beginStructure.L(serialDesc)) {
                        -1 -> decodeSequentially = true
                        0 -> {
                            value = beginStructure.C(
                                serialDesc,
                                0,
                                kotlinx.serialization.internal.s0_2.a,
                                value
                            )
                            seen0 = seen0 or 0x00000001
                        }

                        1 -> {
                            defaultServiceLocation = beginStructure.C(
                                serialDesc,
                                1,
                                kotlinx.serialization.internal.s0_2.a,
                                defaultServiceLocation
                            )
                            seen0 = seen0 or 0x00000002
                        }

                        2 -> {
                            queryBeforeStart = beginStructure.C(
                                serialDesc,
                                2,
                                kotlinx.serialization.internal.g_2.a,
                                queryBeforeStart
                            )
                            seen0 = seen0 or 0x00000004
                        }

                        3 -> {
                            clientRequirement = beginStructure.C(
                                serialDesc,
                                3,
                                kotlinx.serialization.internal.g_2.a,
                                clientRequirement
                            )
                            seen0 = seen0 or 0x00000008
                        }

                        else -> throw UnknownFieldException(decodeElementIndex)
                    }
                }
            }
            beginStructure.d(serialDesc)
            return ContentSteeringType(
                seen0,
                value,
                defaultServiceLocation,
                queryBeforeStart,
                clientRequirement,
                null
            )
        }

        override fun serialize(encoder: V6.d_2, value: ContentSteeringType) {
            val serialDesc = descriptor
            val beginStructure = encoder.c(serialDesc)
            write(value, beginStructure, serialDesc)
            beginStructure.d(serialDesc)
        }
    }

    companion object {
        @JvmStatic
        fun write(
            self: ContentSteeringType,
            output: V6.b,
            serialDesc: U6.h_2
        ) {
            // Every default here is null, so only non-null fields are written, unless J returns
            // true for that index.
            if (output.J(serialDesc, 0) || (null != self.value)) {
                val typeSerial0: S6.c<String> = kotlinx.serialization.internal.s0_2.a
                output.V(
                    serialDesc, 0, typeSerial0,
                    self.value
                )
            }
            if (output.J(serialDesc, 1) || (null != self.defaultServiceLocation)) {
                val typeSerial1: S6.c<String> = kotlinx.serialization.internal.s0_2.a
                output.V(
                    serialDesc, 1, typeSerial1,
                    self.defaultServiceLocation
                )
            }
            if (output.J(serialDesc, 2) || (null != self.queryBeforeStart)) {
                val typeSerial2: S6.c<Boolean> = kotlinx.serialization.internal.g_2.a
                output.V(
                    serialDesc, 2, typeSerial2,
                    self.queryBeforeStart
                )
            }
            if (output.J(serialDesc, 3) || (null != self.clientRequirement)) {
                val typeSerial3: S6.c<Boolean> = kotlinx.serialization.internal.g_2.a
                output.V(
                    serialDesc, 3, typeSerial3,
                    self.clientRequirement
                )
            }
        }

        fun serializer(): S6.c<ContentSteeringType> {
            return Serializer
        }
    }
}
