/*
 * Anonymous-subclass-free TypeToken that gives Gson the erased generic type
 * BaseResponse<ResponseModel> for deserializing this response.
 */
package com.zalvara.connect.data.datasource.password

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.google.gson.reflect.TypeToken

class ValidatePasswordResponseTypeToken : TypeToken<BaseResponse<ResponseModel>>()
