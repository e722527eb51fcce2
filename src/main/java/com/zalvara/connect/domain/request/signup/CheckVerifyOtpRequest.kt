/*
 * Pairs a phone number with the code sent to it, both mutable and non-null.
 */
package com.zalvara.connect.domain.request.signup

import com.zalvara.connect.domain.request.IRequest

data class CheckVerifyOtpRequest(
    var PhoneNumber: String,
    var VerificationCode: String
) : IRequest
