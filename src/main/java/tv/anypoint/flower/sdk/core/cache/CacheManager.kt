/*
 * Cache lookups by key that return deferred results, one of them typed as String.
 */
package tv.anypoint.flower.sdk.core.cache

import tv.anypoint.flower.sdk.core.util.DeferredStub

interface CacheManager {
    fun loadData(key: String, mimeType: String) : DeferredStub<String>
    fun loadStream(key: String, request: io.ktor.client.request.a_2) : DeferredStub<a_2>
}
