package com.zalvara.connect.frameworks.network.remote

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesKeys
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.google.gson.Gson
import disaster.DisasterModeHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.network.ApiService
import app.network.BaseUrlStore
import app.network.GsonConverterProvider
import app.network.OkHttpClientProvider
import app.network.RetrofitProvider
import app.network.RetrofitServiceUpdater
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiClient {

    private var baseUrl: String? = null
    private lateinit var apiService: ApiService
    private val dataStoreRepository: DataStoreRepositoryImpl
    private val disasterManager: DisasterModeHandler
    private val appContext: Context

    constructor(
        baseUrlProvider: BaseUrlStore,
        httpClient: OkHttpClientProvider,
        retrofitProvider: RetrofitProvider,
        converterFactoryProvider: GsonConverterProvider,
        dataStoreRepository: DataStoreRepositoryImpl,
        iDisasterManager: DisasterModeHandler,
        context: Context
    ) {
        this.dataStoreRepository = dataStoreRepository
        this.disasterManager = iDisasterManager
        this.appContext = context
        baseUrl = ""

        // Blocks the constructing thread until the stored base URL is read, so Retrofit gets it
        // instead of the empty placeholder.
        runBlocking {
            baseUrl = baseUrlProvider.getBaseUrl()
        }

        val okHttpClient: OkHttpClient = httpClient.getClient()
        val currentBaseUrl = baseUrl
        val converterFactory = GsonConverterFactory.create(Gson())
        val retrofit = Retrofit.Builder().apply {
            // Retrofit throws on a URL it cannot parse, so an empty or null base URL makes the
            // constructor fail here.
            baseUrl(currentBaseUrl ?: "")
            addConverterFactory(converterFactory)
            client(okHttpClient)
        }.build()
        apiService = retrofit.create(ApiService::class.java)

        // The listener keeps a reference to this client, so baseUrlProvider keeps it reachable
        // while the listener is registered.
        baseUrlProvider.listeners.add(
            RetrofitServiceUpdater(this, retrofitProvider, httpClient, converterFactoryProvider)
        )
    }

    /**
     * Moves the call onto the IO dispatcher, so callers on the main thread are not blocked.
     */
    suspend fun doGetRequest(): Any? = withContext(Dispatchers.IO) {
        apiService.doGetRequest()
    }

    companion object {
        val baseUrlKey: Preferences.Key<String> =
            PreferencesKeys.stringKey("bein_base_url")
    }
}
