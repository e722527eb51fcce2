/*
 * Posts password-related account requests (forgot password, OTP verification, reset, change and
 * validate) to fixed endpoints and turns each HTTP reply into a State. Every method takes the same
 * path: post the request as JSON with no extra headers, read the body once as text, parse it with
 * Gson into a BaseResponse of the expected data type, and hand off to the disaster manager when
 * the server sets DisasterMode. Otherwise it builds a SuccessState or ErrorState, or asks
 * NetworkErrorMapper when there is no body, then copies the reply headers onto the state.
 * Exceptions other than coroutine cancellation become an error state after a connectivity check.
 */
package com.zalvara.connect.data.datasource.password

import android.util.Log
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.password.ForgotPassword
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.password.ChangePasswordRequest
import com.zalvara.connect.domain.request.password.ForgotPasswordRequest
import com.zalvara.connect.domain.request.password.PasswordRequest
import com.zalvara.connect.domain.request.password.ResetPasswordRequest
import com.zalvara.connect.domain.request.password.VerifyOtpForResetPasswordRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException
import app.network.NetworkErrorMapper
import com.google.gson.Gson

/**
 * Keeps only the ApiClient, which supplies the service, the disaster manager and the app context;
 * no state is held between calls, so the methods can be called in any order and independently.
 */
class PasswordRemoteDataSource(private val apiClient: ApiClient) {


    /**
     * Returns IdleState when the server flags disaster mode, a SuccessState carrying
     * ForgotPassword when Data is present, an ErrorState with the server message when Data is
     * null, or whatever NetworkErrorMapper produces when there is no body or the call throws.
     */
    suspend fun sendOtpOrEmailForForgotPassword(request: ForgotPasswordRequest): State<*> {
        val endpoint = "account/forgot-password"
        try {
            val apiResponse = apiClient.apiService.postEndpointJson(
                endPointName = endpoint,
                headerMap = emptyMap(),
                body = request
            )

            // The body stream can be read only once, so it is turned into text here and that
            // single string feeds both the Gson parse and the null check below; a null body()
            // leaves bodyString null.
            val bodyString = apiResponse.body()?.string()

            // The anonymous TypeToken subclass keeps the full generic type at runtime, which Gson
            // needs in order to build ForgotPassword inside BaseResponse.
            val type = object : TypeToken<BaseResponse<ForgotPassword?>?>() {}.type
            // Gson returns null for null or empty input, so response is null whenever bodyString
            // is null or empty.
            val response: BaseResponse<ForgotPassword?>? = Gson().fromJson(bodyString, type)

            Log.d("ApiClient", "Service EndpointName $endpoint")
            // Requires DisasterMode to be exactly true, so a missing or false flag falls through
            // to normal handling; this early return also skips the header assignment further down.
            if (!endpoint.isNullOrEmpty() && !response.isNull() && response != null && response.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            // A non-null body is assumed to parse into an object; if it parses to null, the !!
            // throws and the catch block below maps that exception instead.
            val state = if (bodyString != null) {
                // For example, a reply of {"Data":{...},"Message":"Sent"} yields a SuccessState,
                // while {"Data":null,"Message":"Unknown email"} yields an ErrorState with "Unknown
                // email"; if Message is also null, the !! below throws into the catch block.
                if (response!!.Data != null) {
                    State.SuccessState(
                        data = response.Data!!,
                        message = response.Message,
                        requestTime = response.RequestTime,
                        isDisaster = response.DisasterMode
                    )
                } else {
                    State.ErrorState(
                        message = response.Message!!,
                        isDisaster = response.DisasterMode
                    )
                }
            } else {
                // With no body text, the outcome is derived from the raw response alone.
                NetworkErrorMapper.mapResponse(apiResponse)
            }

            // Every state that reaches here, success, error or mapped, gets the reply headers as a
            // name-to-values map, so callers can read them whichever branch was taken.
            state.header = apiResponse.raw().headers.toMultimap()
            return state

        } catch (e: Exception) {
            // catch (Exception) would otherwise swallow coroutine cancellation; rethrowing it lets
            // cancellation of the caller's scope propagate instead of being reported as a network
            // error.
            if (e is CancellationException) throw e
            // Blocks the current thread until the connectivity check finishes; its answer lets
            // mapException tell a failure while offline apart from other failures.
            val isNetworkAvailable = runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() }
            return NetworkErrorMapper.mapException(e, isNetworkAvailable)
        }
    }

    /**
     * Same flow as sendOtpOrEmailForForgotPassword, against account/verify-reset-otp, parsing
     * ResponseModel.
     */
    suspend fun verifyOtpForPasswordRequest(request: VerifyOtpForResetPasswordRequest): State<*> {
        val endpoint = "account/verify-reset-otp"
        try {
            val apiResponse = apiClient.apiService.postEndpointJson(
                endPointName = endpoint,
                headerMap = emptyMap(),
                body = request
            )

            val bodyString = apiResponse.body()?.string()

            // Data is parsed as ResponseModel here, not ForgotPassword, so callers of this method
            // receive a SuccessState whose data is a ResponseModel.
            val type = object : TypeToken<BaseResponse<ResponseModel?>?>() {}.type
            val response: BaseResponse<ResponseModel?>? = Gson().fromJson(bodyString, type)

            Log.d("ApiClient", "Service EndpointName $endpoint")
            // The endpoint is a non-empty literal, so the outcome turns only on whether a response
            // was parsed and its DisasterMode is true.
            if (!endpoint.isNullOrEmpty() && !response.isNull() && response != null && response.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            // Branch order matters: the body check comes first because a null bodyString means
            // response is null too, and only the else branch avoids dereferencing it.
            val state = if (bodyString != null) {
                if (response!!.Data != null) {
                    State.SuccessState(
                        data = response.Data!!,
                        message = response.Message,
                        requestTime = response.RequestTime,
                        isDisaster = response.DisasterMode
                    )
                } else {
                    State.ErrorState(
                        message = response.Message!!,
                        isDisaster = response.DisasterMode
                    )
                }
            } else {
                NetworkErrorMapper.mapResponse(apiResponse)
            }

            state.header = apiResponse.raw().headers.toMultimap()
            return state

        } catch (e: Exception) {
            // Same cancellation rule as above; without it a cancelled OTP check would surface as
            // an error state.
            if (e is CancellationException) throw e
            val isNetworkAvailable = runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() }
            return NetworkErrorMapper.mapException(e, isNetworkAvailable)
        }
    }

    /**
     * Same flow as sendOtpOrEmailForForgotPassword, against account/reset-password, parsing
     * ResponseModel.
     */
    suspend fun resetPassword(request: ResetPasswordRequest): State<*> {
        val endpoint = "account/reset-password"
        try {
            val apiResponse = apiClient.apiService.postEndpointJson(
                endPointName = endpoint,
                headerMap = emptyMap(),
                body = request
            )

            val bodyString = apiResponse.body()?.string()

            // Same token shape as in verifyOtpForPasswordRequest; each method builds its own Type
            // and Gson instance per call, so nothing is shared across concurrent calls.
            val type = object : TypeToken<BaseResponse<ResponseModel?>?>() {}.type
            val response: BaseResponse<ResponseModel?>? = Gson().fromJson(bodyString, type)

            Log.d("ApiClient", "Service EndpointName $endpoint")
            if (!endpoint.isNullOrEmpty() && !response.isNull() && response != null && response.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                // No SuccessState or ErrorState is produced in disaster mode, so a caller waiting
                // on a reset result sees only IdleState.
                return State.IdleState
            }

            val state = if (bodyString != null) {
                if (response!!.Data != null) {
                    State.SuccessState(
                        data = response.Data!!,
                        message = response.Message,
                        requestTime = response.RequestTime,
                        isDisaster = response.DisasterMode
                    )
                } else {
                    State.ErrorState(
                        message = response.Message!!,
                        isDisaster = response.DisasterMode
                    )
                }
            } else {
                // Reached only when the body is null; a body that is present but holds an error
                // message goes through the ErrorState branch above instead.
                NetworkErrorMapper.mapResponse(apiResponse)
            }

            state.header = apiResponse.raw().headers.toMultimap()
            return state

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val isNetworkAvailable = runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() }
            return NetworkErrorMapper.mapException(e, isNetworkAvailable)
        }
    }

    /**
     * Same flow as sendOtpOrEmailForForgotPassword, against account/change-password, parsing
     * ResponseModel.
     */
    suspend fun changePassword(request: ChangePasswordRequest): State<*> {
        val endpoint = "account/change-password"
        try {
            val apiResponse = apiClient.apiService.postEndpointJson(
                endPointName = endpoint,
                headerMap = emptyMap(),
                body = request
            )

            val bodyString = apiResponse.body()?.string()

            val type = object : TypeToken<BaseResponse<ResponseModel?>?>() {}.type
            val response: BaseResponse<ResponseModel?>? = Gson().fromJson(bodyString, type)

            Log.d("ApiClient", "Service EndpointName $endpoint")
            // Disaster handling receives apiClient.appContext, so it runs with the application
            // context rather than anything tied to this request.
            if (!endpoint.isNullOrEmpty() && !response.isNull() && response != null && response.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            val state = if (bodyString != null) {
                // A reply counts as success purely because Data is non-null; Message and
                // RequestTime are passed through as they are, and either may be null.
                if (response!!.Data != null) {
                    State.SuccessState(
                        data = response.Data!!,
                        message = response.Message,
                        requestTime = response.RequestTime,
                        isDisaster = response.DisasterMode
                    )
                } else {
                    State.ErrorState(
                        message = response.Message!!,
                        isDisaster = response.DisasterMode
                    )
                }
            } else {
                NetworkErrorMapper.mapResponse(apiResponse)
            }

            // Headers are attached after the state is built, so a SuccessState, an ErrorState and
            // a mapped state all carry them the same way.
            state.header = apiResponse.raw().headers.toMultimap()
            return state

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            val isNetworkAvailable = runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() }
            return NetworkErrorMapper.mapException(e, isNetworkAvailable)
        }
    }

    /**
     * Same flow as sendOtpOrEmailForForgotPassword, against account/validate-password, parsing
     * ResponseModel. A reply with no data becomes an ErrorState carrying the server message.
     */
    suspend fun validatePassword(request: PasswordRequest): State<*> {
        val endpoint = "account/validate-password"
        try {
            val apiResponse = apiClient.apiService.postEndpointJson(
                endPointName = endpoint,
                headerMap = emptyMap(),
                body = request
            )

            val bodyString = apiResponse.body()?.string()

            val type = object : TypeToken<BaseResponse<ResponseModel?>?>() {}.type
            val response: BaseResponse<ResponseModel?>? = Gson().fromJson(bodyString, type)

            Log.d("ApiClient", "Service EndpointName $endpoint")
            // The parsed reply is checked for DisasterMode before anything else, so a disaster
            // flag wins even when the reply also carries Data.
            if (!endpoint.isNullOrEmpty() && !response.isNull() && response != null && response.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            val state = if (bodyString != null) {
                // For example, a reply of {"Data":{...},"Message":null} still gives a
                // SuccessState, because only Data decides between success and error.
                if (response!!.Data != null) {
                    State.SuccessState(
                        data = response.Data!!,
                        message = response.Message,
                        requestTime = response.RequestTime,
                        isDisaster = response.DisasterMode
                    )
                } else {
                    State.ErrorState(
                        message = response.Message!!,
                        isDisaster = response.DisasterMode
                    )
                }
            } else {
                NetworkErrorMapper.mapResponse(apiResponse)
            }

            state.header = apiResponse.raw().headers.toMultimap()
            return state

        } catch (e: Exception) {
            if (e is CancellationException) throw e
            // The connectivity check runs only after a failure, so a successful call pays no extra
            // cost for it.
            val isNetworkAvailable = runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() }
            return NetworkErrorMapper.mapException(e, isNetworkAvailable)
        }
    }

}
