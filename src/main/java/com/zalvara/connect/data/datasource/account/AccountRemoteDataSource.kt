/*
 * Calls two account endpoints and turns each reply into a State the caller can branch on. Both
 * methods post an empty request with no extra headers, read the raw body as a string and parse it
 * with Gson into a BaseResponse of the expected type. A disaster flag hands control to the
 * disaster manager. Otherwise a body with Data becomes SuccessState, a body without Data becomes
 * ErrorState, and a missing body goes to NetworkErrorMapper, with the response headers copied onto
 * the state. Exceptions other than cancellation become states through NetworkErrorMapper, which
 * also receives current connectivity.
 */
package com.zalvara.connect.data.datasource.account

import android.util.Log
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.account.Account
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import com.google.gson.reflect.TypeToken
import retrofit2.Response
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.CancellationException
import app.network.NetworkErrorMapper
import okhttp3.ResponseBody
import com.google.gson.Gson
import java.util.Collections
import kotlin.coroutines.EmptyCoroutineContext

class AccountRemoteDataSource(val apiClient: ApiClient) {

    suspend fun getAccount(): State<*> {

        val endPointName = "account/account"
        val requestBody = EmptyRequest()

        return try {
            val response: Response<ResponseBody> = apiClient.apiService.postEndpointJson(
                endPointName,
                Collections.emptyMap(),
                requestBody
            )
            // string() consumes the body stream, so it can be read only once. For non-2xx replies
            // Retrofit leaves body() null, which makes jsonResponse null.
            val jsonResponse: String? = response.body()?.string()
            // The anonymous TypeToken subclass keeps the Account type argument at runtime, so Gson
            // builds an Account for Data instead of a generic map.
            val type = object : TypeToken<BaseResponse<Account>>(){}.type
            val baseResponse: BaseResponse<Account> = Gson().fromJson(jsonResponse, type)
            Log.d("ApiClient", "Service EndpointName " + endPointName)

            // In disaster mode the handler takes over and no state is reported.
            if (endPointName?.isNotEmpty() == true && !baseResponse.isNull()) {
                if (baseResponse.DisasterMode != null && baseResponse.DisasterMode == true) {
                    apiClient.disasterManager.handleDisaster(apiClient.appContext)
                    return State.IdleState
                }
            }

            val state: State<*>
            if (jsonResponse != null) {
                // Only the presence of Data decides success; Message, RequestTime and DisasterMode
                // travel with either state.
                state = if (baseResponse.Data != null) {
                    State.SuccessState(baseResponse.Data!!,
                        baseResponse.Message, baseResponse.RequestTime, baseResponse.DisasterMode)
                } else {
                    // If both Data and Message are missing, Message!! throws, and the catch below
                    // maps that exception like any other failure.
                    State.ErrorState(baseResponse.Message!!, baseResponse.DisasterMode)
                }
            } else {
                // With no body to read, the state is derived from the Response object alone.
                state = NetworkErrorMapper.mapResponse(response)
            }
            // toMultimap gives each header name with all its values. Every state returned from
            // this block carries them, but the disaster and exception paths do not.
            state.header = response.raw().headers.toMultimap()
            state

        } catch (e: Exception) {
            // Rethrowing keeps coroutine cancellation working; mapping it would turn a cancelled
            // call into an error state.
            if (e is CancellationException) throw e
            // The connectivity result lets the mapper separate offline failures from other
            // exceptions.
            val hasInternet = runBlocking(EmptyCoroutineContext) { NetworkHelper.hasInternet() }
            NetworkErrorMapper.mapException(e, hasInternet)
        }
    }

    /**
     * Same request, parsing and mapping flow as getAccount, against the delete endpoint, with Data
     * parsed as ResponseModel.
     */
    suspend fun deleteAccount(): State<*> {

        val endPointName = "account/delete-ott-account"
        val requestBody = EmptyRequest()

        return try {
            val response: Response<ResponseBody> = apiClient.apiService.postEndpointJson(
                endPointName,
                Collections.emptyMap(),
                requestBody
            )
            val jsonResponse: String? = response.body()?.string()
            // The TypeToken fixes Data to ResponseModel, the only part of the reply this call
            // reads as content.
            val type = object : TypeToken<BaseResponse<ResponseModel>>(){}.type
            val baseResponse: BaseResponse<ResponseModel> = Gson().fromJson(jsonResponse, type)
            Log.d("ApiClient", "Service EndpointName " + endPointName)

            // In disaster mode the handler takes over and no state is reported.
            if (endPointName?.isNotEmpty() == true && !baseResponse.isNull()) {
                if (baseResponse.DisasterMode != null && baseResponse.DisasterMode == true) {
                    apiClient.disasterManager.handleDisaster(apiClient.appContext)
                    return State.IdleState
                }
            }

            val state: State<*>
            if (jsonResponse != null) {
                state = if (baseResponse.Data != null) {
                    State.SuccessState(baseResponse.Data!!,
                        baseResponse.Message, baseResponse.RequestTime, baseResponse.DisasterMode)
                } else {
                    State.ErrorState(baseResponse.Message!!, baseResponse.DisasterMode)
                }
            } else {
                state = NetworkErrorMapper.mapResponse(response)
            }
            // Headers are attached here just as in getAccount, so callers can read them the same
            // way from either method.
            state.header = response.raw().headers.toMultimap()
            state

        } catch (e: Exception) {
            // Cancellation escapes unchanged here too, so the calling coroutine scope sees it.
            if (e is CancellationException) throw e
            val hasInternet = runBlocking(EmptyCoroutineContext) { NetworkHelper.hasInternet() }
            NetworkErrorMapper.mapException(e, hasInternet)
        }
    }

}
