/*
 * Login payload for IRequest; every field is nullable, defaults to null, and may be set later.
 */
package com.zalvara.connect.domain.request.login

import com.zalvara.connect.domain.request.IRequest

data class LoginRequest(
    var Username: String? = null,
    var Password: String? = null,
    var LoginType: Int? = null,
    var PartnerToken: String? = null,
    var PartnerAdditionalInfo: String? = null
) : IRequest
