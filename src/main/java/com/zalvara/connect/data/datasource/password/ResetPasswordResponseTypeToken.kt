/*
 * Subclassing TypeToken holds BaseResponse<ResponseModel> at runtime, so Gson can parse this
 * response into that generic type.
 */
package com.zalvara.connect.data.datasource.password

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.google.gson.reflect.TypeToken

class ResetPasswordResponseTypeToken : TypeToken<BaseResponse<ResponseModel>>()
