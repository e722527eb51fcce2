/*
 * Posts search and search-suggestion requests through the API client and turns each reply into a
 * State. Both methods take the same path: read the body as text, parse it with Gson into a
 * BaseResponse of their model, stop early when the server flags disaster mode, then choose a
 * success, error or mapper-built state and attach the response headers. Exceptions other than
 * cancellation become states through NetworkErrorMapper, together with a connectivity check.
 */
package com.zalvara.connect.data.datasource.search

import android.util.Log
import app.network.NetworkErrorMapper
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.search.searchResult.SearchResultModel
import com.zalvara.connect.domain.models.search.searchSuggestion.SearchSuggestionModel
import com.zalvara.connect.domain.request.search.SearchResultRequest
import com.zalvara.connect.domain.request.search.SearchSuggestionRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException
import kotlin.coroutines.EmptyCoroutineContext

class SearchRemoteDataSource(
    private val apiClient: ApiClient
) {
    suspend fun getSearchResult(request: SearchResultRequest): State<Any> {
        val endpoint = "layout/search"
        val headers = emptyMap<String, String>()

        return try {
            val response = apiClient.apiService.postEndpointJson(endpoint, headers, request)

            // The body text is read once here and reused below, since an OkHttp body stream can
            // only be consumed once.
            val responseBodyString = response.body()?.string()
            val gson = Gson()
            // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
            // fills a BaseResponse of SearchResultModel rather than untyped maps.
            val type = object : TypeToken<BaseResponse<SearchResultModel>>() {}.type

            val serverResponse = gson.fromJson<BaseResponse<SearchResultModel>>(responseBodyString, type)

            //  Log is here after parsing
            Log.d("ApiClient", "Service EndpointName $endpoint")

            if (!endpoint.isBlank() && !serverResponse.isNull()){
                if (serverResponse.DisasterMode == true) {
                    apiClient.disasterManager.handleDisaster(apiClient.appContext)
                    // Returning IdleState here skips the state mapping and the header attachment
                    // below.
                    return State.IdleState
                }
            }

            // A missing body goes to the response mapper without touching the parsed object, which
            // Gson leaves null when given a null string.
            val state: State<Any> = if (responseBodyString != null) {
                if (serverResponse.Data != null) {
                    State.SuccessState(serverResponse.Data!!, serverResponse.Message, serverResponse.RequestTime, serverResponse.DisasterMode)

                } else {
                    // A null Message makes the !! throw, and the catch below maps that like any
                    // other exception.
                    State.ErrorState(serverResponse.Message!!, serverResponse.DisasterMode)
                }
            } else {
                NetworkErrorMapper.mapResponse(response) as State<Any>
            }

            // apply returns the same state object, so the header map is attached to whichever
            // branch was chosen.
            state.apply { header = response.raw().headers.toMultimap() }

        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation propagating instead of turning it into an
            // error state.
            if (e is CancellationException) throw e
         // The connectivity check completes before mapping; its result goes to
         // the mapper with the exception.
         val hasInternet: Boolean = NetworkHelper.hasInternet()
            NetworkErrorMapper.mapException(e, hasInternet)
        }
    }

    /**
     * Follows the same steps as getSearchResult, differing only in the endpoint and the parsed
     * model type.
     */
    suspend fun getSearchSuggestions(request: SearchSuggestionRequest): State<Any> {
        val endpoint = "layout/search-suggestions"
        val headers = emptyMap<String, String>()

        return try {
            val response = apiClient.apiService.postEndpointJson(endpoint, headers, request)

            val responseBodyString = response.body()?.string()
            val gson = Gson()
            val type = object : TypeToken<BaseResponse<SearchSuggestionModel>>() {}.type

            val serverResponse = gson.fromJson<BaseResponse<SearchSuggestionModel>>(responseBodyString, type)

            //  Log is here after parsing
            Log.d("ApiClient", "Service EndpointName $endpoint")

            if (!endpoint.isBlank() && !serverResponse.isNull()){
                if (serverResponse.DisasterMode == true) {
                    apiClient.disasterManager.handleDisaster(apiClient.appContext)
                    return State.IdleState
                }
            }

            val state: State<Any> = if (responseBodyString != null) {
                if (serverResponse.Data != null) {
                    State.SuccessState(serverResponse.Data!!, serverResponse.Message, serverResponse.RequestTime, serverResponse.DisasterMode)

                } else {
                    State.ErrorState(serverResponse.Message!!, serverResponse.DisasterMode)
                }
            } else {
                NetworkErrorMapper.mapResponse(response) as State<Any>
            }

            state.apply { header = response.raw().headers.toMultimap() }

        } catch (e: Exception) {
            // Cancellation is rethrown here for the same reason as in getSearchResult.
            if (e is CancellationException) throw e
         val hasInternet: Boolean = NetworkHelper.hasInternet()
            NetworkErrorMapper.mapException(e, hasInternet)
        }
    }
}
