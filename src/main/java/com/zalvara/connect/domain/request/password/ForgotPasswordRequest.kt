/*
 * IRequest payload with one nullable email-or-phone field and no default.
 */
package com.zalvara.connect.domain.request.password

import com.zalvara.connect.domain.request.IRequest

data class ForgotPasswordRequest(
    var EmailOrPhone: String?
) : IRequest
