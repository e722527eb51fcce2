/*
 * Bundles one call's outcome: an optional response or exception, an offline flag and the retry
 * count.
 */
package app.network2

internal data class CallResult(
    val response: HttpSuccessResponse? = null,
    val exception: Exception? = null,
    val offlineForCall: Boolean = false,
    val retries: Int
)
