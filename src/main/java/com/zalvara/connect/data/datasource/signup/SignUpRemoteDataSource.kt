/*
 * Wraps five account endpoints behind suspend functions, each sending its request object through
 * the shared ApiClient to a fixed relative path and returning the resulting State without any
 * further handling. The only state is the injected client; the methods do not depend on each
 * other, and this class enforces no order between them.
 */
package com.zalvara.connect.data.datasource.signup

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
import com.zalvara.connect.frameworks.network.remote.ApiClient

// Sign-up endpoints; each call is a POST whose response is mapped to a State by the ApiClient.
class SignUpRemoteDataSource(private val apiClient: ApiClient) {

    suspend fun checkCredential(
        request: CheckCredentialRequest
    ): State<CheckCredential> {
        // The type argument must match the State type declared above, because the client's result
        // is returned as is.
        return apiClient.doPostRequest<CheckCredential>(
            "account/check-credential",
            request
        )
    }

    suspend fun checkVerifiedEmail(
        request: CheckEmailVerifiedRequest
    ): State<Verified> {
        return apiClient.doPostRequest<Verified>(
            "account/check-verified",
            request
        )
    }

    /**
     * Phone verification uses the OTP endpoint but yields the same Verified model as the email
     * check.
     */
    suspend fun checkVerifiedPhone(
        request: CheckVerifyOtpRequest
    ): State<Verified> {
        return apiClient.doPostRequest<Verified>(
            "account/verify-otp",
            request
        )
    }

    suspend fun reSendEmail(
        request: ResendEmailRequest
    ): State<ResponseModel> {
        // Returns only the generic ResponseModel, with no sign-up-specific payload.
        return apiClient.doPostRequest<ResponseModel>(
            "account/resend-email",
            request
        )
    }


    suspend fun signUp(
        request: SignUpRequest
    ): State<User> {
        // A successful State carries the newly created User.
        return apiClient.doPostRequest<User>(
            "account/sign-up", request)
    }

}
