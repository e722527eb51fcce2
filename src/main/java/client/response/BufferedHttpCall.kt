/*
 * Wraps a finished call whose body is already held in memory, replacing its request and response
 * with wrappers bound to this call. The response rebuilds its content from the saved bytes on each
 * read, so double receive is allowed.
 */
package client.response

import http.request.ClientRequest
import http.response.ResponseBase
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.utils.io.p_2

class BufferedHttpCall(
    client: HttpClient,
    request: ClientRequest,
    response: ResponseBase,
    private val responseBody: ByteArray
) :HttpClientCall(client) {
    init {
        this.request = DelegatingRequest(this, request)
        this.response = BufferedHttpResponse(this, responseBody, response)
    }

    override val allowDoubleReceive: Boolean = true

    override fun e(): Any {
        return p_2.b(this.responseBody)
    }
}
