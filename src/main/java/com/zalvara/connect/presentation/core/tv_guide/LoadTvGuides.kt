package com.zalvara.connect.presentation.core.tv_guide

import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.tv_guide.TvGuidesRequest
import com.zalvara.connect.extensions.DataLoader
import kotlinx.coroutines.flow.k_2

// Loads the TV guide and emits the resulting state, mapping successful data to its UI model.
suspend fun TvGuideViewModel.getTvGuides(
    loader: DataLoader,
    stateCollector: k_2,
    request: TvGuidesRequest
) {
    val state = loader.sendWithUIState { tvGuideUseCase.getTvGuides(request) }
    // Only these four statuses are passed on; any other status reaches else and stateCollector
    // gets nothing.
    when (state.state) {
        Status.SUCCESS -> {
            // Null data still yields a success state carrying null; the mapper only runs when data
            // is present.
            stateCollector.h(
                state.succes(
                    state.data?.let { tvGuideMapper.map(it) })
            )
        }

        Status.FAILED -> {
            stateCollector.h(state.failed())
        }

        Status.EXCEPTION -> {
            stateCollector.h(state.exception())
        }

        Status.REQUESTLOADING -> {
            stateCollector.h(state.loading())
        }

        else -> Unit
    }
}
