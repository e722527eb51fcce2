/*
 * Every field is mutable and defaults to null, so a caller sets only the fields one update needs.
 */
package com.zalvara.connect.domain.request.profile

import com.zalvara.connect.domain.request.IRequest

data class UpdateProfileRequest(
    var Firstname: String? = null,
    var Lastname: String? = null,
    var Language: String? = null,
    var Email: String? = null,
    var Phone: String? = null,
    var SmsVerificationCode: String? = null,
    var MarketingEmail: Boolean? = null,
    var UpdateType: Int? = null,
    var SpoilerMode: Boolean? = null
) : IRequest
