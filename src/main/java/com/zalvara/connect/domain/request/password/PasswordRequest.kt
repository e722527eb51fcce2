/*
 * IRequest payload wrapping one required, non-null password string.
 */
package com.zalvara.connect.domain.request.password

import com.zalvara.connect.domain.request.IRequest

data class PasswordRequest(
    var Password: String
) : IRequest
