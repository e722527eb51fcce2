/*
 * Loads the app configuration and publishes its outcome as a StateFlow of UIState, and also saves
 * the current user's spoiler-mode setting to the DataStore. getAppConfig sends the config use case
 * through a DataLoader and branches on the status of the result. On success it maps Init to InitUi
 * with the mapper. For every other handled status it re-emits the matching UIState without data.
 * getCurrentUser uses the same loader pattern but only writes a boolean preference and emits no UI
 * state.
 */
package com.zalvara.connect.presentation.Splash

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.InitMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.init.Init
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.init.InitRequest
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.domain.usecases.ConfigUseCase
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class SplashViewModel(
    private val configUseCase: ConfigUseCase,
    private val mapper: InitMapper,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    dataStoreRepository: DataStoreRepositoryImpl
) : BaseDataStoreViewModel(dataStoreRepository){

    /**
     * Starts at Loading, so collectors show a loading state until the first result is emitted.
     */
    private val mutableUiState = MutableStateFlow<UIState<out InitUi?>>(
        UIState(Status.Loading)
    )
    /**
     * A read-only view; only this ViewModel can emit new states.
     */
    val uiState = mutableUiState.asStateFlow()

    fun getAppConfig(request:InitRequest){
        val loader = DataLoader<Init>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            // sendWithUIState wraps the use-case call, and the when below branches on the state it
            // reports.
            val callResult = loader.sendWithUIState { configUseCase.invoke(request = request) }
            when (callResult.state) {
                Status.Success -> {
                    // A success without data emits a null InitUi, which the `out InitUi?` type
                    // allows.
                    val map = callResult.data?.let { mapper.map(it) }
                    mutableUiState.emit(
                        callResult.succes(data = map)
                    )
                }
                Status.Failed -> {
                    mutableUiState.emit(
                        callResult.failed()
                    )
                }
                // A Loading result is passed on as a Loading state, so the UI stays in its loading
                // view.
                Status.Loading -> {
                    mutableUiState.emit(
                        callResult.loading()
                    )
                }
                Status.Exception -> {
                    mutableUiState.emit(
                        callResult.exception()
                    )
                }

                else -> {}
            }
        }
    }
    fun getCurrentUser(){
        val loader = DataLoader<User?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val callResult = loader.sendWithUIState { getCurrentUserUseCase.getCurrentUser() }
            // Used when the user is null or has no SpoilerMode value. For example, a null user
            // stores false, while a user with SpoilerMode true stores true.
            val defaultValue = false
            // Only a successful result writes the preference. On failure or exception the stored
            // value stays as it was.
            when (callResult.state) {
                Status.Success -> {
                    saveBooleanToDataStore(callResult.data?.SpoilerMode ?: defaultValue, PreferenceKeys.SPOILER_MODE)
                }

                else -> {}
            }
        }
    }

}
