/*
 * Fetches event content by POSTing an EventRequest through the ApiClient's service and turning the
 * raw JSON body into a State. Gson parses the body into BaseResponse<EventModel>. A disaster flag
 * hands off to the client's disaster manager, a present Data field yields success, and a null body
 * is mapped from the HTTP response. Response headers are then attached, and exceptions other than
 * cancellation are mapped using current connectivity.
 */
package com.zalvara.connect.data.datasource.event

import android.util.Log
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.event.EventModel
import com.zalvara.connect.domain.request.event.EventRequest
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.frameworks.network.remote.NetworkHelper
import com.google.gson.reflect.TypeToken
import java.util.Collections
import com.google.gson.Gson
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import kotlin.coroutines.cancellation.CancellationException
import app.network.NetworkErrorMapper

class EventRemoteDataSource(private val apiClient: ApiClient) {

    /**
     * Posts the request to "content/event" and returns a State; any Exception thrown on the way,
     * except cancellation, becomes a mapped error state.
     */
    suspend fun getEvent(request: EventRequest): State<*> {
        return try {
            val endpoint = "content/event"
            val headers: Map<String, String> = Collections.emptyMap()
            val data = apiClient.apiService.postEndpointJson(endpoint, headers, request)
            val jsonString = data.body()?.string()
            // The anonymous TypeToken subclass keeps the EventModel type argument, so Gson can
            // build the typed Data field.
            val rawType = object : TypeToken<BaseResponse<EventModel>>() {}.type
            val rawResponse: BaseResponse<EventModel>? = Gson().fromJson(jsonString, rawType)
            Log.d("ApiClient", "Service EndpointName $endpoint")

            // In disaster mode the handler takes over and the caller stays idle
            if (!endpoint.isNullOrBlank() && !rawResponse.isNull() && rawResponse?.DisasterMode == true) {
                apiClient.disasterManager.handleDisaster(apiClient.appContext)
                return State.IdleState
            }

            var result: State<*> = when {
                jsonString != null -> {
                    // A body with null Data becomes an error state, which relies on Message being
                    // non-null; otherwise the !! throws and the catch maps it.
                    if (rawResponse!!.Data != null) {
                        State.SuccessState(
                            rawResponse.Data!!,
                            rawResponse.Message,
                            rawResponse.RequestTime,
                            rawResponse.DisasterMode
                        )
                    } else
                        State.ErrorState(rawResponse.Message!!, rawResponse.DisasterMode)

                }

                else -> NetworkErrorMapper.mapResponse(data)

            }
            // Headers are attached to whichever state was chosen, including states from the
            // mapper.
            result.header = data.raw().headers.toMultimap()

            result
        } catch (e: Exception) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of
            // becoming an error state.
            if (e is CancellationException) throw e
            val isNetworkAvailable = NetworkHelper.hasInternet()

            NetworkErrorMapper.mapException(e, isNetworkAvailable)
        }
    }


}
