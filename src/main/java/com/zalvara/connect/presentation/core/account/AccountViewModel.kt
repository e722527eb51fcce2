/*
 * Drives an account screen by running account, logout, profile-update and password-check requests
 * in viewModelScope and publishing each outcome on its own StateFlow. Each request method builds a
 * fresh DataLoader and awaits sendWithUIState around one use case. It then sorts the returned
 * status into success, failure, loading or exception and emits the result through the matching
 * base helper. The four flows start as Loading, so a collector sees that state before any request
 * finishes. The companion turns numeric menu item ids into AccountEnum values and joins two
 * strings.
 */
package com.zalvara.connect.presentation.core.account

import androidx.lifecycle.viewModelScope
import app.datastore.mapping.DataStoreRepository
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.AccountMapper
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.account.Account
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.init.SupportLinks
import com.zalvara.connect.domain.models.logout.Logout
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.request.IRequest
import com.zalvara.connect.domain.request.password.PasswordRequest
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.uiModel.account.AccountUi
import com.zalvara.connect.domain.usecases.AccountUseCase
import com.zalvara.connect.domain.usecases.LogoutUseCase
import com.zalvara.connect.domain.usecases.UpdateProfileUseCase
import com.zalvara.connect.domain.usecases.ValidatePasswordUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import com.zalvara.connect.presentation.utils.enums.AccountEnum
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Only the data store repository goes to the base class; the use cases and mappers stay as private
 * fields for the request methods.
 */
class AccountViewModel(dataStoreRepository: DataStoreRepository,
                       private val accountUseCase: AccountUseCase,
                       private val logoutUseCase: LogoutUseCase,
                       private val validatePasswordUseCase: ValidatePasswordUseCase,
                       private val mapper: AccountMapper,
                       private val updateProfileUseCase: UpdateProfileUseCase,
    private val usermapper: UserMapper,
) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Typed on AccountUi rather than Account because getAccount maps the loaded Account before
     * emitting it.
     */
    private val _accountState: MutableStateFlow<UIState<AccountUi>> =
        MutableStateFlow(UIState(state = Status.Loading))

    /**
     * Read-only view for the UI; as a StateFlow it hands its latest value to each new collector
     * straight away.
     */
    val accountStateFlow: StateFlow<UIState<AccountUi>> = _accountState.asStateFlow()

    private val _logoutState: MutableStateFlow<UIState<Logout>> =
        MutableStateFlow(UIState(state = Status.Loading))

    val logoutStateFlow: StateFlow<UIState<Logout>> = _logoutState.asStateFlow()

    /**
     * Written by validatePassword and put back to Loading by removeObservable.
     */
    private val _passwordState: MutableStateFlow<UIState<ResponseModel>> =
        MutableStateFlow(UIState(state = Status.Loading))

    val passwordStateFlow: StateFlow<UIState<ResponseModel>> =
        _passwordState.asStateFlow()

    private val _profileState: MutableStateFlow<UIState<ResponseModel>> =
        MutableStateFlow(UIState(state = Status.Loading))

    val profileStateFlow: StateFlow<UIState<ResponseModel>> =
        _profileState.asStateFlow()

    // Created but never read.
    private val _spareState: MutableStateFlow<UIState<Any>> =
        MutableStateFlow(UIState(state = Status.Loading))

    /**
     * Null until a caller assigns it, so readers must handle null.
     */
    var supportLinks: SupportLinks? = null

    companion object {
        /**
         * Joins with exactly one space: ("first", "last") gives "first last"; an empty text1
         * leaves a leading space.
         */
        fun concatWithSpace(text1: String, text2: String): String {
            return "$text1 $text2"
        }

        /**
         * Ids are matched exactly, so 21 yields LOG_OUT, while null or any unlisted id such as 1
         * or 22 falls through to NONE.
         */
        fun toAccountEnum(id: Int?): AccountEnum {
            return when (id) {
                21 -> AccountEnum.LOG_OUT
                7 -> AccountEnum.HELP_CENTER
                13 -> AccountEnum.SUBSCRIPTION
                17 -> AccountEnum.WIFI_ONLY
                5 -> AccountEnum.TV_LOGIN
                6 -> AccountEnum.LANGUAGES
                16 -> AccountEnum.NO_SPOILER
                18 -> AccountEnum.TOUCH_FACEID

                11 -> AccountEnum.ABOUT
                14 -> AccountEnum.SOCIAL_ACCOUNT
                12 -> AccountEnum.FAQ
                9 -> AccountEnum.TERMS_CONDITIONS
                8 -> AccountEnum.REPORT_PIRACY
                15 -> AccountEnum.COMMUNICATIONS
                10 -> AccountEnum.PRIVACY_POLICY
                19 -> AccountEnum.CHANGE_PASSWORD
                20 -> AccountEnum.DELETE_ACCOUNT

                else -> AccountEnum.NONE
            }
        }
    }

    fun getAccount(request: IRequest) {
        // A new loader is built on each call, so nothing from an earlier call's loader carries
        // over.
        val loader = DataLoader<Account>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        // Callers must pass an EmptyRequest; any other IRequest makes this cast throw
        // ClassCastException before the coroutine starts.
        val emptyRequest = request as EmptyRequest
        viewModelScope.launch {
            val state = loader.sendWithUIState {
                accountUseCase(emptyRequest)
            }
            // Any status other than these four emits nothing, so the flow keeps its previous
            // value.
            when (state.state) {
                // On success the Account is mapped to AccountUi; null data stays null instead of
                // reaching the mapper.
                Status.Success -> _accountState.emit(succes(state, state.data?.let { mapper.map(it) }))
                Status.Failed -> _accountState.emit(failed(state))
                Status.Loading -> _accountState.emit(loading(state))
                Status.Exception -> _accountState.emit(exception(state))
                else -> {}
            }
        }
    }

    /**
     * Works like getAccount but takes no request and passes the Logout data through unmapped.
     */
    fun logout() {
        val loader = DataLoader<Logout>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val state = loader.sendWithUIState { logoutUseCase() }
            when (state.state) {
                Status.Success -> _logoutState.emit(succes(state, state.data))
                Status.Failed -> _logoutState.emit(failed(state))
                Status.Loading -> _logoutState.emit(loading(state))
                Status.Exception -> _logoutState.emit(exception(state))
                else -> {}
            }
        }
    }

    /**
     * Resets the password flow to Loading so a finished validation's result is not handed at once
     * to the next collector as the latest value.
     */
    fun removeObservable(){
        viewModelScope.launch {
            _passwordState.emit(UIState(Status.Loading))
        }
    }
    /** Empties the email field of the sheet being closed, so it opens blank next time. */
    fun clearEmail(editText: android.widget.EditText?) {
        // A null field is skipped by the safe call.
        editText?.setText("")
    }

    fun updateProfile(request: UpdateProfileRequest) {
        // The loader is typed on a nullable ResponseModel, so a success may carry null data
        // straight into the profile flow.
        val loader = DataLoader<ResponseModel?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val state = loader.sendWithUIState { updateProfileUseCase.updateProfile(request) }
            when (state.state) {
                Status.Success -> _profileState.emit(succes(state, state.data))
                Status.Failed -> _profileState.emit(failed(state))
                Status.Loading -> _profileState.emit(loading(state))
                Status.Exception -> _profileState.emit(exception(state))
                else -> {}
            }
        }
    }

    /**
     * Results land on the flow that removeObservable resets, so calling it before observing again
     * keeps an old result from being acted on.
     */
    fun validatePassword(request: PasswordRequest) {
        val loader = DataLoader<ResponseModel>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val state = loader.sendWithUIState {
                validatePasswordUseCase.validatePassword(request)
            }
            when (state.state) {
                Status.Success -> _passwordState.emit(succes(state, state.data))
                Status.Failed -> _passwordState.emit(failed(state))
                Status.Loading -> _passwordState.emit(loading(state))
                Status.Exception -> _passwordState.emit(exception(state))
                else -> {}
            }
        }
    }
}
