/*
 * Holds a nullable email whose verified state is checked through an IRequest.
 */
package com.zalvara.connect.domain.request.signup

import com.zalvara.connect.domain.request.IRequest

data class CheckEmailVerifiedRequest(
    var EMail: String?
) : IRequest
