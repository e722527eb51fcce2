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
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideUi
import com.zalvara.connect.domain.usecases.TvGuideUseCase
import com.zalvara.connect.presentation.base.BaseCacheDataViewModel

class TvGuideViewModel(
    val tvGuideUseCase: TvGuideUseCase,
    val tvGuideMapper: TvGuideMapper,
    cacheDataStore: CacheStore,
    dataStoreRepository: DataStoreRepository
) : BaseCacheDataViewModel(cacheDataStore, dataStoreRepository) {
    /**
     * Wraps TvGuideUi in UIState so one observer sees both the status and the data.
     */
    val tvGuides = MutableLiveData<UIState<TvGuideUi>>()
    /**
     * Null until assigned.
     */
    var label: String? = null

    /**
     * Loads the guide for the request's window; the flow starts at Loading and then carries the
     * result LoadTvGuides maps (the guide screen listens to it).
     */
    fun getTvGuides(request: TvGuidesRequest): StateFlow<UIState<TvGuideUi>> {
        val state = MutableStateFlow<UIState<TvGuideUi>>(UIState(Status.Loading))
        viewModelScope.launch {
            getTvGuides(DataLoader(State.IdleState, DataLoader.JobType.CancelAndRestart), FlowCollector { state.value = it }, request)
        }
        return state
    }
}
