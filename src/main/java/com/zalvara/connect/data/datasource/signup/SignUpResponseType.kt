/*
 * Gson type token for BaseResponse<User>, keeping the generic argument available at runtime for
 * parsing.
 */
package com.zalvara.connect.data.datasource.signup

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.general.user.User
import com.google.gson.reflect.TypeToken

class SignUpResponseType : TypeToken<BaseResponse<User>>()
