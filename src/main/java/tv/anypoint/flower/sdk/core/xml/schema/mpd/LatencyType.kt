@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class, kotlinx.serialization.InternalSerializationApi::class)

package tv.anypoint.flower.sdk.core.xml.schema.mpd

import kotlinx.serialization.internal.ArrayListSerializer
import com.zalvara.connect.extensions.ExtensionHelpers
import kotlinx.serialization.UnknownFieldException

@S6.f_2
class LatencyType(
		seen: Int,
		qualityLatency: List<UIntPairsWithIDType?>?,
		referenceId: Long?,
		target: Long?,
		max: Long?,
		min: Long?,
		otherAttributes: MutableMap<String?, String?>?,
		serializationConstructorMarker: kotlinx.serialization.internal.o0_2?
	) {
	private var qualityLatency: List<UIntPairsWithIDType?>? = null

	private var referenceId: Long? = null

	private var target: Long? = null

	private var max: Long? = null

	private var min: Long? = null

	private val otherAttributes: MutableMap<String?, String?>?

	init {
		// each bit of seen marks an element that was present in the input
		if (seen and (1 shl 0) == 0) {
			this.qualityLatency = null
		} else {
			this.qualityLatency = qualityLatency
		}
		if (seen and (1 shl 1) == 0) {
			this.referenceId = null
		} else {
			this.referenceId = referenceId
		}
		if (seen and (1 shl 2) == 0) {
			this.target = null
		} else {
			this.target = target
		}
		if (seen and (1 shl 3) == 0) {
			this.max = null
		} else {
			this.max = max
		}
		if (seen and (1 shl 4) == 0) {
			this.min = null
		} else {
			this.min = min
		}
		if (seen and (1 shl 5) == 0) {
			// Without bit 5 the map starts as an empty HashMap instead of null, unlike the five
			// other fields, which fall back to null.
			this.otherAttributes = HashMap()
		} else {
			this.otherAttributes = otherAttributes
		}
	}

	companion object {
		@JvmStatic
		fun getSerializers() : Array<S6.c<*>?> {
			return LatencyType.serializers
		}

		/**
		 * Indexed by element position. Only elements 0 and 5 need an entry here; the four Long
		 * fields use kotlinx.serialization.internal.T_2 directly, hence the nulls.
		 */
		private val serializers: Array<S6.c<*>?> = arrayOf(
				ArrayListSerializer((UIntPairsWithIDType.Serializer.instance).nullable),
				null,
				null,
				null,
				null,
				kotlinx.serialization.internal.I_2((kotlinx.serialization.internal.s0_2).nullable, (kotlinx.serialization.internal.s0_2).nullable, 1)
		)

		@JvmStatic
		fun writeSelf(self: LatencyType, output: V6.b, serialDesc: U6.h_2) {
			val serializers = getSerializers()
			// A field is written when output.J returns true for its index or when it holds a
			// value; otherwise a null field is left out.
			if (output.J(serialDesc, 0) || self.qualityLatency != null) {
				output.V(serialDesc, 0, serializers[0]!!, self.qualityLatency)
			}
			if (output.J(serialDesc, 1) || self.referenceId != null) {
				output.V(serialDesc, 1, kotlinx.serialization.internal.T_2, self.referenceId)
			}
			if (output.J(serialDesc, 2) || self.target != null) {
				output.V(serialDesc, 2, kotlinx.serialization.internal.T_2, self.target)
			}
			if (output.J(serialDesc, 3) || self.max != null) {
				output.V(serialDesc, 3, kotlinx.serialization.internal.T_2, self.max)
			}
			if (output.J(serialDesc, 4) || self.min != null) {
				output.V(serialDesc, 4, kotlinx.serialization.internal.T_2, self.min)
			}
			// The map is judged by emptiness rather than null, so an empty map is omitted just
			// like a missing one.
			if (output.J(serialDesc, 5) || !ExtensionHelpers.isEmptyMap(
					self.otherAttributes
				)
			) {
				output.X(serialDesc, 5, serializers[5]!!, self.otherAttributes)
			}
		}

		fun serializer(): S6.c<*> {
			return LatencyType.LatencyTypeSerializer
		}
	}

	object LatencyTypeSerializer : kotlinx.serialization.internal.G_2<LatencyType> {
		override val descriptor: U6.h_2
			get() = pluginGenSerialDesc

		private val pluginGenSerialDesc = run {
				// The 6 must equal the number of j calls below, and their order fixes the indices
				// used by deserialize, writeSelf and childSerializers.
				val builder = kotlinx.serialization.internal.g0_2("tv.anypoint.flower.sdk.core.xml.schema.mpd.LatencyType", LatencyType.LatencyTypeSerializer, 6)
				builder.j("qualityLatency", true)
				// The element is read and written as QualityLatency, while the property keeps the
				// lowercase name.
				builder.k(l7.w0_2("QualityLatency"))
				builder.k(app.xml.serialization.Y_2(true))
				builder.j("referenceId", true)
				builder.k(l7.w0_2("referenceId"))
				builder.j("target", true)
				builder.k(l7.w0_2("target"))
				builder.j("max", true)
				builder.k(l7.w0_2("max"))
				builder.j("min", true)
				builder.k(l7.w0_2("min"))
				builder.j("otherAttributes", true)
				builder.k(l7.u0_2())
				builder
			}

		@Suppress("UNCHECKED_CAST")
		override fun deserialize(decoder: V6.c): LatencyType {
			val serialDesc = descriptor
			val input: V6.a_2 = decoder.c(serialDesc)
			val serializers = getSerializers()
			var qualityLatency: List<UIntPairsWithIDType?>? = null
			var referenceId: Long?
			var target: Long?
			var max: Long?
			var min: Long?
			var otherAttributes: MutableMap<String?, String?>?
			var seen: Int
			// This path reads every index in order without the loop. 63 = 0b111111 marks all six
			// elements as present.
			if (input.B()) {
				qualityLatency = input.C(serialDesc, 0, serializers[0]!!, null) as List<UIntPairsWithIDType?>?
				referenceId = input.C(serialDesc, 1, kotlinx.serialization.internal.T_2, null) as Long?
				target = input.C(serialDesc, 2, kotlinx.serialization.internal.T_2, null) as Long?
				max = input.C(serialDesc, 3, kotlinx.serialization.internal.T_2, null) as Long?
				min = input.C(serialDesc, 4, kotlinx.serialization.internal.T_2, null) as Long?
				otherAttributes = input.F(serialDesc, 5, serializers[5]!!, null) as MutableMap<String?, String?>?
				seen = 63
			} else {
				var reading = true
				seen = 0
				referenceId = null
				target = null
				max = null
				min = null
				otherAttributes = null
				while (reading) {
					// -1 ends the element list, and any index above 5 throws.
					val index = input.L(serialDesc)
					when (index) {
						-1 -> reading = false
						0 -> {
							// The previous value goes back into C, so a repeated element is
							// decoded with the earlier one as its starting value.
							qualityLatency = input.C(serialDesc, 0, serializers[0]!!, qualityLatency) as List<UIntPairsWithIDType?>?
							seen = seen or 1
						}
						1 -> {
							referenceId = input.C(serialDesc, 1, kotlinx.serialization.internal.T_2, referenceId) as Long?
							seen = seen or 2
						}
						2 -> {
							target = input.C(serialDesc, 2, kotlinx.serialization.internal.T_2, target) as Long?
							seen = seen or 4
						}
						3 -> {
							max = input.C(serialDesc, 3, kotlinx.serialization.internal.T_2, max) as Long?
							seen = seen or 8
						}
						4 -> {
							min = input.C(serialDesc, 4, kotlinx.serialization.internal.T_2, min) as Long?
							seen = seen or 0x10
						}
						5 -> {
							otherAttributes = input.F(serialDesc, 5, serializers[5]!!, otherAttributes) as MutableMap<String?, String?>?
							seen = seen or 0x20
						}
						else -> throw UnknownFieldException(index)
					}
				}
			}
			// This closes the structure opened by decoder.c on either path, before the object is
			// built.
			input.d(serialDesc)
			return LatencyType(
				seen,
				qualityLatency,
				referenceId,
				target,
				max,
				min,
				otherAttributes,
				null
			)
		}

		/**
		 * Order must match the descriptor. Index 5 is returned as is, and the rest are wrapped by
		 * v.a_2.D.
		 */
		override fun childSerializers(): Array<S6.c<*>> {
			val serializers = getSerializers()
			return arrayOf(
				(serializers[0]!!).nullable,
				(kotlinx.serialization.internal.T_2).nullable,
				(kotlinx.serialization.internal.T_2).nullable,
				(kotlinx.serialization.internal.T_2).nullable,
				(kotlinx.serialization.internal.T_2).nullable,
				serializers[5]!!
			)
		}

		override fun serialize(encoder: V6.d_2, value: LatencyType) {
			val serialDesc = descriptor
			val output  = encoder.c(serialDesc)
			LatencyType.writeSelf(value, output, serialDesc)
			output.d(serialDesc)
		}


		override fun typeParametersSerializers(): Array<S6.c<*>> {
			return kotlinx.serialization.internal.e0_2.b_4
		}
	}

}
