/*
 * Holds the nullable email to resend to; its field is spelled Email, not EMail.
 */
package com.zalvara.connect.domain.request.signup

import com.zalvara.connect.domain.request.IRequest

data class ResendEmailRequest(
    var Email: String?
) : IRequest
