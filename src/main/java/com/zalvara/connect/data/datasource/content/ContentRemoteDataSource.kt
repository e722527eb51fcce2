package com.zalvara.connect.data.datasource.content

import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.catchups.CatchUpsResponse
import com.zalvara.connect.domain.models.competitions.CompetitionsModel
import com.zalvara.connect.domain.models.competitions.competition.CompetitionModel
import com.zalvara.connect.domain.models.competitions.team.TeamModel
import com.zalvara.connect.domain.models.competitions.teams.TeamsModel
import com.zalvara.connect.domain.models.content.ContentData
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.request.IRequest
import com.zalvara.connect.domain.request.content.CompetitionRequest
import com.zalvara.connect.domain.request.content.ContentDataRequest
import com.zalvara.connect.domain.request.content.TeamRequestModel
import com.zalvara.connect.domain.request.content.TeamsRequestModel
import com.zalvara.connect.frameworks.network.remote.ApiClient

/**
 * Remote source for the content endpoints; every call is a POST made through [ApiClient].
 */
class ContentRemoteDataSource(private val apiClient: ApiClient) {

    /**
     * REST Call For Catch Ups Call
     * @return [State] with a response data of type [CatchUpsResponse]
     */
    suspend fun getCatchUps(request: IRequest): State<CatchUpsResponse> {
        // Unlike the other calls, this one accepts any IRequest, so the caller decides the shape
        // of the body sent.
        val endpointName = "content/catchups"
        // The type argument must stay in step with what this endpoint returns.
        return apiClient.doPostRequest<CatchUpsResponse>(endpointName, request)
    }

    /**
     * REST Call For Competition Call with request param of type [CompetitionRequest]
     * @return [State] with a response data of type [CompetitionModel]
     */
    suspend fun getCompetition(request: CompetitionRequest): State<CompetitionModel> {
        val endpointName = "content/competition"
        return apiClient.doPostRequest<CompetitionModel>(endpointName, request)
    }

    /**
     * REST Call For Competitions Call
     * @return [State] with a response data of type [CompetitionsModel]
     */
    suspend fun getCompetitions(): State<CompetitionsModel> {
        val endpointName = "content/competitions"
        // The endpoint takes no parameters, but every call here is a POST, so an EmptyRequest is
        // sent as the body.
        return apiClient.doPostRequest<CompetitionsModel>(
            endpointName,
            EmptyRequest()
        )
    }

    /**
     * REST Call For Content Data Call
     * @return [State] with a response data of type [ContentData]
     */
    suspend fun getContentData(request: ContentDataRequest): State<ContentData> {
        val endpointName = "content/contentdata"
        return apiClient.doPostRequest<ContentData>(endpointName, request)
    }

    /**
     * REST Call For Team Call
     * @return [State] with a response data of type [TeamModel]
     */
    suspend fun getTeam(model: TeamRequestModel): State<TeamModel> {
        // Every path here has the form "content/<name>" with no leading slash; new endpoints
        // should keep that form.
        val endpointName = "content/team"
        return apiClient.doPostRequest<TeamModel>(endpointName, model)
    }

    /**
     * REST Call For Teams Call
     * @return [State] with a response data of type [TeamsModel]
     */
    suspend fun getTeams(model: TeamsRequestModel): State<TeamsModel> {
        val endpointName = "content/teams"
        return apiClient.doPostRequest<TeamsModel>(endpointName, model)
    }
}
