/*
 * Runs the forgot-password request and publishes its outcome as a UIState through a StateFlow.
 * forgotPassword launches the use case in viewModelScope and maps the returned status onto the
 * flow. removeObservable resets the flow, and detectInputType classifies what the user typed as
 * email, phone or invalid.
 */
package com.zalvara.connect.presentation.core.account.forgotPassword

import android.telephony.PhoneNumberUtils
import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.password.ForgotPassword
import com.zalvara.connect.domain.request.password.ForgotPasswordRequest
import com.zalvara.connect.domain.usecases.ForgotPasswordSendOtpOrEmailUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.navigation.ForgotPasswordType
import app.navigation.ForgotPasswordTypes
import device.DeviceUtils

class ForgotPasswordViewModel constructor(
    val passwordUseCase: ForgotPasswordSendOtpOrEmailUseCase
):BaseViewModel() {

    /**
     * Starts at Loading, the same value removeObservable restores, so observers see Loading both
     * before the first request and after a reset.
     */
    private val uiStateFlow = MutableStateFlow<UIState<ForgotPassword>>(UIState(Status.Loading))
    val stateObservable = uiStateFlow.asStateFlow()

    private var forgotPasswordJob: Job? = null

    fun forgotPassword(request: ForgotPasswordRequest) {
        val loader = DataLoader<ForgotPassword>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        // The previous request's job is cancelled before a new one is launched, so repeated
        // submits do not leave several requests running side by side.
        forgotPasswordJob?.cancel()
        forgotPasswordJob = viewModelScope.launch {
            val result = loader.sendWithUIState { passwordUseCase(request) }
            // Each of the four listed statuses is re-wrapped by its matching helper; any other
            // status emits nothing, leaving the flow at its previous value.
            when (result.state) {
                Status.Success -> uiStateFlow.emit(result.succes(result.data))
                Status.Failed -> uiStateFlow.emit(result.failed())
                Status.Loading -> uiStateFlow.emit(result.loading())
                Status.Exception -> uiStateFlow.emit(result.exception())
                else -> {}
            }
        }
    }

    fun removeObservable() {
        // A StateFlow replays its current value to new collectors, so without this reset a
        // returning screen would receive the last result again.
        viewModelScope.launch {
            uiStateFlow.emit(UIState(Status.Loading))
        }
    }

    fun detectInputType(input: String): ForgotPasswordType {
        // Email is tested first, so input passing both checks counts as EMAIL; input failing both
        // yields INVALID rather than an error.
        return when {
            DeviceUtils.isValidEmail(input) -> ForgotPasswordTypes.EMAIL
            PhoneNumberUtils.isGlobalPhoneNumber(input) -> ForgotPasswordTypes.PHONE
            else -> ForgotPasswordTypes.INVALID
        }
    }

    var sending = false
    var lastSentTime = 0L

}
