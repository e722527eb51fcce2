/*
 * Holds two read-only state flows, one for app configuration and one for logout, each starting as
 * a Loading UIState. getAppConfig and logout each launch a coroutine in viewModelScope, run their
 * use case through a DataLoader's sendWithUIState, and emit a UIState built from the result's
 * status. Configuration data is mapped to InitUi before it is emitted, while logout data is passed
 * on unchanged. The two calls share no state and can run in any order.
 */
package com.zalvara.connect.presentation.core.account.country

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
import com.zalvara.connect.domain.models.logout.Logout
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.usecases.ConfigUseCase
import com.zalvara.connect.domain.usecases.LogoutUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountCountrySelectionViewModel(
    dataStoreRepository: DataStoreRepositoryImpl,
    private val configUseCase: ConfigUseCase,
    val logoutUseCase: LogoutUseCase,
    private val mapper: InitMapper,
) : BaseDataStoreViewModel(dataStoreRepository) {
    /**
     * Seeded as Loading, so collectors see a loading state even before getAppConfig has ever been
     * called.
     */
    private val appConfigState: MutableStateFlow<UIState<InitUi?>> = MutableStateFlow(UIState(Status.Loading))
    val appConfigStateFlow = appConfigState.asStateFlow()


    private val logoutState: MutableStateFlow<UIState<Logout?>> = MutableStateFlow(UIState(Status.Loading))
    val logoutStateFlow = logoutState.asStateFlow()

    /**
     * Builds a new DataLoader on every call and emits at most one UIState for each call.
     */
    fun getAppConfig(request: InitRequest) {
        val dataLoader = DataLoader<Init>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val result = dataLoader.sendWithUIState {
                configUseCase(request)
            }

            // Any status other than the four listed falls to else, so nothing is emitted and the
            // flow keeps its previous value.
            when (result.state) {
                Status.Loading -> appConfigState.emit(loading(result))
                Status.Success -> {
                    // A Success with null data still emits succes, carrying null instead of a
                    // mapped InitUi.
                    appConfigState.emit(succes(result, result.data?.let { mapper.map(it) }))
                }

                Status.Failed -> appConfigState.emit(failed(result))
                Status.Exception -> appConfigState.emit(exception(result))
                else -> Unit
            }
        }
    }

    /**
     * Works like getAppConfig, but the Logout payload goes into the state without a mapper.
     */
    fun logout() {
        val dataLoader = DataLoader<Logout>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val result = dataLoader.sendWithUIState {
                logoutUseCase.invoke()
            }
            when (result.state) {
                Status.Loading -> logoutState.emit(loading(result))
                Status.Success -> logoutState.emit(succes(result, result.data))
                Status.Failed -> logoutState.emit(failed(result))
                Status.Exception -> logoutState.emit(exception(result))
                else -> Unit
            }
        }
    }

}
