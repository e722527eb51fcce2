package com.zalvara.connect.data.datasource.content

import com.zalvara.connect.domain.models.base.BaseResponse
import com.zalvara.connect.domain.models.catchups.CatchUpsResponse
import com.zalvara.connect.domain.models.competitions.CompetitionsModel
import com.zalvara.connect.domain.models.competitions.competition.CompetitionModel
import com.zalvara.connect.domain.models.competitions.team.TeamModel
import com.zalvara.connect.domain.models.competitions.teams.TeamsModel
import com.zalvara.connect.domain.models.content.ContentData
import com.zalvara.connect.frameworks.network.remote.ApiClient
import kotlinx.coroutines.flow.Flow

// doPostRequest checks connectivity itself before sending the request.
class ContentRemoteDataSource {

    suspend fun getContentData(id: String): Flow<ApiState> {
        // Every call builds its own ApiClient over the shared LocalDataSource instance.
        val apiClient = ApiClient(LocalDataSource.getInstance())
        val endpoint = RequestBuilder.queryById(ContentExtra.queryRequest,ContentUtils.getRequestId(id)).toQueryString()
        return apiClient.doPostRequest<BaseResponse<ContentData>>(endpoint)
    }

    suspend fun getCatchUps(id: String?): Flow<ApiState> {
        val apiClient = ApiClient(LocalDataSource.getInstance())
        // A null id is sent as an empty string, not rejected, and unlike getContentData the extra
        // true is passed to getRequestId.
        val endpoint = RequestBuilder.queryById(ContentExtra.queryRequest,ContentUtils.getRequestId(id ?: "",true)).toQueryString()
        return apiClient.doPostRequest<BaseResponse<CatchUpsResponse>>(endpoint)
    }

    suspend fun getCompetitions(): Flow<ApiState> {
        val apiClient = ApiClient(LocalDataSource.getInstance())
        // With no caller id, an empty id still goes through getRequestId.
        val endpoint = RequestBuilder.queryByCompetitionId(ContentExtra.competitionsRequest,ContentUtils.getRequestId("")).toQueryString()
        return apiClient.doPostRequest<BaseResponse<CompetitionsModel>>(endpoint)
    }
    suspend fun getCompetition(id:String?): Flow<ApiState> {
        val apiClient = ApiClient(LocalDataSource.getInstance())
        // Unlike the content calls, the id skips getRequestId; a null id becomes an empty string,
        // as in getTeams and getTeam.
        val endpoint = RequestBuilder.queryByCompetitionId(ContentExtra.competitionRequest,id ?: "").toQueryString()
        return apiClient.doPostRequest<BaseResponse<CompetitionModel>>(endpoint)
    }
    suspend fun getTeams(id:String?): Flow<ApiState> {
        val apiClient = ApiClient(LocalDataSource.getInstance())
        val endpoint = RequestBuilder.queryByCompetitionId(ContentExtra.teamsRequest,id ?: "").toQueryString()
        return apiClient.doPostRequest<BaseResponse<TeamsModel>>(endpoint)
    }
    suspend fun getTeam(id:String?): Flow<ApiState> {
        val apiClient = ApiClient(LocalDataSource.getInstance())
        val endpoint = RequestBuilder.queryByTeamId(ContentExtra.teamRequest,id ?: "").toQueryString()
        return apiClient.doPostRequest<BaseResponse<TeamModel>>(endpoint)
    }
}
