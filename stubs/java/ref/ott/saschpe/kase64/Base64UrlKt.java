// Stand-in for saschpe.kase64 (relocated under ref.ott; not served by a registry): the URL-safe
// alphabet's lookups used by the SDK's R8 glue.
package ref.ott.saschpe.kase64;

public final class Base64UrlKt {
    private Base64UrlKt() {}

    /** The URL-safe character for a 6-bit value. */
    public static char a(int sextet) {
        return Encoding.UrlSafe.alphabet.charAt(sextet & 0x3f);
    }

    /** The 6-bit value of a URL-safe character code, or -1. */
    public static int b(int charCode) {
        return Encoding.UrlSafe.alphabet.indexOf((char) charCode);
    }
}
