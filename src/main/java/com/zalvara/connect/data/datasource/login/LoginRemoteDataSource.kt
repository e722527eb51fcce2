/*
 * Sends a LoginRequest to the account/login JSON endpoint and converts the reply into a State. The
 * body text is parsed with Gson into a BaseResponse of Login. A DisasterMode reply goes to the
 * disaster manager and yields IdleState. Otherwise the result is a success, error or mapped
 * network state carrying the response headers, and exceptions other than cancellation are mapped
 * to error states.
 */
package com.zalvara.connect.data.datasource.login

import app.network.NetworkErrorMapper
import android.util.Log
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.google.gson.reflect.TypeToken
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.cancellation.CancellationException
import com.google.gson.Gson

class LoginRemoteDataSource(
    private val apiClient: ApiClient,
) {

    suspend fun login(
        request: LoginRequest
    ): State<*> {
        try {
            val apiResponse = apiClient.apiService.postEndpointJson("account/login", Collections.emptyMap(), request)

            // The body is read into a string only once. When it is null, the network-error branch
            // is taken instead of reading fields from the parsed reply.
            val stringBody = apiResponse.body()?.string()

            val baseResponse = Gson().fromJson<BaseResponse<Login>>(
                stringBody,
                object : TypeToken<BaseResponse<Login>>() {}.type
            )
            Log.d("ApiClient", "Service EndpointName " + "account/login")
            if (!"account/login".isBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                this@LoginRemoteDataSource.apiClient.disasterManager.handleDisaster(this@LoginRemoteDataSource.apiClient.appContext)
                return State.IdleState
            }

            // SuccessState needs non-null Data. A parsed reply without Data becomes ErrorState
            // carrying the server Message.
            val state = if (stringBody != null) {
                if (baseResponse.Data != null)
                    State.SuccessState(
                        baseResponse.Data!!,
                        baseResponse.Message,
                        baseResponse.RequestTime,
                        isDisaster = baseResponse.DisasterMode
                    )
                else State.ErrorState(
                    baseResponse.Message!!,
                    isDisaster = baseResponse.DisasterMode
                )
            } else {
                NetworkErrorMapper.mapResponse(apiResponse)
            }

            // Headers are attached only on this path, never on the IdleState returned for disaster
            // replies.
            state.header = apiResponse.raw().headers.toMultimap()

            return state
        } catch (e: CancellationException) {
            // Rethrown so that cancelling the caller's coroutine is not reported as a login
            // failure.
            throw e
        } catch (e: Exception) {
            return NetworkErrorMapper.mapException(e, runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() })
        }
    }
}
