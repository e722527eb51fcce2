/*
 * Holds a TV login auth code and a pass code that defaults to null.
 */
package com.zalvara.connect.domain.request.tvLogin

import com.zalvara.connect.domain.request.IRequest

data class TvLoginRequest(
    var AuthCode: String?,
    var PassCode: String? = null
) : IRequest
