package app.types

import kotlin.reflect.KType

/**
 * A reflected type as the type helpers pass it around; TypeProjections hands it to
 * KTypeProjection, so it must be a KType.
 */
interface KTypeWrapper : KType
