/*
 * Declares the suspending configuration calls: the app config from an InitRequest, disaster data
 * from a DisasterRequest, and a disaster message that takes no input.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.disaster.DisasterModel
import com.zalvara.connect.domain.models.init.Init
import com.zalvara.connect.domain.request.disaster.DisasterRequest
import com.zalvara.connect.domain.request.init.InitRequest

interface IConfigRepository {
    suspend fun getAppConfig(request: InitRequest): State<Init>
    suspend fun getDisaster(request: DisasterRequest): State<DisasterModel>
    /**
     * Its payload type is Any, so callers must check or cast whatever the BaseResponse carries.
     */
    suspend fun getDisasterMessage(): State<BaseResponse<Any>>
}
