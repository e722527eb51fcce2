/*
 * Runs a loopback HTTP server that passes each player request to the inherited handleRequest and
 * streams the result back. serve() starts the session handler and returns its base URL. Each
 * session becomes a resource string, is resolved synchronously, and is mapped to OK, NOT_MODIFIED
 * or SERVICE_UNAVAILABLE. Errors while sending a response are logged and reported to the ads
 * manager's listeners as FlowerError.
 */
package tv.anypoint.flower.android.sdk.proxy

import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import io.ktor.utils.io.jvm.javaio.toInputStream
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import tv.anypoint.flower.sdk.core.api.FlowerError
import tv.anypoint.flower.sdk.core.manifest.proxy.ManipulationServer

class LocalProxyServer : ManipulationServer() {
    private val sessionHandler = ProxySessionHandler()
    private val errorListener = ResponseErrorListener()

    // The handler is bound to port 0, so the URL uses the port actually assigned.
    override fun serve(): String {
        // The handler must be started before listeningPort is read, or the returned URL would not
        // name the bound port.
        sessionHandler.start(5000, false)
        return "http://127.0.0.1:${sessionHandler.listeningPort}"
    }

    override fun stop() {
        super.stop()
        sessionHandler.stop()
    }

    inner class ResponseErrorListener : ProxyErrorListener {
        override fun onException(e: Exception) {
            logger.error(e) { "server response error" }
            this@LocalProxyServer.flowerAdsManager.adsManagerListeners.onError(FlowerError(e.message, e))
        }
    }

    inner class ProxySessionHandler : DefaultPlayerAdapter("127.0.0.1", 0) {
        override fun serve(session: Session): Response {
            val resource = "${session.uri}?${session.queryParameterString}"
            // runBlocking holds this handler thread until the manipulated response is ready,
            // because serve must return a finished Response.
            val proxyResponse: ManipulationServer.Response = runBlocking(EmptyCoroutineContext) {
                this@LocalProxyServer.handleRequest(resource, session.headers)
            }

            // The manipulated response must carry Content-Type, or the !! throws.
            val mimeType = proxyResponse.headers["Content-Type"]!!

            // Only statuses outside 2xx and other than 304 are logged; for example, 404 logs a
            // warning and becomes 503.
            if (!proxyResponse.statusCode.isSuccess() && proxyResponse.statusCode != HttpStatusCode.NotModified) {
                logger.warn { "original response status code: ${proxyResponse.statusCode}. Fallback to ServiceUnavailable" }
            }

            // Every status that fails these checks is sent to the player as 503.
            val status = if (proxyResponse.statusCode.isSuccess()) Response.Status.OK
                else if (proxyResponse.statusCode == HttpStatusCode.NotModified) Response.Status.NOT_MODIFIED
                else Response.Status.SERVICE_UNAVAILABLE

            // Content-Length gives the body size, and falls back to 0 when the header is absent.
            val resp = newFixedLengthResponse(
                status,
                mimeType,
                proxyResponse.data.toInputStream(),
                proxyResponse.headers["Content-Length"]?.toLong() ?: 0L,
                resource
            )

            resp.setErrorListener(this@LocalProxyServer.errorListener)
            return resp
        }
    }
}
