/*
 * Performs a request with retries. callWithBackoff checks for an active network and runs callOnce
 * on the IO dispatcher. When there is no network, a 5xx status or an exception, it calls itself
 * with attempt plus one until maxBackoff is reached. Before each retry it waits a randomized
 * delay, based on backoffMs, that grows exponentially. The outcome is wrapped in a CallResult
 * together with the attempt number.
 */
package com.mux.android.http

import app.network2.CallResult
import app.network2.Request
import com.google.android.material.appbar.g_2
import connectivity.NetworkStatus
import java.util.concurrent.TimeUnit
import kotlin.math.pow
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class HttpClient(
    val network: g_2
) {
    val backoffMs = SHORT_TIMEOUT_MS
    /**
     * Attempts run from 0 to 4, so one request makes at most five tries.
     */
    private val maxBackoff = 4

    suspend fun callWithBackoff(
        request: Request,
        attempt: Int = 0
    ): CallResult {
        // Exponential backoff with random jitter before every retry
        if (attempt > 0) {
            val expBackoff = 2.0.pow(attempt - 1)
            // Attempt 3 gives expBackoff 4, so the wait falls between 5000 and 25000 ms.
            val randomized = backoffMs * (1 + Math.random() * expBackoff)
            delay(randomized.toLong())
        }

        val status = (network.d as NetworkStatus).activeNetwork()

        if (status == null) {
            return if (attempt < maxBackoff) {
                callWithBackoff(request, attempt + 1)
            } else {
                CallResult(error = true, attempt = attempt)
            }
        } else {
            return try {
                val response = withContext(Dispatchers.IO) { callOnce(request) }
                val code = response.rawResponse.code
                // Codes outside the 5xx range, 4xx included, are returned without retrying.
                if (code !in 500..599) {
                    CallResult(response = response, attempt = attempt)
                } else {
                    if (attempt < maxBackoff){
                        return callWithBackoff(request, attempt + 1)
                    } else{
                        CallResult(response = response, attempt = attempt)
                    }
                }
            } catch (e: CancellationException) {
                // Rethrown so that cancellation is not caught by the general handler below and
                // retried.
                throw e
            } catch (e: Exception) {
                if (attempt < maxBackoff){
                    return callWithBackoff(request, attempt + 1)
                } else{
                    CallResult(exception = e, attempt = attempt)
                }
            }
        }
    }

    companion object {
        val LONG_TIMEOUT_MS = TimeUnit.MILLISECONDS.convert(30, TimeUnit.SECONDS)
        val MEDIUM_TIMEOUT_MS = TimeUnit.MILLISECONDS.convert(20, TimeUnit.SECONDS)
        val SHORT_TIMEOUT_MS = TimeUnit.MILLISECONDS.convert(5, TimeUnit.SECONDS)
    }
}
