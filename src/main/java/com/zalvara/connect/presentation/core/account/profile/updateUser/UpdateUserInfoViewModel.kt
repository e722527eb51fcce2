/*
 * Loads the signed-in user on creation and runs profile updates and phone-change OTP requests,
 * exposing each outcome as a read-only StateFlow of UIState. Each action builds its own
 * DataLoader, runs the use case through sendWithUIState inside viewModelScope, and copies the
 * returned status into the matching private MutableStateFlow. The three flows are independent, so
 * a profile update never touches the OTP or user flows. Screens collect the observables and may
 * call removeObservable to reset the OTP flow after using its result.
 */
package com.zalvara.connect.presentation.core.account.profile.updateUser

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.models.profile.UpdatePhoneOTPModel
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.uiModel.user.UserUi
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.UpdatePhoneOtpUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class UpdateUserInfoViewModel(
    private val updateProfileUseCase: UpdateProfileUseCase,
    private val updatePhoneOtpUseCase: UpdatePhoneOtpUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val mapper: UserMapper,
    dataStoreRepository: DataStoreRepositoryImpl,
) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Starts the user load as soon as the view model is built, so no caller has to request it.
     */
    init {
        getCurrentUser()
    }

    /**
     * Every flow starts at Loading with no data, so a collector sees Loading until the first
     * result arrives.
     */
    private val _updateProfileState = MutableStateFlow(UIState<ResponseModel?>(Status.Loading))
    val updateProfileObservable = _updateProfileState.asStateFlow()

    private val _sendOtpState = MutableStateFlow(UIState<UpdatePhoneOTPModel?>(Status.Loading))
    val sendOtpObservable = _sendOtpState.asStateFlow()

    private val _currentUserState = MutableStateFlow(UIState<UserUi?>(Status.Loading))
    val currentUserObservable = _currentUserState.asStateFlow()

    private fun getCurrentUser() {
        // The loader is a local value built on each call, so nothing from it is kept between
        // calls.
        val dataLoader =
            DataLoader<User?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val state = dataLoader.sendWithUIState { getCurrentUserUseCase.getCurrentUser() }
            // Statuses other than the four listed emit nothing, leaving the flow's previous value
            // in place.
            when (state.state) {
                // Only the success branch turns the domain User into a UserUi through the mapper;
                // the other branches carry no data.
                Status.Success -> _currentUserState.emit(state.succes(mapper.map(state.data)))
                Status.Failed -> _currentUserState.emit(state.failed())
                Status.Loading -> _currentUserState.emit(state.loading())
                Status.Exception -> _currentUserState.emit(state.exception())
                else -> {}
            }
        }
    }

    fun updateProfile(updateProfile: UpdateProfileRequest) {
        val dataLoader = DataLoader<ResponseModel?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val state = dataLoader.sendWithUIState { updateProfileUseCase.updateProfile(updateProfile) }
            when (state.state) {
                Status.Success -> _updateProfileState.emit(state.succes(state.data))
                Status.Failed -> _updateProfileState.emit(state.failed())
                Status.Loading -> _updateProfileState.emit(state.loading())
                Status.Exception -> _updateProfileState.emit(state.exception())
                else -> {}
            }
        }
    }

    fun sendOTP(request: UpdatePhoneOtpRequest) {
        // The loader is typed non-null while the flow holds a nullable model, so success data fits
        // into the flow unchanged.
        val dataLoader = DataLoader<UpdatePhoneOTPModel>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val state = dataLoader.sendWithUIState { updatePhoneOtpUseCase.sendOtpUpdatePhone(request) }
            when (state.state) {
                Status.Success -> _sendOtpState.emit(state.succes(state.data))
                Status.Failed -> _sendOtpState.emit(state.failed())
                Status.Loading -> _sendOtpState.emit(state.loading())
                Status.Exception -> _sendOtpState.emit(state.exception())
                else -> {}
            }
        }
    }
    /**
     * Puts the OTP flow back to its starting Loading value, so a later collector does not act
     * again on an earlier OTP result.
     */
    fun removeObservable() {
        viewModelScope.launch { _sendOtpState.emit(UIState(Status.Loading)) }
    }
}
