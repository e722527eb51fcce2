/*
 * Supplies a response whose metadata comes from one of two sources. With kind 0, it is copied from
 * an existing response and paired with buffered body bytes. With kind 1, it is read from raw
 * response data along with that data's channel. The kind set by each constructor decides how
 * rawContent is served.
 */
package client.response

import app.date.GMTDate
import http.Headers
import http.HttpProtocolVersion
import http.HttpStatusCode
import http.request.ResponseData
import http.response.ResponseBase
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.j_2
import io.ktor.utils.io.p_2
import kotlin.coroutines.CoroutineContext

class BufferedHttpResponse : ResponseBase {
    // 0: body is a saved byte array, 1: body is the channel from the response data
    private val kind: Int
    override val coroutineContext: CoroutineContext
    override val call: HttpClientCall
    /**
     * Holds a ByteArray when kind is 0 and a ByteReadChannel when kind is 1. rawContent casts by
     * kind, so the two must stay paired.
     */
    private val body: Any
    override val status: HttpStatusCode
    override val version: HttpProtocolVersion
    override val requestTime: GMTDate
    override val responseTime: GMTDate
    override val headers: Headers

    constructor(call: BufferedHttpCall, body: ByteArray, origin: ResponseBase) : super() {
        this.kind = 0
        this.call = call
        this.body = body
        this.status = origin.status
        this.version = origin.version
        this.requestTime = origin.requestTime
        this.responseTime = origin.responseTime
        this.headers = origin.headers
        this.coroutineContext = origin.coroutineContext
    }

    constructor(call: HttpClientCall, responseData: ResponseData) : super() {
        this.kind = 1
        this.call = call
        this.coroutineContext = responseData.callContext
        this.status = responseData.statusCode
        this.version = responseData.version
        this.requestTime = responseData.requestTime
        this.responseTime = responseData.responseTime
        // When the data's body is not a ByteReadChannel, including when it is null, j_2.b is
        // stored instead, so the cast in rawContent still succeeds.
        this.body = responseData.body as? ByteReadChannel ?: j_2.b
        this.headers = responseData.headers
    }

    override val rawContent: ByteReadChannel
        get() = when (kind) {
            // Each read passes the array to p_2.b afresh, while kind 1 hands back the one stored
            // channel every time.
            0 -> p_2.b(this.body as ByteArray)
            else -> this.body as ByteReadChannel
        }
}
