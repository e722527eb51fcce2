/*
 * Runs a local proxy that rewrites media URLs into local addresses and serves requests for them by
 * forwarding to the original host. convertProxyUrl encodes an absolute URL as
 * "localEndpoint/typeCode/key/rest", where key is the hash of the URL's directory prefix and the
 * prefix is kept in originalUrlPrefixes. handleRequest and convertToOriginalUrl reverse that
 * mapping, and handleRequest then chooses playlist rewriting, the cached client or plain streaming
 * by the type code. init must run first, since it sets localEndpoint from serve(). The first
 * prefix registered becomes the base for relative URLs and for unknown keys.
 */
package tv.anypoint.flower.sdk.core.manifest.proxy

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.Headers
import io.ktor.http.HeadersBuilder
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.headersOf
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.availableForRead
import java.io.IOException
import ref.ott.com.jakewharton.platformcollections.toMap
import tv.anypoint.flower.sdk.core.ads.FlowerAdsManagerImpl
import tv.anypoint.flower.sdk.core.api.MediaPlayerHook
import tv.anypoint.flower.sdk.core.cache.CachedHttpClient
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.util.FLogging
import tv.anypoint.flower.sdk.core.util.UrlUtils

abstract class ManipulationServer : ManipulationProxy() {

    companion object : FLogging() {
        /**
         * Matched exactly and case-sensitively against the merged request header names, so these
         * are never forwarded upstream.
         */
        private val IGNORE_HEADER_KEYS = setOf("remote-addr", "http-client-ip", "host")
        /**
         * Dropped from playlist responses because the body is rewritten, so the original length
         * and encoding no longer describe it.
         */
        private val IGNORE_PLAYLIST_HEADER_KEYS = setOf("Content-Length", "Content-Encoding", "Transfer-Encoding")
        val HTTP_SCHEME_PATTERN = "^http[s]?://".toRegex()

        /** One request header as logged, e.g. "Accept: x". */
        fun formatHeaderEntry(entry: Map.Entry<String, String>): String = "${entry.key}: ${entry.value}"
    }

    /**
     * Key of the first prefix passed to convertProxyUrl; it is never reset, so later prefixes
     * don't replace it.
     */
    private var baseOriginalUrlKey: String? = null

    /**
     * Set only by init from serve(); reading it before then throws, which is why convertProxyUrl
     * checks isInitialized.
     */
    lateinit var localEndpoint: String

    val httpClient: HttpClient by lazy { sdkContainer.httpClient }
    val cachedHttpClient: CachedHttpClient by lazy { sdkContainer.cachedHttpClient }

    // Key used in proxy URLs (hash of the prefix) -> original URL prefix
    private val originalUrlPrefixes = mutableMapOf<String, String>()

    private fun completeFullUrl(sourceUrl: String): String {
        return if (!HTTP_SCHEME_PATTERN.containsMatchIn(sourceUrl)) {
            val urlPrefix = originalUrlPrefixes[baseOriginalUrlKey]!!
            logger.verbose {
                "completeFullUrl - bashOriginalUrlKey: $baseOriginalUrlKey, urlPrefix: $urlPrefix, sourceUrl: $sourceUrl"
            }
            // Root-relative paths are appended to UrlUtils.clearPath of the prefix instead of
            // being joined under the directory.
            if (sourceUrl.startsWith("/")) {
                UrlUtils.clearPath(Url(urlPrefix)) + sourceUrl
            } else {
                "$urlPrefix/$sourceUrl"
            }
        } else {
            sourceUrl
        }
    }

    override fun convertProxyUrl(url: String, proxyType: ProxyType): String {
        // With file caching disabled, CACHE URLs stay pointed at the origin.
        if (SdkContainer.fileCacheDisabled && proxyType == ProxyType.CACHE) {
            return url
        }
        // Before init, MANIPULATE URLs pass through unchanged, but other types can't be proxied
        // and fail.
        if (!::localEndpoint.isInitialized) {
            return if (proxyType == ProxyType.MANIPULATE) {
                url
            } else {
                throw IllegalStateException("ManipulationServer is not initialized.")
            }
        } else {
            return if (url.startsWith("http://") || url.startsWith("https://")) {
                val originalUrl = Url(url)
                val baseUrl: String = originalUrl.encodedPath.substringBeforeLast("/") + "/"
                var urlPrefix = UrlUtils.getDirectory(originalUrl)
                if (urlPrefix.endsWith("/")) urlPrefix = urlPrefix.substring(0, urlPrefix.length - 1)

                val addedPath = originalUrl.encodedPathAndQuery.substring(baseUrl.length)

                // The hash string may be negative, such as "-12345"; prefixes with the same hash
                // share one entry, and the last one written wins.
                val originalUrlKey = urlPrefix.hashCode().toString()
                originalUrlPrefixes[originalUrlKey] = urlPrefix

                if (baseOriginalUrlKey == null) {
                    logger.debug {"set bashOriginalUrlKey: $originalUrlKey, urlPrefix: $urlPrefix"}
                    baseOriginalUrlKey = originalUrlKey
                }

                "${localEndpoint}/${proxyType.code}/$originalUrlKey/${addedPath}"
            } else {
                // Relative URLs are completed first and then converted again as absolute ones.
                val completeUrl = completeFullUrl(url)
                convertProxyUrl(completeUrl, proxyType)
            }
        }
    }

    /**
     * Inverse of convertProxyUrl; URLs not under localEndpoint are returned as they are.
     */
    override fun convertToOriginalUrl(urlString: String): String {
        if (!urlString.startsWith(localEndpoint)) return urlString

        val url = Url(urlString)
        val path: String = url.encodedPath.substring(1)

        // Destructuring needs at least three path segments and throws on shorter paths.
        val (
            requestType: String,
            originalUrlKey: String,
            addedPath: String
        ) = path.split("/", limit = 3)

        ProxyType.fromCode(requestType)
        // An unknown key is treated as a path segment under the base prefix.
        val urlPrefix = originalUrlPrefixes[originalUrlKey] ?: "${originalUrlPrefixes[baseOriginalUrlKey]}/$originalUrlKey"
        val queryParamString = if (url.encodedQuery.isEmpty()) "" else "?" + url.encodedQuery

        return "$urlPrefix/$addedPath$queryParamString"
    }

    /**
     * Starts the local server and returns the endpoint base that every proxy URL is built on.
     */
    @Throws(IOException::class)
    abstract fun serve(): String

    @Throws(IOException::class)
    override fun init(flowerAdsManager: FlowerAdsManagerImpl, hook: MediaPlayerHook?) {
        super.init(flowerAdsManager, hook)
        // Must follow super.init, and it must run before any conversion that needs localEndpoint.
        localEndpoint = serve()
        logger.info { "localEndpoint: $localEndpoint" }
    }

    /**
     * Response used by the proxy; data is a channel so bodies can be streamed rather than fully
     * buffered.
     */
    data class ResponseImpl(
        override val statusCode: HttpStatusCode,
        override val headers: Headers,
        override val data: ByteReadChannel
    ) : Response

    interface Response {
        val statusCode: HttpStatusCode
        val headers: Headers

        val data: ByteReadChannel
    }

    /**
     * Fetches a playlist, rewrites it with the manipulator chosen for the URI and returns it with
     * a recomputed length.
     */
    suspend fun handlePlaylistRequest(requestBuilder: HttpRequestBuilder, requestUri: String): Response {
        val response = httpClient.request(requestBuilder)

        val resHeaders = HeadersBuilder().apply { appendAll(response.headers) }
        IGNORE_PLAYLIST_HEADER_KEYS.forEach { resHeaders.remove(it) }
        val contentType = response.headers[HttpHeaders.ContentType]?.run { ContentType.parse(this) }
        // A missing upstream Content-Type throws here, and handleRequest turns that into a 500
        // response.
        resHeaders[HttpHeaders.ContentType] = contentType!!.toString()
        val resHeaderValue = resHeaders.build()

        val body = response.bodyAsText(Charsets.UTF_8).trim()

        logger.verbose {
            "ManipulationServer.handlePlaylistRequest() original response - status: ${response.status.value}, headers: ${response.headers}"
        }

        // Empty playlists keep the upstream status and skip manipulation.
        if (body.isEmpty()) {
            logger.warn {
                "ManipulationServer.handlePlaylistRequest() original response body is empty, returning empty response."
            }
            return ResponseImpl(
                statusCode = response.status,
                headers = HeadersBuilder().apply {
                    appendAll(resHeaderValue)
                    set(HttpHeaders.ContentLength, "0")
                }.build(),
                data = ByteReadChannel("")
            )
        }

        val manipulator = getManipulator(requestUri)
        val manipulatedContent = manipulator.manipulate(body, requestUri)


        // Status is forced to OK whatever upstream returned with a non-empty body.
        return ResponseImpl(
            statusCode = HttpStatusCode.OK,
            headers = HeadersBuilder().apply {
                appendAll(resHeaderValue)
                // Length is counted in UTF-8 bytes, not characters; for example "é" counts as 2.
                this[HttpHeaders.ContentLength] = "${manipulatedContent.toByteArray(Charsets.UTF_8).size}"
            }.build(),
            data = ByteReadChannel(manipulatedContent)
        )
    }

    suspend fun handleRequest(requestUri: String, requestHeaders: Map<String, String> = emptyMap()): Response {
        logger.verbose {
            listOf(
                "ManipulationServer.handleRequest(",
                "- requestUri: $requestUri",
                "- requestHeaders: $requestHeaders",
                ")"
            ).joinToString("\n")
        }
        val url = Url(requestUri)
        val path = url.encodedPath.substring(1)

        // Decodes "typeCode/key/rest" the way convertProxyUrl built it, then rebuilds the target
        // URL as convertToOriginalUrl does.
        val (requestTypeString, originalUrlKey, addedPath) = path.split("/", limit = 3)
        val requestType = ProxyType.fromCode(requestTypeString)
        val queryParams = url.parameters
        logger.verbose {
            "requestType: $requestType, originalUrlKey: $originalUrlKey, addedPath: $addedPath, queryParams: $queryParams"
        }
        val urlPrefix = originalUrlPrefixes[originalUrlKey] ?: "${originalUrlPrefixes[baseOriginalUrlKey]}/$originalUrlKey"
        val queryParamString = if (url.encodedQuery.isEmpty()) "" else "?" + url.encodedQuery

        val targetUrl = "$urlPrefix/$addedPath$queryParamString"
        val requestBuilder = HttpRequestBuilder().apply {
            url(targetUrl.appendTrackingId())
        }

        // Request headers override the channel stream headers
        val headers = channelStreamHeaders.toMap() + requestHeaders
        // Header names are compared exactly here, so names differing only in case both reach the
        // builder, where the later one overrides.
        headers.forEach { (k, v) ->
            if (!IGNORE_HEADER_KEYS.contains(k)) {
                requestBuilder.headers[k] = v
            }
        }
        return try {
            when (requestType) {
                ProxyType.MANIPULATE -> this.handlePlaylistRequest(requestBuilder, targetUrl)
                ProxyType.CACHE -> {
                    val response = cachedHttpClient.fetchResponse(requestBuilder)
                    ResponseImpl(
                        statusCode = response.statusCode,
                        headers = response.headers,
                        data = ByteReadChannel(response.data)
                    )
                }
                ProxyType.BYPASS -> {
                    val response = httpClient.request(requestBuilder)
                    ResponseImpl(
                        statusCode = response.status,
                        headers = response.headers,
                        data = response.bodyAsChannel()
                    )
                }
            }
        } catch (ex: Throwable) {
            logger.error(ex) { "Failed to request playlist" }
            ResponseImpl(
                statusCode = HttpStatusCode.InternalServerError,
                headers = headersOf(HttpHeaders.ContentType to listOf("text/plain;charset=utf-8")),
                data = ByteReadChannel(ex.message ?: "")
            )
        }.also {
            // availableForRead counts only bytes already buffered in the channel, not the full
            // body size.
            logger.verbose {
                "ManipulationServer.handleRequest() return - status: ${it.statusCode}, headers: ${it.headers}, size: ${it.data.availableForRead}"
            }
        }
    }

}
