/*
 * Wraps one nullable matchId as an IRequest, identical in shape to the match request.
 */
package com.zalvara.connect.domain.request.sportbilly

import com.zalvara.connect.domain.request.IRequest

data class GetStandingHead2HeadRequestModel(
    var matchId: Long? = null,
) : IRequest {
    override fun toString() = "GetStandingHead2HeadRequestModel(matchId=$matchId)"
}
