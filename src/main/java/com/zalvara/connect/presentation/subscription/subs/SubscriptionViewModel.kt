/*
 * Loads a logged-in user's subscriptions and account, and cancels orders, publishing each result
 * as a UIState in its own state flow for screens to observe. Login status comes from a user JSON
 * string in the data store. getData watches that status and requests subscriptions whenever it is
 * true. Each request runs in viewModelScope through a DataLoader, and the status it returns
 * decides which UIState variant is emitted.
 */
package com.zalvara.connect.presentation.subscription.subs

import androidx.lifecycle.viewModelScope
import app.datastore.mapping.DataStoreRepository
import app.flow.ReadOnlyStateFlow
import app.mapper.SubscriptionMapper
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.AccountMapper
import com.zalvara.connect.domain.models.ResponseModeTypeTwo
import com.zalvara.connect.domain.models.account.Account
import com.zalvara.connect.domain.models.subscription.subscription.Subscription
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.EmptyRequest
import com.zalvara.connect.domain.request.subscription.CancelOrderRequest
import com.zalvara.connect.domain.uiModel.account.AccountUi
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.domain.uiModel.subs.model.SubscriptionUi
import com.zalvara.connect.domain.usecases.AccountUseCase
import com.zalvara.connect.domain.usecases.subscription.CancelOrderUseCase
import com.zalvara.connect.domain.usecases.subscription.GetSubscriptionsUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class SubscriptionViewModel(
    val accountUseCase: AccountUseCase,
    val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    val cancelOrderUserCase: CancelOrderUseCase,
    val mapper: SubscriptionMapper,
    private val accountMapper: AccountMapper,
    dataStoreRepository: DataStoreRepository
) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Starts in Loading, so observers see loading until the first subscriptions request settles.
     * Only getSubscriptions writes here.
     */
    private val _subscriptionsMutableState: MutableStateFlow<UIState<SubscriptionUi>> =
        MutableStateFlow(UIState(Status.Loading))

    val subscriptionsState = ReadOnlyStateFlow(_subscriptionsMutableState)

    private val _cancelOrderMutableState: MutableStateFlow<UIState<ResponseModeTypeTwo>> =
        MutableStateFlow(UIState(Status.Loading))

    val cancelOrderState = ReadOnlyStateFlow(_cancelOrderMutableState)

    /**
     * Starts false, so getData fetches nothing until isUserLogged has read and parsed a stored
     * user.
     */
    private val _isUserLoggedMutableFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isUserLoggedFlow = ReadOnlyStateFlow(_isUserLoggedMutableFlow)

    private val _accountMutableState: MutableStateFlow<UIState<AccountUi>> =
        MutableStateFlow(UIState(Status.Loading))

    val accountState = ReadOnlyStateFlow(_accountMutableState)

    private val _isRefreshingMutableFlow: MutableStateFlow<Boolean> = MutableStateFlow<Boolean>(false)

    // Exposed without a read-only wrapper
    val isRefreshingFlow = _isRefreshingMutableFlow

    /**
     * isUserLogged is called first so its coroutine can set the flag that the collector below
     * reacts to. With collectLatest, work for an older value is cancelled when a newer one
     * arrives. For example, if the flag goes false then true, only the true value starts
     * getSubscriptions.
     */
    fun getData() {
        isUserLogged()
        viewModelScope.launch {
            isUserLoggedFlow.collectLatest {

                if (it) {
                    // Each true value gets a fresh loader with the CancelAndRestart job type,
                    // starting idle.
                    val loader = DataLoader<Subscription?>(State.IdleState, DataLoader.JobType.CancelAndRestart)

                    getSubscriptions(loader)
                }
            }
        }
    }


    /**
     * id may be null and is passed unchanged into CancelOrderRequest. The caller supplies and owns
     * the loader.
     */
    fun cancelOrder(loader: DataLoader<ResponseModeTypeTwo?>, id: Int?) {
        viewModelScope.launch {
            val uiState = loader.sendWithUIState {
                cancelOrderUserCase.invoke(CancelOrderRequest(id))
            }
            // Each recognised status maps to its matching UIState builder. Any other status emits
            // nothing and leaves the previous value in place.
            when (uiState.state) {
                Status.Success -> _cancelOrderMutableState.emit(uiState.succes(uiState.data))
                Status.Failed -> _cancelOrderMutableState.emit(uiState.failed())
                Status.Loading -> _cancelOrderMutableState.emit(uiState.loading())
                Status.Exception -> _cancelOrderMutableState.emit(uiState.exception())
                else -> Unit
            }
        }
    }


    fun getAccount(loader: DataLoader<Account>, request: EmptyRequest) {
        viewModelScope.launch {
            val uiState = loader.sendWithUIState {
                accountUseCase.invoke(request)
            }
            when (uiState.state) {
                // accountMapper runs only when data is present. A success with null data still
                // emits a success that carries null.
                Status.Success -> _accountMutableState.emit(
                    uiState.succes(uiState.data?.let { accountMapper.map(it) })
                )

                Status.Failed -> {
                    _accountMutableState.emit(uiState.failed())
                }

                Status.Loading -> _accountMutableState.emit(uiState.loading())
                Status.Exception -> _accountMutableState.emit(uiState.exception())
                else -> Unit
            }
        }
    }

    /**
     * Private, and reached only from getData after the login flag is true.
     */
    private fun getSubscriptions(loader: DataLoader<Subscription?>) {
        viewModelScope.launch {
            val uiState = loader.sendWithUIState {
                getSubscriptionsUseCase.invoke()
            }
            when (uiState.state) {
                // mapper turns the domain Subscription into SubscriptionUi. As with the account, a
                // success with null data emits a success carrying null.
                Status.Success -> _subscriptionsMutableState.emit(
                    uiState.succes(uiState.data?.let { mapper.map(it) })
                )

                Status.Failed -> _subscriptionsMutableState.emit(uiState.failed())
                Status.Loading -> _subscriptionsMutableState.emit(uiState.loading())
                Status.Exception -> _subscriptionsMutableState.emit(uiState.exception())
                else -> Unit
            }
        }
    }


    fun isUserLogged() {
        viewModelScope.launch {
            // first() takes only the current stored value. Later changes to the stored user are
            // not seen unless isUserLogged runs again.
            val jsonMessage = dataStoreRepository.readString(PreferenceKeys.user).first()
            //TOKEN TYPE
            val type = object : TypeToken<LoginUserUi>() {}.type
            val json = gSon.fromJson<LoginUserUi>(jsonMessage, type)
            // The user counts as logged in only when the stored JSON parsed to a non-null
            // LoginUserUi.
            _isUserLoggedMutableFlow.emit(!json.isNull())
        }
    }

    fun removeObservable() {
        viewModelScope.launch {
            // Returns the cancel flow to Loading, its starting value, so the last cancel result is
            // no longer current.
            _cancelOrderMutableState.emit(UIState(Status.Loading))
        }
    }

}
