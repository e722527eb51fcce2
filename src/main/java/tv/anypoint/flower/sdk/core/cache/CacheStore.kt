/*
 * Holds byte arrays in memory by string key in a concurrent map shared across callers.
 */
package tv.anypoint.flower.sdk.core.cache

import co.touchlab.stately.collections.ConcurrentMutableMap

class CacheStore {
    private val store: MutableMap<String, ByteArray> = ConcurrentMutableMap()

    fun get(key: String): ByteArray? = store[key]

    fun put(
        key: String,
        data: ByteArray,
    ) {
        // Replaces any earlier array under the key.
        store[key] = data
    }

    fun contains(key: String): Boolean = store.containsKey(key)
}
