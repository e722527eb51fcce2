/*
 * Passes an account request straight to the account repository and returns whatever the repository
 * gives back, unchanged.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IAccountRepository
import com.zalvara.connect.domain.request.IRequest

class AccountUseCase(private val accountRepository: IAccountRepository) {
    suspend operator fun invoke(request: IRequest) = accountRepository.getAccount(request)
}
