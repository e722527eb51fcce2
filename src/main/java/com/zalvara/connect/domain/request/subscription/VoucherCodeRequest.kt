/*
 * Data class holding one required, non-null code string.
 */
package com.zalvara.connect.domain.request.subscription

import com.zalvara.connect.domain.request.IRequest

data class VoucherCodeRequest(
    var code: String
) : IRequest
