package app.io

import io.buffers.util.backslash
import io.buffers.util.dot
import io.buffers.util.dotdot
import io.buffers.util.resolvePath
import io.buffers.util.slash
import io.buffers.util.toFilePath
import io.buffers.util.volumeLengthOf
import java.io.File
import java.nio.file.Path
import java.nio.file.Paths
import okio.ByteString

/**
 * Paths are kept as raw bytes. Equality and ordering compare those bytes, so "a/b" and "a\\b" are
 * different paths.
 */
class FilePath(val bytes: ByteString) : Comparable<FilePath> {

    /**
     * Consecutive separators produce an empty segment, but a trailing separator adds none; "a//b/"
     * yields ["a", "", "b"].
     */
    fun splitComponents(): ArrayList<ByteString> {
        val result = ArrayList<ByteString>()

        // Skip the volume; in an absolute path the first segment starts after the root backslash.
        var segmentStartPosition = volumeLengthOf(this)
        if (segmentStartPosition == -1) segmentStartPosition = 0 // Path doesn't have a volume.
        else if (segmentStartPosition < bytes.size && bytes[segmentStartPosition] == '\\'.code.toByte()) {
            segmentStartPosition++
        }

        // Parse each segment, splitting on both '/' and '\'.
        for (position in segmentStartPosition until bytes.size) {
            if (bytes[position] == '/'.code.toByte() || bytes[position] == '\\'.code.toByte()) {
                result += bytes.substring(segmentStartPosition, position)
                segmentStartPosition = position + 1
            }
        }

        if (segmentStartPosition < bytes.size) {
            result += bytes.substring(segmentStartPosition, bytes.size)
        }

        return result
    }

    fun parent(): FilePath? {
        // Only 1 segment: either "." or a root.
        if (bytes == dot || bytes == slash || bytes == backslash) return null

        // A path ending in ".." has no lexical parent.
        if (bytes.endsWith(dotdot) &&
            (bytes.size == 2 || bytes.rangeEquals(bytes.size - 3, slash, 0, 1) ||
                    bytes.rangeEquals(bytes.size - 3, backslash, 0, 1))) {
            return null
        }

        // Prefer the last '/', fall back to the last '\'.
        var lastSlashIndex = bytes.lastIndexOf(slash)
        if (lastSlashIndex == -1) lastSlashIndex = bytes.lastIndexOf(backslash)

        return when {
            // Single slash right after a volume. Return the volume root.
            lastSlashIndex == 2 && getVolumeLetter() != null -> when (bytes.size) {
                3 -> null // When the parent is the root do not return "."
                else -> FilePath(bytes.substring(0, 3)) // Volume relative path: Preserve volume.
            }

            // A leading "\\" prefix has no parent.
            lastSlashIndex == 1 && bytes.startsWith(backslash) -> null

            // Volume relative single segment. Return the volume.
            lastSlashIndex == -1 && getVolumeLetter() != null -> when (bytes.size) {
                2 -> null // When the parent is the root do not return the volume.
                else -> FilePath(bytes.substring(0, 2)) // Volume relative path: Preserve volume.
            }

            // Relative path single segment. Return ".".
            lastSlashIndex == -1 -> FilePath(dot)

            // Child of the root.
            lastSlashIndex == 0 -> FilePath(bytes.substring(0, 1))

            else -> FilePath(bytes.substring(0, lastSlashIndex))
        }
    }

    fun getName(): String {
        // As in parent(), a backslash counts only when there is no '/', so "a/b\\c" is named
        // "b\\c".
        var lastSlash = bytes.lastIndexOf(slash)
        if (lastSlash == -1) lastSlash = bytes.lastIndexOf(backslash)
        val result = when {
            lastSlash != -1 -> bytes.substring(lastSlash + 1)
            // A bare volume such as "C:" has an empty name.
            getVolumeLetter() != null && bytes.size == 2 -> ByteString.EMPTY
            else -> bytes
        }
        return result.utf8()
    }

    /**
     * Returns the drive letter of a path that starts with a letter followed by ':' and contains
     * no '/', or null otherwise.
     */
    fun getVolumeLetter(): Char? {
        if (bytes.indexOf(slash) != -1 || bytes.size < 2 || bytes[1] != ':'.code.toByte()) {
            return null
        }

        // A single byte is read as a char, so only ASCII letters pass the range check.
        val volumeLetter = bytes[0].toInt().toChar()
        if (volumeLetter !in 'a'..'z' && volumeLetter !in 'A'..'Z') {
            return null
        }

        return volumeLetter
    }

    fun resolve(child: String): FilePath {
        val buffer = Buffer()
        buffer.writeUtf8(child)
        return resolvePath(this, toFilePath(buffer, false), false)
    }

    override fun equals(other: Any?): Boolean {
        return other is FilePath && other.bytes == bytes
    }

    override fun hashCode(): Int {
        return bytes.hashCode()
    }

    override fun compareTo(other: FilePath): Int {
        return bytes.compareTo(other.bytes)
    }

    override fun toString(): String {
        return bytes.utf8()
    }

    /**
     * Bytes that are not valid UTF-8 do not round-trip through these text-based conversions.
     */
    fun toNioPath(): Path = Paths.get(toString())

    fun toFile(): File = File(bytes.utf8())

    companion object {
        val separator: String = File.separator
    }
}
