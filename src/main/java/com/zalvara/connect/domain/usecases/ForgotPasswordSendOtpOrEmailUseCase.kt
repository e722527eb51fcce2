/*
 * Forwards a forgot-password request to the password repository's send-email-or-OTP call; because
 * it suspends, callers must run it from a coroutine.
 */
package com.zalvara.connect.domain.usecases

import com.zalvara.connect.domain.repository.IPasswordRepository
import com.zalvara.connect.domain.request.password.ForgotPasswordRequest

class ForgotPasswordSendOtpOrEmailUseCase(private val passwordRepository: IPasswordRepository) {
    suspend operator fun invoke(request: ForgotPasswordRequest) =
        passwordRepository.forgotPasswordSendEmailOrOtp(request)
}
