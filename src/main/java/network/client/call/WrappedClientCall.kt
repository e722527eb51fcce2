/*
 * Builds a Ktor call that reuses an existing call's request but answers with a WrappedResponse.
 * Its headers come from responseHeaders and its body from block, while status, times and protocol
 * version still come from the original response.
 */
package network.client.call

import client.response.DelegatingRequest
import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.http.Headers
import io.ktor.utils.io.ByteReadChannel

class WrappedClientCall(
    client: HttpClient,
    block: () -> ByteReadChannel,
    originCall: HttpClientCall,
    responseHeaders: Headers
) : HttpClientCall(client) {
    /**
     * Both objects are given this call, so they point back to the wrapper and not to originCall.
     */
    init {
        request = DelegatingRequest(this, originCall.request)
        response = WrappedResponse(
            call = this,
            block = block,
            origin = originCall.response,
            headers = responseHeaders
        )
    }
}
