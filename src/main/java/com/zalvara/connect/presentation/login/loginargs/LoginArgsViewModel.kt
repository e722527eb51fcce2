/*
 * Loads login arguments and performs a login, each by running a use case through a DataLoader
 * inside viewModelScope. The status of each response is copied into one of two StateFlows, and
 * successful data is first mapped into a UI model. Both flows start in Loading, so a collector
 * sees that state before any call has finished. The two calls are independent, and each one only
 * writes its own flow. determineLoginType turns a list of internal login type codes into a choice
 * of email, phone or both.
 */
package com.zalvara.connect.presentation.login.loginargs

import androidx.lifecycle.viewModelScope

import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginArgsMapper
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.models.loginargs.LoginArgs
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi
import com.zalvara.connect.domain.uiModel.login.login.LoginUiData
import com.zalvara.connect.domain.usecases.LoginArgsUseCase
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LoginArgsViewModel(
    dataStoreRepository: DataStoreRepository,
    val loginArgsUseCase: LoginArgsUseCase,
    val loginUseCase: LoginUseCase,
    val mapper: LoginArgsMapper,
    val mapperLogin: LoginUiMapper
) : BaseDataStoreViewModel(dataStoreRepository) {


    /**
     * Only this class writes the backing flow; the screen reads logIngArgs, which is a read-only
     * view of the same state.
     */
    private val _logIngArgs = MutableStateFlow(UIState<LoginArgsUi>(Status.Loading))
    val logIngArgs = _logIngArgs.asStateFlow()
    private val _login = MutableStateFlow(UIState<LoginUiData>(Status.Loading))
    val login = _login.asStateFlow()

    /**
     * The loader can be passed in by the caller; if it is not, a new DataLoader is made for each
     * call.
     */
    fun getLoginArgs(loader: DataLoader<LoginArgs> = DataLoader()) {
        viewModelScope.launch {
            val response = loader.sendWithUIState { loginArgsUseCase() }
            // Each status is written through its matching helper. On Success a null data gives a
            // success with null UI data, because the mapper runs only on non-null data. Any other
            // status leaves the flow as it was.
            when (response.state) {
                Status.Exception -> _logIngArgs.value = exception(response)
                Status.Failed -> _logIngArgs.value = failed(response)
                Status.Success -> _logIngArgs.value =
                    succes(response, response.data?.let { it1 -> mapper.map(it1) })

                Status.Loading -> _logIngArgs.value = loading(response)
                else -> {}
            }
        }
    }

    fun login(request: LoginRequest) {
        // Unlike getLoginArgs, the loader cannot be passed in here: a new one is made on every
        // call, starting from State.IdleState.
        val loader = DataLoader<Login>(State.IdleState)
        viewModelScope.launch {
            val response = loader.sendWithUIState { loginUseCase(request) }
            // Handles statuses the same way as getLoginArgs, but writes to _login and maps the
            // data with mapperLogin.
            when (response.state) {
                Status.Exception -> _login.value = exception(response)
                Status.Failed -> _login.value = failed(response)
                Status.Success -> _login.value =
                    succes(response, response.data?.let { it1 -> mapperLogin.map(it1) })

                Status.Loading -> _login.value = loading(response)
                else -> {}
            }
        }
    }



    /** Which internal login the screen offers: 1 is email, 2 is phone (the login request's types). */
    enum class InternalLoginType {
        EMAIL,
        PHONE,
        EMAIL_PHONE
    }

    // Both types give EMAIL_PHONE, phone alone PHONE; anything else (email alone, none) EMAIL.
    fun determineLoginType(internalLoginTypes: List<Int?>): InternalLoginType = when {
        // contains matches exact values, so null entries never count. For example, [null, 2] gives
        // PHONE and [1, null, 2] gives EMAIL_PHONE.
        internalLoginTypes.contains(1) && internalLoginTypes.contains(2) -> InternalLoginType.EMAIL_PHONE
        internalLoginTypes.contains(2) -> InternalLoginType.PHONE
        else -> InternalLoginType.EMAIL
    }
}
