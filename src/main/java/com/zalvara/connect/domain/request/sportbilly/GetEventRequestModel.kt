/*
 * Wraps one nullable matchId as an IRequest, defaulting to null when omitted.
 */
package com.zalvara.connect.domain.request.sportbilly

import com.zalvara.connect.domain.request.IRequest

data class GetEventRequestModel(
    var matchId: Long? = null,
): IRequest {
    override fun toString() = "GetEventRequestModel(matchId=$matchId)"
}
