/*
 * Backs an event page screen with five state flows that hold the match, event, stats, head-to-head
 * and standings replies. Each flow is filled by its own request method, which runs a use case
 * through a DataLoader and republishes the reply's status. setEvent stores the chosen event and,
 * when it has a nonzero SportBilly id, loads the match. getHead2Head later reads both that event
 * and the current match state to map its reply, so it relies on setEvent having run first. A
 * collector started in init folds the stats, head-to-head and standings states into one readiness
 * flag, and the spoiler choice is written to the local data store and sent to the profile.
 */
package com.zalvara.connect.presentation.player.base.eventPage.viewModel

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.Head2HeadMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.sportbilly.SportBillyGetMatchModel
import com.zalvara.connect.domain.models.sportbilly.headToHead.SportBillyHead2HeadModel
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.request.profile.UpdateType
import com.zalvara.connect.domain.request.sportbilly.GetEventRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetHeadToHeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetMatchRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStandingHead2HeadRequestModel
import com.zalvara.connect.domain.request.sportbilly.GetStatsHead2HeadRequestModel
import com.zalvara.connect.domain.uiModel.event.EventUiModel
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetHeadToHeadUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetMatchUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetSportBillyEventUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetStandingsHead2HeadUseCase
import com.zalvara.connect.domain.usecases.sportbilly.GetStatsHead2HeadUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.isEventStarted
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import com.zalvara.connect.presentation.utils.PreferenceKeys
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * No request starts until a caller invokes one of the get methods or setEvent, and every coroutine
 * here runs in viewModelScope, so each ends when the view model is cleared.
 */
class EventPageViewModel(dataStoreRepository: DataStoreRepositoryImpl,
                         private val getMatchUseCase : GetMatchUseCase,
                         private val getEventUseCase : GetSportBillyEventUseCase,
                         private val getStatsHead2HeadUseCase: GetStatsHead2HeadUseCase,
                         private val getHeadToHeadUseCase: GetHeadToHeadUseCase,
                         private val getStandingsHead2HeadUseCase: GetStandingsHead2HeadUseCase,
                         private val head2headMapper: Head2HeadMapper,
                         private val updateProfileUseCase: UpdateProfileUseCase,
                         getCurrentUserUseCase: GetCurrentUserUseCase,) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Every section flow starts in Loading, so the readiness flag stays false until stats,
     * head-to-head and standings have each produced a state other than Loading.
     */
    private val matchState = MutableStateFlow<UIState<*>>(UIState<Any>(Status.Loading))
    val matchStateFlow = matchState.asStateFlow()
    private val eventState = MutableStateFlow<UIState<*>>(UIState<Any>(Status.Loading))
    val eventStateFlow = eventState.asStateFlow()
    private val statsState = MutableStateFlow<UIState<*>>(UIState<Any>(Status.Loading))
    val statsStateFlow = statsState.asStateFlow()
    private val head2headState = MutableStateFlow<UIState<*>>(UIState<Any>(Status.Loading))
    val head2headStateFlow = head2headState.asStateFlow()
    private val standingsState = MutableStateFlow<UIState<*>>(UIState<Any>(Status.Loading))
    val standingsStateFlow = standingsState.asStateFlow()
    /**
     * Starts true, but the init collector's first emission sets it to false, because all three
     * watched sections begin in Loading.
     */
    val isReadyState = MutableStateFlow(true)
    val isReadyStateFlow = isReadyState.asStateFlow()
    /**
     * The property's generated setter would be setEvent(EventUiModel?), the same JVM signature as
     * the setEvent function below, so it is renamed assignEvent to let both compile.
     */
    @set:JvmName("assignEvent")
    var event: EventUiModel? = null

    init {
        val updateNumber = MutableStateFlow<UIState<*>>(UIState<Any>(Status.Loading))

        viewModelScope.launch {
            // Each input is reduced to its status only, so a data change that keeps the same
            // status does not change the flag, and distinctUntilChanged keeps a repeated flag from
            // being emitted.
            combine(
                statsStateFlow.map { it.state },
                head2headStateFlow.map { it.state },
                standingsStateFlow.map { it.state },
            ) { statsState, head2headState, standingState ->
                // true while any of the sections is still loading
                statsState == Status.Loading
                    || head2headState == Status.Loading
                    || standingState == Status.Loading
            }.distinctUntilChanged().collect {
                // Ready is the negation of "any section loading": for example, stats Success,
                // head-to-head Failed and standings Loading give true for loading, so false is
                // emitted.
                isReadyState.emit(!it)
            }
        }

    }

    fun getEvent(getEventRequestModel: GetEventRequestModel) {
        // A fresh loader is built on each call; sendWithUIState runs the use case and returns a
        // UIState whose status picks which helper builds the emitted value.
        val eventStateLoader = DataLoader<Any?>(State.IdleState, DataLoader.JobType.CancelAndRestart)

        viewModelScope.launch {
            val result = eventStateLoader.sendWithUIState { getEventUseCase.invoke(getEventRequestModel) }
            // Only Success carries the reply data forward, and any status not listed leaves
            // eventState unchanged.
            when (result.state) {
                Status.Success -> eventState.emit(result.succes(result.data))
                Status.Failed -> eventState.emit(result.failed())
                Status.Loading -> eventState.emit(result.loading())
                Status.Exception -> eventState.emit(result.exception())
                else -> Unit
            }
        }
    }

    fun getHead2Head(getHeadToHeadRequestModel: GetHeadToHeadRequestModel) {
        val head2headStateLoader = DataLoader<Any?>(State.IdleState, DataLoader.JobType.CancelAndRestart)

        viewModelScope.launch {
            val result = head2headStateLoader.sendWithUIState { getHeadToHeadUseCase.invoke(getHeadToHeadRequestModel) }
            when (result.state) {
                Status.Success -> {
                    // The reply is cast to the head-to-head model and only its Items list is
                    // mapped, so a null reply gives the mapper a null list.
                    val dataList = (result.data as SportBillyHead2HeadModel?)?.Items
                    // The mapper also gets the stored event and whatever data matchStateFlow holds
                    // at this moment, so a call made before setEvent's match reply succeeds passes
                    // the data of an earlier match state.
                    head2headState.emit(result.succes(head2headMapper.mapHeadToHead(dataList,event,matchStateFlow.value.data as SportBillyGetMatchModel?)))
                }
                Status.Failed -> head2headState.emit(result.failed())
                Status.Loading -> head2headState.emit(result.loading())
                Status.Exception -> head2headState.emit(result.exception())
                else -> Unit
            }
        }
    }

    fun getStandings(getStandingHead2HeadRequestModel: GetStandingHead2HeadRequestModel) {
        val standingsStateLoader = DataLoader<Any?>(State.IdleState, DataLoader.JobType.CancelAndRestart)

        viewModelScope.launch {
            // The standings data is emitted unmapped on Success, unlike the head-to-head reply.
            val result = standingsStateLoader.sendWithUIState { getStandingsHead2HeadUseCase.invoke(getStandingHead2HeadRequestModel) }
            when (result.state) {
                Status.Success -> standingsState.emit(result.succes(result.data))
                Status.Failed -> standingsState.emit(result.failed())
                Status.Loading -> standingsState.emit(result.loading())
                Status.Exception -> standingsState.emit(result.exception())
                else -> Unit
            }
        }
    }

    fun getStats(getStatsHead2HeadRequestModel: GetStatsHead2HeadRequestModel) {
        val statsStateLoader = DataLoader<Any?>(State.IdleState, DataLoader.JobType.CancelAndRestart)

        viewModelScope.launch {
            // The stats state emitted here also supplies the requestTime that hasEventStarted uses
            // as server time.
            val result = statsStateLoader.sendWithUIState { getStatsHead2HeadUseCase(getStatsHead2HeadRequestModel) }
            when (result.state) {
                Status.Success -> statsState.emit(result.succes(result.data))
                Status.Failed -> statsState.emit(result.failed())
                Status.Loading -> statsState.emit(result.loading())
                Status.Exception -> statsState.emit(result.exception())
                else -> Unit
            }
        }
    }

    fun setEvent(event : EventUiModel?){
        this.event = event
        // make a request for match based on the sportBilly id
        val sportBillyId = event?.SportBillyId
        // No match request is made for a null event, a null id or an id of 0, and matchState then
        // keeps its previous value.
        if(sportBillyId!=null && this@EventPageViewModel.event?.SportBillyId!=0)
        {
            // The id is converted to Int and then to Long for the request, so for example 4521
            // becomes 4521L.
            val getMatchRequestModel = GetMatchRequestModel(sportBillyId.toInt().toLong())
            val matchStateLoader = DataLoader<Any?>(State.IdleState, DataLoader.JobType.CancelAndRestart)

            viewModelScope.launch {
                val result = matchStateLoader.sendWithUIState { getMatchUseCase.invoke(getMatchRequestModel) }
                // A reply for an event that a later setEvent has replaced is dropped.
                if (this@EventPageViewModel.event != event) return@launch
                when (result.state) {
                    Status.Success -> matchState.emit(result.succes(result.data))
                    Status.Failed -> matchState.emit(result.failed())
                    Status.Loading -> matchState.emit(result.loading())
                    Status.Exception -> matchState.emit(result.exception())
                    else -> Unit
                }
            }
        }
    }

    /** The viewer's spoiler choice: stored on the device and saved to the profile (SpoilerMode). */
    fun saveSpoilerMode(show: Boolean) {
        // The value is stored locally before the network call, so the device keeps the new choice
        // even when the profile update does not finish.
        saveBooleanToDataStore(show, PreferenceKeys.SHOW_SPOILER)
        viewModelScope.launch {
            // The use case's result is not read here, so no state flow reflects whether the
            // profile was updated.
            updateProfileUseCase.updateProfile(UpdateProfileRequest(UpdateType = UpdateType.SPOILER.code, SpoilerMode = show))
        }
    }

    /** The home side's players from the match's raw line-up; empty when there is none. */
    fun createHomeList(homeTeamLineUp: List<Any>): List<Any> = homeTeamLineUp.filterNotNull()

    /** The away side's players from the match's raw line-up; empty when there is none. */
    fun createAwayList(awayTeamLineUp: List<Any>): List<Any> = awayTeamLineUp.filterNotNull()

    fun hasEventStarted() : Boolean{
        // Without a start time the event counts as not started; otherwise the start is compared
        // with the request time on the latest stats state, which serves as server time.
        return if(event?.EventStartTime==null) false
            else event?.EventStartTime!!.isEventStarted(serverTimeStr = statsStateFlow.value.requestTime )
    }
}
