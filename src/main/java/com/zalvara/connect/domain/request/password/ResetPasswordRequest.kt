/*
 * Reset payload of contact, password and key, each nullable with no default.
 */
package com.zalvara.connect.domain.request.password

import com.zalvara.connect.domain.request.IRequest

data class ResetPasswordRequest(
    var EmailOrPhone: String?,
    var Password: String?,
    var ResetKey: String?,
): IRequest
