package tv.anypoint.flower.android.sdk.proxy

/**
 * Notified of exceptions raised while a proxy response is served.
 */
interface ProxyErrorListener {
    fun onException(e: Exception)
}
