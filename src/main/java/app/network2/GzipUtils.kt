/*
 * Gzip-compresses a byte array in memory and returns the compressed bytes, using an extension
 * function that Java callers can reach as a static method.
 */
package app.network2

import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

internal object GzipUtils {
    @JvmStatic
    fun ByteArray.gzip(): ByteArray =
        ByteArrayOutputStream()
            .use { out ->
                GZIPOutputStream(out).use { it.write(this); it.flush() }
                // This is read only after the inner use block has closed the gzip stream, because
                // closing writes the gzip trailer; bytes read earlier would be incomplete.
                out.toByteArray()
            }
}
