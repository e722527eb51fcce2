/*
 * Declares the file and directory operations that platform implementations supply to the cache
 * code.
 */
package tv.anypoint.flower.sdk.core.cache

import java.io.IOException

interface PlatformFile {
    fun exists(): Boolean

    @Throws(IOException::class)
    fun read(): ByteArray

    fun writeBytes(bytes: ByteArray)

    fun touch(): Boolean

    fun renameTo(other: PlatformFile): Boolean

    fun delete(): Boolean

    fun listFiles(filter: ((String) -> Boolean)?): ArrayList<PlatformFile>

    fun mkdirs(): Boolean

    /**
     * Nullable; CacheService eviction reads null as 0, so such files count as oldest and are
     * deleted first.
     */
    fun lastModified(): Long?

    fun setLastModified(value: Long): Boolean

    val name: String

    fun size(): Long
}
