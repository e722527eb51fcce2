package app.io;

import okio.ByteString;

public abstract class Base642 {
    /**
     * The string is the standard Base64 alphabet: 64 symbols for the 6-bit values 0..63.
     */
    public static final byte[] STANDARD_ALPHABET = ByteString.Companion.n("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/").c;

    static {
        // The URL-safe alphabet is encoded but not kept.
        ByteString.Companion.n("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_");
    }

}
