/*
 * Rebuilds the Retrofit ApiService for a new base URL and swaps it into the shared ApiClient, so
 * calls that read apiService afterwards go to the new host.
 */
package app.network

import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitServiceUpdater(
    private val remoteDataSource: ApiClient,
    private val retrofitProvider: RetrofitProvider,
    private val httpClient: OkHttpClientProvider,
    private val converterFactoryProvider: GsonConverterProvider
    ) : (String) -> Unit {
    override fun invoke(newestUrl: String) {
        val okHttpClient = httpClient.getClient()
        val converterFactory = GsonConverterFactory.create(Gson())
        val retrofit = Retrofit.Builder().apply {
            // Retrofit rejects a base URL not ending in /, throwing IllegalArgumentException from
            // this call.
            baseUrl(newestUrl)
            addConverterFactory(converterFactory)
            client(okHttpClient)
        }.build()
        remoteDataSource.apiService = retrofit.create(ApiService::class.java)
    }
}
