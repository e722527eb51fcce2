/*
 * Gson type token for BaseResponse<Verified>, keeping the generic argument available at runtime
 * for parsing.
 */
package com.zalvara.connect.data.datasource.signup

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.signup.Verified
import com.google.gson.reflect.TypeToken

class CheckVerifiedPhoneResponseType : TypeToken<BaseResponse<Verified>>()
