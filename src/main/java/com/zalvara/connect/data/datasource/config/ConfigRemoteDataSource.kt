package com.zalvara.connect.data.datasource.config

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.disaster.DisasterModel
import com.zalvara.connect.domain.models.init.Init
import com.zalvara.connect.domain.request.DisasterRequest
import com.zalvara.connect.domain.request.InitRequest
import com.zalvara.connect.frameworks.network.remote.ApiClient
import java.util.Collections

class ConfigRemoteDataSource(private val apiClient: ApiClient) {

    /**
     * Posts the caller's InitRequest to config/app with an empty map and returns the client's
     * State unchanged.
     */
    suspend fun getAppConfig(body: InitRequest): State<Init> {
        return apiClient.doPostRequest<Init>("config/app", Collections.emptyMap(), body)
    }

    /**
     * Same pattern as getAppConfig, but against config/disaster with a DisasterRequest body.
     */
    suspend fun getDisaster(body: DisasterRequest): State<DisasterModel> {
        return apiClient.doPostRequest<DisasterModel>("config/disaster", Collections.emptyMap(), body)
    }
}
