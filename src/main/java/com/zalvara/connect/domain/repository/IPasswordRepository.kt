/*
 * Declares the suspending password calls: changing and validating a password, plus three reset
 * calls for sending an email or OTP, verifying it and resetting. Each call takes its own request
 * type. Only the send call returns a dedicated ForgotPassword model, and the rest return a generic
 * ResponseModel, all wrapped in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.password.ForgotPassword
import com.zalvara.connect.domain.request.password.ChangePasswordRequest
import com.zalvara.connect.domain.request.password.ForgotPasswordRequest
import com.zalvara.connect.domain.request.password.PasswordRequest
import com.zalvara.connect.domain.request.password.ResetPasswordRequest
import com.zalvara.connect.domain.request.password.VerifyOtpForResetPasswordRequest

interface IPasswordRepository {
    suspend fun changePassword(request: ChangePasswordRequest): State<ResponseModel>
    suspend fun validatePassword(request: PasswordRequest): State<ResponseModel>
    suspend fun forgotPasswordSendEmailOrOtp(request: ForgotPasswordRequest): State<ForgotPassword>
    suspend fun resetPassword(request: ResetPasswordRequest): State<ResponseModel>
    suspend fun verifyOtpOrEmailForResetPasswordRequest(request: VerifyOtpForResetPasswordRequest): State<ResponseModel>

}
