package com.zalvara.connect.data.datasource.home

import D.NetworkErrorMapper
import android.util.Log
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.home.HomeMenuResponse
import com.zalvara.connect.domain.models.home.RailsResponse
import com.zalvara.connect.domain.request.home.HomeMenuRequestModel
import com.zalvara.connect.domain.request.home.RailsRequestModel
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.google.gson.reflect.TypeToken
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import v.DeviceUtils

/**
 * Each method posts one layout request and turns the reply into a State. Both methods follow the
 * same steps.
 */
class HomeRemoteDataSource(private val apiClient: ApiClient) {

    suspend fun getHomeMenu(
        model: HomeMenuRequestModel,

        ): State<*> {

        try {

            val apiResponse = apiClient.apiService.postRequest("layout/menu", Collections.emptyMap(), model)

            // Retrofit gives a null body for a non-2xx reply, and the body stream can be read only
            // once, so the text is kept here.
            val jsonString = apiResponse.body()?.string()
            // Gson returns null for a null string, so baseResponse may be null below whenever
            // jsonString is.
            val baseResponse = DeviceUtils.createGson().fromJson<BaseResponse<HomeMenuResponse>>(
                jsonString,
                object : TypeToken<BaseResponse<HomeMenuResponse>>() {}.type
            )
            Log.d("ApiClient", "Service EndpointName " + "layout/menu")
            // A reply flagged as disaster mode switches the app to disaster handling and returns
            // IdleState before any data is used. That state carries no headers.
            if (!"layout/menu".isBlank() && !isNull(baseResponse) && baseResponse.disasterMode == true) {
                this@HomeRemoteDataSource.apiClient.disasterManager.handleDisaster(this@HomeRemoteDataSource.apiClient.appContext)
                return State.IdleState
            }

            // A missing body means the reply is mapped from the raw response instead of from the
            // parsed fields.
            val state = if (jsonString != null) {
                if (baseResponse.data != null)
                    State.SuccessState(
                        baseResponse.data!!,
                        baseResponse.message,
                        baseResponse.requestTime,
                        disasterMode = baseResponse.disasterMode
                    )
                else State.ErrorState(
                    baseResponse.message!!,
                    disasterMode = baseResponse.disasterMode
                )
            } else {
                NetworkErrorMapper.mapResponse(apiResponse)
            }


            // Headers are attached to every state that gets this far, mapped errors included.
            state.header =
                apiResponse.raw().headers.toMultimap()

            return state

        } catch (e: Exception) {
            // Connectivity is read at the moment of failure and passed along with the exception.
            return NetworkErrorMapper.mapException(e, runBlocking(EmptyCoroutineContext) { DeviceUtils.isInternetAvailable() })
        }
    }


    /**
     * Same steps as getHomeMenu, for "layout/rails".
     */
    suspend fun getRails(
        model: RailsRequestModel,

        ): State<*> {
        try {

            val apiResponse = apiClient.apiService.postRequest("layout/rails", Collections.emptyMap(), model)

            val jsonString = apiResponse.body()?.string()
            val baseResponse = DeviceUtils.createGson().fromJson<BaseResponse<RailsResponse>>(
                jsonString,
                object : TypeToken<BaseResponse<RailsResponse>>() {}.type
            )
            Log.d("ApiClient", "Service EndpointName " + "layout/rails")
            if (!"layout/rails".isBlank() && !isNull(baseResponse) && baseResponse.disasterMode == true) {
                this@HomeRemoteDataSource.apiClient.disasterManager.handleDisaster(this@HomeRemoteDataSource.apiClient.appContext)
                return State.IdleState
            }

            val state = if (jsonString != null) {
                if (baseResponse.data != null)
                    State.SuccessState(
                        baseResponse.data!!,
                        baseResponse.message,
                        baseResponse.requestTime,
                        disasterMode = baseResponse.disasterMode
                    )
                else State.ErrorState(
                    baseResponse.message!!,
                    disasterMode = baseResponse.disasterMode
                )
            } else {
                NetworkErrorMapper.mapResponse(apiResponse)
            }


            state.header =
                apiResponse.raw().headers.toMultimap()

            return state

        } catch (e: Exception) {
            return NetworkErrorMapper.mapException(e, runBlocking(EmptyCoroutineContext) { DeviceUtils.isInternetAvailable() })
        }
    }
}
