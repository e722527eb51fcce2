/*
 * Adapts java.io.File to the core PlatformFile interface so shared cache code can work on Android
 * storage; each operation delegates straight to the wrapped file.
 */
package tv.anypoint.flower.android.sdk.cache

import java.io.File
import ref.ott.com.jakewharton.platformcollections.PlatformList
import ref.ott.com.jakewharton.platformcollections.toPlatformList
import tv.anypoint.flower.sdk.core.cache.PlatformFile

class CacheFile(val file: File) : PlatformFile {

    val path: String get() = file.path

    override fun delete(): Boolean = file.delete()

    override fun exists(): Boolean = file.exists()

    override val name: String get() = file.name

    /**
     * Never null here: File.lastModified returns 0 when the file is missing or unreadable.
     */
    override fun lastModified(): Long? = file.lastModified()

    // Without a filter every entry is accepted
    override fun listFiles(filter: ((String) -> Boolean)?): PlatformList<PlatformFile> =
        file.listFiles { _, s -> (filter ?: { _: String -> true })(s) }?.map<File, PlatformFile> { CacheFile(it) }?.toPlatformList() ?: emptyList<PlatformFile>().toPlatformList()

    override fun mkdirs(): Boolean = file.mkdirs()

    override fun read(): ByteArray = file.readBytes()

    /**
     * Works only with another CacheFile; any other PlatformFile makes the cast throw
     * ClassCastException.
     */
    override fun renameTo(dest: PlatformFile): Boolean = file.renameTo((dest as CacheFile).file)

    override fun setLastModified(time: Long): Boolean = file.setLastModified(time)

    override fun size(): Long = file.length()


    /**
     * Returns false rather than failing when the file already exists.
     */
    override fun touch(): Boolean =  file.createNewFile()

    override fun writeBytes(data: ByteArray) = file.writeBytes(data)

}
