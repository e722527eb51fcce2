/*
 * Runs logout through the injected ILogoutRepository and returns its State<Logout> unchanged.
 * Callers invoke it as useCase() from a coroutine.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.logout.Logout
import com.zalvara.connect.domain.repository.ILogoutRepository

class LogoutUseCase(private val logoutRepository: ILogoutRepository) {
  suspend operator fun invoke(): State<Logout> {
    return logoutRepository.logout()
  }
}
