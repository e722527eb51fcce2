/*
 * Bundles which creative types to cache, a precache strategy and a chunk-caching flag, with three
 * preset instances and an exception for a URL that is not cached.
 */
package tv.anypoint.flower.sdk.core.cache

import tv.anypoint.flower.sdk.core.ads.domain.CreativeType

data class CacheConfig(
    val types: List<CreativeType>,
    val strategy: CacheStrategy,
    val cacheChunks: Boolean,
) {
    class UncachedUrlException(url: String) : Throwable(
        "CacheConfig requires url is cached, but url is not cached. " +
            "URL: $url",
    )

    /**
     * Each strategy carries an explicit integer code; here 0 to 2 follow declaration order.
     */
    enum class CacheStrategy(val code: Int) {
        NO_PRECACHE(0),
        PRECACHE(1),
        CACHED_ONLY(2),
    }

    companion object {
        val DEFAULT =
            CacheConfig(
                types = listOf(),
                strategy = CacheStrategy.PRECACHE,
                cacheChunks = false,
            )

        val NO_PRECACHE =
            CacheConfig(
                types = listOf(),
                strategy = CacheStrategy.NO_PRECACHE,
                cacheChunks = false,
            )

        /**
         * Unlike the other presets, which leave types empty, this one lists only HLS, and it
         * shares the NO_PRECACHE strategy.
         */
        val HLS_ONLY =
            CacheConfig(
                types = listOf(CreativeType.HLS),
                strategy = CacheStrategy.NO_PRECACHE,
                cacheChunks = false,
            )
    }
}
