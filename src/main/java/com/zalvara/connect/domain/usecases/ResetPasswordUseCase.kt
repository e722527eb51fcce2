/*
 * Sends a ResetPasswordRequest to IPasswordRepository.resetPassword and returns its
 * State<ResponseModel> unchanged. As an operator invoke, it is called as useCase(request) from a
 * coroutine.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.repository.IPasswordRepository
import com.zalvara.connect.domain.request.password.ResetPasswordRequest

class ResetPasswordUseCase(private val passwordRepository: IPasswordRepository) {
  suspend operator fun invoke(request: ResetPasswordRequest): State<ResponseModel> {
    return passwordRepository.resetPassword(request)
  }
}
