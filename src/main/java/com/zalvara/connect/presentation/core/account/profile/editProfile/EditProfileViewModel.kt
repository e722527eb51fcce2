/*
 * Loads the current user once when the view model is created and exposes it, mapped to a UI model,
 * as a state flow. It also runs password checks on request and exposes each outcome in a second
 * flow. Both flows start in a Loading state. Each request goes through a fresh DataLoader, and the
 * status of its result is copied into the matching flow. removeObservable puts the password flow
 * back to its starting value.
 */
package com.zalvara.connect.presentation.core.account.profile.editProfile

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.uiModel.user.UserUi
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.password.PasswordRequest
import com.zalvara.connect.domain.usecases.GetCurrentUserUseCase
import com.zalvara.connect.domain.usecases.ValidatePasswordUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepository
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * dataStoreRepository is only handed to the base class; this class never reads it.
 */
class EditProfileViewModel(
    private val validatePasswordUseCase: ValidatePasswordUseCase,
    private val getCurrentUserUseCase: GetCurrentUserUseCase,
    private val mapper: UserMapper,
    dataStoreRepository: DataStoreRepository
) : BaseDataStoreViewModel(dataStoreRepository) {
    /**
     * Starts as Loading rather than idle, so a collector sees Loading before any validation has
     * been asked for.
     */
    private val _validatePassword =
        MutableStateFlow(UIState<ResponseModel>(state = Status.Loading))
    val validatePassword = _validatePassword.asStateFlow()
    /**
     * emit is a suspend call, so the reset is launched in viewModelScope instead of running
     * inline.
     */
    fun removeObservable() {
        viewModelScope.launch {
            _validatePassword.emit(UIState(state = Status.Loading))
        }
    }
    fun validatePassword(password: PasswordRequest) {
        // A new IdleState loader is built per call, so no loader state carries over between
        // validations.
        val loader = DataLoader<ResponseModel>(State.IdleState)
        viewModelScope.launch {
            val result = loader.sendWithUIState {
                validatePasswordUseCase.validatePassword(password)
            }
            // Each status is emitted as the same status through its helper, and only Success also
            // carries result.data. Any other status emits nothing, so the flow keeps its previous
            // value.
            when (result.state) {
                Status.Success -> _validatePassword.emit(succes(result, result.data))
                Status.Failed -> _validatePassword.emit(failed(result))
                Status.Loading -> _validatePassword.emit(loading(result))
                Status.Exception -> _validatePassword.emit(exception(result))
                else -> {}
            }
        }
    }

    private val _currentUser = MutableStateFlow(UIState<UserUi>(state = Status.Loading))
    val currentUser = _currentUser.asStateFlow()

    /**
     * This block comes after _currentUser is declared, and Kotlin runs initializers in order, so
     * the flow already exists when the fetch starts.
     */
    init {
        getCurrentUser()
    }

    private fun getCurrentUser() {
        val loader = DataLoader<User?>(State.IdleState)
        viewModelScope.launch {
            val result = loader.sendWithUIState {
                getCurrentUserUseCase.getCurrentUser()
            }
            when (result.state) {
                // Only a successful result is passed through the user mapper
                Status.Success -> _currentUser.emit(succes(result, mapper.map(result.data)))
                Status.Failed -> _currentUser.emit(failed(result))
                Status.Loading -> _currentUser.emit(loading(result))
                Status.Exception -> _currentUser.emit(exception(result))
                else -> {}
            }
        }
    }

    /** The signed-in user as this screen loaded it; CallbackDispatcher (8) reads whether the email is verified. */
    val userSession = UserSession(currentUser)

    /**
     * Holds the currentUser flow itself rather than a snapshot, so readers see every later
     * emission.
     */
    class UserSession(val userState: StateFlow<UIState<UserUi>>)

    /** Where tapping the email row leads: verify an unverified address, or change a verified one. */
    enum class EditProfileEmailDirection { VERIFY_EMAIL, CHANGE_USER_INFO }
}
