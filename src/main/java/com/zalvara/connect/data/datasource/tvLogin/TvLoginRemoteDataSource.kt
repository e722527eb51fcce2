/*
 * Posts a TV login request to account/login-to-tv and turns the reply into a State. The body is
 * read once as a string and parsed by Gson into a BaseResponse, then checked for disaster mode. It
 * then becomes a success state, an error state or a state built by the mapper from the response.
 * Exceptions go to NetworkErrorMapper instead.
 */
package com.zalvara.connect.data.datasource.tvLogin

import android.util.Log
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.tvLogin.TvLoginRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import com.google.gson.reflect.TypeToken
import com.google.gson.Gson
import app.network.NetworkErrorMapper
import java.util.Collections
import kotlin.coroutines.cancellation.CancellationException

class TvLoginRemoteDataSource(private val apiClient: ApiClient) {

    suspend fun loginTv(request: TvLoginRequest): State<ResponseModel> {
        val endpoint = "account/login-to-tv"
        val headers: Map<String, String> = Collections.emptyMap()

        try {
            val response = apiClient.apiService.postEndpointJson(endpoint, headers, request)
            // The body is read once. If it is null, Gson gives a null baseResponse, the disaster
            // check is skipped, and the null-body branch below hands the raw response to the
            // mapper.
            val rawBody = response.body()?.string()
            val gson = Gson()
            // An anonymous TypeToken keeps the ResponseModel type argument, so Gson can build the
            // nested Data rather than a generic map.
            val responseType = object : TypeToken<BaseResponse<ResponseModel>>() {}.type
            val baseResponse = gson.fromJson<BaseResponse<ResponseModel>>(rawBody, responseType)
            Log.d("ApiClient", "Service EndpointName $endpoint")

            // In disaster mode the handler takes over and the request result is dropped
            if (!endpoint.isNullOrBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            // A body with Data becomes SuccessState. A body without Data becomes ErrorState with
            // the server Message, or with an empty Message() when none was sent.
            val state = if (rawBody != null) {
                if (baseResponse.Data != null) {
                    State.SuccessState(
                        data = baseResponse.Data!!,
                        message = baseResponse.Message,
                        requestTime = baseResponse.RequestTime,
                        isDisaster = baseResponse.DisasterMode
                    )
                }else{
                    State.ErrorState(
                        message = baseResponse.Message ?: Message(),
                        isDisaster = baseResponse.DisasterMode
                    )
                }
            } else {
                NetworkErrorMapper.mapResponse(response)
            }
            // Headers are attached only on this path, as a name-to-values map. The disaster and
            // exception paths return without them.
            state.header = response.raw().headers.toMultimap()
            return state
        } catch (e: Exception) {
            // Cancellation is rethrown so the calling coroutine still stops instead of receiving
            // an error state.
            if (e is CancellationException) throw e
            // Any other failure thrown above, including malformed JSON, lands here, and the mapper is
            // told whether the internet is reachable.
            val hasInternet = ApiClient.isInternetAvailable()
            return NetworkErrorMapper.mapException(e, hasInternet)
        }
    }
}
