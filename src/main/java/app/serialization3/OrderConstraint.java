/*
 * Immutable pair of ints, before and after, with value equality and a hash built from both.
 */
package app.serialization3;

import app.text.GeneralUtils;

public final class OrderConstraint {
    public final int after;
    public final int before;

    /**
     * Takes before first and then after, the opposite of the order in which the fields are
     * declared.
     */
    public OrderConstraint(int before, int after) {
        this.before = before;
        this.after = after;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OrderConstraint)) {
            return false;
        }
        OrderConstraint orderConstraint = (OrderConstraint) other;
        // Equal only when both before and after match.
        return this.before == orderConstraint.before ? this.after == orderConstraint.after : false;
    }

    @Override
    public int hashCode() {
        int i = this.before;
        // Integer.hashCode returns the value itself, so before=1, after=2 hashes to 1*31 + 2 = 33.
        return (Integer.hashCode(i) * 31) + Integer.hashCode(this.after);
    }

    @Override
    public String toString() {
        int i = this.before;
        return GeneralUtils.appendAndBuild(new StringBuilder("XmlOrderConstraint(before=").append(i).append(", after="),
                this.after, ')');
    }
}
