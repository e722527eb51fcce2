package com.zalvara.connect.domain.request.signup

import com.zalvara.connect.domain.request.IRequest

/**
 * Every field defaults to null, so SignUpRequest() is valid empty and the type itself requires no
 * field.
 */
data class SignUpRequest(
    var FirstName: String? = null,
    var LastName: String? = null,
    var Email: String? = null,
    var Password: String? = null,
    var PhoneNumber: String? = null,
    var CommunicationPreferences: Boolean? = null,
    var VerificationCode: String? = null
) : IRequest
