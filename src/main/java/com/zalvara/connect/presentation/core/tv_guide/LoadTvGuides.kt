/*
 * Runs a guide request through the loader and passes the outcome to the collector as a UI state.
 * The domain guide is converted to its UI model only on success. Failed, exception and loading
 * states go out through their own helpers, and any other status emits nothing.
 */
package com.zalvara.connect.presentation.core.tv_guide

import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.tv_guide.TvGuidesRequest
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.tv_guide.TvGuide
import com.zalvara.connect.domain.uiModel.tvGuide.TvGuideUi
import kotlinx.coroutines.flow.FlowCollector

// Loads the TV guide and emits the resulting state, mapping successful data to its UI model.
suspend fun TvGuideViewModel.getTvGuides(
    loader: DataLoader<TvGuide?>,
    stateCollector: FlowCollector<UIState<TvGuideUi>>,
    request: TvGuidesRequest
) {
    // The use-case call runs inside the loader, which returns one state whose status picks the
    // branch below.
    val state = loader.sendWithUIState { tvGuideUseCase.getTvGuides(request) }
    when (state.state) {
        Status.Success -> {
            // A null guide stays null instead of being mapped.
            stateCollector.emit(
                state.succes(
                    state.data?.let { tvGuideMapper.map(it) })
            )
        }

        Status.Failed -> {
            stateCollector.emit(state.failed())
        }

        Status.Exception -> {
            stateCollector.emit(state.exception())
        }

        // Loading is forwarded like the other listed statuses; unlisted ones fall to else.
        Status.Loading -> {
            stateCollector.emit(state.loading())
        }

        else -> Unit
    }
}
