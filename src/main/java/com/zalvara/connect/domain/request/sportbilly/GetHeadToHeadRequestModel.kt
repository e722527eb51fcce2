/*
 * Carries two nullable team ids, team1 and team2, as an IRequest.
 */
package com.zalvara.connect.domain.request.sportbilly

import com.zalvara.connect.domain.request.IRequest

data class GetHeadToHeadRequestModel(
    var team1: Long? = null,
    var team2: Long? = null,
): IRequest {
    /**
     * A request with team1 5 and team2 9 prints as GetHeadToHeadRequestModel(team1=5, team2=9).
     */
    override fun toString() = "GetHeadToHeadRequestModel(team1=$team1, team2=$team2)"
}
