/*
 * Gson type token for BaseResponse<ResponseModel>, keeping the generic argument available at
 * runtime for parsing.
 */
package com.zalvara.connect.data.datasource.signup

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.BaseResponse
import com.google.gson.reflect.TypeToken

class ReSendEmailResponseType : TypeToken<BaseResponse<ResponseModel>>()
