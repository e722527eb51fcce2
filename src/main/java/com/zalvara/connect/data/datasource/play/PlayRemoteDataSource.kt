/*
 * Sends play-related requests as JSON POSTs through the shared ApiClient and turns each reply into
 * a State. All three methods follow the same path: they post to a fixed endpoint with no extra
 * headers, read the body as text and parse it with Gson into a BaseResponse of that endpoint's
 * data type. If the reply flags disaster mode, they hand off to the disaster handler and return
 * IdleState. Otherwise they build a success or error State and attach the HTTP response headers.
 * Failures other than coroutine cancellation are turned into a State by NetworkErrorMapper.
 */
package com.zalvara.connect.data.datasource.play

import android.util.Log
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.player.CdnResponse
import com.zalvara.connect.domain.models.player.MultiPlayResponse
import com.zalvara.connect.domain.models.player.MuxDataItems
import com.zalvara.connect.domain.request.IRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import app.network.NetworkErrorMapper
import com.google.gson.Gson
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Holds no state of its own besides the ApiClient, which supplies the service, the disaster
 * handler and the app context.
 */
class PlayRemoteDataSource(private val apiClient: ApiClient) {
    /**
     * Posts to the multi-play check endpoint and parses Data as MultiPlayResponse.
     */
    suspend fun checkMultiPlay(request: IRequest): State<*> {
        val endpointName = "play/check-multi-play"
        val header: Map<String, String> = Collections.emptyMap()
        try {
            val serviceResult = apiClient.apiService.postEndpointJson(endpointName, header, request)
            // The body stream can be read only once, so its text is kept here and reused for both
            // the parse and the null check further down.
            val result = serviceResult.body()?.string()
            val gson = Gson()
            // Gson returns null for null input, so with no body baseResponse is null and the
            // disaster check below is skipped.
            val baseResponse = gson.fromJson<BaseResponse<MultiPlayResponse>>(
                result, object : TypeToken<BaseResponse<MultiPlayResponse>?>() {}.type
            )
            Log.d("ApiClient", "Service EndpointName $endpointName")
            // In disaster mode the handler takes over and the response is not used
            if (!endpointName.isBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            // A null result, such as a reply with no success body, skips the block and
            // NetworkErrorMapper builds the State from the raw response. With a body, non-null
            // Data gives SuccessState. Otherwise ErrorState carries the server Message, and a
            // missing Message throws here, which the catch block then maps.
            val state = result?.let { value ->
                if (baseResponse?.Data != null) State.SuccessState<Any?>(baseResponse.Data, baseResponse.Message, baseResponse.RequestTime, baseResponse.DisasterMode)
                else State.ErrorState(baseResponse!!.Message!!, baseResponse.DisasterMode)
            } ?:  NetworkErrorMapper.mapResponse(serviceResult)

            // Headers are stored as a map from each name to its list of values, so callers can
            // read them from whichever State was produced.
            state.header = serviceResult.raw().headers.toMultimap()
            return state
        } catch (e: Exception) {
            // Cancellation is rethrown so the coroutine stops instead of being reported as a
            // network error.
            if (e is CancellationException) throw e
            // Any exception from the call, body read or parse lands here. It is mapped together
            // with the connectivity status at the time of failure, so callers always get a State
            // and never an exception, except a cancellation.
            return NetworkErrorMapper.mapException(e, runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() })
        }
    }

    /**
     * Same flow as checkMultiPlay, sent to the play endpoint with Data parsed as CdnResponse.
     */
    suspend fun getCdn(request: IRequest): State<*> {
        val endpointName = "play/play"
        val header: Map<String, String> = Collections.emptyMap()
        try {
            val serviceResult = apiClient.apiService.postEndpointJson(endpointName, header, request)
            val result = serviceResult.body()?.string()
            val gson = Gson()
            val baseResponse = gson.fromJson<BaseResponse<CdnResponse>>(
                result, object : TypeToken<BaseResponse<CdnResponse>?>() {}.type
            )
            Log.d("ApiClient", "Service EndpointName $endpointName")
            // In disaster mode the handler takes over and the response is not used
            if (!endpointName.isBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            val state = result?.let { value ->
                if (baseResponse?.Data != null) State.SuccessState<Any?>(baseResponse.Data, baseResponse.Message, baseResponse.RequestTime, baseResponse.DisasterMode)
                else State.ErrorState(baseResponse!!.Message!!, baseResponse.DisasterMode)
            } ?:  NetworkErrorMapper.mapResponse(serviceResult)

            state.header = serviceResult.raw().headers.toMultimap()
            return state
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // Connectivity is checked only after a failure, blocking until the answer is known,
            // and then passed to the mapper with the exception.
            return NetworkErrorMapper.mapException(e, runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() })
        }
    }

    /**
     * Same flow as checkMultiPlay, sent to the content mux data endpoint with Data parsed as
     * MuxDataItems.
     */
    suspend fun getMuxData(request: IRequest): State<*> {
        val endpointName = "content/muxdata"
        val header: Map<String, String> = Collections.emptyMap()
        try {
            val serviceResult = apiClient.apiService.postEndpointJson(endpointName, header, request)
            val result = serviceResult.body()?.string()
            val gson = Gson()
            val baseResponse = gson.fromJson<BaseResponse<MuxDataItems>>(
                result, object : TypeToken<BaseResponse<MuxDataItems>?>() {}.type
            )
            Log.d("ApiClient", "Service EndpointName $endpointName")
            // In disaster mode the handler takes over and the response is not used
            if (!endpointName.isBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            val state = result?.let { value ->
                if (baseResponse?.Data != null) State.SuccessState<Any?>(baseResponse.Data, baseResponse.Message, baseResponse.RequestTime, baseResponse.DisasterMode)
                else State.ErrorState(baseResponse!!.Message!!, baseResponse.DisasterMode)
            } ?:  NetworkErrorMapper.mapResponse(serviceResult)

            // Headers are attached to error States too, not just to SuccessState.
            state.header = serviceResult.raw().headers.toMultimap()
            return state
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            return NetworkErrorMapper.mapException(e, runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() })
        }
    }
}
