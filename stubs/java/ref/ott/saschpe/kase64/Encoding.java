// Stand-in for saschpe.kase64 (kase64, relocated under ref.ott; not served by a registry).
// A Base64 alphabet with or without padding.
package ref.ott.saschpe.kase64;

public enum Encoding {
    Standard("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/", true),
    UrlSafe("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_", false);

    public final String alphabet;
    public final boolean padding;

    Encoding(String alphabet, boolean padding) {
        this.alphabet = alphabet;
        this.padding = padding;
    }
}
