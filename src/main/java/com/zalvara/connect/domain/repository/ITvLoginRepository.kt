/*
 * Declares a single suspending TV login call that takes a TvLoginRequest and returns a State
 * wrapping a nullable ResponseModel.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.tvLogin.TvLoginRequest

interface ITvLoginRepository {
    suspend fun loginTv(request: TvLoginRequest): State<ResponseModel?>
}
