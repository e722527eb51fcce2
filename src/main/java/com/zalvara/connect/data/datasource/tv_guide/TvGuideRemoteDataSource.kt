/*
 * Fetches TV guide data from two broadcast endpoints. getTvGuides does the whole round trip
 * itself. It posts the request as JSON, reads the body once and parses it with Gson into
 * BaseResponse<TvGuide>. It then honours disaster mode, builds a success, error or mapped state,
 * and attaches the response headers. getTvGuidesByChannelId hands the same kind of work to
 * ApiClient.doPostRequest.
 */
package com.zalvara.connect.data.datasource.tv_guide

import android.util.Log
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.tv_guide.TvGuide
import com.zalvara.connect.domain.request.IRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException
import app.network.NetworkErrorMapper
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Holds only the ApiClient, and each call builds its own Gson and header map, so requests share no
 * state here.
 */
class TvGuideRemoteDataSource(
    private val apiClient: ApiClient,
) {

    /**
     * Returns IdleState in disaster mode and SuccessState when Data is present. When Data is
     * absent it returns ErrorState with the server Message. It returns a NetworkErrorMapper state
     * when the body is null or anything throws.
     */
    suspend fun getTvGuides(
        request: IRequest
    ): State<TvGuide> {
        val endpoint = "broadcast/tvguides"
        // No extra headers are sent, and the empty map goes to postEndpointJson as it is.
        val headers: Map<String, String> = Collections.emptyMap()

        try {
            val response = apiClient.apiService.postEndpointJson(endpoint, headers, request)
            // A null body makes Gson return null, so the disaster check is skipped and the
            // null-body branch maps the raw response.
            val rawBody = response.body()?.string()
            val gson = Gson()
            // The TypeToken keeps TvGuide as the type argument so Data is parsed as a TvGuide.
            val responseType = object : TypeToken<BaseResponse<TvGuide>>() {}.type
            val baseResponse = gson.fromJson<BaseResponse<TvGuide>>(rawBody, responseType)
            Log.d("ApiClient", "Service EndpointName $endpoint")

            // In disaster mode the handler takes over and the request result is dropped
            if (!endpoint.isNullOrBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            val state = if (rawBody != null) {
                if (baseResponse.Data != null) {
                    State.SuccessState(
                        data = baseResponse.Data!!,
                        message = baseResponse.Message,
                        requestTime = baseResponse.RequestTime,
                        isDisaster = baseResponse.DisasterMode
                    )
                }else{
                    // If Message is also absent, the !! throws, and the catch below maps that
                    // exception.
                    State.ErrorState(
                        message = baseResponse.Message!!,
                        isDisaster = baseResponse.DisasterMode
                    )
                }
            } else {
                NetworkErrorMapper.mapResponse(response)
            }
            // Only states built here carry the response headers.
            state.header = response.raw().headers.toMultimap()
            return state
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Other failures, including parse errors, are mapped together with a flag saying
            // whether the internet is reachable.
            val hasInternet = ApiClient.isInternetAvailable()
            return NetworkErrorMapper.mapException(e, hasInternet)
        }
    }

    /**
     * One channel's guide (TvGuidesByChannelIdRequest), from broadcast/tvguide.
     */
    suspend fun getTvGuidesByChannelId(request: IRequest): State<TvGuide?> =
        apiClient.doPostRequest<TvGuide?>("broadcast/tvguide", request)
}
