/*
 * Delegates OTP verification to the password repository.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.repository.IPasswordRepository
import com.zalvara.connect.domain.request.password.VerifyOtpForResetPasswordRequest

/** Checks the phone OTP of a forgotten-password reset (account/verify-reset-otp). */
class VerifyOtpForResetPasswordUseCase(private val passwordRepository: IPasswordRepository) {
    /**
     * As an operator invoke it is called as useCase(request); the repository's State is returned
     * untouched, so callers handle success and failure.
     */
    suspend operator fun invoke(request: VerifyOtpForResetPasswordRequest): State<ResponseModel> =
        passwordRepository.verifyOtpOrEmailForResetPasswordRequest(request)
}
