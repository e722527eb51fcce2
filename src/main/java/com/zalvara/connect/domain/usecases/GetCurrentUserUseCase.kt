/*
 * Returns the current user straight from the user repository, adding nothing.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IUserRepository

class GetCurrentUserUseCase(private val userRepository: IUserRepository) {

    suspend fun getCurrentUser() = userRepository.getCurrentUser()

}
