/*
 * Builds the Retrofit ApiService in the constructor and offers suspend calls that run a request
 * and turn its JSON reply into a State. The constructor blocks on the base URL store, builds
 * Retrofit from that URL, a default Gson converter and the provided OkHttp client, then registers
 * a RetrofitServiceUpdater listener with the store. Each public call hands decode a Gson Type for
 * the BaseResponse envelope and a lambda that performs the request, so disaster, success and error
 * handling are the same for every endpoint. apiService is a public lateinit var, so code holding
 * this client can reassign it after construction.
 */
package com.zalvara.connect.frameworks.network.remote

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import com.zalvara.connect.data.datasource.sportbilly.EventTypeToken
import com.zalvara.connect.data.datasource.sportbilly.Head2HeadTypeToken
import com.zalvara.connect.data.datasource.sportbilly.MatchTypeToken
import com.zalvara.connect.data.datasource.sportbilly.StandingHead2HeadTypeToken
import com.zalvara.connect.data.datasource.sportbilly.StatsHead2HeadTypeToken
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.models.sportbilly.event.SportBillyEventModel
import com.zalvara.connect.domain.models.sportbilly.headToHead.SportBillyHead2HeadModel
import com.zalvara.connect.domain.models.sportbilly.standings.SportBillyStandingModel
import com.zalvara.connect.domain.models.sportbilly.stats.SportsBillyStatsModel
import com.google.gson.reflect.TypeToken
import app.network.NetworkErrorMapper
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Response
import java.lang.reflect.Type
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

    /**
     * Set to "" first and then to the store's value; a null value falls back to "" when Retrofit
     * is built.
     */
    private var baseUrl: String? = null
    lateinit var apiService: ApiService
    val dataStoreRepository: DataStoreRepositoryImpl
    val disasterManager: DisasterModeHandler
    val appContext: Context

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

        // runBlocking holds the constructing thread until getBaseUrl returns, so apiService is
        // built before the constructor finishes.
        runBlocking {
            baseUrl = baseUrlProvider.getBaseUrl()
        }

        val okHttpClient: OkHttpClient = httpClient.getClient()
        val currentBaseUrl = baseUrl
        // The first converter comes from a default Gson; converterFactoryProvider is only handed
        // to the listener below.
        val converterFactory = GsonConverterFactory.create(Gson())
        val retrofit = Retrofit.Builder().apply {
            baseUrl(currentBaseUrl ?: "")
            addConverterFactory(converterFactory)
            client(okHttpClient)
        }.build()
        apiService = retrofit.create(ApiService::class.java)

        // The listener is added after apiService is assigned, so it receives a fully built client.
        baseUrlProvider.listeners.add(
            RetrofitServiceUpdater(this, retrofitProvider, httpClient, converterFactoryProvider)
        )
    }

    /**
     * POSTs body as JSON to api/<endpoint> and decodes the BaseResponse<T> envelope into a State.
     */
    suspend inline fun <reified T> doPostRequest(
        endpoint: String,
        headers: Map<String, String>,
        body: Any?
    ): State<T> = decode(object : TypeToken<BaseResponse<T>>() {}.type, endpoint) {
        // The endpoint goes to decode so that replies from DISASTER_ENDPOINT do not reopen
        // disaster mode; the anonymous TypeToken keeps T because the function is inline and
        // reified.
        apiService.postEndpointJson(endpoint, headers, body)
    }

    /**
     * Same as the call above, sent without extra headers.
     */
    suspend inline fun <reified T> doPostRequest(endpoint: String, body: Any?): State<T> =
        doPostRequest(endpoint, emptyMap(), body)

    /**
     * Sends an already built body (the raw favourites JSON) unchanged.
     */
    suspend inline fun <reified T> doPostRequestWithEditFavorites(
        endpoint: String,
        body: RequestBody
    ): State<T> = decode(object : TypeToken<BaseResponse<T>>() {}.type) {
        // No endpoint is passed, so decode uses "", and a DisasterMode=true reply always opens
        // disaster mode here.
        apiService.postEndpointBody(endpoint, emptyMap(), body)
    }

    /**
     * Each typed getter parses with the type of its prebuilt TypeToken; a null id is passed
     * through to ApiService.
     */
    suspend fun getMatch(matchId: Long?): State<SportBillyGetMatchModel?> =
        decode(MatchTypeToken().type) { apiService.getMatch(matchId) }

    suspend fun getEvent(matchId: Long?): State<SportBillyEventModel?> =
        decode(EventTypeToken().type) { apiService.getMatchEvents(matchId) }

    suspend fun getStandingsHead2Head(matchId: Long?): State<SportBillyStandingModel?> =
        decode(StandingHead2HeadTypeToken().type) { apiService.getStandingsHead2Head(matchId) }

    suspend fun getStatsHead2Head(matchId: Long?, homeTeam: Long?, awayTeam: Long?): State<SportsBillyStatsModel?> =
        decode(StatsHead2HeadTypeToken().type) { apiService.getHead2Head(matchId, homeTeam, awayTeam) }

    suspend fun getHead2Head(team1: Long?, team2: Long?): State<SportBillyHead2HeadModel?> =
        decode(Head2HeadTypeToken().type) { apiService.getHead2HeadBetween(team1, team2) }

    /**
     * The decoding every call shares, on the IO dispatcher: no body (a non-2xx reply) goes to
     * NetworkErrorMapper.mapResponse; DisasterMode=true opens disaster mode and gives IdleState,
     * except on the disaster screens' own endpoint (config/disaster), whose states carry the flag;
     * Data gives SuccessState, otherwise the server Message gives ErrorState. Exceptions go to
     * NetworkErrorMapper.mapException. Response headers are attached to the state.
     */
    suspend fun <T> decode(type: Type, endpoint: String = "", call: suspend () -> Response<ResponseBody>): State<T> =
        withContext(Dispatchers.IO) {
            try {
                // Both the request and the parsing run inside the try, so a failure in either goes
                // to mapException.
                val response = call()
                // string() reads the whole body at once; a null body skips parsing.
                val json = response.body()?.string()
                if (json == null) {
                    NetworkErrorMapper.mapResponse(response)
                } else {
                    // Gson returns null for an empty body, which falls to ErrorState with an empty
                    // Message() and isDisaster null.
                    val parsed: BaseResponse<T>? = Gson().fromJson(json, type)
                    val state: State<T> = when {
                        // With DisasterMode true on "config/disaster" and Data present, this case
                        // is skipped and the result is SuccessState with isDisaster true.
                        parsed?.DisasterMode == true && endpoint != DISASTER_ENDPOINT -> {
                            disasterManager.handleDisaster(appContext)
                            State.IdleState
                        }
                        parsed?.Data != null ->
                            State.SuccessState(parsed.Data, parsed.Message, parsed.RequestTime, isDisaster = parsed.DisasterMode)
                        else -> State.ErrorState(parsed?.Message ?: Message(), isDisaster = parsed?.DisasterMode)
                    }
                    // Headers are attached only on this parsed path; states from mapResponse or
                    // mapException do not get them here.
                    state.header = response.headers().toMultimap()
                    state
                }
            } catch (e: Exception) {
                NetworkErrorMapper.mapException(e, isInternetAvailable())
            }
        }

    companion object {
        /** The disaster screens' endpoint: its answers are read there, they do not open disaster mode again. */
        const val DISASTER_ENDPOINT = "config/disaster"

        /**
         * Whether a network is up (see NetworkHelper); false when the check itself fails.
         */
        suspend fun isInternetAvailable(): Boolean = NetworkHelper.hasInternet()

        /**
         * String preferences key shared through the companion.
         */
        val baseUrlKey: Preferences.Key<String> =
            stringPreferencesKey("bein_base_url")
    }
}
