/*
 * Wraps one nullable matchId as an IRequest, with a single-field string form.
 */
package com.zalvara.connect.domain.request.sportbilly

import com.zalvara.connect.domain.request.IRequest

data class GetMatchRequestModel(
    var matchId: Long? = null,
) : IRequest {
    override fun toString() = "GetMatchRequestModel(matchId=$matchId)"
}
