/*
 * Runs the change-password and reset-password use cases in viewModelScope and publishes each
 * outcome as a UIState on its own StateFlow. Each call builds a new DataLoader, runs the use case
 * through sendWithUIState, then maps the returned status onto the matching UIState helper and
 * emits it. The two flows share no state, so a screen watches whichever one matches the action it
 * started.
 */
package com.zalvara.connect.presentation.core.account.changePassword

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.password.ChangePasswordRequest
import com.zalvara.connect.domain.request.password.ResetPasswordRequest
import com.zalvara.connect.domain.usecases.ChangePasswordUseCase
import com.zalvara.connect.domain.usecases.ResetPasswordUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class ChangePasswordViewModel(
    private val changePasswordUseCase: ChangePasswordUseCase,
    private val resetPasswordUseCase: ResetPasswordUseCase
) : BaseViewModel() {

    /**
     * Starts as Loading before any request is made, so a collector's first value is a loading
     * state. Like any StateFlow, it skips an emission equal to its current value.
     */
    private val _changePasswordState = MutableStateFlow(UIState<Any?>(Status.Loading))
    val changePasswordUiState = _changePasswordState.asStateFlow()

    private val _resetPasswordState = MutableStateFlow(UIState<Any?>(Status.Loading))
    val resetPasswordUiState = _resetPasswordState.asStateFlow()

    fun changePassword(changePasswordRequest: ChangePasswordRequest) {
        // A new loader is made on every call rather than kept in a field, so no loader state
        // carries over from one request to the next.
        val responseLoader = DataLoader<ResponseModel>(
            State.IdleState,
            DataLoader.JobType.CancelAndRestart
        )
        viewModelScope.launch {
            val result = responseLoader.sendWithUIState {
                changePasswordUseCase.changePassword(changePasswordRequest)
            }
            // Each known status goes to the helper of the same name, and only Success passes
            // result.data as the payload. Any other status emits nothing, so the flow keeps its
            // previous value.
            when(result.state){
                Status.Success -> _changePasswordState.emit(succes(result, result.data))
                Status.Failed -> _changePasswordState.emit(failed(result))
                Status.Loading -> _changePasswordState.emit(loading(result))
                Status.Exception -> _changePasswordState.emit(exception(result))
                else -> {}
            }
        }
    }

    /**
     * Follows the same steps as changePassword, but calls the reset use case through invoke and
     * emits into the reset flow.
     */
    fun resetPassword(resetPasswordRequest: ResetPasswordRequest) {
        val responseLoader = DataLoader<ResponseModel>(
            State.IdleState,
            DataLoader.JobType.CancelAndRestart
        )
        viewModelScope.launch {
            val result = responseLoader.sendWithUIState {
                resetPasswordUseCase.invoke(resetPasswordRequest)
            }
            when(result.state){
                Status.Success -> _resetPasswordState.emit(succes(result, result.data))
                Status.Failed -> _resetPasswordState.emit(failed(result))
                Status.Loading -> _resetPasswordState.emit(loading(result))
                Status.Exception -> _resetPasswordState.emit(exception(result))
                else -> {}
            }
        }
    }
}
