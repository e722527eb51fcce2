package json

/**
 * Helpers for writing a string as a quoted JSON string literal in a single StringBuilder pass.
 *
 * The only escapes emitted are `\\`, `\"`, `\n`, `\t`, `\r`, `\b`, `\f` and `\u00XX` for the remaining
 * C0 control characters. DEL (0x7F) and non-ASCII are left untouched.
 */
object JsonStrings {

    /** Replacement for each char that needs escaping; null = emit the char as-is. */
    @JvmField
    val ESCAPE_TABLE: Array<String?> = Array(0x5D) { null }

    /** 1 for control chars written as `\u00XX`, the char after the backslash for short escapes, else 0. */
    @JvmField
    val ESCAPE_FLAGS: ByteArray = ByteArray(0x5D)

    init {
        for (c in 0x00..0x1F) {
            ESCAPE_TABLE[c] = "\\u" +
                hexDigit(c shr 12) + hexDigit(c shr 8) +
                hexDigit(c shr 4) + hexDigit(c)
        }
        ESCAPE_TABLE['"'.code] = "\\\""
        ESCAPE_TABLE['\\'.code] = "\\\\"
        ESCAPE_TABLE['\t'.code] = "\\t"
        ESCAPE_TABLE['\b'.code] = "\\b"
        ESCAPE_TABLE['\n'.code] = "\\n"
        ESCAPE_TABLE['\r'.code] = "\\r"
        ESCAPE_TABLE[0x0C] = "\\f"
        for (i in 0x00..0x1F) {
            ESCAPE_FLAGS[i] = 1
        }
        // Quote and backslash store themselves as the flag; the other short escapes store their
        // letter.
        ESCAPE_FLAGS['"'.code] = '"'.code.toByte()
        ESCAPE_FLAGS['\\'.code] = '\\'.code.toByte()
        ESCAPE_FLAGS['\t'.code] = 't'.code.toByte()
        ESCAPE_FLAGS['\b'.code] = 'b'.code.toByte()
        ESCAPE_FLAGS['\n'.code] = 'n'.code.toByte()
        ESCAPE_FLAGS['\r'.code] = 'r'.code.toByte()
        ESCAPE_FLAGS[0x0C] = 'f'.code.toByte()
    }

    @JvmStatic
    fun hexDigit(n: Int): Char = "0123456789abcdef"[n and 0xF]

    /** Appends [value] to [out] in quotes, with the characters listed in [ESCAPE_TABLE] escaped. */
    @JvmStatic
    fun appendJsonString(out: StringBuilder, value: String) {
        out.append('"')
        var last = 0
        var i = 0
        val len = value.length
        while (i < len) {
            val c = value[i]
            // The tables end at 0x5C (backslash), so the size check must come first. Any char from
            // ']' upward, DEL and non-ASCII included, is copied unchanged.
            if (c.code < ESCAPE_TABLE.size && ESCAPE_TABLE[c.code] != null) {
                out.append(value, last, i).append(ESCAPE_TABLE[c.code])
                last = i + 1
            }
            i++
        }
        // last stays 0 only when nothing was escaped, so the whole value is appended at once. An
        // empty value gives "".
        if (last != 0) out.append(value, last, len) else out.append(value)
        out.append('"')
    }
}
