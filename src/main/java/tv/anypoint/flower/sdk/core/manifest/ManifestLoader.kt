/*
 * Loads HLS master and media playlists and DASH MPD manifests for ad creatives, holding their raw
 * bytes in an in-memory store keyed by the URL with its tracking id cleared. The store is
 * consulted before any network fetch through the container's cached HTTP client. A master playlist
 * load resolves each variant against the master URL and loads its media playlist, which in turn
 * resolves segment URIs and can cache every chunk. Under the CACHED_ONLY strategy, anything not
 * yet cached is loaded in a background coroutine while the caller gets UncachedUrlException, so a
 * later call can find it cached.
 */
package tv.anypoint.flower.sdk.core.manifest

import io.ktor.http.Url
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import tv.anypoint.flower.sdk.core.ads.domain.CreativeType
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.cache.CacheConfig.CacheStrategy
import tv.anypoint.flower.sdk.core.cache.CacheConfig.UncachedUrlException
import tv.anypoint.flower.sdk.core.cache.CacheStore
import tv.anypoint.flower.sdk.core.cache.CachedHttpClient
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.manifest.dash.DashManifest2
import tv.anypoint.flower.sdk.core.manifest.dash.withBaseUrls
import tv.anypoint.flower.sdk.core.manifest.dash.withId
import tv.anypoint.flower.sdk.core.manifest.hls.model.MediaPlaylist
import tv.anypoint.flower.sdk.core.manifest.hls.model.Variant
import tv.anypoint.flower.sdk.core.manifest.hls.parser.HlsPlaylistParser
import tv.anypoint.flower.sdk.core.manifest.hls.parser.MasterPlaylistParser
import tv.anypoint.flower.sdk.core.manifest.proxy.clearTrackingId
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.util.UrlUtils

class ManifestLoader {

    companion object : FLogging()

    private val sdkContainer = SdkContainer.instance
    // Read on each use: a re-init of the container brings a new client in place of the one destroy closed.
    private val cacheClient: CachedHttpClient
        get() = sdkContainer.cachedHttpClient
    /**
     * Raw manifest bytes keyed by tracking-cleared URL, so URLs that differ only in tracking id
     * share one entry; the fetch itself still uses the full URL.
     */
    private val manifestCache = CacheStore()
    private val masterParser = MasterPlaylistParser()
    private val mediaParser = HlsPlaylistParser()

    suspend fun loadMasterPlaylist(
        url: String,
        config: CacheConfig
    ): List<Pair<Variant, MediaPlaylist>>? {
        if (!config.types.contains(CreativeType.HLS)) return null
        // Strategies whose code ranks below PRECACHE do not load manifests at all and get null,
        // just like a config without HLS.
        if (config.strategy.code < CacheStrategy.PRECACHE.code) return null
        val loadUrl: suspend () -> List<Pair<Variant, MediaPlaylist>> = {
            val cachedMasterUrl = url.clearTrackingId()
            logger.debug { "ManifestLoader: Loading Master Playlist - url: $cachedMasterUrl" }
            val masterPlaylistContent = if (manifestCache.contains(cachedMasterUrl)) {
                manifestCache.get(cachedMasterUrl)!!
            } else {
                cacheClient.fetchUrl(url).data.also {
                    manifestCache.put(cachedMasterUrl, it)
                }
            }
            val masterPlaylist = masterParser.parse(masterPlaylistContent.decodeToString())

            var error: Throwable? = null
            val masterMediaList = masterPlaylist.variants.withIndex().mapNotNull { (index, variant) ->
                val uri = UrlUtils.resolve(Url.Companion, variant.uri, url).toString()
                if (config.strategy == CacheStrategy.CACHED_ONLY && !cacheClient.isCached(uri)) {
                    // not cached yet: load it in the background, staggered by index
                    CoroutineScope(BackgroundScope.dispatcher()).launch {
                        runCatching {
                            delay(index * 1000L)
                            loadMediaPlaylist(uri, config)
                        }
                    }
                    if (error != null) {
                        logger.debug { error!!.message }
                    }
                    error = UncachedUrlException(uri)
                    null
                } else {
                    // A media playlist failure propagates and aborts the whole master load.
                    variant to loadMediaPlaylist(uri, config)
                }
            }
            error?.let { throw it }
            masterMediaList
        }
        // Only the master URL is checked here; uncached media playlists are found inside loadUrl
        // on a later call.
        if (config.strategy == CacheStrategy.CACHED_ONLY && !cacheClient.isCached(url)) {
            CoroutineScope(BackgroundScope.dispatcher()).launch {
                runCatching {
                    loadUrl()
                }
            }
            // The background load has already been launched, so a repeat call after it finishes
            // can succeed from the cache.
            throw UncachedUrlException(url)
        }
        return loadUrl()
    }

    /**
     * Returns the parsed playlist with every segment URI made absolute against url. Under
     * CACHED_ONLY it throws if any segment is uncached, and otherwise caches each chunk in turn
     * when cacheChunks is set.
     */
    private suspend fun loadMediaPlaylist(
        url: String,
        config: CacheConfig
    ): MediaPlaylist {
        val cachedMediaUrl = url.clearTrackingId()
        logger.debug { "ManifestLoader: Loading Media Playlist - url: $cachedMediaUrl" }
        val mediaPlaylistContent = if (manifestCache.contains(cachedMediaUrl)) {
            manifestCache.get(cachedMediaUrl)!!
        } else {
            cacheClient.fetchUrl(url).data.also {
                manifestCache.put(cachedMediaUrl, it)
            }
        }
        val mediaPlaylist = mediaParser.parse(mediaPlaylistContent.decodeToString())

        var error: Throwable? = null
        // first() throws NoSuchElementException on a playlist with no segments, which aborts the
        // load. Marking the first segment as a discontinuity and clearing every sequence number
        // lets the ad be spliced into another stream.
        mediaPlaylist.mediaSegments.first().setDiscontinuity(true)
        mediaPlaylist.mediaSegments.forEachIndexed { index, item ->
            // clear discontinuity sequence
            item.setDiscontinuitySequence(null)
            // resolve relative uri
            item.uri = UrlUtils.resolve(Url.Companion, item.uri, url).toString()
            if (config.strategy == CacheStrategy.CACHED_ONLY && !cacheClient.isCached(item.uri)) {
                // not cached yet: cache the chunk in the background
                CoroutineScope(BackgroundScope.dispatcher()).launch {
                    runCatching {
                        delay(1000L * index)
                        // Chunk i starts i seconds later, so uncached chunks are fetched one per
                        // second, not all at once.
                        cacheChunk(item.uri)
                    }
                }
                if (error != null) {
                    logger.debug { error!!.message }
                }
                error = UncachedUrlException(item.uri)
            } else if (config.cacheChunks) {
                // Awaited inline, so a failing chunk propagates out of this method and, through
                // it, out of the master load.
                cacheChunk(item.uri)
            }
        }
        error?.let { throw it }

        return ((mediaPlaylist))
    }

    /**
     * The log line is written only for uncached chunks, but the fetch runs either way. Errors are
     * logged and rethrown so callers decide whether the failure is fatal.
     */
    private suspend fun cacheChunk(mediaUrl: String) {
        if (!cacheClient.isCached(mediaUrl)) {
            logger.debug { "ManifestLoader: Caching chunk - url: $mediaUrl" }
        }
        try {
            cacheClient.fetchUrl(mediaUrl)
        } catch (e: Throwable) {
            logger.warn(e) {
                "ManifestLoader: Failed to cache chunk - mediaUrl: $mediaUrl"
            }
            throw e
        }
    }

    /**
     * Unlike the HLS path, load and parse failures end in null rather than an exception; only the
     * CACHED_ONLY miss below throws.
     */
    suspend fun loadMpd(
        prefix: String,
        mpdUrl: String,
        config: CacheConfig,
    ): DashManifest2? {
        // iOS always gets null before the type or strategy is checked.
        if (BackgroundScope.isIos()) {
            logger.info {
                "ManifestLoader: Skip parsing MPD manifest on iOS"
            }
            return null
        }
        if (!config.types.contains(CreativeType.DASH)) return null
        if (config.strategy.code < CacheStrategy.PRECACHE.code) return null

        suspend fun loadUrl(): DashManifest2? {
            return try {
                val cachedMpdUrl = mpdUrl.clearTrackingId()
                logger.debug { "ManifestLoader: Loading MPD - url: $cachedMpdUrl" }
                val content = if (manifestCache.contains(cachedMpdUrl)) {
                    manifestCache.get(cachedMpdUrl)!!
                } else {
                    cacheClient.fetchUrl(mpdUrl).data.also {
                        manifestCache.put(cachedMpdUrl, it)
                    }
                }
                parseMpd(prefix, content.decodeToString(), mpdUrl)
            } catch (e: Throwable) {
                logger.warn(e) { "ManifestLoader: Failed to load MPD - url: $mpdUrl" }
                null
            }
        }

        if (config.strategy == CacheStrategy.CACHED_ONLY && !cacheClient.isCached(mpdUrl)) {
            CoroutineScope(BackgroundScope.dispatcher()).launch {
                runCatching {
                    loadUrl()
                }
            }
            throw UncachedUrlException(mpdUrl)
        }
        return loadUrl()
    }

    /**
     * Each normalized period is passed through withId, with prefix plus its index (prefix "ad7"
     * with two periods gives "ad7-0" and "ad7-1"), and through withBaseUrls, with the MPD URL's
     * directory as its base. A parse failure logs the whole text and returns null.
     */
    private fun parseMpd(prefix: String, content: String, url: String): DashManifest2? {
        return try {
            val manifest = DashManifest2.parse(content)
            manifest.normalizePeriods().forEachIndexed { i, period ->
                period.withId("${prefix}-$i").withBaseUrls(listOf(UrlUtils.getDirectory(Url(url))))
            }
            manifest
        } catch (e: Throwable) {
            logger.warn(e) { "ManifestLoader: Failed to parse MPD manifest - url: $url, text: $content" }
            null
        }
    }
}

/**
 * Built on first access and kept for the process, so every caller shares one manifest store.
 */
private val sharedManifestLoader by lazy { ManifestLoader() }

/** The SDK's one manifest loader (its manifest cache is shared by every ad creative), built on first use. */
val SdkContainer.manifestLoader: ManifestLoader
    get() = sharedManifestLoader
