/*
 * Gives Gson the complete type BaseResponse<ResponseModel> at runtime, since a bare class
 * reference would drop the ResponseModel argument.
 */
package com.zalvara.connect.data.datasource.password

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.google.gson.reflect.TypeToken

class VerifyOtpForPasswordRequestResponseTypeToken : TypeToken<BaseResponse<ResponseModel>>()
