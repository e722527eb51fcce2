/*
 * Loads competition, teams, single-team and TV guide data for one screen and publishes each result
 * as its own UI state stream. Each public get method starts a coroutine in viewModelScope, runs
 * its use case through a freshly built DataLoader, maps a successful domain result to a UI model
 * with the matching mapper, and emits the outcome to a private MutableStateFlow. The screen reads
 * that outcome through the read-only StateFlow beside it. The four streams share no state with
 * each other, so they can be requested in any order. A companion helper picks whether the screen
 * was opened for a team or a competition.
 */
package com.zalvara.connect.presentation.competition

import androidx.lifecycle.viewModelScope
import app.cache.CacheStore
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.CompetitionMapper
import com.zalvara.connect.domain.mappers.TeamMapper
import com.zalvara.connect.domain.mappers.TeamsMapper
import com.zalvara.connect.domain.mappers.TvGuideMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.competitions.competition.CompetitionModel
import com.zalvara.connect.domain.models.competitions.team.TeamModel
import com.zalvara.connect.domain.models.competitions.teams.TeamsModel
import com.zalvara.connect.domain.models.tv_guide.TvGuide
import com.zalvara.connect.domain.request.content.CompetitionAndTeamTevGuideRequest
import com.zalvara.connect.domain.request.content.CompetitionRequest
import com.zalvara.connect.domain.request.content.TeamRequestModel
import com.zalvara.connect.domain.request.content.TeamsRequestModel
import com.zalvara.connect.domain.uiModel.content.CompetitionUiModel
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideUi
import com.zalvara.connect.domain.uiModel.content.teams.TeamsUiModel
import com.zalvara.connect.domain.uiModel.content.team.TeamUiModel
import com.zalvara.connect.domain.usecases.GetCompetitionUseCase
import com.zalvara.connect.domain.usecases.GetTeamUseCase
import com.zalvara.connect.domain.usecases.GetTeamsUseCase
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseCacheDataViewModel
import com.zalvara.connect.presentation.utils.enums.CompetitionAndTeamFragmentOpenFrom
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Takes its use cases and mappers as constructor arguments; the cache store and data store
 * repository are only passed up to BaseCacheDataViewModel and are not kept as fields here.
 */
class CompetitionViewModel(
    private val competitionUseCase: GetCompetitionUseCase,
    private val getTeamsUseCase: GetTeamsUseCase,
    private val getTeamUseCase: GetTeamUseCase,
    private val tvGuideUseCase: TvGuideUseCase,
    private val competitionsMapper: CompetitionMapper,
    private val teamsMapper: TeamsMapper,
    private val teamMapper: TeamMapper,
    private val tvGuideMapper: TvGuideMapper,
    cacheDataStore: CacheStore,
    dataStoreRepository: DataStoreRepositoryImpl,
) : BaseCacheDataViewModel(cacheDataStore, dataStoreRepository) {

    companion object {
        /**
         * Decides the open mode from a host string or, failing that, a source name, and returns
         * args only when both are null or empty. A non-empty host always wins, so host "cup" with
         * sourceName "team-x" gives COMPETITION.
         */
        fun resolveOpenFrom(
            args: CompetitionAndTeamFragmentOpenFrom,
            host: String?,
            sourceName: String?,
        ): CompetitionAndTeamFragmentOpenFrom {
            // sourceName is only consulted when host is null or empty
            val source = host?.takeIf { it.isNotEmpty() } ?: sourceName
            // An empty host falls back to sourceName. For example, host "" with sourceName
            // "team-x" returns TEAM.
            return when {
                !source.isNullOrEmpty() -> {
                    // The match is a case-sensitive substring test, so "my-team" gives TEAM but
                    // "Team" gives COMPETITION; any non-empty source without "team" counts as a
                    // competition.
                    if (source.contains("team")) CompetitionAndTeamFragmentOpenFrom.TEAM
                    else CompetitionAndTeamFragmentOpenFrom.COMPETITION
                }

                else -> args
            }
        }
    }

    /* -------------------------------------------------
    ---------------- competition state -----------------
    ---------------------------------------------------- */
    private val _competitionState: MutableStateFlow<UIState<CompetitionUiModel>> =
        MutableStateFlow(UIState(state = Status.Loading))
    /**
     * Starts as Loading before any request is made, so collectors see a loading state until
     * getCompetition emits; the three flows below start the same way.
     */
    val competitionStateFlow: StateFlow<UIState<CompetitionUiModel>> =
        _competitionState.asStateFlow()

    /* -------------------------------------------------
    ---------------- teams state -----------------
    ---------------------------------------------------- */
    private val _teamsState: MutableStateFlow<UIState<TeamsUiModel>> =
        MutableStateFlow(UIState(state = Status.Loading))
    /**
     * Written only by getTeams.
     */
    val teamsStateFlow: StateFlow<UIState<TeamsUiModel>> = _teamsState.asStateFlow()

    /* -------------------------------------------------
    ---------------- team state -----------------
    ---------------------------------------------------- */
    private val _teamState: MutableStateFlow<UIState<TeamUiModel>> =
        MutableStateFlow(UIState(state = Status.Loading))
    /**
     * Written only by getTeam, and kept apart from teamsStateFlow so a single-team result never
     * replaces the teams list.
     */
    val teamStateFlow: StateFlow<UIState<TeamUiModel>> = _teamState.asStateFlow()

    /* -------------------------------------------------
    ---------------- tvGuide state -----------------
    ---------------------------------------------------- */
    private val _tvGuideState: MutableStateFlow<UIState<TvGuideUi>> =
        MutableStateFlow(UIState(state = Status.Loading))
    /**
     * Written only by getTvGuides, whose use case result is nullable.
     */
    val tvGuideStateFlow: StateFlow<UIState<TvGuideUi>> = _tvGuideState.asStateFlow()


    fun getTeams(teamsRequestModel: TeamsRequestModel) {
        // A new DataLoader is built on every call and not stored in a field, so two calls to
        // getTeams do not share a loader.
        val loader = DataLoader<TeamsModel>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        // The coroutine lives in viewModelScope and is cancelled when the ViewModel is cleared, so
        // a result that arrives after that is never emitted.
        viewModelScope.launch {
            val uiState = loader.sendWithUIState {
                getTeamsUseCase.invoke(teamsRequestModel)
            }
            // Each of the four statuses is rewrapped with its matching helper; any other status
            // falls to the else branch and emits nothing, leaving the flow at its previous value.
            when (uiState.state) {
                Status.Success -> {
                    // The mapper runs only when data is non-null, so a Success with null data
                    // still emits a success state, carrying null instead of a mapped model.
                    val uiCompetition = uiState.data?.let(teamsMapper::map)
                    _teamsState.emit(uiState.succes(uiCompetition))
                }

                Status.Failed -> _teamsState.emit(uiState.failed())

                Status.Loading -> _teamsState.emit(uiState.loading())

                Status.Exception -> _teamsState.emit(uiState.exception())

                else -> Unit
            }
        }
    }

    fun getTvGuides(tvGuideRequest: CompetitionAndTeamTevGuideRequest) {
        val loader = DataLoader<TvGuide?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val uiState = loader.sendWithUIState {
                // The loader is typed with a nullable TvGuide, so a null guide from the use case
                // can still arrive in the Success branch and is emitted as success with null.
                tvGuideUseCase.getTvGuides(tvGuideRequest)
            }
            when (uiState.state) {
                Status.Success -> {
                    val uiCompetition = uiState.data?.let(tvGuideMapper::map)
                    _tvGuideState.emit(uiState.succes(uiCompetition))
                }

                Status.Failed -> _tvGuideState.emit(uiState.failed())

                Status.Loading -> _tvGuideState.emit(uiState.loading())

                Status.Exception -> _tvGuideState.emit(uiState.exception())

                else -> Unit
            }
        }
    }

    fun getCompetition(competitionRequest: CompetitionRequest) {
        // Same steps as getTeams, but the result feeds competitionStateFlow through
        // competitionsMapper.
        val loader = DataLoader<CompetitionModel>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        // Repeated calls each launch their own coroutine, so whichever request finishes last sets
        // the final competition state.
        viewModelScope.launch {
            val uiState = loader.sendWithUIState {
                competitionUseCase.getCompetition(competitionRequest)
            }
            when (uiState.state) {
                Status.Success -> {
                    val uiCompetition = uiState.data?.let(competitionsMapper::map)
                    _competitionState.emit(uiState.succes(uiCompetition))
                }

                Status.Failed -> _competitionState.emit(uiState.failed())

                Status.Loading -> _competitionState.emit(uiState.loading())

                Status.Exception -> _competitionState.emit(uiState.exception())

                else -> Unit
            }
        }
    }

    fun getTeam(teamRequestModel: TeamRequestModel) {
        // Same steps as getTeams, but the result goes to teamStateFlow through teamMapper.
        val loader = DataLoader<TeamModel>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val uiState = loader.sendWithUIState {
                getTeamUseCase.invoke(teamRequestModel)
            }
            when (uiState.state) {
                Status.Success -> {
                    val uiTeam = uiState.data?.let(teamMapper::map)
                    // A null team in a successful result is emitted as a success state with null
                    // data, and teamMapper is not called.
                    _teamState.emit(uiState.succes(uiTeam))
                }

                Status.Failed -> _teamState.emit(uiState.failed())

                Status.Loading -> _teamState.emit(uiState.loading())

                Status.Exception -> _teamState.emit(uiState.exception())

                else -> Unit
            }
        }
    }

}
