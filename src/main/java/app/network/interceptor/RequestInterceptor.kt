package app.network.interceptor

import okhttp3.Interceptor
import okhttp3.Response

/**
 * First interceptor of the backend client: asks for JSON replies.
 */
class RequestInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
}
