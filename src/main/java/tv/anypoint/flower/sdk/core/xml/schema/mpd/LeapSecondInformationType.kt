@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import com.zalvara.connect.extensions.ExtensionHelpers
import kotlinx.serialization.UnknownFieldException

@S6.f_2
class LeapSecondInformationType(
    seen: Int,
    availabilityStartLeapOffset: Long?,
    nextAvailabilityStartLeapOffset: Long?,
    nextLeapChangeTime: String?,
    otherAttributes: MutableMap<String?, String?>?,
    serializationConstructorMarker: kotlinx.serialization.internal.o0_2?
) {
    private var availabilityStartLeapOffset: Long? = null

    private var nextAvailabilityStartLeapOffset: Long? = null

    private var nextLeapChangeTime: String? = null

    private val otherAttributes: MutableMap<String?, String?>?

    init {
        // each bit of seen marks an element that was present in the input
        if (seen and (1 shl 0) == 0) {
            this.availabilityStartLeapOffset = null
        } else {
            this.availabilityStartLeapOffset = availabilityStartLeapOffset
        }
        if (seen and (1 shl 1) == 0) {
            this.nextAvailabilityStartLeapOffset = null
        } else {
            this.nextAvailabilityStartLeapOffset = nextAvailabilityStartLeapOffset
        }
        if (seen and (1 shl 2) == 0) {
            this.nextLeapChangeTime = null
        } else {
            this.nextLeapChangeTime = nextLeapChangeTime
        }
        if (seen and (1 shl 3) == 0) {
            // Without bit 3 the map becomes an empty HashMap, so it is not left null when the
            // element is missing. The three scalar fields instead fall back to null.
            this.otherAttributes = HashMap()
        } else {
            this.otherAttributes = otherAttributes
        }
    }

    companion object {
        @JvmStatic
        fun getSerializers(): Array<S6.c<*>?> {
            return serializers
        }

        /**
         * Only index 3 needs an entry. The two Long fields use kotlinx.serialization.internal.T_2 and the String field uses
         * kotlinx.serialization.internal.s0_2 directly, which is why slots 0 to 2 are null.
         */
        private val serializers: Array<S6.c<*>?> = arrayOf(
            null,
            null,
            null,
            kotlinx.serialization.internal.I_2((kotlinx.serialization.internal.s0_2).nullable, (kotlinx.serialization.internal.s0_2).nullable, 1)
        )

        @JvmStatic
        fun writeSelf(self: LeapSecondInformationType, output: V6.b, serialDesc: U6.h_2) {
            val serializers = getSerializers()
            // Each field is written only when output.J returns true for its index or when the
            // field is non-null. A null field otherwise produces no output.
            if (output.J(serialDesc, 0) || self.availabilityStartLeapOffset != null) {
                output.V(serialDesc, 0, kotlinx.serialization.internal.T_2, self.availabilityStartLeapOffset)
            }
            if (output.J(serialDesc, 1) || self.nextAvailabilityStartLeapOffset != null) {
                output.V(
                    serialDesc,
                    1,
                    kotlinx.serialization.internal.T_2,
                    self.nextAvailabilityStartLeapOffset
                )
            }
            if (output.J(serialDesc, 2) || self.nextLeapChangeTime != null) {
                output.V(serialDesc, 2, kotlinx.serialization.internal.s0_2, self.nextLeapChangeTime)
            }
            // Emptiness, not null, decides here, so an empty map is dropped the same way a missing
            // one would be.
            if (output.J(serialDesc, 3) || !ExtensionHelpers.isEmptyMap(
                    self.otherAttributes
                )
            ) {
                output.X(serialDesc, 3, serializers[3]!!, self.otherAttributes)
            }
        }

        fun serializer(): S6.c<*> {
            return LeapSecondInformationTypeSerializer
        }
    }

    object LeapSecondInformationTypeSerializer : kotlinx.serialization.internal.G_2<LeapSecondInformationType> {
        override val descriptor: U6.h_2
            get() = pluginGenSerialDesc

        private val pluginGenSerialDesc: kotlinx.serialization.internal.g0_2 = run {
            // The 4 must equal the number of j calls below. Their order assigns indices 0 to 3,
            // which every other method in this class relies on.
            val builder: kotlinx.serialization.internal.g0_2 = kotlinx.serialization.internal.g0_2(
                "tv.anypoint.flower.sdk.core.xml.schema.mpd.LeapSecondInformationType",
                LeapSecondInformationTypeSerializer,
                4
            )
            builder.j("availabilityStartLeapOffset", true)
            // Here each element name matches its property name exactly.
            builder.k(l7.w0_2("availabilityStartLeapOffset"))
            builder.j("nextAvailabilityStartLeapOffset", true)
            builder.k(l7.w0_2("nextAvailabilityStartLeapOffset"))
            builder.j("nextLeapChangeTime", true)
            builder.k(l7.w0_2("nextLeapChangeTime"))
            builder.j("otherAttributes", true)
            builder.k(l7.u0_2())
            builder
        }

        override fun childSerializers(): Array<S6.c<*>> {
            val serializers: Array<S6.c<*>?> = getSerializers()
            return arrayOf<S6.c<*>>(
                (kotlinx.serialization.internal.T_2).nullable,
                (kotlinx.serialization.internal.T_2).nullable,
                (kotlinx.serialization.internal.s0_2).nullable,
                serializers[3]!!
            )
        }

        override fun typeParametersSerializers(): Array<S6.c<*>> {
            return kotlinx.serialization.internal.e0_2.b_4
        }

        @Suppress("UNCHECKED_CAST")
        override fun deserialize(decoder: V6.c): LeapSecondInformationType {
            val serialDesc = descriptor
            val input: V6.a_2 = decoder.c(serialDesc)
            val serializers: Array<S6.c<*>?> = getSerializers()
            // Only this variable is set at its declaration. The else branch sets the other three
            // before the loop, and the B() branch assigns all four.
            var availabilityStartLeapOffset: Long? = null
            var nextAvailabilityStartLeapOffset: Long?
            var nextLeapChangeTime: String?
            var otherAttributes: MutableMap<String?, String?>?
            var seen: Int
            // 15 = 0b1111 marks all four elements as present when they are read in fixed order.
            if (input.B()) {
                availabilityStartLeapOffset =
                    input.C(serialDesc, 0, kotlinx.serialization.internal.T_2, null) as Long?
                nextAvailabilityStartLeapOffset =
                    input.C(serialDesc, 1, kotlinx.serialization.internal.T_2, null) as Long?
                nextLeapChangeTime =
                    input.C(serialDesc, 2, kotlinx.serialization.internal.s0_2, null) as String?
                otherAttributes =
                    input.F(
                        serialDesc,
                        3,
                        serializers[3]!!,
                        null
                    ) as MutableMap<String?, String?>?
                seen = 15
            } else {
                var reading = true
                seen = 0
                nextAvailabilityStartLeapOffset = null
                nextLeapChangeTime = null
                otherAttributes = null
                while (reading) {
                    // -1 ends reading. Indices 0 to 3 each set their own bit in seen.
                    val index = input.L(serialDesc)
                    when (index) {
                        -1 -> reading = false
                        0 -> {
                            availabilityStartLeapOffset =
                                input.C(serialDesc, 0, kotlinx.serialization.internal.T_2, availabilityStartLeapOffset) as Long?
                            seen = seen or 1
                        }
                        1 -> {
                            nextAvailabilityStartLeapOffset =
                                input.C(serialDesc, 1, kotlinx.serialization.internal.T_2, nextAvailabilityStartLeapOffset) as Long?
                            seen = seen or 2
                        }
                        2 -> {
                            nextLeapChangeTime =
                                input.C(serialDesc, 2, kotlinx.serialization.internal.s0_2, nextLeapChangeTime) as String?
                            seen = seen or 4
                        }
                        3 -> {
                            otherAttributes =
                                input.F(
                                    serialDesc,
                                    3,
                                    serializers[3]!!,
                                    otherAttributes
                                ) as MutableMap<String?, String?>?
                            seen = seen or 8
                        }
                        else -> throw UnknownFieldException(index)
                    }
                }
            }

            // Ends the structure opened by decoder.c. It runs after either branch and before the
            // constructor applies the seen mask.
            input.d(serialDesc)
            return LeapSecondInformationType(
                seen,
                availabilityStartLeapOffset,
                nextAvailabilityStartLeapOffset,
                nextLeapChangeTime,
                otherAttributes,
                null
            )
        }

        override fun serialize(encoder: V6.d_2, value: LeapSecondInformationType) {
            val serialDesc = descriptor
            val output  = encoder.c(serialDesc)
            writeSelf(value, output, serialDesc)
            output.d(serialDesc)
        }
    }
}
