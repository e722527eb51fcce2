/*
 * Asks the account repository to delete the account; invoke takes no arguments.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IAccountRepository

class DeleteAccountUseCase(private val accountRepository: IAccountRepository) {
    suspend operator fun invoke() = accountRepository.deleteAccount()
}
