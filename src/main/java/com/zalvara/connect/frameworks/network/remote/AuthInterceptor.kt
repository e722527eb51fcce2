/*
 * OkHttp interceptor that adds a bearer token from the data store to each outgoing request.
 * intercept blocks the OkHttp thread with runBlocking to read tokenKey, copies the request with an
 * Authorization header when the token is non-empty, and proceeds with it; a null or empty token
 * sends the request unchanged.
 */
package com.zalvara.connect.frameworks.network.remote

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(
    context: Context,
    private val dataStoreRepository: DataStoreRepository
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val result = runBlocking(EmptyCoroutineContext) {
            val token = dataStoreRepository.getString(tokenKey)
            val request = if (token.isNullOrEmpty()) {
                chain.request()
            } else {
                // header() replaces any Authorization header already set instead of adding a
                // second one.
                chain.request().newBuilder()
                    .header("Authorization", "Bearer $token")
                    .build()
            }
            chain.proceed(request)
        }
        return result
    }

    companion object {
        val tokenKey: Preferences.Key<String> =
            stringPreferencesKey("TOKEN")

        private const val TAG = "AuthInterceptor"
    }
}
