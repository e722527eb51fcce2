/*
 * Declares suspending reads for content data, catch-ups, competitions and teams, each returning
 * its model wrapped in State. Competition and team calls come in list and single forms, and the
 * single ones take their own request types. Callers must invoke these from a coroutine or another
 * suspending function.
 */
package com.zalvara.connect.domain.repository

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.catchups.CatchUpsResponse
import com.zalvara.connect.domain.models.competitions.CompetitionsModel
import com.zalvara.connect.domain.models.competitions.competition.CompetitionModel
import com.zalvara.connect.domain.models.competitions.team.TeamModel
import com.zalvara.connect.domain.models.competitions.teams.TeamsModel
import com.zalvara.connect.domain.models.content.ContentData
import com.zalvara.connect.domain.request.IRequest
import com.zalvara.connect.domain.request.content.CompetitionRequest
import com.zalvara.connect.domain.request.content.ContentDataRequest
import com.zalvara.connect.domain.request.content.TeamRequestModel
import com.zalvara.connect.domain.request.content.TeamsRequestModel

interface IContentRepository {
    suspend fun getContentData(request: ContentDataRequest): State<ContentData>
    /**
     * Unlike the other calls it takes the generic IRequest, so it accepts any request type that
     * implements it.
     */
    suspend fun getCatchUps(request: IRequest): State<CatchUpsResponse>
    /**
     * It is the only call in this interface with no request parameter.
     */
    suspend fun getCompetitions(): State<CompetitionsModel>
    suspend fun getTeams(request: TeamsRequestModel): State<TeamsModel>
    suspend fun getCompetition(request: CompetitionRequest): State<CompetitionModel>
    suspend fun getTeam(request: TeamRequestModel): State<TeamModel>
}
