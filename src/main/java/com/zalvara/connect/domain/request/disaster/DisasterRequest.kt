/*
 * Wraps a country code as a request payload implementing IRequest.
 */
package com.zalvara.connect.domain.request.disaster

import com.zalvara.connect.domain.request.IRequest

data class DisasterRequest(val CountryCode: String):IRequest
