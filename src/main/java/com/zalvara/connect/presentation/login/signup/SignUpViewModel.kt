/*
 * Drives the sign-up screens: it checks credentials, verifies email and phone, resends the
 * verification email, logs in (directly or through a social provider) and creates the account.
 * Each request method builds a DataLoader, runs one use-case call in viewModelScope and turns the
 * returned UIState's status into an emission on its own private MutableStateFlow. Screens read
 * that flow through the asStateFlow view beside it. Every flow starts in Loading, and the reset
 * methods push Loading back so a returning screen does not react to an old result. The shared
 * signUpRequest collects the user's input between screens, and getVerifiedType reads it to choose
 * the verification route.
 */
package com.zalvara.connect.presentation.login.signup

import androidx.lifecycle.viewModelScope
import app.datastore.mapping.DataStoreRepository
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.LoginUiMapper
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.login.Login
import com.zalvara.connect.domain.models.signup.CheckCredential
import com.zalvara.connect.domain.models.signup.Verified
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.request.login.LoginRequest
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.domain.request.signup.CheckEmailVerifiedRequest
import com.zalvara.connect.domain.request.signup.CheckVerifyOtpRequest
import com.zalvara.connect.domain.request.signup.ResendEmailRequest
import com.zalvara.connect.domain.request.signup.SignUpRequest
import com.zalvara.connect.domain.uiModel.login.login.LoginUiData
import com.zalvara.connect.domain.uiModel.user.UserUi
import com.zalvara.connect.domain.usecases.LoginUseCase
import com.zalvara.connect.domain.usecases.ResendEmailUseCase
import com.zalvara.connect.domain.usecases.signup.SignUpUseCase
import com.zalvara.connect.domain.usecases.subscription.AddToBasketUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import com.zalvara.connect.presentation.utils.enums.VerifiedType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The data-store repository is handed to BaseDataStoreViewModel, while the use cases and mappers
 * kept as properties are called from the coroutine-launching methods below.
 */
class SignUpViewModel(
    dataStoreRepository: DataStoreRepository,
    private val signUpUseCase: SignUpUseCase,
    addToBasketUseCase: AddToBasketUseCase,
    private val resendEmailUseCase: ResendEmailUseCase,
    private val loginUseCase: LoginUseCase,
    private val loginMapper: LoginUiMapper,
    private val mapper: UserMapper
) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * One request object is kept for the whole sign-up flow: setPhoneNumber and
     * setMarketingConsent write into its fields and getVerifiedType reads its phone and email,
     * while the reference itself never changes.
     */
    val signUpRequest: SignUpRequest = SignUpRequest()

    /**
     * Each result has a private MutableStateFlow that only this class writes and a read-only
     * StateFlow for observers; Loading is the starting value, so observers see Loading before any
     * request has run.
     */
    private val _checkCredentialState = MutableStateFlow<UIState<CheckCredential>>(UIState(state = Status.Loading))
    val checkCredentialStateReadOnly = _checkCredentialState.asStateFlow()

    /**
     * Fed by the same use-case call as checkCredential, but kept in its own flow so a phone check
     * and an email check do not overwrite each other's result.
     */
    private val _checkCredentialPhoneState = MutableStateFlow<UIState<CheckCredential>>(UIState(state = Status.Loading))
    val checkCredentialPhoneStateReadOnly = _checkCredentialPhoneState.asStateFlow()

    private val _checkVerifyEmailState = MutableStateFlow<UIState<Verified>>(UIState(state = Status.Loading))
    val checkVerifyEmailStateReadOnly = _checkVerifyEmailState.asStateFlow()

    private val _sendOtpState = MutableStateFlow<UIState<Verified>>(UIState(state = Status.Loading))
    val sendOtpStateReadOnly = _sendOtpState.asStateFlow()

    private val _signUpUserState = MutableStateFlow<UIState<UserUi>>(UIState(state = Status.Loading))
    val signUpUserStateReadOnly = _signUpUserState.asStateFlow()

    private val _loginUserState = MutableStateFlow<UIState<LoginUiData>>(UIState(state = Status.Loading))
    val loginUserStateReadOnly = _loginUserState.asStateFlow()

    private val _loginUserSignUpMethodState = MutableStateFlow<UIState<LoginUiData>>(UIState(state = Status.Loading))
    val loginUserSignUpMethodStateReadOnly = _loginUserSignUpMethodState.asStateFlow()

    private val _getProductsState = MutableStateFlow<UIState<Any>>(UIState(state = Status.Loading))

    private val _reSendEmailState = MutableStateFlow<UIState<ResponseModel>>(UIState(state = Status.Loading))
    val reSendEmailStateReadOnly = _reSendEmailState.asStateFlow()

    fun checkCredential(request: CheckCredentialRequest) {
        // A new loader is built on every call with State.IdleState and the CancelAndRestart job
        // type; the same pattern repeats in each request method below.
        val loader = DataLoader<CheckCredential>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            loader.sendWithUIState { signUpUseCase.checkCredential(request) }.also { state ->
                when (state.state) {
                    // Success forwards the use case's data unchanged; Failed, Loading and
                    // Exception are re-emitted through the matching UIState helpers, and any other
                    // status emits nothing, leaving the flow's last value in place.
                    Status.Success -> _checkCredentialState.emit(state.succes(state.data))
                    Status.Failed -> _checkCredentialState.emit(state.failed())
                    Status.Loading -> _checkCredentialState.emit(state.loading())
                    Status.Exception -> _checkCredentialState.emit(state.exception())
                    else -> Unit
                }
            }
        }
    }

    fun checkCredentialPhone(request: CheckCredentialRequest) {
        val loader = DataLoader<CheckCredential>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            // Reads the result into a local instead of using also, with the same status handling
            // as checkCredential.
            val state = loader.sendWithUIState { signUpUseCase.checkCredential(request) }
            when (state.state) {
                Status.Success -> _checkCredentialPhoneState.emit(state.succes(state.data))
                Status.Failed -> _checkCredentialPhoneState.emit(state.failed())
                Status.Loading -> _checkCredentialPhoneState.emit(state.loading())
                Status.Exception -> _checkCredentialPhoneState.emit(state.exception())
                else -> Unit
            }
        }
    }

    /**
     * Routes the result of signUpUseCase.checkVerifiedEmail to _checkVerifyEmailState with the
     * usual status mapping.
     */
    fun checkVerifyEmail(request: CheckEmailVerifiedRequest) {
        val loader = DataLoader<Verified>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            loader.sendWithUIState { signUpUseCase.checkVerifiedEmail(request) }.also { state ->
                when (state.state) {
                    Status.Success -> _checkVerifyEmailState.emit(state.succes(state.data))
                    Status.Failed -> _checkVerifyEmailState.emit(state.failed())
                    Status.Loading -> _checkVerifyEmailState.emit(state.loading())
                    Status.Exception -> _checkVerifyEmailState.emit(state.exception())
                    else -> Unit
                }
            }
        }
    }

    /**
     * Picks the route from signUpRequest: a null or empty phone gives EMAIL whatever the email
     * holds, a phone with no email gives PHONE_NUMBER, and both filled give BOTH. Example: phone
     * "0612", email "" gives PHONE_NUMBER; phone null and email null still give EMAIL.
     */
    fun getVerifiedType(): VerifiedType {
        return if (signUpRequest.phoneNumber.isNullOrEmpty()) {
            VerifiedType.EMAIL
        } else {
            if (signUpRequest.email.isNullOrEmpty()) {
                VerifiedType.PHONE_NUMBER
            } else {
                VerifiedType.BOTH
            }
        }
    }

    /** The verification the sign-up needs, as a property (see getVerifiedType). */
    val verifiedType: VerifiedType
        /**
         * The JvmName is needed because the default getter name, getVerifiedType, would clash on
         * the JVM with the function above; the value is recomputed on every read, so it follows
         * later changes to signUpRequest.
         */
        @JvmName("verifiedTypeNow") get() = getVerifiedType()

    // The verify-email screen's address line ends with a period.
    fun addTrailingPeriod(text: String?): String = withTrailingPeriod(text.orEmpty())

    /**
     * Runs loginUseCase and, on success, converts the Login to LoginUiData with loginMapper; a
     * null payload stays null inside the success state.
     */
    fun loginUser(request: LoginRequest) {
        val loader = DataLoader<Login>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            loader.sendWithUIState { loginUseCase(request) }.also { state ->
                when (state.state) {
                    Status.Success -> _loginUserState.emit(state.succes(state.data?.let {
                        loginMapper.map(
                            it
                        )
                    }))

                    Status.Failed -> _loginUserState.emit(state.failed())
                    Status.Loading -> _loginUserState.emit(state.loading())
                    Status.Exception -> _loginUserState.emit(state.exception())
                    else -> Unit
                }
            }
        }
    }

    /**
     * Makes the same login call as loginUser, but publishes to a separate flow for the
     * sign-up-method path, which removeLoginUserSignUpMethodFragment resets.
     */
    fun loginUserSignUpMethod(request: LoginRequest) {
        val loader = DataLoader<Login>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val state = loader.sendWithUIState { loginUseCase(request) }
            when (state.state) {
                Status.Success -> _loginUserSignUpMethodState.emit(state.succes(state.data?.let {
                    loginMapper.map(
                        it
                    )
                }))

                Status.Failed -> _loginUserSignUpMethodState.emit(state.failed())
                Status.Loading -> _loginUserSignUpMethodState.emit(state.loading())
                Status.Exception -> _loginUserSignUpMethodState.emit(state.exception())
                else -> Unit
            }
        }
    }

    /**
     * Social sign-up: logs in with the provider's token, login type 6 for Facebook and 5 for Google
     * (as LoginResultHandler), through loginUserSignUpMethod.
     */
    fun loginViaSocialMedia(id: String, name: String, email: String, source: String, token: String) =
        loginUserSignUpMethod(LoginRequest(LoginType = if (source == "facebook") 6 else 5, PartnerToken = token))

    /**
     * Routes the ResponseModel from resendEmailUseCase.reSendEmail to _reSendEmailState with the
     * usual status mapping.
     */
    fun reSendEmail(request: ResendEmailRequest) {
        val loader = DataLoader<ResponseModel>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            loader.sendWithUIState { resendEmailUseCase.reSendEmail(request) }.also { state ->
                when (state.state) {
                    Status.Success -> _reSendEmailState.emit(state.succes(state.data))
                    Status.Failed -> _reSendEmailState.emit(state.failed())
                    Status.Loading -> _reSendEmailState.emit(state.loading())
                    Status.Exception -> _reSendEmailState.emit(state.exception())
                    else -> Unit
                }
            }
        }
    }

    /**
     * Puts the sign-up-method login flow back to Loading so a later observer does not act again on
     * a previous login result.
     */
    fun removeLoginUserSignUpMethodFragment() {
        viewModelScope.launch {
            _loginUserSignUpMethodState.emit(UIState(state = Status.Loading))
        }
    }

    /**
     * Resets only the credential, phone-credential, sign-up and login flows; the
     * email-verification, OTP, resend and sign-up-method states keep their last values.
     */
    fun removeObservable() {
        viewModelScope.launch {
            _checkCredentialState.emit(UIState(state = Status.Loading))
            _checkCredentialPhoneState.emit(UIState(state = Status.Loading))
            _signUpUserState.emit(UIState(state = Status.Loading))
            _loginUserState.emit(UIState(state = Status.Loading))
        }
    }

    /**
     * Sends the OTP check through signUpUseCase.checkVerifiedPhone and publishes the Verified
     * result on _sendOtpState.
     */
    fun sendOtp(request: CheckVerifyOtpRequest) {
        val loader = DataLoader<Verified>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            loader.sendWithUIState { signUpUseCase.checkVerifiedPhone(request) }.also { state ->
                when (state.state) {
                    Status.Success -> _sendOtpState.emit(state.succes(state.data))
                    Status.Failed -> _sendOtpState.emit(state.failed())
                    Status.Loading -> _sendOtpState.emit(state.loading())
                    Status.Exception -> _sendOtpState.emit(state.exception())
                    else -> Unit
                }
            }
        }
    }

    /**
     * Stores the new number first, then clears the OTP and phone-credential results, since they
     * belong to the previous number; getVerifiedType sees the new number at once because the
     * assignment happens before the coroutine is launched.
     */
    fun setPhoneNumber(phoneNumber: String) {
        signUpRequest.phoneNumber = phoneNumber
        viewModelScope.launch {
            _sendOtpState.emit(UIState(state = Status.Loading))
            _checkCredentialPhoneState.emit(UIState(state = Status.Loading))
        }
    }

    /** The marketing-consent checkbox, kept in the sign-up request as its communication preference. */
    fun setMarketingConsent(consent: Boolean) {
        signUpRequest.communicationPreferences = consent
    }

    /**
     * Uses the request passed in, not the signUpRequest property; a returned User is mapped to
     * UserUi with mapper before it reaches _signUpUserState, and a null User stays null.
     */
    fun signUpUser(request: SignUpRequest) {
        val loader = DataLoader<User>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            loader.sendWithUIState {
                signUpUseCase.signUp(request)
            }.also { state ->
                when (state.state) {
                    Status.Success -> _signUpUserState.emit(state.succes(state.data?.let {
                        mapper.map(it)
                    }))

                    Status.Failed -> _signUpUserState.emit(state.failed())
                    Status.Loading -> _signUpUserState.emit(state.loading())
                    Status.Exception -> _signUpUserState.emit(state.exception())
                    else -> Unit
                }
            }
        }
    }

    companion object {
        // Appends a trailing period to the given text.
        @JvmStatic
        fun withTrailingPeriod(s: String): String = s + "."
    }
}
