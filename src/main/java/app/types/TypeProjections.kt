/*
 * Wraps a KTypeWrapper in a KTypeProjection with INVARIANT variance, the kind used for a type
 * argument written without in or out.
 */
package app.types

import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/** Helpers for [KTypeProjection] construction. */
object TypeProjections {
    fun invariant(type: KTypeWrapper): KTypeProjection = KTypeProjection(
        KVariance.INVARIANT,
        type,
    )
}
