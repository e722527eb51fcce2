/*
 * Runs the login request for the email login screen and turns each result into a UIState that the
 * screen can collect. A call to login starts a coroutine that sends the use case through the
 * DataLoader. It then maps a successful result to LoginUiData and emits one state on the login
 * StateFlow. The flow starts in Loading, so collectors see that state before any request finishes.
 */
package com.zalvara.connect.presentation.login.login

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.uiModel.login.login.LoginUiData
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginEmailViewModel(
    dataStoreRepository: DataStoreRepository,
    private val loginUseCase: LoginUseCase,
    private val mapper: LoginUiMapper,
) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Only this class emits into the mutable flow. A StateFlow skips a value equal to its current
     * one, so an identical repeated state doesn't reach collectors again.
     */
    private val _login = MutableStateFlow(UIState<LoginUiData>(Status.Loading))
    val login = _login.asStateFlow()

    // Runs the login request and publishes the resulting state to [login].
    fun login(dataLoader: DataLoader<Login>, loginRequest: LoginRequest) {
        // viewModelScope cancels the request if the ViewModel is cleared before it finishes.
        viewModelScope.launch {
            dataLoader.sendWithUIState { loginUseCase(loginRequest) }.also { baseUIState ->
                when (baseUIState.state) {
                    // On success the domain Login is mapped to LoginUiData. If the result carries
                    // no data, null is passed to succes and the mapper is not called.
                    Status.Success -> _login.emit(
                        succes(
                            baseUIState,
                            baseUIState.data?.let {
                                mapper.map(it)
                            }
                        )
                    )
                    // Failed, Loading and Exception results go through their own builders without
                    // mapping.
                    Status.Failed -> _login.emit(failed(baseUIState))
                    Status.Loading -> _login.emit(loading(baseUIState))
                    // Any other status emits nothing, so login keeps its previous value.
                    Status.Exception -> _login.emit(exception(baseUIState))
                    else -> {}
                }
            }
        }
    }

    /** Where a successful login leads: home, or email verification for an unverified account. */
    enum class LoginEmailDirections {
        HOME_FRAGMENT,
        VERIFY_EMAIL_FRAGMENT
    }
}
