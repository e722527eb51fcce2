package com.zalvara.connect.presentation.core.tv_guide

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.request.tv_guide.TvGuidesRequest
import com.zalvara.connect.extensions.DataLoader
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.cache.CacheStore
import app.datastore.mapping.DataStoreRepository
import com.zalvara.connect.domain.mappers.TvGuideMapper
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideItemUi
import java.time.LocalDateTime
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import com.zalvara.connect.presentation.base.BaseCacheDataViewModel

class TvGuideViewModel(
    val tvGuideUseCase: TvGuideUseCase,
    val tvGuideMapper: TvGuideMapper,
    cacheDataStore: CacheStore,
    dataStoreRepository: DataStoreRepository
) : BaseCacheDataViewModel(cacheDataStore, dataStoreRepository) {
    /**
     * The channels (with their programmes) of the last loaded window; the programmes screen copies
     * them before it filters by the selected slot.
     */
    val tvGuides = MutableLiveData<List<TvGuideItemUi>>()

    /** The day/hour slot picked on the guide screen; the programmes screen shows that slot. */
    val selectedDateTime = MutableLiveData<LocalDateTime>()

    /**
     * Null until assigned.
     */
    var label: String? = null

    private val guideState = MutableStateFlow<UIState<List<TvGuideItemUi>>>(UIState(Status.Loading))
    private var lastRequest: TvGuidesRequest? = null

    /**
     * Loads the guide for the request's window; the flow starts at Loading and then carries the
     * result LoadTvGuides maps (the guide screen listens to it). getTvGuide reloads the same window.
     */
    fun getTvGuides(request: TvGuidesRequest): StateFlow<UIState<List<TvGuideItemUi>>> {
        lastRequest = request
        getTvGuide()
        return guideState
    }

    /** Shows the programmes of the picked day/hour slot. */
    fun setTvGuides(dateTime: LocalDateTime) {
        selectedDateTime.value = dateTime
    }

    /** Reloads the last requested window (the 30-minute refresh and onResume); no-op before the first request. */
    fun getTvGuide() {
        val request = lastRequest ?: return
        viewModelScope.launch {
            getTvGuides(DataLoader(State.IdleState, DataLoader.JobType.CancelAndRestart), FlowCollector { state ->
                // The list goes out first, so the listener of guideState filters the new channels.
                if (state.state == Status.Success) tvGuides.value = state.data?.items.orEmpty()
                guideState.value = UIState(state.state, state.messege, state.data?.items, state.exception)
            }, request)
        }
    }
}
