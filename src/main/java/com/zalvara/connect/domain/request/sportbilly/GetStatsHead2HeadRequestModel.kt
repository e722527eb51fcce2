/*
 * Bundles a nullable matchId with nullable homeTeam and awayTeam ids as one IRequest.
 */
package com.zalvara.connect.domain.request.sportbilly

import com.zalvara.connect.domain.request.IRequest

data class GetStatsHead2HeadRequestModel(
    var matchId: Long? = null,
    var homeTeam: Long? = null,
    var awayTeam: Long? = null,
): IRequest {
    /**
     * Prints all three ids in declaration order, so unset ones read as null.
     */
    override fun toString() = "GetStatsHead2HeadRequestModel(matchId=$matchId, homeTeam=$homeTeam, awayTeam=$awayTeam)"
}
