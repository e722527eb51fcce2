/*
 * Keeps the voucher screen's state: the stored login user, read once at creation, and two state
 * flows that the validate and redeem calls fill. Each call runs its use case through a fresh
 * DataLoader in viewModelScope. A successful model is mapped to its UI type, and a value matching
 * the result's status is emitted. Only the newest validation may emit, while redeem requests run
 * side by side.
 */
package com.zalvara.connect.presentation.subscription.voucher

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.RedeemVoucherMapper
import com.zalvara.connect.domain.mappers.ValidateVoucherMapper
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.subscription.voucher.RedeemVoucher
import com.zalvara.connect.domain.models.subscription.voucher.Voucher
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.domain.uiModel.subs.voucher.RedeemVoucherUi
import com.zalvara.connect.domain.uiModel.subs.voucher.VoucherUi
import com.zalvara.connect.domain.usecases.RedeemVoucherUseCase
import com.zalvara.connect.domain.usecases.ValidateVoucherUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.frameworks.network.remote.data_store.DataStoreRepositoryImpl
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import com.zalvara.connect.presentation.utils.PreferenceKeys

class VoucherViewModel(
    private val validateVoucherUseCase: ValidateVoucherUseCase,
    private val redeemVoucherUseCase: RedeemVoucherUseCase,
    private val mapperValidateVoucherMapper: ValidateVoucherMapper,
    private val mapperRedeemVoucherMapper: RedeemVoucherMapper,
    dataStoreRepository: DataStoreRepositoryImpl
) : BaseDataStoreViewModel(dataStoreRepository) {
    /**
     * Set only in init; click listeners use it to decide whether a redeem may go ahead.
     */
    private var loginUser: LoginUserUi? = null


    init {
        // runBlocking makes the read finish before the constructor returns, so loginUser is
        // already set when any listener calls getLoginUser.
        runBlocking {
            val data = readStringFromDataStore(PreferenceKeys.USER)
            val gson = gSon
            // The TypeToken tells Gson the target type, so the stored string is parsed as a single
            // LoginUserUi object.
            val usersListType = object : TypeToken<LoginUserUi>() {}.type
            loginUser = gson.fromJson(data, usersListType)
        }
    }

    /**
     * Both flows start at Status.Loading, so collectors receive that value before any request has
     * been made.
     */
    private val _validateState = MutableStateFlow(UIState<VoucherUi>(Status.Loading))
    val validateUiState = _validateState.asStateFlow()

    private val _redeemState = MutableStateFlow(UIState<RedeemVoucherUi>(Status.Loading))
    val redeemUiState = _redeemState.asStateFlow()

    fun getLoginUser(): LoginUserUi? {
        return loginUser
    }

    /** Called on every edit of the code: the last validation no longer applies, so the state goes back to its initial value. */
    fun resetValidationState() {
        _validateState.value = UIState(Status.Loading)
    }

    /**
     * Handle of the running validation, kept so the next validateVoucher call can cancel it.
     */
    private var validateJob: Job? = null

    fun validateVoucher(voucherCodeRequest: VoucherCodeRequest) {
        val dataLoader = DataLoader<Voucher?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        // Cancelling before launching means that after several quick validations only the newest
        // one can still emit a result.
        validateJob?.cancel()
        validateJob = viewModelScope.launch {
            // Suspends until the use case has returned and its result is wrapped with a state.
            val result = dataLoader.sendWithUIState {
                validateVoucherUseCase.validateVoucher(voucherCodeRequest)
            }
            // A newer validation cancelled this one, so its result is not emitted.
            ensureActive()
            // branches follow the declaration order of Status
            when (result.state.ordinal) {
                // Success maps the data only when present, so a null payload is emitted as success
                // with null data; ordinal 0 has no branch, so such a result leaves the flow
                // unchanged.
                4 -> _validateState.emit(result.succes(result.data?.let { mapperValidateVoucherMapper.map(it) }))
                2 -> _validateState.emit(result.failed())
                1 -> _validateState.emit(result.loading())
                3 -> _validateState.emit(result.exception())
            }
        }
    }

    fun redeemVoucher(voucherCodeRequest: VoucherCodeRequest) {
        val dataLoader = DataLoader<RedeemVoucher?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        // This job is neither stored nor cancelled, so two quick redeem taps both run, and each
        // result is emitted in the order it finishes.
        viewModelScope.launch {
            val result = dataLoader.sendWithUIState {
                redeemVoucherUseCase.redeemVoucer(voucherCodeRequest)
            }
            // branches follow the declaration order of Status
            when (result.state.ordinal) {
                // Mirrors the validation branches: success maps a present payload with the redeem
                // mapper, and ordinal 0 emits nothing.
                4 -> _redeemState.emit(result.succes(result.data?.let { mapperRedeemVoucherMapper.map(it) }))
                2 -> _redeemState.emit(result.failed())
                1 -> _redeemState.emit(result.loading())
                3 -> _redeemState.emit(result.exception())
            }
        }
    }
}
