package com.zalvara.connect.data.datasource.config

import android.util.Log
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.disaster.DisasterRequest
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.google.gson.reflect.TypeToken
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import app.network.ErrorCodes
import utils.DeviceUtils

/**
 * Posts to the config endpoints and turns each reply into a State.
 */
class ConfigRemoteDataSource(
    val apiClient: ApiClient
) {
    suspend fun getAppConfig(body:InitRequest): State {
        return try {
            val headers: Map<String, String> = emptyMap()
            val response = apiClient.apiService.postEndpointJson(
                endpoint = "config/init",
                headers = headers,
                body = body
            )

            //Get request EndpointName and response body
            val endpointName = "config/init"
            val responseBody = response.data
            val jsonResponseBody = responseBody?.string()
            val baseResponse = DeviceUtils.getGson().fromJson<BaseResponse>(
                jsonResponseBody,
                object : TypeToken<BaseResponse?>() {}.getType()
            )
            //Turn off the response if it's disaster mode
            Log.d("ApiClient", "Service EndpointName $endpointName")
            // A disaster flag in the parsed body takes priority over the result: disaster mode is
            // switched on and IdleState is returned, so no success or error state is built and no
            // headers are attached.
            if (!endpointName.isNullOrBlank() && !baseResponse.isNull()
                && baseResponse.disasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            // A null body string skips parsing results and hands the raw response to
            // ErrorCodes.handler instead.
            val state:State =   jsonResponseBody?.let {

                // A present data field gives SuccessState with message, request time and disaster
                // flag; otherwise the message becomes an ErrorState.
                if (baseResponse.data != null) {
                    State.SuccessState(
                        baseResponse.data!!,
                        baseResponse.message,
                        baseResponse.requestTime,
                        baseResponse.disasterMode
                    )
                } else {
                    State.ErrorState(baseResponse.message!!, baseResponse.disasterMode)
                }

            } ?: ErrorCodes.handler(error = response)
            // Response headers are attached to whichever state was built, including one from
            // ErrorCodes.handler.
            state.setHeader(response.raw.headers.toMultimap())
            return  state
        } catch (e: Exception) {
            // Any exception from the request or the parsing ends here; the internet check runs
            // blocking, and its result goes to the handler with the exception.
            val isInternetConnection = runBlocking(EmptyCoroutineContext) { isInternetAvailable() }
            return ErrorCodes.handler(e, connection = isInternetConnection)

        }
    }
     suspend fun getDisaster(body: DisasterRequest): State {
        return try {
            val headers: Map<String, String> = emptyMap()
            val response = apiClient.apiService.postEndpointJson(
                endpoint = "config/disaster",
                headers = headers,
                body = body
            )

            //Get request EndpointName and response body
            val endpointName = "config/disaster"
            val responseBody = response.data
            val jsonResponseBody = responseBody?.string()
            val baseResponse = DeviceUtils.getGson().fromJson<BaseResponse>(
                jsonResponseBody,
                object : TypeToken<BaseResponse?>() {}.getType()
            )

            //Turn off the response if it's disaster mode
            Log.d("ApiClient", "Service EndpointName $endpointName")
            // Same disaster handling as getAppConfig, for the config/disaster reply.
            if (!endpointName.isNullOrBlank() && !baseResponse.isNull()
                && baseResponse.disasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            val state :State = jsonResponseBody?.let {

                if (baseResponse.data != null) {
                    State.SuccessState(
                        baseResponse.data!!,
                        baseResponse.message,
                        baseResponse.requestTime,
                        baseResponse.disasterMode
                    )
                } else {
                    State.ErrorState(baseResponse.message!!, baseResponse.disasterMode)
                }

            } ?: ErrorCodes.handler(error = response)


                state.setHeader(response.raw.headers.toMultimap())
            return  state
        } catch (e: Exception) {
            val isInternetConnection = runBlocking(EmptyCoroutineContext) { isInternetAvailable() }
            return ErrorCodes.handler(e, connection = isInternetConnection)

        }
    }
}
