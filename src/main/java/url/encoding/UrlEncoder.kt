/*
 * Percent-encodes a string as %XX escapes of UTF-8 bytes, using uppercase HEX_DIGITS, while
 * characters marked in UNRESERVED_CHARS stay as they are. encode creates a StringBuilder only at
 * the first character that needs escaping and copies the prefix before it. If no character needs
 * escaping, it returns the original string.
 */
package url.encoding

object UrlEncoder {
    /**
     * The table is indexed by character code. Codes above 122 fall outside it, and encode checks
     * for them before indexing.
     */
    val UNRESERVED_CHARS = BooleanArray(123).apply {
        this[45] = true
        this[46] = true
        this[95] = true

        for (i in 48..57) this[i] = true
        for (i in 65..90) this[i] = true
        for (i in 97..122) this[i] = true
    }

    val HEX_DIGITS = "0123456789ABCDEF".toCharArray()

    fun encode(source: String): String {
        if (source.isEmpty()) return source

        var builder: StringBuilder? = null
        var i = 0

        while (i < source.length) {
            val char = source[i]

            val isUnreserved = char.code <= 122 && UNRESERVED_CHARS[char.code]
            val shouldEncode = !isUnreserved && !"UTF-8".contains(char)

            // For "a b", nothing is built at 'a'. At the space the builder is created holding "a",
            // then receives "%20", then 'b', which gives "a%20b".
            if (shouldEncode && builder == null) {
                builder = StringBuilder(source.length).apply { append(source, 0, i) }
            }

            if (builder != null) {
                if (!shouldEncode) {
                    builder.append(char)
                } else {
                    val value: Int = source[i].code.let { c ->
                        val lowSurrogate = if (i + 1 < source.length) source.getOrNull(i + 1) else null
                        // A high surrogate followed by a low one is folded into one value, and i
                        // moves here so that the loop's i++ skips the low half.
                        if (c.toChar().isHighSurrogate() && lowSurrogate != null && lowSurrogate.isLowSurrogate()) {
                            i++
                            (c shl 10) - 56613888 + lowSurrogate.code
                        } else {
                            c
                        }
                    }

                    when {
                        value < 128 -> {
                            builder.append('%')
                            // The value is shifted and then masked to get two hex digits: 32
                            // becomes '2' and '0'.
                            builder.append(HEX_DIGITS[(value shr 4) and 0x0F])
                            builder.append(HEX_DIGITS[value and 0x0F])
                        }
                        value.ushr(16) == 0 -> {
                            // Bytes are signed, so the mask keeps the digits in range: -61 yields
                            // 12 and 3, which gives "%C3".
                            for (byte in char.toString().encodeToByteArray()) {
                                builder.append('%')
                                builder.append(HEX_DIGITS[(byte.toInt() shr 4) and 0x0F])
                                builder.append(HEX_DIGITS[byte.toInt() and 0x0F])
                            }
                        }
                        value in 65536..1114111 -> {
                            // The value is split back into a surrogate pair, and the pair is
                            // encoded together as one UTF-8 sequence.
                            val highSurrogate = ((value ushr 10) + 55232).toChar()
                            val lowSurrogate = ((value and 0x3FF) + 56320).toChar()
                            for (byte in charArrayOf(highSurrogate, lowSurrogate).concatToString().encodeToByteArray()) {
                                builder.append('%')
                                builder.append(HEX_DIGITS[(byte.toInt() shr 4) and 0x0F])
                                builder.append(HEX_DIGITS[byte.toInt() and 0x0F])
                            }
                        }
                    }
                }
            }
            i++
        }

        return builder?.toString() ?: source
    }
}
