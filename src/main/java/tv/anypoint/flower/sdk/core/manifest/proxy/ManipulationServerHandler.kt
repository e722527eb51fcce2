/*
 * Works as a local proxy for streaming media. convertProxyUrl rewrites an upstream URL to
 * localEndpoint/key/rest and records the upstream host path under that key. handleRequest reverses
 * the mapping, merges the channel headers with the request headers, and routes the request: .m3u8
 * and .mpd requests are fetched and rewritten by a Manipulator, and everything else is passed to
 * the cache manager's stream loader. The key map, the base key, the manipulator and the last
 * playlist response are shared state, and stop resets all of them. init, localEndpoint and
 * channelStreamHeaders must be set before handleRequest runs.
 */
package tv.anypoint.flower.sdk.core.manifest.proxy

import co.touchlab.stately.collections.ConcurrentMutableMap
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.bodyAsText
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.contentType
import io.ktor.http.headersOf
import kotlin.text.Charsets
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.cache.CacheManager
import tv.anypoint.flower.sdk.core.cache.CacheResponse
import tv.anypoint.flower.sdk.core.common.ErrorLog
import tv.anypoint.flower.sdk.core.common.ErrorType
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.manifest.DashManipulator
import tv.anypoint.flower.sdk.core.manifest.HlsManipulator
import tv.anypoint.flower.sdk.core.manifest.Manipulator
import tv.anypoint.flower.sdk.core.manifest.hls.model.HlsSegment
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.util.getHostPath

class ManipulationServerHandler {

    private val httpClient: HttpClient by lazy { SdkContainer.getInstance().httpClient }
    private val cacheManager: CacheManager by lazy { SdkContainer.getInstance().cacheManager }
    private val s3Logger by lazy { SdkContainer.getInstance().errorLogSender }

    /**
     * Prefix of every rewritten URL; stop sets it to an empty string instead of leaving it unset.
     */
    lateinit var localEndpoint: String
    lateinit var flowerAdsManager: FlowerAdsManagerImpl
    lateinit var channelStreamHeaders: Map<String, String>

    enum class ManipulationType {
        M3U8,
        MPD,
        MP4,
        UNKNOWN
    }

    // key: hash of the url prefix, value: url prefix
    val originalUrlPrefixes: MutableMap<String, String> = HashMap()
    /**
     * Key of the first prefix recorded; it resolves relative URLs and request keys that are not in
     * originalUrlPrefixes.
     */
    var baseOriginalUrlKey: String? = null
    /**
     * Concurrent map read by getSegmentByAccumulatedDuration and emptied by stop.
     */
    val responseSegments = ConcurrentMutableMap<String, HlsSegment>()
    /**
     * Last successful playlist; it is replayed when an upstream playlist fetch fails.
     */
    private var previousPlaylistResponse: CacheResponse? = null

    /**
     * Created once on the first playlist and reused until stop.
     */
    private var manipulator: Manipulator? = null

    fun init(flowerAdsManager: FlowerAdsManagerImpl) {
        this.flowerAdsManager = flowerAdsManager
    }

    fun stop() {
        localEndpoint = ""
        originalUrlPrefixes.clear()
        baseOriginalUrlKey = null
        manipulator = null
        previousPlaylistResponse = null
        responseSegments.clear()
    }

    fun isHls(): Boolean {
        return manipulator is HlsManipulator
    }

    /**
     * Finds the segment whose half-open range [accumulated, accumulated + duration) holds the
     * player position: a segment at 6000 ms lasting 2000 ms matches 7500 but not 8000. first
     * throws NoSuchElementException if no segment matches, and the !! throws if there is no player
     * adapter.
     */
    fun getSegmentByAccumulatedDuration(): HlsSegment {

        val currentPositionMillis = flowerAdsManager.mediaPlayerAdapter!!.getCurrentPosition()

        return responseSegments.values.toList().first {
            it.accumulatedDurationMillis <= currentPositionMillis &&
                    currentPositionMillis < (it.accumulatedDurationMillis + it.durationMillis)
        }
    }

    /**
     * The key is the decimal String.hashCode of the host path with any trailing slash removed, so
     * the same prefix always maps to the same key and entry.
     */
    fun convertProxyUrl(videoUrl: String): String {
        return if (HTTP_SCHEME_PATTERN.containsMatchIn(videoUrl)) {
            val bashUrl = Url(videoUrl)
            // The path up to and including its last slash; its length is used below to cut the
            // file part and the query out of encodedPathAndQuery.
            val urlPrefix = bashUrl.encodedPath.substringBeforeLast("/") + "/"
            val path = bashUrl.getHostPath().let {
                if (it.endsWith("/")) {
                    it.substring(0, it.length - 1)
                } else {
                    it
                }
            }
            // Example: path /a/b/index.m3u8 with query q=1 gives urlPrefix "/a/b/" and endPath
            // "index.m3u8?q=1".
            val endPath = bashUrl.encodedPathAndQuery.substring(urlPrefix.length)

            val key = path.hashCode().toString()
            logger.debug { "key: $key, urlPrefix: $path" }
            originalUrlPrefixes[key] = path

            // Only the first URL converted in a session becomes the base.
            if (baseOriginalUrlKey == null) {
                logger.debug { "set bashOriginalUrlKey: $key, urlPrefix: $path" }
                baseOriginalUrlKey = key
            }


            "${localEndpoint}/${key}/${endPath}"
        } else {
            // A URL without a scheme is resolved against the base prefix and then converted again,
            // so the first URL converted must be absolute or completeFullUrl's !! throws.
            convertProxyUrl(completeFullUrl(videoUrl))
        }
    }

    /**
     * @param sourceUrl
     *              1. http://{url} : http scheme를 가진 full url
     *              2. {filePath} : path url
     */
    private fun completeFullUrl(sourceUrl: String): String {
        return if (HTTP_SCHEME_PATTERN.containsMatchIn(sourceUrl)) {
            sourceUrl
        } else {
            val bashUrlPrefix = originalUrlPrefixes[baseOriginalUrlKey]!!
            logger.verbose { "completeFullUrl - bashOriginalUrlKey: $baseOriginalUrlKey, urlPrefix: $bashUrlPrefix, sourceUrl: $sourceUrl" }
            // An absolute path is appended to Url(base).getHostPath("/"), while a relative one
            // goes after the full base prefix and a slash.
            if (sourceUrl.startsWith("/")) {
                Url(bashUrlPrefix).getHostPath("/") + sourceUrl
            } else {
                "$bashUrlPrefix/$sourceUrl"
            }
        }
    }

    suspend fun handleRequest(
        originalRequestUri: String,
        headers: Map<String, String> = emptyMap(),
    ): CacheResponse? {
        val videoUrl = originalRequestUri
        val bashUrl = Url(videoUrl)
        // The path without its leading slash; its first segment is the key written by
        // convertProxyUrl.
        val path = bashUrl.encodedPath.substring(1) // {originalUrlKey}/{addedPath}
        val originalUrlKey = path.substringBefore("/")
        val path2 = path.substringAfter("/") // {addedPath}

        logger.debug { "originalUrlKey: $originalUrlKey, addedPath: $path2, queryParams: ${bashUrl.parameters}" }

        // An unknown key is treated as a path segment under the base prefix: /seg/1.ts with no
        // "seg" key becomes base/seg/1.ts.
        val urlPrefix = originalUrlPrefixes[originalUrlKey] ?: "${originalUrlPrefixes[baseOriginalUrlKey]}/${originalUrlKey}"

        // The query is re-attached only when it is not empty.
        val resultUrl = "${urlPrefix}/${path2}${
            if (bashUrl.encodedQuery.isEmpty()) {
                ""
            } else {
                "?" + bashUrl.encodedQuery
            }
        }"

        val builder = HttpRequestBuilder()
            .apply {
                url(resultUrl)
                (channelStreamHeaders + headers)
                    .forEach { (key, value) ->
                        if (!IGNORE_HEADER_KEYS.contains(key))
                            this.headers.append(key, value)
                    }
            }

        return try {
            // The type comes from the proxied URI, so MP4 and any other type take the binary path.
            val manipulationType = getManipulationType(originalRequestUri)
            when (manipulationType) {
                ManipulationType.MPD, ManipulationType.M3U8 -> handlePlaylistRequest(
                    builder,
                    resultUrl
                )

                else -> handleBinaryRequest(
                    builder,
                    resultUrl
                )
            }
        } catch (e: Throwable) {
            // Any throwable, including one from manipulation, becomes a 500 plain-text response
            // with the exception message as its body.
            s3Logger.sendLog(ErrorLog(ErrorType.UNKNOWN_ERROR))
            logger.error(e) { "Failed to request playlist" }
            return CacheResponse(
                resultUrl,
                HttpStatusCode.InternalServerError,
                headersOf(HttpHeaders.ContentType to listOf("text/plain;charset=utf-8")),
                e.message ?: "",
            )
        }
    }

    suspend fun handleBinaryRequest(
        builder: HttpRequestBuilder,
        url: String
    ): CacheResponse? {
        // Loads the resource through the cache and closes the stream; the null result tells the
        // caller that no body was built here.
        cacheManager.loadStream(url, builder).await().close()
        logger.debug { url }
        return null
    }

    suspend fun handlePlaylistRequest(
        builder: HttpRequestBuilder,
        url: String
    ): CacheResponse {
        // Playlists are fetched directly with the HTTP client, not through the cache.
        val originalResponse = HttpStatement(builder, httpClient).execute()

        if (originalResponse.status.value !in 200..299) {
            logger.warn { "original response status code: ${originalResponse.status}" }

            // A failed fetch returns 500 when no playlist has been served yet in this session, and
            // the last playlist served otherwise.
            if (previousPlaylistResponse == null) {
                return CacheResponse(
                    url,
                    HttpStatusCode.InternalServerError,
                    headersOf(HttpHeaders.ContentType to listOf("text/plain;charset=utf-8")),
                    "network may not be available"
                )
            }
            return previousPlaylistResponse!!
        }

        val body = originalResponse.bodyAsText(Charsets.UTF_8)
        // The !! throws when upstream sends no Content-Type; handleRequest catches it and returns
        // 500.
        val contentType = originalResponse.contentType()!!.toString()

        // The manipulation type is taken from the upstream URL, not the proxied one.
        val resultPlaylist = getManipulator(getManipulationType(url)).manipulate(body, url)

        // Length and encoding headers are removed because the body has been rewritten; the
        // original Content-Type is added back.
        return CacheResponse(
            url,
            HttpStatusCode.OK,
            originalResponse.headers.toFilteredHeaders()
                .append(HttpHeaders.ContentType to listOf(contentType)),
            resultPlaylist
        ).also {
            previousPlaylistResponse = it
        }
    }

    /**
     * This is a substring test anywhere in the URI, query included, and .m3u8 is checked before
     * .mpd.
     */
    fun getManipulationType(requestUri: String): ManipulationType {
        return when {
            requestUri.contains(".m3u8") -> ManipulationType.M3U8
            requestUri.contains(".mpd") -> ManipulationType.MPD
            else -> ManipulationType.UNKNOWN
        }
    }

    /**
     * Once a manipulator exists, the argument is ignored: an .mpd request after an HLS one still
     * gets the HlsManipulator until stop.
     */
    fun getManipulator(manipulationType: ManipulationType): Manipulator {
        return manipulator?.let { it } ?: run {
            when (manipulationType) {
                ManipulationType.M3U8 -> HlsManipulator(this, flowerAdsManager).also {
                    manipulator = it
                }
                ManipulationType.MPD -> DashManipulator(this, flowerAdsManager).also {
                    manipulator = it
                }
                else -> throw IllegalArgumentException("unknown manipulation type: $manipulationType")
            }
        }
    }

    // Copies all headers and appends the given values
    private fun Headers.append(pair: Pair<String, List<String>>): Headers {
        // Builds new Headers and leaves the receiver unchanged; if the key already exists, the new
        // values are appended alongside the old ones.
        return Headers.build {
            this@append.forEach(this::appendAll)
            appendAll(pair.first, pair.second)
        }
    }

    /**
     * Each value filter tests the entry's key, so a listed header loses all its values; the empty
     * entries are then dropped, with matching done in lowercase.
     */
    internal fun Headers.toFilteredHeaders(): Headers {
        return Headers.build {
            this@toFilteredHeaders.entries()
                .map {
                    it.key to it.value.filter { _ ->
                        !IGNORE_PLAYLIST_HEADER_KEYS.contains(it.key.lowercase())
                    }
                }
                .filter { it.second.isNotEmpty() }
                .toMap()
                .forEach { (key, values) -> appendAll(key, values) }
        }
    }

    companion object : FLogging() {
        private val IGNORE_HEADER_KEYS = setOf("remote-addr", "http-client-ip", "host")
        internal val IGNORE_PLAYLIST_HEADER_KEYS =
            setOf("content-length", "content-encoding", "transfer-encoding")

        private val SEGMENT_CHANGE_CHECK_INTERVAL = 200L
        val HTTP_SCHEME_PATTERN = "^http[s]?://".toRegex()
    }
}
