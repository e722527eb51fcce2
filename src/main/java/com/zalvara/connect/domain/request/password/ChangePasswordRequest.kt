/*
 * IRequest payload pairing the current and new password, both required and non-null.
 */
package com.zalvara.connect.domain.request.password

import com.zalvara.connect.domain.request.IRequest

data class ChangePasswordRequest(
    var CurrentPassword: String,
    var NewPassword: String
): IRequest
