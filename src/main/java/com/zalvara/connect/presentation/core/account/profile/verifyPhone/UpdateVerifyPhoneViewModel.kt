/*
 * Drives a phone-number update screen that also handles OTP requests for the forgot-password flow.
 * Each public request method launches a coroutine in viewModelScope and runs one use-case call
 * through sendWithUIState. It then copies the returned status into one of four StateFlows that the
 * screen collects. The four flows are independent: a call touches only its own flow, each flow
 * starts at Loading, and removeObservable sets all of them back to Loading.
 */
package com.zalvara.connect.presentation.core.account.profile.verifyPhone

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.password.ForgotPassword
import com.zalvara.connect.domain.models.profile.UpdatePhoneOTPModel
import com.zalvara.connect.domain.request.password.ForgotPasswordRequest
import com.zalvara.connect.domain.request.password.VerifyOtpForResetPasswordRequest
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.usecases.ForgotPasswordSendOtpOrEmailUseCase
import com.zalvara.connect.domain.usecases.UpdatePhoneOtpUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.domain.usecases.VerifyOtpForResetPasswordUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Each of the four use cases backs exactly one request method and one state flow, and no method
 * reads another method's state.
 */
class UpdateVerifyPhoneViewModel(private val updateProfileUseCase: UpdateProfileUseCase,
                                 private val updatePhoneOtpUseCase: UpdatePhoneOtpUseCase,
                                 private val verifyOtpForResetPasswordUseCase: VerifyOtpForResetPasswordUseCase,
                                 private val forgotPasswordSendOtpOrEmailUseCase: ForgotPasswordSendOtpOrEmailUseCase) :
    BaseViewModel() {
    /**
     * The mutable flow stays private and only its asStateFlow view is exposed, so only this class
     * can emit into it; the initial Loading is what a collector sees before any request has
     * finished.
     */
    private val _updateProfileState = MutableStateFlow(UIState<ResponseModel>(Status.Loading))
    val updateProfileState: StateFlow<UIState<ResponseModel>> = _updateProfileState.asStateFlow()

    private val _getOtpState = MutableStateFlow(UIState<UpdatePhoneOTPModel>(Status.Loading))
    val getOtpState: StateFlow<UIState<UpdatePhoneOTPModel>> = _getOtpState.asStateFlow()

    private val _sendOtpForResetPasswordState = MutableStateFlow(UIState<ResponseModel>(Status.Loading))
    val sendOtpForResetPasswordState: StateFlow<UIState<ResponseModel>> = _sendOtpForResetPasswordState.asStateFlow()

    /**
     * Holds the ForgotPassword payload that getNewOTPForForgotPassword publishes, unlike the other
     * flows, which carry ResponseModel or UpdatePhoneOTPModel.
     */
    private val _newOtpForForgotPasswordState = MutableStateFlow(UIState<ForgotPassword>(Status.Loading))
    val newOtpForForgotPasswordState: StateFlow<UIState<ForgotPassword>> = _newOtpForForgotPasswordState.asStateFlow()


    /**
     * Resets every flow to Loading. Because a StateFlow hands its current value to each new
     * collector, a screen that subscribes again then sees Loading instead of the last Success,
     * Failed or Exception.
     */
    fun removeObservable() {
        viewModelScope.launch {
            _sendOtpForResetPasswordState.emit(UIState(Status.Loading))
            _newOtpForForgotPasswordState.emit(UIState(Status.Loading))
            _updateProfileState.emit(UIState(Status.Loading))
            _getOtpState.emit(UIState(Status.Loading))
        }
    }

    /** Each request runs through a loader of its own, as on the other account screens. */
    private suspend fun <T> sendWithUIState(block: suspend () -> State<T>) =
        DataLoader<T>(State.IdleState, DataLoader.JobType.CancelAndRestart).sendWithUIState(block)

    /*Sends an OTP for updating the user's phone number*/
    fun getOTP(request: UpdatePhoneOtpRequest) {
        viewModelScope.launch {
            // sendWithUIState suspends until the use case finishes and yields one result, and only
            // that result's state is emitted. A single call therefore produces one emission: for
            // example, a Success result emits succes with its data, with no separate Loading value
            // before it.
            sendWithUIState { updatePhoneOtpUseCase.sendOtpUpdatePhone(request) }.also { result ->
                when (result.state) {
                    // Any status other than these four falls to the empty else branch and leaves
                    // the flow at its previous value.
                    Status.Loading -> _getOtpState.emit(result.loading())
                    Status.Success -> _getOtpState.emit(result.succes(data = result.data))
                    Status.Failed -> _getOtpState.emit(result.failed())
                    Status.Exception -> _getOtpState.emit(result.exception())
                    else -> {}
                }
            }
        }
    }

    /*Requests a new OTP for the forgot password flow*/
    fun getNewOTPForForgotPassword(request: ForgotPasswordRequest) {
        viewModelScope.launch {
            // Follows the same pattern as getOTP: one result per call, written only to the
            // forgot-password OTP flow.
            sendWithUIState { forgotPasswordSendOtpOrEmailUseCase.invoke(request) }.also { result ->
                when (result.state) {
                    Status.Loading -> _newOtpForForgotPasswordState.emit(result.loading())
                    Status.Success -> _newOtpForForgotPasswordState.emit(result.succes(data = result.data))
                    Status.Failed -> _newOtpForForgotPasswordState.emit(result.failed())
                    Status.Exception -> _newOtpForForgotPasswordState.emit(result.exception())
                    else -> {}
                }
            }
        }
    }

    /*Verifies the OTP for resetting the password*/
    fun sendOTPForResetPassword(request: VerifyOtpForResetPasswordRequest) {
        viewModelScope.launch {
            // Verifies the code through the reset-password use case; its result goes only to
            // sendOtpForResetPasswordState, so getOtpState and the other flows keep their values.
            sendWithUIState { verifyOtpForResetPasswordUseCase.invoke(request) }.also { result ->
                when (result.state) {
                    Status.Loading -> _sendOtpForResetPasswordState.emit(result.loading())
                    Status.Success -> _sendOtpForResetPasswordState.emit(result.succes(data = result.data))
                    Status.Failed -> _sendOtpForResetPasswordState.emit(result.failed())
                    Status.Exception -> _sendOtpForResetPasswordState.emit(result.exception())
                    else -> {}
                }
            }
        }
    }

    /*Updates the user's profile*/
    fun updateProfile(request: UpdateProfileRequest) {
        viewModelScope.launch {
            // The profile update result lands in updateProfileState, and on success its data is
            // passed through unchanged via succes(data = result.data).
            sendWithUIState { updateProfileUseCase.updateProfile(request) }.also { result ->
                when (result.state) {
                    Status.Loading -> _updateProfileState.emit(result.loading())
                    Status.Success -> _updateProfileState.emit(result.succes(data = result.data))
                    Status.Failed -> _updateProfileState.emit(result.failed())
                    Status.Exception -> _updateProfileState.emit(result.exception())
                    else -> {}
                }
            }
        }
    }

}
