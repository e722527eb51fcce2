// Stand-in for saschpe.kase64 (relocated under ref.ott; not served by a registry): the standard
// alphabet's lookups used by the SDK's R8 glue.
package ref.ott.saschpe.kase64;

public final class Base64Kt {
    private Base64Kt() {}

    /** The standard-alphabet character for a 6-bit value. */
    public static char a(int sextet) {
        return Encoding.Standard.alphabet.charAt(sextet & 0x3f);
    }

    /** The 6-bit value of a standard-alphabet character code, or -1. */
    public static int b(int charCode) {
        return Encoding.Standard.alphabet.indexOf((char) charCode);
    }
}
