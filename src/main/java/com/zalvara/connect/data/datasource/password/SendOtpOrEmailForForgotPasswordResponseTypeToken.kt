/*
 * Records BaseResponse<ForgotPassword> as a runtime Type, so Gson parses this payload into
 * ForgotPassword rather than ResponseModel like its sibling tokens.
 */
package com.zalvara.connect.data.datasource.password

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.password.ForgotPassword
import com.google.gson.reflect.TypeToken

class SendOtpOrEmailForForgotPasswordResponseTypeToken :
    TypeToken<BaseResponse<ForgotPassword>>()
