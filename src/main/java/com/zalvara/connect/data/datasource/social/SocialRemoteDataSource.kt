/*
 * Sends three account requests and turns each server reply into a State for the caller. Each
 * method posts a JSON body with apiClient.apiService.postEndpointJson and reads the raw body as a
 * string. Gson parses that string into a BaseResponse of the payload type the method expects. If
 * the reply has its disaster flag set, the call goes to apiClient.disasterManager and returns
 * IdleState; otherwise the reply becomes SuccessState, ErrorState or a state mapped from the HTTP
 * response. Exceptions thrown along the way, except coroutine cancellation, become a State through
 * NetworkErrorMapper, together with the current connectivity.
 */
package com.zalvara.connect.data.datasource.social

import android.util.Log
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.social.SocialAccountModel
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.request.social.LinkSocialMediasRequest
import com.zalvara.connect.domain.request.social.UnLinkSocialMediasRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import app.network.NetworkErrorMapper
import com.google.gson.Gson

/**
 * Keeps no state of its own beyond apiClient, so the three calls can run in any order and at the
 * same time.
 */
class SocialRemoteDataSource(private val apiClient: ApiClient) {

    /**
     * Sends an empty request and expects a SocialAccountModel payload in the reply.
     */
    suspend fun getSocialAccounts(): State<*> {
        val endpointName = "account/social-account"

        return try {
            apiClient.apiService.postEndpointJson(
                endPointName = endpointName,
                headerMap = emptyMap(),
                body = EmptyRequest()
            ).let { response ->
                val json = response.body()?.string()
                // The anonymous TypeToken subclass keeps the generic argument at runtime, so Gson
                // builds a SocialAccountModel for Data instead of a plain map. Gson returns null
                // when json is null, so baseResponse may be null here.
                val baseResponse = Gson().fromJson<BaseResponse<SocialAccountModel>>(
                    json,
                    object : TypeToken<BaseResponse<SocialAccountModel>>() {}.type
                )
                Log.d("ApiClient", "Service EndpointName $endpointName")

                // Disaster mode: hand over to the disaster manager and stay idle
                if (endpointName.isNotBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                    apiClient.disasterManager.handleDisaster(
                        context = apiClient.appContext
                    )
                    // This returns from the let lambda, not from the function, so IdleState
                    // becomes the value of the try. The header assignment below is skipped on this
                    // path.
                    return@let State.IdleState
                }

                // A body that parsed but has a null Data becomes ErrorState carrying the server
                // Message. Message is force-unwrapped, so a null Message throws here, and the
                // catch block below maps that exception.
                val state: State<*> = if (json != null) {
                    baseResponse.Data?.let { data ->

                        State.SuccessState(
                            data = data,
                            message = baseResponse.Message,
                            requestTime = baseResponse.RequestTime,
                            isDisaster = baseResponse.DisasterMode
                        )
                    } ?: State.ErrorState(
                        message = baseResponse.Message!!,
                        isDisaster = baseResponse.DisasterMode
                    )
                } else {
                    // No body: map the HTTP response itself
                    NetworkErrorMapper.mapResponse(response)
                }
                // Headers are attached after the state is built, using the multimap form that
                // keeps a repeated header name as a list of values. This covers the success, error
                // and response-mapped states alike.
                state.header = response.headers().toMultimap()
                state
            }
        } catch (exception: Exception) {
            // Rethrowing cancellation lets the caller's coroutine stop normally. Without it, a
            // cancelled call would come back as an ordinary error state.
            if (exception is CancellationException) throw exception
            // Connectivity is checked only after a failure, and the result is handed to the mapper
            // together with the exception.
            val netAvailable = NetworkHelper.hasInternet()
            NetworkErrorMapper.mapException(
                exception,
                netAvailable
            )
        }
    }

    /**
     * Follows the same path as getSocialAccounts, but sends the caller's request and expects a
     * ResponseModel payload.
     */
    suspend fun linkSocialMedias(
        request: LinkSocialMediasRequest
    ): State<*> {
        val endpointName = "account/link-social-medias"

        return try {
            apiClient.apiService.postEndpointJson(
                endPointName = endpointName,
                headerMap = emptyMap(),
                body = request
            ).let { response ->
                val json = response.body()?.string()
                // ResponseModel is the payload type here, so Data holds the server's link result
                // rather than account details.
                val baseResponse = Gson().fromJson<BaseResponse<ResponseModel>>(
                    json,
                    object : TypeToken<BaseResponse<ResponseModel>>() {}.type
                )
                Log.d("ApiClient", "Service EndpointName $endpointName")

                // Disaster mode: hand over to the disaster manager and stay idle
                if (endpointName.isNotBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                    apiClient.disasterManager.handleDisaster(
                        context = apiClient.appContext
                    )
                    return@let State.IdleState
                }

                val state: State<*> = if (json != null) {
                    baseResponse.Data?.let { data ->

                        State.SuccessState(
                            data = data,
                            message = baseResponse.Message,
                            requestTime = baseResponse.RequestTime,
                            isDisaster = baseResponse.DisasterMode
                        )
                    } ?: State.ErrorState(
                        message = baseResponse.Message!!,
                        isDisaster = baseResponse.DisasterMode
                    )
                } else {
                    // No body: map the HTTP response itself
                    NetworkErrorMapper.mapResponse(response)
                }
                state.header = response.headers().toMultimap()
                state
            }
        } catch (exception: Exception) {
            // As in getSocialAccounts, cancellation passes through unchanged and every other
            // exception is mapped to a State.
            if (exception is CancellationException) throw exception
            val netAvailable = NetworkHelper.hasInternet()
            NetworkErrorMapper.mapException(exception, netAvailable)
        }
    }

    /**
     * Identical in shape to linkSocialMedias; only the endpoint and the request type differ.
     */
    suspend fun unLinkSocialMedias(
        request: UnLinkSocialMediasRequest
    ): State<*> {
        val endpointName = "account/unlink-social-medias"

        return try {

            apiClient.apiService.postEndpointJson(
                endPointName = endpointName,
                headerMap = emptyMap(),
                body = request
            ).let { response ->
                val json = response.body()?.string()
                // The same ResponseModel payload as the link call, so callers can handle both
                // replies alike.
                val baseResponse = Gson().fromJson<BaseResponse<ResponseModel>>(
                    json,
                    object : TypeToken<BaseResponse<ResponseModel>>() {}.type
                )
                Log.d("ApiClient", "Service EndpointName $endpointName")

                // Disaster mode: hand over to the disaster manager and stay idle
                if (endpointName.isNotBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                    apiClient.disasterManager.handleDisaster(
                        context = apiClient.appContext
                    )
                    return@let State.IdleState
                }

                val state: State<*> = if (json != null) {
                    baseResponse.Data?.let { data ->

                        State.SuccessState(
                            data = data,
                            message = baseResponse.Message,
                            requestTime = baseResponse.RequestTime,
                            isDisaster = baseResponse.DisasterMode
                        )
                    } ?: State.ErrorState(
                        message = baseResponse.Message!!,
                        isDisaster = baseResponse.DisasterMode
                    )
                } else {
                    // No body: map the HTTP response itself
                    NetworkErrorMapper.mapResponse(response)
                }
                // Response headers are copied here too, except when the disaster branch has
                // already returned IdleState.
                state.header = response.headers().toMultimap()
                state
            }
        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            val netAvailable = NetworkHelper.hasInternet()
            // The result of mapException is the value the method returns on this failure path.
            NetworkErrorMapper.mapException(exception, netAvailable)
        }
    }
}
