package io.buffers.util

import buffers.Buffer
import app.io.FilePath
import okio.ByteString

/**
 * All separators are one byte long; resolve relies on this when joining.
 */
val slash = ByteStrings.instance.encodeUtf8("/")
val backslash = ByteStrings.instance.encodeUtf8("\\")
val slashes = ByteStrings.instance.encodeUtf8("/\\")
val dot = ByteStrings.instance.encodeUtf8(".")
val dotdot = ByteStrings.instance.encodeUtf8("..")

/**
 * Returns the index of the character that ends the volume header of this path: -1 for empty and
 * relative paths, 1 for paths that start with a slash, 3 for paths that start with a drive letter
 * like `C:\`, and for paths starting with `\\` the index of the backslash after the server name
 * (or the path size when there is none).
 */
val FilePath.volumeLength: Int
    get() {
        if (bytes.h() == 0) return -1

        if (bytes.m(0) == '/'.code.toByte()) return 1
        if (bytes.m(0) != '\\'.code.toByte()) {
            // Windows drive letter like "C:\".
            if (bytes.h() > 2 && bytes.m(1) == ':'.code.toByte() && bytes.m(2) == '\\'.code.toByte()) {
                val c = bytes.m(0).toInt().toChar()
                if (c in 'a'..'z' || c in 'A'..'Z') return 3
            }
            return -1 // Relative.
        }

        // Path starts with '\'.
        if (bytes.h() <= 2 || bytes.m(1) != '\\'.code.toByte()) return 1
        val volumeLengthYo = bytes.j(2, backslash.c)
        return if (volumeLengthYo == -1) bytes.h() else volumeLengthYo
    }

/**
 * Resolves [child] against this path. An absolute child is returned as is; otherwise both are
 * joined and normalized.
 */
fun FilePath.resolve(child: FilePath, lexicallyResolve: Boolean): FilePath {
    // A child with a volume header or drive letter replaces this path entirely.
    if (child.volumeLength != -1 || child.volumeLetter != null) return child // The child is absolute. Done.

    // Assume child is relative and the byte length of separators are all 1.
    val separator = findSeparator(this)
        ?: findSeparator(child)
        ?: FilePath.separator.separatorOf()
    return Buffer().run {
        write(this@resolve.bytes)
        // No separator follows an empty base, so resolving against an empty path yields just the
        // normalized child.
        if (size > 0L) write(separator)
        write(child.bytes)
        return@run normalize(this, lexicallyResolve)
    }
}

/**
 * Slash wins when a path holds both kinds of separator.
 */
fun findSeparator(path: FilePath): ByteString? {
    var separator: ByteString? = slash
    if (ByteString.k(path.bytes, slash) != -1) return separator
    separator = backslash
    if (ByteString.k(path.bytes, backslash) != -1) return separator
    return null
}

/**
 * Reads [source] into a path without '.' and empty elements; '..' elements are resolved when
 * [lexicallyResolve] is set.
 */
fun normalize(source: Buffer, lexicallyResolve: Boolean): FilePath {
    var separator: ByteString? = null
    var leadingSeparators = 0

    while (true) {
        when {
            source.rangeEquals(0L, slash) -> {
                val byte = source.readByte()
                // The first separator seen becomes the separator for the whole output.
                if (separator == null) separator = byte.separatorOf()
            }

            source.rangeEquals(0L, backslash) -> {
                val byte = source.readByte()
                if (separator == null) separator = byte.separatorOf()
            }

            else -> break // Non-separator. Advance.
        }

        // Every leading separator is consumed, so the element loop below starts at the first name.
        ++leadingSeparators
    }

    // Two leading backslashes start a Windows UNC path.
    val windowsUncPath = leadingSeparators >= 2 && separator == backslash

    // Copy the slash and prefix.
    val buffer = Buffer()
    if (windowsUncPath) {
        buffer.write(separator!!)
        buffer.write(separator)
    } else if (leadingSeparators > 0) {
        buffer.write(separator!!)
    } else {
        var i = source.indexOfElement(slashes)
        // A path with no leading separator takes the first separator inside it, or the platform
        // default if it has none.
        if (separator == null) separator = if (i == -1L) FilePath.separator.separatorOf() else source[i].separatorOf()
        if (separator == backslash
            && source.size >= 2L
            && source[1L] == ':'.code.toByte()
            && (source[0L] in 'a'.code.toByte()..'z'.code.toByte()
                || source[0L] in 'A'.code.toByte()..'Z'.code.toByte())
        ) {
            // Windows drive prefix.
            i = if (i == 2L) 3L else 2L
            buffer.write(source, i)
        }
    }

    // While unread elements remain, copy them to the output.
    val canOmitLeadingSlash = buffer.size > 0L
    val accumulator = mutableListOf<ByteString>()
    while (!source.exhausted()) {
        val segment = when (val i = source.indexOfElement(slashes)) {
            -1L -> source.readByteString(source.size)
            else -> {
                val byteString = source.readByteString(i)
                source.readByte()
                byteString
            }
        }
        when {
            segment == dotdot -> when {
                canOmitLeadingSlash && accumulator.isEmpty() -> continue
                !lexicallyResolve -> accumulator += segment
                // A relative path keeps a leading run of "..", as in "../../a", since there is
                // nothing to remove.
                !canOmitLeadingSlash && (accumulator.isEmpty() || accumulator.last() == dotdot) -> accumulator += segment
                // Under a UNC prefix the first element is never removed by "..".
                windowsUncPath && accumulator.size == 1 -> continue
                else -> when {
                    accumulator.isEmpty() -> continue
                    else -> accumulator.removeAt(accumulator.size - 1)
                }
            }

            // Elements "." are dropped, so "a/./b" becomes "a/b".
            segment == dot || segment == ByteString.f -> continue
            else -> accumulator += segment
        }
    }

    // Output the path elements.
    for ((i, element) in accumulator.withIndex()) {
        if (i > 0) buffer.write(separator!!)
        buffer.write(element)
    }

    // If there is nothing to emit, represent the current directory explicitly.
    if (buffer.size == 0L) {
        // "a/.." normalizes to ".".
        buffer.write(dot)
    }

    return FilePath(buffer.readByteString(buffer.size))
}

/**
 * Throws for any byte other than '/' or '\'.
 */
fun Byte.separatorOf() = when (this) {
    '/'.code.toByte() -> slash
    '\\'.code.toByte() -> backslash
    else -> throw IllegalArgumentException("not a directory separator: $this")
}

fun String.separatorOf() = when (this) {
    "/" -> slash
    "\\" -> backslash
    else -> throw IllegalArgumentException("not a directory separator: $this")
}
