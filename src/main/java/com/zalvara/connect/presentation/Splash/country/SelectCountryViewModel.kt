/*
 * Requests the app configuration through the config use case and exposes the outcome as a state
 * flow of UI models. Each call creates its own flow and loader, launches the request in the view
 * model scope and returns the flow at once. Collectors therefore first see Loading and later the
 * mapped result.
 */
package com.zalvara.connect.presentation.Splash.country

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.InitMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.init.Init
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.usecases.ConfigUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

class SelectCountryViewModel(
    dataStoreRepository: DataStoreRepositoryImpl,
    private val configUseCase: ConfigUseCase,
    private val mapper: InitMapper
) : BaseDataStoreViewModel(dataStoreRepository) {

    fun getAppConfig(request: InitRequest): MutableStateFlow<UIState<out InitUi?>> {
        val state = MutableStateFlow<UIState<out InitUi?>>(UIState(Status.Loading))
        // A new loader is made on every call, so requests from separate calls never share one
        // loader.
        val loader = DataLoader<Init>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val result = loader.sendWithUIState {
                configUseCase.invoke(request)
            }
            // Any status not listed emits nothing, which leaves the flow at its initial Loading
            // value.
            when (result.state) {
                // Only a successful result is mapped to InitUi, and a null payload stays null
                // instead of reaching the mapper.
                Status.Success -> state.emit(result.succes(result.data?.let { mapper.map(it) }))
                Status.Failed -> state.emit(result.failed())
                Status.Loading -> state.emit(result.loading())
                Status.Exception -> state.emit(result.exception())
                else -> {}
            }
        }
        return state
    }
}
