/*
 * Sends profile requests through apiClient's service and turns each HTTP reply into a State. Both
 * methods take the same path: read the body as a string, parse it with Gson into a BaseResponse of
 * the expected payload, and return IdleState after calling the disaster manager when DisasterMode
 * is true. Otherwise they pick a success state, an error state or a mapped HTTP error, and attach
 * the response headers. Exceptions other than cancellation are mapped together with a connectivity
 * check.
 */
package com.zalvara.connect.data.datasource.profile

import android.util.Log
import app.network.NetworkErrorMapper
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.profile.UpdatePhoneOTPModel
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import com.google.gson.reflect.TypeToken
import java.util.Collections
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.runBlocking
import com.google.gson.Gson

class ProfileRemoteDataSource(
    private val apiClient: ApiClient
) {

    suspend fun sendOtpForUpdate(request: UpdatePhoneOtpRequest): State<*> {

        val url = "account/send-otp-for-update"

        // An empty map goes in as the parts argument, so only the request object carries data.
        val partsMap = Collections.emptyMap<String, String>()

        try {
            val response = apiClient.apiService.postEndpointJson(
                url,
                partsMap,
                request
            )
            // string() reads the body, so it is read once here. With no body, jsonData is null and
            // Gson returns null for null input, so responseStruct may be null.
            val jsonData = response.body()?.string()
            val responseStruct = Gson()

                .fromJson<BaseResponse<UpdatePhoneOTPModel>>(
                    jsonData,
                    object : TypeToken<BaseResponse<UpdatePhoneOTPModel>>() {}.type
                )

            Log.d("ApiClient", "Service EndpointName $url")
            // The isNull check keeps a null parse result from being read when there was no body.
            if (!url.isNullOrEmpty() && !responseStruct.isNull()) {
                if (responseStruct.DisasterMode == true) {
                    apiClient.disasterManager.handleDisaster(apiClient.appContext)
                    // Returning early skips both the state mapping and the header attachment
                    // below.
                    return State.IdleState
                }
            }
            // The branch tests jsonData rather than responseStruct, so a missing body goes to
            // NetworkErrorMapper, which works from the raw response instead of the parsed struct.
            val stateResponse: State<*> = if (jsonData != null) {
                if (responseStruct.Data != null) {
                    State.SuccessState(
                        responseStruct.Data!!,
                        responseStruct.Message,
                        responseStruct.RequestTime,
                        responseStruct.DisasterMode
                    )
                } else {
                    // A body without Data needs a non-null Message. Otherwise the !! throws, and
                    // the catch below maps that exception.
                    State.ErrorState(
                        responseStruct.Message!!,
                        responseStruct.DisasterMode
                    )
                }
            } else {
                NetworkErrorMapper.mapResponse(response)
            }
            // Every state that reaches this line gets the headers as a map from each header name
            // to its list of values.
            stateResponse.header = response.raw().headers.toMultimap()
            return stateResponse

        } catch (exception: Exception) {
            // Cancellation is rethrown so that coroutine cancellation still propagates and is not
            // turned into an error state.
            if (exception is CancellationException) throw exception
            // runBlocking holds the current thread until the connectivity check returns. The
            // result goes to mapException with the exception.
            val isConnected = runBlocking {
                NetworkHelper.hasInternet()
            }

            return NetworkErrorMapper.mapException(exception, isConnected)
        }
    }

    /**
     * Follows the same flow as sendOtpForUpdate, with ResponseModel as the parsed payload type.
     */
    suspend fun updateProfile(request: UpdateProfileRequest): State<*> {
        val url = "account/edit-profile"

        val partsMap = Collections.emptyMap<String, String>()

        try {
            val response = apiClient.apiService.postEndpointJson(
                url,
                partsMap,
                request
            )
            val jsonData = response.body()?.string()

            // The anonymous TypeToken subclass keeps the generic argument, so Gson builds Data as
            // a ResponseModel.
            val responseStruct = Gson().fromJson<BaseResponse<ResponseModel>>(
                jsonData,
                object : TypeToken<BaseResponse<ResponseModel>>() {}.type
            )

            Log.d("ApiClient", "Service EndpointName $url")
            if (!url.isNullOrEmpty() && !responseStruct.isNull()) {
                if (responseStruct.DisasterMode == true) {
                    apiClient.disasterManager.handleDisaster(apiClient.appContext)
                    return State.IdleState
                }
            }

            val stateResponse: State<*> = if (jsonData != null) {
                if (responseStruct.Data != null) {
                    State.SuccessState(
                        responseStruct.Data!!,
                        responseStruct.Message,
                        responseStruct.RequestTime,
                        responseStruct.DisasterMode
                    )
                } else {
                    // Here too a null Message makes the !! throw, and the exception goes to the
                    // catch block.
                    State.ErrorState(
                        responseStruct.Message!!,
                        responseStruct.DisasterMode
                    )
                }
            } else {
                NetworkErrorMapper.mapResponse(response)
            }
            stateResponse.header = response.raw().headers.toMultimap()
            return stateResponse

        } catch (exception: Exception) {
            if (exception is CancellationException) throw exception
            val isConnected = runBlocking {
                NetworkHelper.hasInternet()
            }

            return NetworkErrorMapper.mapException(exception, isConnected)
        }
    }
}
