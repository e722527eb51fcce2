/*
 * Forwards a password change request to the password repository; the return type is inferred from
 * that repository call.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IPasswordRepository
import com.zalvara.connect.domain.request.password.ChangePasswordRequest

class ChangePasswordUseCase(private val passwordRepository: IPasswordRepository) {
    suspend fun changePassword(request: ChangePasswordRequest) =
        passwordRepository.changePassword(request)
}
