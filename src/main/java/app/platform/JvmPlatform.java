/*
 * Marks the JVM platform with a shared singleton. Every JvmPlatform instance compares equal,
 * hashes to the same constant and prints as Jvm, so instances compare by type alone.
 */
package app.platform;

import app.proxy.StringUtils;

public final class JvmPlatform extends StringUtils {
    public static final JvmPlatform instance = new JvmPlatform();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof JvmPlatform)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 1051825272;
    }

    public final String toString() {
        return "Jvm";
    }
}
