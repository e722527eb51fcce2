/*
 * Lets a wrapping call reuse the original request. The two constructors store the same two fields
 * and differ only in whether the owning call is a BufferedHttpCall or a WrappedClientCall.
 */
package client.response

import app.platform.AttributeStore
import http.Headers
import http.HttpMethod
import http.Url
import http.request.ClientRequest
import io.ktor.client.call.HttpClientCall
import network.client.call.WrappedClientCall
import kotlin.coroutines.CoroutineContext

/**
 * Request view that forwards every member but its owning call to origin.
 */
class DelegatingRequest : ClientRequest {
    private val origin: ClientRequest
    override val call: HttpClientCall

    constructor(call: BufferedHttpCall, origin: ClientRequest) {
        this.call = call
        this.origin = origin
    }

    constructor(call: WrappedClientCall, origin: ClientRequest) {
        this.call = call
        this.origin = origin
    }

    /**
     * Each getter reads origin on every access, so nothing is copied when the wrapper is built.
     */
    override val coroutineContext: CoroutineContext
        get() = this.origin.coroutineContext
    override val url: Url
        get() = this.origin.url
    override val attributes: AttributeStore
        get() = this.origin.attributes
    override val headers: Headers
        get() = this.origin.headers
    override val method: HttpMethod
        get() = this.origin.method
}
