/*
 * Declares the suspending sign-up calls: registering a user, checking a credential, checking email
 * or phone verification, and resending an email, with each result wrapped in State.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.models.signup.CheckCredential
import com.zalvara.connect.domain.models.signup.Verified
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.domain.request.signup.CheckEmailVerifiedRequest
import com.zalvara.connect.domain.request.signup.CheckVerifyOtpRequest
import com.zalvara.connect.domain.request.signup.ResendEmailRequest
import com.zalvara.connect.domain.request.signup.SignUpRequest

interface ISignUpRepository {
    suspend fun signUp(request: SignUpRequest): State<User>

    suspend fun checkCredential(request: CheckCredentialRequest): State<CheckCredential>

    /**
     * Shares the Verified result type with checkVerifiedPhone, so callers can read both
     * verification checks the same way.
     */
    suspend fun checkVerifiedEmail(request: CheckEmailVerifiedRequest): State<Verified>

    /**
     * Takes a CheckVerifyOtpRequest, so phone verification goes through an OTP request and not an
     * email request.
     */
    suspend fun checkVerifiedPhone(request: CheckVerifyOtpRequest): State<Verified>

    suspend fun reSendEmail(request: ResendEmailRequest): State<ResponseModel>
}
