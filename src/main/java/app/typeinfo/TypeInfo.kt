/*
 * Identifies a KClass plus an optional KTypeWrapper qualifier; equality and hashing use the
 * qualifier and fall back to the class only when both qualifiers are null.
 */
package app.typeinfo

import app.types.KTypeWrapper
import kotlin.reflect.KClass

public class TypeInfo(public val type: KClass<*>, public val qualifier: KTypeWrapper?) {
    public override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TypeInfo) return false
        if (qualifier == null && other.qualifier == null) return type == other.type

        // With equal non-null qualifiers, differing types still compare equal; if exactly one
        // qualifier is null, the result is false.
        return qualifier == other.qualifier
    }

    public override fun hashCode(): Int = qualifier?.hashCode() ?: type.hashCode()

    public override fun toString(): String =
        "TypeInfo(${qualifier ?: type})"
}
