/*
 * Gson type token for BaseResponse<CheckCredential>, keeping the generic argument available at
 * runtime for parsing.
 */
package com.zalvara.connect.data.datasource.signup

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.signup.CheckCredential
import com.google.gson.reflect.TypeToken

class CheckCredentialResponseType : TypeToken<BaseResponse<CheckCredential>>()
