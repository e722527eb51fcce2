/*
 * Presents an existing HttpResponse with replacement headers and body. Status, timing and protocol
 * version are forwarded to origin.
 */
package network.client.call

import app.date.GMTDate
import client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

class WrappedResponse(
    override val call: WrappedClientCall,
    private val block: () -> ByteReadChannel,
    private val origin: HttpResponse,
    override val headers: Headers
) : HttpResponse() {

    override val content: ByteReadChannel
        get() = block()

    override val requestTime: GMTDate
        get() = origin.requestTime

    override val responseTime: GMTDate
        get() = origin.responseTime

    override val status: HttpStatusCode
        get() = origin.status

    override val version: HttpProtocolVersion
        get() = origin.version

    /**
     * This is copied once at construction, unlike the getters above, which read origin on each
     * access.
     */
    override val coroutineContext: CoroutineContext = origin.coroutineContext

}
