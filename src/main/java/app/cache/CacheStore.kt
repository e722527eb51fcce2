/*
 * Persists recent searches and reminders as JSON files in a cache directory and reads them back.
 * Saves wrap a list in CacheData under a fixed key, and loads go through loadCache, which turns
 * every failure into null. Each load method reads the entry, writes the result back under the same
 * key, then reads again. What it returns is therefore what was just stored, after a second expiry
 * check.
 */
package app.cache

import com.zalvara.connect.domain.models.search.RecentSearchUi
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.extensions.shared
import com.zalvara.connect.extensions.toDate
import java.io.File
import java.util.ArrayList
import java.util.Date
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.json.Json

class CacheStore(val cacheDir: File) {

    /**
     * Stores the list under the key recentSearchList; loadRecentSearches must use the same key and
     * serializer to read it back.
     */
    fun saveRecentSearches(list: ArrayList<RecentSearchUi>) {
        CacheData<List<RecentSearchUi>>("recentSearchList", list).saveTo(
            cacheDir,
            CacheData.serializer(ListSerializer(RecentSearchUi.serializer()))
        )
    }

    fun saveReminders(list: ArrayList<EpgUi>) {
        CacheData<List<EpgUi>>("reminderList", list).saveTo(
            cacheDir,
            CacheData.serializer(ListSerializer(EpgUi.serializer()))
        )
    }

    fun loadRecentSearches(): List<RecentSearchUi?>? {
        val cached = loadCache<CacheData<List<RecentSearchUi>>>(
            cacheKey = "recentSearchList",
            cacheDir = cacheDir,
            cacheSerializer = CacheData.serializer(ListSerializer(RecentSearchUi.serializer()))
        )?.data

        // Write the cached list back, then read it again from disk
        CacheData<List<RecentSearchUi>>("recentSearchList", cached).saveTo(
            cacheDir,
            CacheData.serializer(ListSerializer(RecentSearchUi.serializer()))
        )

        // The write above stores null data when nothing was cached; CacheData reads its data element
        // as nullable, so this second read gives null then.
        return loadCache<CacheData<List<RecentSearchUi>>>(
            cacheKey = "recentSearchList",
            cacheDir = cacheDir,
            cacheSerializer = CacheData.serializer(ListSerializer(RecentSearchUi.serializer()))
        )?.data
    }

    fun loadReminders(): List<EpgUi>? {
        // Keep only reminders whose start time is still in the future
        val upcoming = loadCache<CacheData<List<EpgUi>>>(
            cacheKey = "reminderList",
            cacheDir = cacheDir,
            cacheSerializer = CacheData.serializer(ListSerializer(EpgUi.serializer()))
        )?.data?.let {
            // Example: if the cache holds one reminder starting tomorrow and one that started a
            // minute ago, only the first is added. Items with no start time, or with one toDate
            // cannot parse, are skipped too.
            ArrayList<EpgUi>().apply {
                it.forEach { localItem ->
                    val startTime = localItem.startTime ?: return@forEach
                    val startDate = startTime.toDate() ?: return@forEach
                    if (startDate.time > Date().time) add(localItem)
                }
            }
        }

        // Writes the filtered list back, or null when nothing was loaded, so later reads no longer
        // see past reminders.
        CacheData<List<EpgUi>>("reminderList", upcoming).saveTo(
            cacheDir,
            CacheData.serializer(ListSerializer(EpgUi.serializer()))
        )

        return loadCache<CacheData<List<EpgUi>>>(
            cacheKey = "reminderList",
            cacheDir = cacheDir,
            cacheSerializer = CacheData.serializer(ListSerializer(EpgUi.serializer()))
        )?.data
    }

    private inline fun <reified T : CacheData<*>> loadCache(
        cacheKey: String,
        cacheDir: File,
        cacheSerializer: KSerializer<T>
    ): T? {
        // A missing or non-directory cacheDir gives null without touching the disk; the outer
        // runCatching also turns file read errors into null.
        return cacheDir.takeIf { it.isDirectory }?.let { dir ->
            runCatching<T?> {
                // Slashes in the key become underscores so the key maps to a single file name
                // inside dir, e.g. a/b gives a_b.json.
                val file = File(dir, "${cacheKey.replace('/', '_')}.json")

                if (file.exists()) {
                    val jsonString = file.readText()
                    val decoded = if (!jsonString.isNullOrBlank()) {
                        runCatching {
                            // A malformed or mismatched JSON body decodes to null instead of
                            // throwing, so a corrupt file reads as empty and is left in place.
                            Json.shared.decodeFromString(cacheSerializer, jsonString)
                        }.getOrNull()
                    } else {
                        null
                    }
                    // Expired entries are removed from disk
                    if (decoded != null && decoded.isExpired()) {
                        file.delete()
                        null
                    } else {
                        decoded
                    }
                } else {
                    null
                }
            }.getOrNull()
        }
    }
}
