/*
 * Passes a LoginRequest straight to ILoginRepository.login and returns the resulting State<Login>
 * as it is, with no validation or mapping of its own.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.repository.ILoginRepository
import com.zalvara.connect.domain.request.login.LoginRequest

class LoginUseCase(private val loginRepository: ILoginRepository) {
  suspend operator fun invoke(request: LoginRequest): State<Login> {
    return loginRepository.login(request)
  }
}
