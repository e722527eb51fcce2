/*
 * Keeps the full generic type BaseResponse<ResponseModel> for Gson, which type erasure would
 * otherwise lose when parsing.
 */
package com.zalvara.connect.data.datasource.password

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.google.gson.reflect.TypeToken

class ChangePasswordResponseTypeToken : TypeToken<BaseResponse<ResponseModel>>()
