/*
 * Gson TypeToken holding the full BaseResponse<ResponseModeTypeTwo> type, which erasure would
 * otherwise lose.
 */
package com.zalvara.connect.data.datasource.subscription

import com.zalvara.connect.domain.models.ResponseModeTypeTwo
import com.zalvara.connect.domain.models.base.BaseResponse
import com.google.gson.reflect.TypeToken

class CancelOrderResponseType : TypeToken<BaseResponse<ResponseModeTypeTwo>>()
