/*
 * Pairs a nullable phone number with a required, non-null verification code.
 */
package com.zalvara.connect.domain.request.password

import com.zalvara.connect.domain.request.IRequest

data class VerifyOtpForResetPasswordRequest(
    var PhoneNumber: String?,
    var VerificationCode: String
): IRequest
