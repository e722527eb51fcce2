/*
 * Builds the OkHttp client with Chucker inspection, full request and response body logging, and an
 * AuthInterceptor built from the context and data store repository.
 */
package com.zalvara.connect.frameworks.network.remote

import android.content.Context
import com.zalvara.connect.domain.base.IHttpClient
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.chuckerteam.chucker.api.ChuckerInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

class HttpClient(
    val applicationContext: Context,
    val dataStoreRepository: DataStoreRepository
) : IHttpClient<OkHttpClient> {
    /**
     * Each call builds a new client. Application interceptors run in the order they are added:
     * Chucker, then logging, then auth. Connect, write and read each time out after 75 seconds.
     */
    override fun getClient(): OkHttpClient =
        OkHttpClient.Builder().addInterceptor(ChuckerInterceptor(applicationContext))
            .connectTimeout(75L, TimeUnit.SECONDS).writeTimeout(75L, TimeUnit.SECONDS)
            .readTimeout(75L, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
            .addInterceptor(AuthInterceptor(applicationContext, dataStoreRepository)).build()
}
