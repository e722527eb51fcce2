/*
 * Loads LoginArgs from the injected ILoginArgsRepository and returns its State unchanged. Callers
 * run it as useCase() inside a coroutine.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.loginargs.LoginArgs
import com.zalvara.connect.domain.repository.ILoginArgsRepository

class LoginArgsUseCase(
  private val loginArgsRepository: ILoginArgsRepository
) {
  suspend operator fun invoke(): State<LoginArgs> {
    return loginArgsRepository.getLoginArgs()
  }
}
