/*
 * Fetches the home menu and rails layouts by posting a request model to a JSON endpoint via
 * ApiClient and turning each reply into a State. Both methods share one pipeline: parse the body
 * text with Gson into a BaseResponse, send DisasterMode replies to the disaster handler, and
 * otherwise build a success, error or mapped network state with the response headers attached.
 * Exceptions become error states, except cancellation, which is rethrown.
 */
package com.zalvara.connect.data.datasource.home

import app.network.NetworkErrorMapper
import android.util.Log
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.home.HomeModel
import com.zalvara.connect.domain.models.rails.RailsModel
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.domain.request.home.RailsRequestModel
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.google.gson.reflect.TypeToken
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.cancellation.CancellationException
import com.google.gson.Gson

class HomeRemoteDataSource(private val apiClient: ApiClient) {

    suspend fun getHomeMenu(
        model: HomeMenuRequestModel,

        ): State<*> {

        try {

            val apiResponse = apiClient.apiService.postEndpointJson("layout/menu", Collections.emptyMap(), model)

            // Reading the body consumes it, so the text is kept in jsonString for both the Gson
            // parse and the null check that picks the branch below.
            val jsonString = apiResponse.body()?.string()
            // The anonymous TypeToken subclass keeps the HomeModel type argument at runtime, so
            // Gson can build the generic Data field.
            val baseResponse = Gson().fromJson<BaseResponse<HomeModel>>(
                jsonString,
                object : TypeToken<BaseResponse<HomeModel>>() {}.type
            )
            Log.d("ApiClient", "Service EndpointName " + "layout/menu")
            // When the reply sets DisasterMode to true, the disaster manager takes over and
            // IdleState is returned, so no success or error state is built and no headers are
            // attached; a reply that fails the isNull check skips this step.
            if (!"layout/menu".isBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                this@HomeRemoteDataSource.apiClient.disasterManager.handleDisaster(this@HomeRemoteDataSource.apiClient.appContext)
                return State.IdleState
            }

            // With a body and non-null Data the result is SuccessState. With a body but null Data
            // it is ErrorState carrying Message. With no body at all, the state is mapped from the
            // raw response.
            val state = if (jsonString != null) {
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


            // Every state that reaches this line, whether success, error or mapped, gets the raw
            // response headers as a map from each header name to its list of values.
            state.header =
                apiResponse.raw().headers.toMultimap()

            return state

        } catch (e: CancellationException) {
            // Cancellation is rethrown so the calling coroutine stops instead of receiving an
            // error state.
            throw e
        } catch (e: Exception) {
            // Any other exception is mapped together with a connectivity check, and runBlocking
            // waits for that check before the method returns.
            return NetworkErrorMapper.mapException(e, runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() })
        }
    }


    /**
     * Same pipeline as getHomeMenu, but against layout/rails and parsing into RailsModel.
     */
    suspend fun getRails(
        model: RailsRequestModel,

        ): State<*> {
        try {

            val apiResponse = apiClient.apiService.postEndpointJson("layout/rails", Collections.emptyMap(), model)

            val jsonString = apiResponse.body()?.string()
            val baseResponse = Gson().fromJson<BaseResponse<RailsModel>>(
                jsonString,
                object : TypeToken<BaseResponse<RailsModel>>() {}.type
            )
            Log.d("ApiClient", "Service EndpointName " + "layout/rails")
            if (!"layout/rails".isBlank() && !baseResponse.isNull() && baseResponse.DisasterMode == true) {
                this@HomeRemoteDataSource.apiClient.disasterManager.handleDisaster(this@HomeRemoteDataSource.apiClient.appContext)
                return State.IdleState
            }

            val state = if (jsonString != null) {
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


            state.header =
                apiResponse.raw().headers.toMultimap()

            return state

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            return NetworkErrorMapper.mapException(e, runBlocking(EmptyCoroutineContext) { ApiClient.isInternetAvailable() })
        }
    }
}
