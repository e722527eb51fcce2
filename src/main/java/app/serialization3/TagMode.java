/*
 * Single-instance DirectionsFactory whose instances all compare equal, share one fixed hash and
 * print as TAG.
 */
package app.serialization3;

import serial.descriptor.DirectionsFactory;

public final class TagMode extends DirectionsFactory {
    public static final TagMode INSTANCE = new TagMode();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is by type alone, so any TagMode instance, not only INSTANCE, compares equal.
        if (!(other instanceof TagMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -125702792;
    }

    @Override
    public String toString() {
        return "TAG";
    }
}
