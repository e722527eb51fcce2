package tv.anypoint.flower.sdk.core.ads

import kotlinx.uuid.UUID
import kotlinx.uuid.generateUUID
import io.ktor.client.request.headers
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.client.statement.request
import io.ktor.http.HttpMethod
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.char
import kotlinx.datetime.toLocalDateTime
import tv.anypoint.flower.sdk.core.ads.domain.Ad
import tv.anypoint.flower.sdk.core.api.FlowerAdsManagerListener
import tv.anypoint.flower.sdk.core.cache.CacheConfig
import tv.anypoint.flower.sdk.core.common.SdkContainer
import tv.anypoint.flower.sdk.core.common.StartupConfigManager.StartupConfig.ConfigKey
import tv.anypoint.flower.sdk.core.util.BackgroundScope
import tv.anypoint.flower.sdk.core.util.FLogging
import url.encoding.encodeUrl

/**
 * Responsible for loading VAST ad tags, parsing them into [Ad] objects,
 * and enriching them with required metadata and tracking IDs.
 *
 * This class handles the full ad loading lifecycle:
 * - Performing HTTP requests to VAST endpoints
 * - Parsing VAST XML responses
 * - Managing timeouts
 * - Mapping ad events and attaching tracking parameters
 *
 * @property listener Callback interface to receive events related to ad availability and errors.
 */
class AdsLoader(
    private val listener: Listener,
) {

    interface Listener {
        /**
         * Called when no ad is available due to no fill, timeout, or error.
         */
        fun onAdNotAvailable(reason: AdUnavailableReason)

        /**
         * Represents reasons why an ad is not available.
         */
        enum class AdUnavailableReason {
            NO_AD,
            TIMEOUT,
            ERROR
        }

        companion object {
            /**
             * Factory method to create a [Listener] from a [FlowerAdsManagerListener].
             */
            fun createListener(adsManagerListener: FlowerAdsManagerListener): Listener {
                return object : Listener {
                    override fun onAdNotAvailable(reason: AdUnavailableReason) {
                        when (reason) {
                            // Each reason is passed on as its own numeric code: NO_AD as 1,
                            // TIMEOUT as 2 and ERROR as 3.
                            AdUnavailableReason.NO_AD -> adsManagerListener.onAdSkipped(
                                1
                            )
                            AdUnavailableReason.TIMEOUT -> adsManagerListener.onAdSkipped(
                                2
                            )
                            AdUnavailableReason.ERROR -> adsManagerListener.onAdSkipped(
                                3
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * These are fetched from the container on first use, not when the loader is constructed.
     */
    private val sdkContainer by lazy { SdkContainer.getInstance() }
    private val httpClient by lazy { sdkContainer.httpClient }
    private val adUrlMacro by lazy { sdkContainer.adUrlMacro }
    private val flowerConfigService by lazy { sdkContainer.flowerConfigService }
    private val deviceService by lazy { sdkContainer.deviceService }

    companion object : FLogging() {
        private val timeZoneKey = "tzo"
        private val channelKey = "ch"
        private val ignoredHeaders = listOf("user-agent")
    }

    /**
     * Formats the current local date-time of the system time zone for the TimeStamp header.
     */
    private fun formatTimestamp(): String {
        val localDateTime = Clock.System.now()
            .toLocalDateTime(TimeZone.currentSystemDefault())

        // No separators are used except the dot before the fraction. Month, day, hour, minute and
        // second are two digits each, and the fraction has 1 to 9 digits.
        return LocalDateTime.Format {
            year()
            monthNumber()
            dayOfMonth()
            hour()
            minute()
            second()
            char('.')
            secondFraction()
        }.format(localDateTime)
    }

    /**
     * Generates one session ID, puts it in place of the session ID macro in the click and
     * tracking URLs, and adds it to the media of each creative.
     *
     * @param ad The ad to enhance with session-based tracking IDs.
     */
    private fun appendSessionIds(ad: Ad) {
        // One ID per ad, shared by the click, tracking and media entries, so all of them can be
        // matched to each other.
        val sessionId = UUID.generateUUID().toString()

        ad.click?.apply {
            clickTrackingUrls = clickTrackingUrls.map {
                it.replace("[SESSION_ID]", sessionId)
            }
        }

        ad.trackingUrls.keys.forEach { event ->
            val urls = ad.trackingUrls[event]!!
            ad.trackingUrls[event] = urls.map { url ->
                url.replace("[SESSION_ID]", sessionId)
            }.toMutableList()
        }

        ad.creatives = ad.creatives.map { creative ->
            val mediaWithSessionId = creative.media.clone().apply { addMediaId(sessionId) }
            // Each creative is replaced with a copy rather than changed in place.
            creative.copy(media = mediaWithSessionId)
        }
    }

    /**
     * Constructs the final request URL by applying macros and query parameters.
     *
     * @param url The base URL.
     * @param macro The macro values to replace placeholders in the URL.
     * @param params Additional query parameters to append.
     * @return The final constructed request URL.
     */
    private fun buildRequestUrl(
        url: String,
        macro: AdUrlMacroValue,
        params: Map<String, String?>,
    ): String {
        val updatedUrl = adUrlMacro.resolveMacros(url, macro)
        // With no parameters, the URL is returned with only its macros resolved and no _timestamp.
        return if (params.isEmpty()) {
            updatedUrl
        } else {
            StringBuilder(updatedUrl).apply {
                // A missing query gets a leading _timestamp parameter, so every extra parameter
                // can start with "&". For example, ".../vast" with ch=14 becomes
                // ".../vast?_timestamp=<epoch ms>&ch=14". A URL that already has "?" gets no
                // _timestamp.
                if (!updatedUrl.contains("?")) {
                    append("?")
                    append("_timestamp=")
                    append(Clock.System.now().toEpochMilliseconds())
                }
                params.forEach {
                    append("&")
                    append(it.key)
                    append("=")
                    // A null value is sent as an empty string. Values are URL-encoded, but keys
                    // are not.
                    append((it.value ?: "").encodeUrl())
                }
            }.toString()
        }
    }

    /**
     * Executes a VAST ad tag request and returns the raw response text.
     *
     * Makes an HTTP GET request with a timeout and headers.
     * If the response status is unsuccessful, returns `null`.
     *
     * @param url The ad URL.
     * @param macro Macro replacements for URL placeholders.
     * @param timeoutMillis Timeout in milliseconds.
     * @param params URL query parameters.
     * @param headers Custom request headers.
     * @return The raw VAST XML response text, or `null` if the response status is unsuccessful.
     */
    suspend fun executeTag(
        url: String,
        macro: AdUrlMacroValue,
        timeoutMillis: Long,
        params: Map<String, String?>,
        headers: Map<String, String>,
    ): String? {
        // Set before the URL is built so that macro resolution can use the timeout.
        macro.timeout = timeoutMillis
        val adUrl = buildRequestUrl(url, macro, params)
        val timeoutAt = Clock.System.now().toEpochMilliseconds() + timeoutMillis

        try {
            logger.debug { "executeTag start - timeout: $timeoutMillis, timeoutAt: ${Instant.fromEpochMilliseconds(timeoutAt)}, url: $adUrl" }
            return withTimeout(timeoutMillis) {
                val response = httpClient.prepareRequest {
                    this.url(adUrl)
                    this.headers {
                        headers.forEach { (key, value) ->
                            if (ignoredHeaders.contains(key.lowercase())) {
                                logger.warn { "$key header is not allowed in ad request. (key: $key, value: $value)" }
                            } else {
                                append(key, value)
                            }
                        }

                        // Added after the caller's headers on every request.
                        append("TimeStamp", formatTimestamp())
                        append("X-Flower-Cors", "")
                    }
                    method = HttpMethod.Get
                }.execute()
                // A non-success status yields null rather than an exception.
                if (!response.status.isSuccess()) {
                    logger.info { "executeTag unsuccessful - responseCode: ${response.status}, url: $adUrl, headers: ${response.request.headers.entries()}" }
                    null
                } else {
                    logger.debug { "executeTag successful - responseCode: ${response.status}, url: $adUrl, headers: ${response.request.headers.entries()}" }
                    val responseString = response.bodyAsText(Charsets.UTF_8)
                    logger.debug { "executeTag response from $adUrl:" }
                    if (BackgroundScope.canLogLongMessages) {
                        logger.debug { responseString }
                    } else {
                        // Log the response in blocks of 20 lines
                        responseString.lines().chunked(20).forEach { lines ->
                            logger.debug { lines.joinToString("\n") }
                        }
                    }
                    responseString
                }
            }
        } catch (t: CancellationException) {
            logger.warn { "executeTag timeout - timeout: $timeoutMillis, url: $adUrl" }
            // Rethrown so that loadAd can tell a timeout apart from other failures.
            throw t
        } catch (t: Throwable) {
            logger.error(t) { "executeTag error - url: $adUrl" }
            throw t
        }
    }

    /**
     * Loads and parses an ad from a VAST tag.
     *
     * This method performs the full ad loading lifecycle including:
     * - Sending HTTP requests with the specified headers and query parameters
     * - Parsing the VAST XML response into [Ad] objects
     * - Enhancing the parsed ads with session tracking IDs
     * - Enforcing a timeout
     *
     * @param vastUrl The VAST tag URL to fetch the ad from.
     * @param macro URL macro values to be resolved within the VAST URL.
     * @param timeoutMillis Timeout for the request in milliseconds.
     * @param headers Query parameters appended to the VAST request URL.
     * @param params HTTP headers for the VAST request, also passed to the parser.
     * @param cacheConfig Caching preferences for the ad media.
     * @param prefetchUrls Optional value passed to the VAST parser.
     * @param onAdTimeout Callback invoked if the request times out before completing.
     * @return A [Flow] of the parsed ads, or an empty flow on failure or timeout.
     */
    suspend fun loadAd(
        vastUrl: String,
        macro: AdUrlMacroValue = AdUrlMacroValue(),
        timeoutMillis: Long,
        headers: Map<String, String>,
        params: Map<String, String>,
        cacheConfig: CacheConfig,
        prefetchUrls: String? = null,
        onAdTimeout: () -> Unit = {},
    ): Flow<Ad> {
        // These catch blocks cover only the request and the building of the flow. Failures raised
        // while the flow is collected reach the collector after this function has returned.
        return try {
            logger.info { "executeVastTag start - timeout: $timeoutMillis, url: $vastUrl" }
            val startTimeMillis = Clock.System.now().toEpochMilliseconds()
            val description = mapOf(
                ConfigKey.VERSION.key to flowerConfigService.startupConfig.version.toString(),
                timeZoneKey to deviceService.timeZoneOffset,
                channelKey to Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).hour.toString()
            )
            // The map passed as headers becomes the query parameters, and params becomes both the
            // request headers and the parser headers. This is the reverse of what the names
            // suggest.
            val responseText = executeTag(
                url = vastUrl,
                macro = macro,
                timeoutMillis = timeoutMillis,
                params = headers.toMutableMap().apply {
                    // Added after the caller's entries, so the version, tzo and ch values replace
                    // any same-named keys.
                    putAll(description)
                },
                headers = params,
            ) ?: return emptyFlow()
            val elapsedTimeMillis = Clock.System.now().toEpochMilliseconds() - startTimeMillis

            when {
                // An empty body counts as no fill.
                responseText.isEmpty() -> {
                    listener.onAdNotAvailable(Listener.AdUnavailableReason.NO_AD)
                    emptyFlow()
                }

                else -> {
                    VastAdParser(
                        adUrlMacroValue = macro,
                        adTagHeaders = params,
                        sourceKey = prefetchUrls,
                    ).parseText(
                        text = responseText,
                        timeout = timeoutMillis - elapsedTimeMillis,
                        cacheConfig = cacheConfig,
                    )
                }
            }?.onEach { ad ->
                if (!ad.isFiller && !ad.isWrapper) {
                    // Wrapper and filler ads keep their URLs and media unchanged.
                    appendSessionIds(ad)
                }
            }?.onCompletion { cause ->
                if (cause != null) {
                    // A failed collection keeps its cause. Success is logged only when the flow
                    // completes normally.
                    throw cause
                } else {
                    logger.info { "executeVastTag successful - url: $vastUrl" }
                }
            } ?: emptyFlow()
        } catch (t: CancellationException) {
            if (t !is TimeoutCancellationException) throw t
            logger.warn { "executeVastTag timeout - url: $vastUrl" }
            listener.onAdNotAvailable(Listener.AdUnavailableReason.TIMEOUT)
            onAdTimeout()
            emptyFlow()
        } catch (t: Throwable) {
            logger.warn(t) { "executeVastTag error - url: $vastUrl" }
            listener.onAdNotAvailable(Listener.AdUnavailableReason.ERROR)
            emptyFlow()
        }
    }
}
