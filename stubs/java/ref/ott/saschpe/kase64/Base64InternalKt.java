// Stand-in for saschpe.kase64 internals (relocated under ref.ott; not served by a registry).
// The single-letter helpers are the small functions the SDK's R8 glue calls.
package ref.ott.saschpe.kase64;

import kotlin.Triple;

public final class Base64InternalKt {
    private Base64InternalKt() {}

    /** The character of the alphabet for a 6-bit value. */
    public static char a(Encoding encoding, int sextet) {
        return encoding.alphabet.charAt(sextet & 0x3f);
    }

    /** The high byte of a 24-bit group. */
    public static int b(int group) {
        return (group >> 16) & 0xff;
    }

    /** Decodes text in the given alphabet; padding and whitespace are skipped. */
    public static byte[] c(Encoding encoding, CharSequence text) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        int buffer = 0;
        int bits = 0;
        for (int i = 0; i < text.length(); i++) {
            int v = encoding.alphabet.indexOf(text.charAt(i));
            if (v < 0) {
                continue;
            }
            buffer = (buffer << 6) | v;
            bits += 6;
            if (bits >= 8) {
                bits -= 8;
                out.write((buffer >> bits) & 0xff);
            }
        }
        return out.toByteArray();
    }

    /** The text without padding characters. */
    public static String d(CharSequence text) {
        String s = text.toString();
        int end = s.length();
        while (end > 0 && s.charAt(end - 1) == '=') {
            end--;
        }
        return s.substring(0, end);
    }

    /** The middle byte of a 24-bit group. */
    public static int e(int group) {
        return (group >> 8) & 0xff;
    }

    /** Packs three bytes into one 24-bit group. */
    public static int f(Triple<?, ?, ?> bytes) {
        return ((((Number) bytes.getFirst()).intValue() & 0xff) << 16)
                | ((((Number) bytes.getSecond()).intValue() & 0xff) << 8)
                | (((Number) bytes.getThird()).intValue() & 0xff);
    }
}
