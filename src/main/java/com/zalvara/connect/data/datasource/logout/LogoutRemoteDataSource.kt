/*
 * Logs the user out by posting an empty body to a fixed endpoint and parsing the JSON reply with
 * Gson into a BaseResponse of Logout. The reply is then reduced to a single State. A disaster flag
 * hands control to the disaster manager and returns IdleState. A reply with Data becomes success,
 * one without Data becomes an error with the server's message, and a missing body is mapped from
 * the HTTP response. Exceptions other than cancellation are mapped together with the current
 * internet availability.
 */
package com.zalvara.connect.data.datasource.logout

import android.util.Log
import app.network.NetworkErrorMapper
import com.google.gson.Gson
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.logout.Logout
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking

class LogoutRemoteDataSource(private val apiClient: ApiClient) {
    /**
     * Posts an empty request to account/logout. Every outcome, including thrown exceptions other
     * than cancellation, ends as a State.
     */
    suspend fun logout(): State<*> {
        val request = EmptyRequest()
        val path = emptyMap<String, String>()
        val endpointName: String = "account/logout"

        return  try {
            val response = apiClient.apiService.postEndpointJson(endpointName, path, request)
            // Reading the body consumes its stream, so the string is read once and reused; it is
            // null when the response carries no body.
            val responseAsStringJsonModel = response.body()?.string()
            val responseData = Gson().fromJson<BaseResponse<Logout>>(
                responseAsStringJsonModel,
                object : TypeToken<BaseResponse<Logout>>() {}.type
            )

            Log.d("ApiClient", "Service EndpointName $endpointName")

            // In disaster mode the response is handed to the disaster handler instead of being mapped.
            if (!endpointName.isNullOrBlank() && !responseData.isNull() && responseData!!.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            // The body string, not the status code, decides which branch applies; with no body the
            // HTTP response is mapped instead.
            val result: State<*> = if (responseAsStringJsonModel != null) {
                if (responseData.Data != null) {
                    State.SuccessState(
                        data = responseData.Data!!,
                        message = responseData.Message,
                        requestTime = responseData.RequestTime,
                        isDisaster = responseData.DisasterMode
                    )
                } else {
                    // A reply with no Data and no Message makes this assertion throw, so the
                    // generic catch reports it.
                    State.ErrorState(
                        message = responseData.Message!!,
                        isDisaster = responseData.DisasterMode
                    )
                }
            } else {
                NetworkErrorMapper.mapResponse(response)
            }
            // Every result except the disaster IdleState gets the response headers, with repeated
            // names kept as lists.
            result.header = response.raw().headers.toMultimap()
            result
        } catch (exception: CancellationException) {
            // Rethrown so coroutine cancellation propagates instead of being caught by the generic
            // handler below.
            throw exception
        } catch (exception: Exception) {
            // runBlocking holds the calling thread until the connectivity check finishes, even
            // though this function itself suspends.
            val isInternetAvailable = runBlocking { NetworkHelper.hasInternet() }
            NetworkErrorMapper.mapException(exception, isInternetAvailable)
        }
    }
}
