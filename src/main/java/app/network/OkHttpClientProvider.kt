/*
 * Builds a new OkHttpClient on every getClient call, with 75-second connect, write and read
 * timeouts and three application interceptors.
 */
package app.network

import android.content.Context
import app.network.interceptor.RequestInterceptor
import com.zalvara.connect.domain.base.IHttpClient
import com.zalvara.connect.frameworks.network.remote.AuthInterceptor
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit

class OkHttpClientProvider(
    private val applicationContext: Context,
    private val dataStoreRepository: DataStoreRepositoryImpl
) : IHttpClient<OkHttpClient> {
    override fun getClient(): OkHttpClient {
        // Interceptors run in the order added, so the body-level logger records each request after
        // RequestInterceptor has changed it but before AuthInterceptor does, and logs full headers
        // and bodies.
        return OkHttpClient.Builder()
            .addInterceptor(RequestInterceptor())
            .connectTimeout(75, TimeUnit.SECONDS)
            .writeTimeout(75, TimeUnit.SECONDS)
            .readTimeout(75, TimeUnit.SECONDS)
            .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.BODY })
            .addInterceptor(AuthInterceptor(applicationContext, dataStoreRepository))
            .build()
    }
}
