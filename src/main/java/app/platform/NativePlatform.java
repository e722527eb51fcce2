/*
 * Marks the native platform with a shared singleton. Every NativePlatform instance compares equal,
 * hashes to one constant and prints as Native, so instances compare by type alone.
 */
package app.platform;

import app.proxy.StringUtils;

public final class NativePlatform extends StringUtils {
    public static final NativePlatform instance = new NativePlatform();

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NativePlatform)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -1059277600;
    }

    public final String toString() {
        return "Native";
    }
}
