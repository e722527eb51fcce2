/*
 * Holds one mutable, nullable phone number as the request's only payload.
 */
package com.zalvara.connect.domain.request.profile

import com.zalvara.connect.domain.request.IRequest

data class UpdatePhoneOtpRequest(var PhoneNumber: String?): IRequest
