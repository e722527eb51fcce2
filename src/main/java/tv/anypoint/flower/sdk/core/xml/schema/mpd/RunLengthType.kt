@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import com.zalvara.connect.extensions.ExtensionHelpers
import kotlinx.serialization.UnknownFieldException

/**
 * MPD schema type RunLengthType.
 */
@S6.f_2
class RunLengthType(
    seen: Int,
    duration: Long?,
    repeat: Long?,
    key: Long?,
    schemeSpecificPart: Long?,
    otherAttributes: Map<String, String>?,
    marker: kotlinx.serialization.internal.o0_2?,
) {
    private var duration: Long? = null
    private var repeat: Long? = null
    private var key: Long? = null
    private var schemeSpecificPart: Long? = null
    private val otherAttributes: Map<String, String>?

    // Each bit of seen marks a property that was read; the others get their defaults.
    init {
        this.duration = if ((seen and 1) == 0) null else duration
        this.repeat = if ((seen and 2) == 0) null else repeat
        this.key = if ((seen and 4) == 0) null else key
        this.schemeSpecificPart = if ((seen and 8) == 0) null else schemeSpecificPart
        // A missing otherAttributes becomes a fresh empty HashMap rather than null, unlike the
        // four Long properties.
        this.otherAttributes = if ((seen and 0x10) == 0) HashMap() else otherAttributes
    }

    object Serializer : kotlinx.serialization.internal.G_2<RunLengthType> {
        override fun childSerializers(): Array<S6.c<*>?> {
            return arrayOf(
                (
                    kotlinx.serialization.internal.T_2.a,
                ).nullable,
                (
                    kotlinx.serialization.internal.T_2.a,
                ).nullable,
                (
                    kotlinx.serialization.internal.T_2.a,
                ).nullable,
                (
                    kotlinx.serialization.internal.T_2.a,
                ).nullable,
                serializers[4],
            )
        }

        /**
         * The element order here fixes indices 0 to 4, which deserialize, write, childSerializers
         * and the serializers array all rely on, along with the seen bits 1, 2, 4, 8 and 16.
         * Reordering means changing all of them together.
         */
        override val descriptor: U6.h_2 = kotlinx.serialization.internal.g0_2(
            "tv.anypoint.flower.sdk.core.xml.schema.mpd.RunLengthType",
            this,
            5,
        ).apply {
            j("d", true)
            k(l7.w0_2("d"))
            j("r", true)
            k(l7.w0_2("r"))
            j("k", true)
            k(l7.w0_2("k"))
            j("ssp", true)
            k(l7.w0_2("ssp"))
            j("otherAttributes", true)
            k(l7.u0_2())
        }

        override fun serialize(encoder: V6.d_2, value: RunLengthType) {
            val serialClassDesc = this@Serializer.descriptor
            val structureEncoder: V6.b = encoder.c(serialClassDesc)
            RunLengthType.write(value, structureEncoder, serialClassDesc)
            structureEncoder.d(serialClassDesc)
        }

        override fun deserialize(decoder: V6.c): RunLengthType {
            val serialClassDesc = this@Serializer.descriptor
            val structureDecoder: V6.a_2 = decoder.c(serialClassDesc)
            val localSerializers: Array<S6.c<*>?> = serializers
            var duration: Long? = null
            var reading: Boolean = true
            var schemeSpecificPart: Long? = null
            var key: Long? = null
            var otherAttributes: Map<String, String>? = null
            var repeat: Long? = null
            var seen: Int = 0
            // In this branch all five properties are read in index order and every bit is set, so
            // seen ends as 0x1F.
            if (structureDecoder.B()) {
                duration = structureDecoder.C(
                    serialClassDesc,
                    0,
                    kotlinx.serialization.internal.T_2.a,
                    duration,
                ) as Long?
                seen = (seen or 1)
                repeat = structureDecoder.C(
                    serialClassDesc,
                    1,
                    kotlinx.serialization.internal.T_2.a,
                    repeat,
                ) as Long?
                seen = (seen or 2)
                key = structureDecoder.C(
                    serialClassDesc,
                    2,
                    kotlinx.serialization.internal.T_2.a,
                    key,
                ) as Long?
                seen = (seen or 4)
                schemeSpecificPart = structureDecoder.C(
                    serialClassDesc,
                    3,
                    kotlinx.serialization.internal.T_2.a,
                    schemeSpecificPart,
                ) as Long?
                seen = (seen or 8)
                otherAttributes = structureDecoder.F(
                    serialClassDesc,
                    4,
                    localSerializers[4] as S6.c<Any?>,
                    otherAttributes,
                ) as Map<String, String>?
                seen = (seen or 16)
            } else {
                while (reading) {
                    // Indices may arrive in any order. If an index repeats, the earlier value is
                    // passed in as the last argument and the result replaces it, while its bit is
                    // just set again.
                    val index: Int = structureDecoder.L(serialClassDesc)
                    when (index) {
                        -1 -> {
                            // An index of -1 ends the loop. Properties never read keep their null
                            // locals and unset bits, so init gives them defaults.
                            reading = false
                        }

                        0 -> {
                            duration = structureDecoder.C(
                                serialClassDesc,
                                0,
                                kotlinx.serialization.internal.T_2.a,
                                duration,
                            ) as Long?
                            seen = (seen or 1)
                        }

                        1 -> {
                            repeat = structureDecoder.C(
                                serialClassDesc,
                                1,
                                kotlinx.serialization.internal.T_2.a,
                                repeat,
                            ) as Long?
                            seen = (seen or 2)
                        }

                        2 -> {
                            key = structureDecoder.C(
                                serialClassDesc,
                                2,
                                kotlinx.serialization.internal.T_2.a,
                                key,
                            ) as Long?
                            seen = (seen or 4)
                        }

                        3 -> {
                            schemeSpecificPart = structureDecoder.C(
                                serialClassDesc,
                                3,
                                kotlinx.serialization.internal.T_2.a,
                                schemeSpecificPart,
                            ) as Long?
                            seen = (seen or 8)
                        }

                        4 -> {
                            otherAttributes = structureDecoder.F(
                                serialClassDesc,
                                4,
                                localSerializers[4] as S6.c<Any?>,
                                otherAttributes,
                            ) as Map<String, String>?
                            seen = (seen or 16)
                        }

                        else -> {
                            // Any index other than -1 through 4 aborts decoding instead of being
                            // skipped.
                            throw UnknownFieldException(index)
                        }
                    }
                }
            }
            structureDecoder.d(serialClassDesc)
            return RunLengthType(
                seen,
                duration,
                repeat,
                key,
                schemeSpecificPart,
                otherAttributes,
                null as kotlinx.serialization.internal.o0_2?,
            )
        }

        override fun typeParametersSerializers(): Array<S6.c<*>> {
            return kotlinx.serialization.internal.e0_2.b_4
        }
    }

    companion object {
        /**
         * Only index 4 has an entry here. Indices 0 to 3 pass kotlinx.serialization.internal.T_2.a directly at each call site.
         */
        private val serializers: Array<S6.c<*>?> = arrayOf(
            null,
            null,
            null,
            null,
            kotlinx.serialization.internal.I_2(
                (kotlinx.serialization.internal.s0_2.a).nullable,
                (kotlinx.serialization.internal.s0_2.a).nullable,
                1,
            ),
        )

        // Writes a property only when it differs from its default or the format asks for defaults.
        @JvmStatic
        fun write(
            self: RunLengthType,
            output: V6.b,
            serialDesc: U6.h_2,
        ) {
            val localSerializers = serializers
            if (output.J(
                    serialDesc,
                    0,
                ) || self.duration != null
            ) {
                output.V(
                    serialDesc,
                    0,
                    kotlinx.serialization.internal.T_2.a,
                    self.duration,
                )
            }
            if (output.J(
                    serialDesc,
                    1,
                ) || self.repeat != null
            ) {
                output.V(
                    serialDesc,
                    1,
                    kotlinx.serialization.internal.T_2.a,
                    self.repeat,
                )
            }
            if (output.J(
                    serialDesc,
                    2,
                ) || self.key != null
            ) {
                output.V(
                    serialDesc,
                    2,
                    kotlinx.serialization.internal.T_2.a,
                    self.key,
                )
            }
            if (output.J(
                    serialDesc,
                    3,
                ) || self.schemeSpecificPart != null
            ) {
                output.V(
                    serialDesc,
                    3,
                    kotlinx.serialization.internal.T_2.a,
                    self.schemeSpecificPart,
                )
            }
            // This is checked with isEmptyMap rather than a null test because the init default for
            // this property is an empty map. Under the default rule an empty map is left out, so
            // it reads back the same as an absent one.
            if ((
                    output.J(
                        serialDesc,
                        4,
                    ) || !ExtensionHelpers.isEmptyMap(self.otherAttributes)
                )
            ) {
                output.X(
                    serialDesc,
                    4,
                    localSerializers[4] as S6.c<Any?>,
                    self.otherAttributes,
                )
            }
        }

        fun serializer(): S6.c<RunLengthType> {
            return Serializer
        }
    }
}
