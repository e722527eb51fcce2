package tv.anypoint.flower.sdk.core.cache

import kotlinx.datetime.Clock
import ref.ott.com.jakewharton.platformcollections.toList
import tv.anypoint.flower.sdk.core.api.KotlinWrapped
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.common.StartupConfigManager
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.ConcurrentQueue
import tv.anypoint.flower.sdk.core.util.FLogging
import java.io.IOException

abstract class CacheService {
    val sdkContainer by lazy { SdkContainer.getInstance() }
    val flowerConfigService by lazy { sdkContainer.flowerConfigService }
    val fileSaveQueue = ConcurrentQueue()

    private var pendingCacheSize = 0

    /**
     * Config value is in MiB and 0 removes the limit, e.g. 500 gives 500 * 1024 * 1024 =
     * 524,288,000 bytes.
     */
    private val maxCacheStorage: Long
        get() {
            val size =
                flowerConfigService.startupConfig.maxCacheStorage
                    ?: (StartupConfigManager.StartupConfig.ConfigKey.MAX_CACHE_STORAGE.defaultValue as Int)
            if (size == 0) return Long.MAX_VALUE
            return size.toLong() * 1024 * 1024
        }

    /**
     * Config value is in MiB with no special case for 0, so 0 only requires free space to stay
     * non-negative.
     */
    private val minFreeStorage: Long
        get() {
            val size =
                flowerConfigService.startupConfig.minFreeStorage
                    ?: (StartupConfigManager.StartupConfig.ConfigKey.MIN_FREE_STORAGE.defaultValue as Int)
            return size.toLong() * 1024 * 1024
        }

    abstract val cacheDir: PlatformFile
    abstract val freeStorageSize: KotlinWrapped<Long>

    val totalCachedSize: Long
        get() = listCacheFiles().sumOf { it.size() }

    /**
     * Returns cached bytes including the in-flight write, free space left after subtracting them,
     * and whether adding newCacheSize breaks either limit. Example: limit 100 MiB, 95 MiB cached,
     * 10 MiB new gives full.
     */
    private fun computeStorageState(newCacheSize: Int): Triple<Long, Long, Boolean> {
        val totalCachedSize = totalCachedSize + pendingCacheSize
        val freeStorageSize = freeStorageSize.value - totalCachedSize

        val isStorageFull =
            (totalCachedSize + newCacheSize) > maxCacheStorage ||
                (freeStorageSize - newCacheSize) < minFreeStorage

        return Triple(totalCachedSize, freeStorageSize, isStorageFull)
    }

    internal fun PlatformFile(
        parentFile: PlatformFile?,
        fileName: String,
    ): PlatformFile = sdkContainer.new(SdkContainer.ClassName.PLATFORM_FILE, parentFile, fileName) as PlatformFile

    fun destroy() {
        fileSaveQueue.close()
    }

    /**
     * Entries are written under a prefixed temp name and renamed last, so a partially written
     * entry reports false here.
     */
    fun has(key: String) = PlatformFile(cacheDir, key).exists()

    /**
     * The directory is created first so listing works on first use; temp files are excluded so
     * in-progress writes are neither counted nor evicted.
     */
    fun listCacheFiles(): List<PlatformFile> {
        cacheDir.mkdirs()
        return cacheDir.listFiles { fileName -> !fileName.startsWith(TEMP_FILE_PREFIX) }.toList()
    }

    fun listTempFiles(): List<PlatformFile> {
        cacheDir.mkdirs()
        return cacheDir.listFiles { fileName -> fileName.startsWith(TEMP_FILE_PREFIX) }.toList()
    }

    @Throws(IOException::class)
    fun read(key: String): ByteArray {
        val file = PlatformFile(cacheDir, key)
        // Update the last modified time to the current time so that it's not deleted immediately after FLUR eviction.
        // This is not exactly LRU, but an FLUR(first least unused recently).
        file.setLastModified(Clock.System.now().toEpochMilliseconds())
        return file.read()
    }

    /**
     * Evicts the oldest-modified files until newCacheSize fits. Returns false only when nothing is
     * left to delete; always true while BackgroundScope is disabled.
     */
    fun revalidateCache(newCacheSize: Int = 0): Boolean {
        if (BackgroundScope.isDisabled()) return true
        var (totalCachedSize, freeStorageSize, isStorageFull) = computeStorageState(newCacheSize)

        if (isStorageFull) {
            logger.info {
                "CacheService: Storage is full - newCacheSize: $newCacheSize, totalCachedSize: $totalCachedSize, freeStorageSize: $freeStorageSize, " +
                    "maxCacheStorage: $maxCacheStorage, minFreeStorage: $minFreeStorage"
            }
        }

        while (isStorageFull) {
            val cachedFiles = listCacheFiles()

            if (cachedFiles.isEmpty()) {
                logger.warn {
                    "CacheService: Storage is full but there's no cache file to delete. Maybe config values are too strict? " +
                        "newCacheSize: $newCacheSize, totalCachedSize: $totalCachedSize, freeStorageSize: $freeStorageSize, " +
                        "maxCacheStorage: $maxCacheStorage, minFreeStorage: $minFreeStorage"
                }
                return false
            }

            // A null lastModified counts as 0, so such files are evicted first.
            val fileToDelete = cachedFiles.minBy { it.lastModified() ?: 0L }
            logger.debug { "CacheService: Deleting File(size=${fileToDelete.size()}, lastModified=${fileToDelete.lastModified()}, name=${fileToDelete.name})" }
            fileToDelete.delete()

            // Recompute storage state after deleting the cache file to see if we still need to delete more files.
            val (newTotalCachedSize, newFreeStorageSize, newIsStorageFull) =
                computeStorageState(newCacheSize)
            totalCachedSize = newTotalCachedSize
            freeStorageSize = newFreeStorageSize
            isStorageFull = newIsStorageFull
        }

        return true
    }

    fun write(
        key: String,
        data: ByteArray,
    ) {
        // write cache is enqueued to prevent data race condition.
        logger.verbose { "CacheService: Add job - key: $key" }

        fileSaveQueue.addJob {
            logger.verbose { "CacheService: Start job - key: $key" }

            val cacheFile = PlatformFile(cacheDir, key)
            if (cacheFile.exists()) {
                // Update the last modified time to the current time so that it's not deleted immediately after FLUR eviction.
                // This is not exactly LRU, but an FLUR(first least unused recently).
                cacheFile.setLastModified(Clock.System.now().toEpochMilliseconds())

                logger.verbose { "CacheService: Cache file already exists - key: $key" }
                return@addJob
            }

            // May evict other entries; if space still cannot be made, this data is dropped without
            // error.
            if (!revalidateCache(newCacheSize = data.size)) {
                logger.verbose { "CacheService: Cache is full - key: $key" }
                return@addJob
            }

            // Create a temporary file first to avoid read-before-write race condition.
            val tempFile = PlatformFile(cacheDir, "$TEMP_FILE_PREFIX-$key")

            // This is still slightly racy, but the actual risk is practically zero assuming the data is spontaneously generated.
            if (!tempFile.exists() && tempFile.touch()) {
                // The temp file is hidden from listCacheFiles, so its size is held here for
                // computeStorageState until the rename completes.
                pendingCacheSize = data.size

                logger.verbose { "CacheService: Writing cache file - key: $key, size: ${data.size}" }
                tempFile.writeBytes(data)

                // check again
                if (cacheFile.exists()) {
                    // Update the last modified time to the current time so that it's not deleted immediately after FLUR eviction.
                    // This is not exactly LRU, but an FLUR(first least unused recently).
                    tempFile.delete()
                    cacheFile.setLastModified(Clock.System.now().toEpochMilliseconds())
                } else {
                    // Renaming last makes the entry visible under its key only once fully written.
                    tempFile.renameTo(cacheFile)
                }
                pendingCacheSize = 0

                logger.verbose { "CacheService: Wrote cache file: $key, size: ${data.size}" }
            } else {
                logger.verbose { "CacheService: Cache file already exists - key: $key" }
            }
        }
    }

    companion object : FLogging() {
        const val ROOT_DIR = "_flower"
        internal const val TEMP_FILE_PREFIX = "temp-"
    }
}
