/*
 * Forwards a TvLoginRequest to ITvLoginRepository.loginTv and returns its State unchanged. The
 * ResponseModel inside that State is nullable, so callers must check for null.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.repository.ITvLoginRepository
import com.zalvara.connect.domain.request.tvLogin.TvLoginRequest

class TvLoginUseCase(private val tvLoginRepository: ITvLoginRepository) {
  suspend fun loginTv(request: TvLoginRequest): State<ResponseModel?> {
    return tvLoginRepository.loginTv(request)
  }
}
