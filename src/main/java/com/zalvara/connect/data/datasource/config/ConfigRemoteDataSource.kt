package com.zalvara.connect.data.datasource.config

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.disaster.DisasterModel
import com.zalvara.connect.domain.models.init.Init
import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.request.disaster.DisasterRequest
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.frameworks.network.remote.ApiClient
import java.util.Collections

class ConfigRemoteDataSource(private val apiClient: ApiClient) {

    /**
     * Posts the caller's InitRequest to config/init (the server also answers it as config/app)
     * with an empty map and returns the client's State unchanged: a reply flagged DisasterMode
     * switches disaster mode on and gives IdleState, and the response headers ride on the state.
     */
    suspend fun getAppConfig(body: InitRequest): State<Init> {
        return apiClient.doPostRequest<Init>("config/init", Collections.emptyMap(), body)
    }

    /**
     * Same pattern as getAppConfig, but against config/disaster with a DisasterRequest body.
     */
    suspend fun getDisaster(body: DisasterRequest): State<DisasterModel> {
        return apiClient.doPostRequest<DisasterModel>("config/disaster", Collections.emptyMap(), body)
    }

    /**
     * The disaster notice. No endpoint of its own is known, so it is the config/disaster reply,
     * handed back whole (its Message is what callers show).
     */
    suspend fun getDisasterMessage(): State<BaseResponse<Any>> {
        return when (val state = apiClient.doPostRequest<Any>("config/disaster", Collections.emptyMap(), EmptyRequest())) {
            is State.SuccessState -> State.SuccessState(BaseResponse(state.data, state.message, RequestTime = state.requestTime), state.message, state.requestTime)
            is State.ErrorState -> State.SuccessState(BaseResponse(Message = state.message))
            else -> state as State<Nothing>
        }
    }
}
