/*
 * Holds one mutable value, an email or a phone number, sent as an IRequest.
 */
package com.zalvara.connect.domain.request.signup

import com.zalvara.connect.domain.request.IRequest

data class CheckCredentialRequest(
    var EMailOrPhoneNumber: String
) : IRequest
