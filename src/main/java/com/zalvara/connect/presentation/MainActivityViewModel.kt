/*
 * Runs a partner-token login for MainActivity and publishes its progress as a StateFlow of UIState
 * holding LoginUiData. The deep-link handler stores eventId, vodId and isVod here before it calls
 * login. login runs the use case through a new DataLoader in viewModelScope, then emits a UIState
 * that matches the result's status, mapping Login to LoginUiData only on success.
 */
package com.zalvara.connect.presentation

import androidx.lifecycle.viewModelScope
import app.cache.CacheStore
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.uiModel.login.login.LoginUiData
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseCacheDataViewModel
import kotlinx.coroutines.launch

/**
 * The [MainActivityViewModel] class serves as the ViewModel for [MainActivity].
 */
class MainActivityViewModel(
    private val loginUseCase: LoginUseCase,
    private val loginUiMapper: LoginUiMapper,
    dataStoreRepository: DataStoreRepositoryImpl,
    cacheDataStore: CacheStore
)
    : BaseCacheDataViewModel(cacheDataStore, dataStoreRepository) {
    /**
     * The flow starts in Loading, so collectors see Loading before any login has run.
     */
    val mutableUiState = MutableStateFlow<UIState<out LoginUiData?>>(UIState(Status.Loading))
    /**
     * This is a read-only view of the same flow, so collectors see every value emitted into
     * mutableUiState.
     */
    val uiState = mutableUiState.asStateFlow()
    var eventId: String? = null
    var vodId: String? = null
    /**
     * The default is true; the handler sets it to false only for event links.
     */
    var isVod: Boolean = true
    var isDeepLinkHandled = false

    fun login(data: LoginRequest) {
        // Each call builds a fresh loader that starts from IdleState, so no loader state carries
        // over between calls.
        val loader = DataLoader<Login>(
            State.IdleState,
            DataLoader.JobType.CancelAndRestart
        )
        // viewModelScope is cancelled when the ViewModel is cleared, which stops any login still
        // running.
        viewModelScope.launch {
            // The status of the wrapped result picks which UIState is emitted below.
            loader.sendWithUIState { loginUseCase.invoke(data) }
                .let { result ->
                    when (result.state) {
                        Status.Loading -> {
                            mutableUiState.emit(result.loading())
                        }

                        Status.Failed -> {
                            mutableUiState.emit(result.failed())
                        }

                        Status.Success -> {
                            // If the result carries no data, Success is emitted with null, and the
                            // mapper is called only when data is present.
                            mutableUiState.emit(
                                result.succes(result.data?.let {
                                    loginUiMapper.map(
                                        it
                                    )
                                })
                            )
                        }

                        Status.Exception -> {
                            mutableUiState.emit(
                                result.exception()
                            )
                        }


                        else -> {

                        }
                    }
                }
        }
    }
}
