/*
 * Asks the injected ISignUpRepository to resend an email for the given ResendEmailRequest and
 * returns the State<ResponseModel> it produces unchanged.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.repository.ISignUpRepository
import com.zalvara.connect.domain.request.signup.ResendEmailRequest

class ResendEmailUseCase(private val singUpRepository: ISignUpRepository) {

  suspend fun reSendEmail(request: ResendEmailRequest): State<ResponseModel> {
    return singUpRepository.reSendEmail(request)
  }
}
