/*
 * Binds the core cache service to a "_flower" folder inside the app's cache directory, creating it
 * at construction and deleting the temp files the base class lists there.
 */
package tv.anypoint.flower.android.sdk.cache

import android.content.Context
import java.io.File
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.cache.CacheService
import tv.anypoint.flower.sdk.core.util.FLogging

class AndroidCacheService(context: Context) : CacheService() {

    override val cacheDir = CacheFile(File(context.cacheDir, "_flower"))

    companion object : FLogging()

    init {
        cacheDir.mkdirs()
        logger.info { "CacheService: Using cache dir: ${cacheDir.path}" }
        // Leftover temp files from a previous run are discarded on startup
        for (tempFileRef in listTempFiles()) {
            tempFileRef.delete()
        }
    }

    /**
     * Free bytes on the volume holding that folder, read fresh on each access.
     */
    override val freeStorageSize: KotlinWrapped<Long>
        get() = KotlinWrapped(cacheDir.file.freeSpace)

}
