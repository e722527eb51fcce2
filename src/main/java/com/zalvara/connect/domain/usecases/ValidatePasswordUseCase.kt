package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.repository.IPasswordRepository
import com.zalvara.connect.domain.request.password.PasswordRequest

/**
 * Checks the signed-in user's current password (account/validate-password) before a change of
 * password or of a profile field.
 */
class ValidatePasswordUseCase(private val passwordRepository: IPasswordRepository) {
    suspend fun validatePassword(request: PasswordRequest): State<ResponseModel> =
        passwordRepository.validatePassword(request)
}
