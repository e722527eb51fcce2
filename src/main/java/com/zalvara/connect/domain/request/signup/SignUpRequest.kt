/*
 * Collects sign-up details as one IRequest whose fields all default to null, so it can be built
 * empty and filled in later. The SerializedName annotations make Gson use capitalized keys such as
 * FirstName.
 */
package com.zalvara.connect.domain.request.signup

import com.zalvara.connect.domain.request.IRequest
import com.google.gson.annotations.SerializedName

data class SignUpRequest(
    @SerializedName("FirstName") var firstName: String? = null,
    @SerializedName("LastName") var lastName: String? = null,
    @SerializedName("Email") var email: String? = null,
    @SerializedName("Password") var password: String? = null,
    @SerializedName("PhoneNumber") var phoneNumber: String? = null,
    @SerializedName("CommunicationPreferences") var communicationPreferences: Boolean? = null,
    @SerializedName("VerificationCode") var verificationCode: String? = null
) : IRequest
