/*
 * Single-instance DirectionsFactory whose instances all compare equal, return one fixed hash and
 * print as TRANSPARENT.
 */
package app.serialization3;

import serial.descriptor.DirectionsFactory;

public final class TransparentMode extends DirectionsFactory {
    public static final TransparentMode INSTANCE = new TransparentMode();

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality is decided by type alone, so every TransparentMode instance, not just INSTANCE,
        // matches.
        if (!(other instanceof TransparentMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -618808016;
    }

    @Override
    public String toString() {
        return "TRANSPARENT";
    }
}
