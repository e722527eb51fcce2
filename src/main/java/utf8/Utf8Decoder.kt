/*
 * Decodes a byte range as UTF-8 into a String, writing U+FFFD for any malformed, truncated,
 * overlong, surrogate or over-range sequence instead of throwing. Bytes are read as signed ints,
 * so lead bytes are classified by arithmetic right shifts of negative values. The output array is
 * sized to the byte count, which is enough: each consumed byte group yields at most one char,
 * except a four-byte sequence, which yields two.
 */
package utf8

private const val REPLACEMENT_CHARACTER: Char = '\ufffd'

fun ByteArray.decodeUtf8(beginIndex: Int, endIndex: Int): String {
    var index = beginIndex
    // Only bad bounds throw; equal indices decode no bytes.
    if (beginIndex < 0 || endIndex > size || beginIndex > endIndex) {
        throw IndexOutOfBoundsException(
            "size=$size beginIndex=$beginIndex endIndex=$endIndex"
        )
    }

    val chars = CharArray(endIndex - beginIndex)
    var i = 0
    // index counts bytes consumed and i counts chars written; the two drift apart once multi-byte
    // sequences appear.
    while (index < endIndex) {
        val b0 = this[index].toInt()

        val char: Int
        when {
            // A non-negative signed byte is 0x00 to 0x7F, which is plain ASCII.
            b0 >= 0 -> {
                // Single-byte (ASCII) character.
                chars[i++] = b0.toChar()
                index++

                // Decode ASCII character runs!
                while (index < endIndex) {
                    val c = this[index].toInt()
                    if (c < 0) break // Not ASCII.
                    index++
                    chars[i++] = c.toChar()
                }
                continue
            }
            // A shift right by 5 gives -2 exactly when the top bits are 110, that is, for lead
            // bytes 0xC0 to 0xDF.
            b0 shr 5 == -0x2 -> {
                if (endIndex > index + 1) {
                    val b1 = this[index + 1].toInt()
                    if (b1 and 0xc0 == 0x80) {
                        // The xor with 0xF80 cancels the sign-extended lead bits and the
                        // continuation marker; for example, C3 A9 yields 0xE9 (é).
                        char = b1 xor 0xf80 xor (b0 shl 6)
                        // For example, C0 80 decodes to 0, which could have been one byte, so it
                        // is replaced.
                        if (char < 0x80) {
                            // Reject overlong code points.
                            chars[i++] = REPLACEMENT_CHARACTER
                        } else {
                            chars[i++] = char.toChar()
                        }
                        index += 2
                    } else {
                        // Only the lead byte is consumed, so the bad byte is read again as the
                        // start of the next sequence.
                        chars[i++] = REPLACEMENT_CHARACTER
                        index += 1
                    }
                    continue
                } else {
                    // The lead byte is the last byte of the range, so the sequence is truncated.
                    chars[i++] = REPLACEMENT_CHARACTER
                    index += 1
                    continue
                }
            }
            // Lead bytes 0xE0 to 0xEF, with top bits 1110, start three-byte sequences.
            b0 shr 4 == -0x2 -> {
                if (endIndex > index + 2) {
                    val b1 = this[index + 1].toInt()
                    if (b1 and 0xc0 == 0x80) {
                        val b2 = this[index + 2].toInt()
                        if (b2 and 0xc0 == 0x80) {
                            // For example, E2 82 AC yields 0x20AC (€).
                            char = b2 xor (-0x1e080) xor (b1 shl 6) xor (b0 shl 12)
                            if (char < 0x800) {
                                // Reject overlong code points.
                                chars[i++] = REPLACEMENT_CHARACTER
                            } else if (char in 0xd800..0xdfff) {
                                // Character is part of the UTF-16 surrogate range.
                                chars[i++] = REPLACEMENT_CHARACTER
                            } else {
                                chars[i++] = char.toChar()
                            }
                            index += 3
                        } else {
                            chars[i++] = REPLACEMENT_CHARACTER
                            // The lead byte and the one valid continuation byte are consumed
                            // together as a single replacement.
                            index += 2
                        }
                    } else {
                        chars[i++] = REPLACEMENT_CHARACTER
                        index += 1
                    }
                    continue
                } else {
                    chars[i++] = REPLACEMENT_CHARACTER
                    index += 1
                    // In a truncated three-byte sequence, the lead byte and at most one following
                    // continuation byte are skipped, so the partial sequence costs one
                    // replacement.
                    if (endIndex > index && this[index].toInt() and 0xc0 == 0x80) {
                        index += 1
                    }
                    continue
                }
            }
            // Lead bytes 0xF0 to 0xF7, with top bits 11110, start four-byte sequences.
            b0 shr 3 == -0x2 -> {
                if (endIndex > index + 3) {
                    val b1 = this[index + 1].toInt()
                    if (b1 and 0xc0 == 0x80) {
                        val b2 = this[index + 2].toInt()
                        if (b2 and 0xc0 == 0x80) {
                            val b3 = this[index + 3].toInt()
                            if (b3 and 0xc0 == 0x80) {
                                char = (b3 xor 0x381f80
                                        xor (b2 shl 6)
                                        xor (b1 shl 12)
                                        xor (b0 shl 18))
                                // For example, leads F5 to F7, or F4 followed by 0x90 or higher,
                                // decode past U+10FFFF.
                                if (char > 0x10ffff) {
                                    // Reject code points higher than U+10FFFF.
                                    chars[i++] = REPLACEMENT_CHARACTER
                                } else {
                                    if (char in 0xd800..0xdfff) {
                                        // Character is part of the UTF-16 surrogate range.
                                        chars[i++] = REPLACEMENT_CHARACTER
                                    } else if (char < 0x10000) {
                                        // Reject overlong code points.
                                        chars[i++] = REPLACEMENT_CHARACTER
                                    } else if (char == 65533) {
                                        chars[i++] = REPLACEMENT_CHARACTER
                                    } else {
                                        // Encode as a UTF-16 surrogate pair.
                                        chars[i++] = ((char ushr 10) + 0xd7c0)
                                            .toChar()
                                        // The low surrogate takes the bottom ten bits, and the
                                        // high surrogate on the line above adds 0xD7C0, which
                                        // equals 0xD800 + ((cp - 0x10000) >> 10); for example,
                                        // U+1F600 becomes D83D DE00.
                                        chars[i++] = ((char and 0x3ff) + 0xdc00).toChar()
                                    }
                                }
                                index += 4
                            } else {
                                chars[i++] = REPLACEMENT_CHARACTER
                                index += 3
                            }
                        } else {
                            chars[i++] = REPLACEMENT_CHARACTER
                            index += 2
                        }
                    } else {
                        chars[i++] = REPLACEMENT_CHARACTER
                        index += 1
                    }
                    continue
                } else {
                    chars[i++] = REPLACEMENT_CHARACTER
                    index += 1
                    // In a truncated four-byte sequence, up to two following continuation bytes
                    // are skipped along with the lead byte, for one replacement.
                    if (endIndex > index && this[index].toInt() and 0xc0 == 0x80) {
                        index += 1
                        if (endIndex > index && this[index].toInt() and 0xc0 == 0x80) {
                            index += 1
                        }
                    }
                    continue
                }
            }
            else -> {
                // A stray continuation byte (0x80 to 0xBF) or a byte from 0xF8 to 0xFF becomes one
                // replacement each.
                chars[i++] = REPLACEMENT_CHARACTER
                index += 1
                continue
            }
        }
    }

    // Only the first i chars are filled, and i is below the array length whenever multi-byte
    // sequences were decoded.
    return chars.concatToString(0, i)
}
