package com.zalvara.connect.presentation.core.favorites

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.mappers.CatchUpsMapper
import com.zalvara.connect.domain.mappers.ChannelsMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.catchups.CatchUpsRequest
import com.zalvara.connect.domain.usecases.BroadcastUseCase
import com.zalvara.connect.domain.usecases.ContentUseCase
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesViewModel
@Inject
constructor(
    dataStoreRepository: DataStoreRepository,
    private val broadcastUseCase: BroadcastUseCase,
    private val channelsMapper: ChannelsMapper,
    private val contentUseCase: ContentUseCase,
    private val catchUpsMapper: CatchUpsMapper
) :
    BaseDataStoreViewModel(dataStoreRepository) {

    // onResponse is called once per request on the main thread, where viewModelScope dispatches.
    // If the view model is cleared first, the call is cancelled and onResponse never runs.
    fun requestChannels(onResponse: (State<*>) -> Unit) {
        viewModelScope.launch {
            // Only successful data is mapped; other states are passed on without their extra fields
            val state = broadcastUseCase.getChannels()
            onResponse(
                when (state) {
                    is State.IdleState -> State.IdleState
                    is State.LoadingState -> State.LoadingState
                    is State.ExceptionState -> State.ExceptionState(state.exception)
                    is State.ErrorState -> State.ErrorState(state.message)
                    is State.SuccessState -> State.SuccessState(channelsMapper.map(state.data), state.message)
                }
            )
        }
    }
    // This mirrors requestChannels: the request goes to getCatchUps unchanged, and only a success
    // payload passes through catchUpsMapper, keeping its message.
    fun requestCatchUps(request: CatchUpsRequest, onResponse: (State<*>) -> Unit) {
        viewModelScope.launch {
            val state = contentUseCase.getCatchUps(request)
            // Error and exception states are rebuilt carrying only their message or exception.
            onResponse(
                when (state) {
                    is State.IdleState -> State.IdleState
                    is State.LoadingState -> State.LoadingState
                    is State.ExceptionState -> State.ExceptionState(state.exception)
                    is State.ErrorState -> State.ErrorState(state.message)
                    is State.SuccessState -> State.SuccessState(catchUpsMapper.map(state.data), state.message)
                }
            )
        }
    }
}
