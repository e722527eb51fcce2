/*
 * A FieldPair that also keeps a constrained flag fixed at construction. It never reports itself as
 * nullable or wildcard, and the flag takes part in equals and hashCode.
 */
package app.serialization3;

import androidx.constraintlayout.core.parser.a_2;

import app.xml.serialization.CodecConfig;

public abstract class ConstrainedFieldPair extends FieldPair {
    public final boolean constrained;

    public ConstrainedFieldPair(CodecConfig config, FieldInfo delegate, FieldInfo fallback) {
        super(config, delegate, fallback);
        // When fallback is a reversed ComparatorByWeight, the flag is false without asking the
        // provider; otherwise the config's provider decides from delegate and fallback.
        this.constrained = (fallback instanceof ComparatorByWeight && ((ComparatorByWeight) fallback).reversed)
                ? false
                : config.getProviderHolder().provider.isConstrained(delegate, fallback);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        // Comparing getClass means instances of two different subclasses are never equal, even
        // with matching fields.
        if (other == null || getClass() != other.getClass()) return false;
        if (!super.equals(other)) return false;
        ConstrainedFieldPair that = (ConstrainedFieldPair) other;
        return this.constrained == that.constrained;
    }

    @Override
    public final boolean isNullable() {
        return false;
    }

    @Override
    public final boolean isWildcard() {
        return false;
    }

    @Override
    public int hashCode() {
        // Combines super.hashCode() times 31 with the flag and a constant false through a_2.d,
        // then adds Boolean.hashCode(false); only the superclass hash and the flag vary between
        // instances.
        int result = a_2.d(a_2.d(super.hashCode() * 31, 31, constrained), 31, false);
        return Boolean.hashCode(false) + result;
    }
}
