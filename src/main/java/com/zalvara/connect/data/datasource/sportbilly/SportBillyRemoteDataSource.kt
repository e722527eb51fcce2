/*
 * Fetches match data by unpacking each request model into arguments for the matching ApiClient
 * call and returning that call's result unchanged. Every method suspends, so callers need a
 * coroutine; nothing here catches, so failures reach the caller.
 */
package com.zalvara.connect.data.datasource.sportbilly

import com.zalvara.connect.domain.request.sportbilly.GetEventRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetHeadToHeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetMatchRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStandingHead2HeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStatsHead2HeadRequestModel
import com.zalvara.connect.frameworks.network.remote.ApiClient

class SportBillyRemoteDataSource(private val apiClient: ApiClient) {

    suspend fun getMatch(request: GetMatchRequestModel) =
        apiClient.getMatch(request.matchId)

    suspend fun getEvents(request: GetEventRequestModel) =
        apiClient.getEvent(request.matchId)

    suspend fun getStandingHead2Head(request: GetStandingHead2HeadRequestModel) =
        apiClient.getStandingsHead2Head(request.matchId)

    /**
     * Argument order matters: match id, then home team, then away team.
     */
    suspend fun getStatsHead2Head(request: GetStatsHead2HeadRequestModel) =
        apiClient.getStatsHead2Head(
            request.matchId,
            request.homeTeam,
            request.awayTeam
        )

    /**
     * Unlike the other calls, this lookup takes two teams and no match id.
     */
    suspend fun getHead2Head(request: GetHeadToHeadRequestModel) =
        apiClient.getHead2Head(request.team1, request.team2)
}
