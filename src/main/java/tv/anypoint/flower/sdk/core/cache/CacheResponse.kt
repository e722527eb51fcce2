/*
 * Cached HTTP response with headers, status, source URL and an untyped payload.
 */
package tv.anypoint.flower.sdk.core.cache

import io.ktor.http.Headers
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel

interface CacheResponse {
    val headers: Headers
    val statusCode: HttpStatusCode
    val originalUrl: String
    val data: Any
    /**
     * True only when the payload is a ktor ByteReadChannel.
     */
    val isStream: Boolean
        get() = data is ByteReadChannel
}
