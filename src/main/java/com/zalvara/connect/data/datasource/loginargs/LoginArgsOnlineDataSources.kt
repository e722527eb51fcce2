/*
 * Fetches login arguments from the server by posting an empty body to a fixed endpoint through the
 * ApiClient's service. The raw body is parsed with Gson into a BaseResponse of LoginArgs and then
 * turned into a State. A disaster flag diverts control to the client's disaster manager. Otherwise
 * a success, a server-side error or an HTTP failure each becomes a State carrying the response
 * headers.
 */
package com.zalvara.connect.data.datasource.loginargs

import android.util.Log
import app.network.NetworkErrorMapper
import com.google.gson.Gson
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.loginargs.LoginArgs
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CancellationException

class LoginArgsOnlineDataSources(private val apiClient: ApiClient) {
    /**
     * Posts an empty request to account/login-args and returns a State, because exceptions in the
     * try block, except cancellation, come back as a mapped error.
     */
    suspend fun getLoginArgs(): State<*> {
        val request = EmptyRequest()
        val path = emptyMap<String, String>()
        val endpointName: String = "account/login-args"

        return try {
            val response = apiClient.apiService.postEndpointJson(endpointName, path, request)
            // The body stream can be read only once, so the string is kept for parsing and for the
            // null check below; it is null when the response has no body.
            val responseAsStringJsonModel = response.body()?.string()
            // The anonymous TypeToken subclass keeps the generic argument LoginArgs at runtime,
            // which a plain class literal would lose to erasure.
            val responseData = Gson().fromJson<BaseResponse<LoginArgs>>(
                responseAsStringJsonModel,
                object : TypeToken<BaseResponse<LoginArgs>>() {}.type
            )

            Log.d("ApiClient", "Service EndpointName $endpointName")

            // In disaster mode the response is handed to the disaster handler instead of being mapped.
            if (!endpointName.isNullOrBlank() && !responseData.isNull() && responseData!!.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            // A body string means the server answered; whether Data is present then picks success
            // or error. With no body, the Response itself goes to the mapper.
            val result: State<*> = if (responseAsStringJsonModel != null) {
                if (responseData.Data != null) {
                    State.SuccessState(
                        data = responseData.Data!!,
                        message = responseData.Message,
                        requestTime = responseData.RequestTime,
                        isDisaster = responseData.DisasterMode
                    )
                } else {
                    // If the server sends neither Data nor Message, this non-null assertion
                    // throws, and the catch below maps that exception instead.
                    State.ErrorState(
                        message = responseData.Message!!,
                        isDisaster = responseData.DisasterMode
                    )
                }
            } else {
                NetworkErrorMapper.mapResponse(response)
            }
            // The headers are attached to every result except the disaster IdleState; toMultimap
            // keeps repeated header names as lists.
            result.header = response.raw().headers.toMultimap()
            result
        } catch (cancellation: CancellationException) {
            // CancellationException is also an Exception, so this catch must come first; otherwise
            // cancellation would be swallowed and turned into an error State.
            throw cancellation
        } catch (exception: Exception) {
            // Connectivity is checked at failure time so the mapper can tell an offline failure
            // from other exceptions.
            val isInternetAvailable = NetworkHelper.hasInternet()
            NetworkErrorMapper.mapException(exception, isInternetAvailable)
        }
    }
}
