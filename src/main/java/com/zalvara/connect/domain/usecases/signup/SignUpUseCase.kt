/*
 * Groups four suspend sign-up calls in one class; each method passes its request object unchanged
 * to the injected ISignUpRepository and returns the repository's State as is, so no validation,
 * mapping or error handling happens here.
 */
package com.zalvara.connect.domain.usecases.signup

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.models.signup.CheckCredential
import com.zalvara.connect.domain.models.signup.Verified
import com.zalvara.connect.domain.repository.ISignUpRepository
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.domain.request.signup.CheckEmailVerifiedRequest
import com.zalvara.connect.domain.request.signup.CheckVerifyOtpRequest
import com.zalvara.connect.domain.request.signup.SignUpRequest

class SignUpUseCase(private val singUpRepository: ISignUpRepository) {

    suspend fun checkCredential(checkCredentialRequest: CheckCredentialRequest): State<CheckCredential> =
        singUpRepository.checkCredential(checkCredentialRequest)

    suspend fun checkVerifiedEmail(checkDetailRequest: CheckEmailVerifiedRequest): State<Verified> =
        singUpRepository.checkVerifiedEmail(checkDetailRequest)


    /**
     * Phone verification takes an OTP request but shares the Verified result type with the email
     * check.
     */
    suspend fun checkVerifiedPhone(checkLinkRequest: CheckVerifyOtpRequest): State<Verified> =
        singUpRepository.checkVerifiedPhone(checkLinkRequest)


    /**
     * Anything the repository throws reaches the caller uncaught.
     */
    suspend fun signUp(signUpRequest: SignUpRequest): State<User> =
        singUpRepository.signUp(signUpRequest)


}
