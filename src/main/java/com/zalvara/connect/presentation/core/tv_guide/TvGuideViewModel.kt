package com.zalvara.connect.presentation.core.tv_guide

import androidx.lifecycle.MutableLiveData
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
}
