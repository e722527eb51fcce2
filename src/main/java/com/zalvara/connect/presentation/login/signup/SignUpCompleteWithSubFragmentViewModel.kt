/*
 * Handles the step in sign-up that adds to a basket and completes a purchase, and publishes each
 * outcome on its own StateFlow for the fragment to observe. Each call launches a coroutine in
 * viewModelScope, runs its use case through a DataLoader and maps the returned status onto the
 * matching UIState. Both flows start in Loading, and removeObservable puts only the basket flow
 * back there.
 */
package com.zalvara.connect.presentation.login.signup

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.subscription.addbasket.AddBasket
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.domain.usecases.subscription.AddToBasketUseCase
import com.zalvara.connect.domain.usecases.subscription.CompletePurchaseUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import app.datastore.mapping.DataStoreRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi

class SignUpCompleteWithSubFragmentViewModel(
    dataStoreRepository: DataStoreRepository,
    private val addToBasketUseCase: AddToBasketUseCase,
    private val completePurchaseUseCase: CompletePurchaseUseCase
) : BaseDataStoreViewModel(dataStoreRepository) {
    /**
     * The flow starts in Loading rather than an idle state, so a collector sees Loading before any
     * call is made.
     */
    private val _addBasketState = MutableStateFlow<UIState<AddBasket?>>(UIState(Status.Loading))
    val addBasketStateFlow: StateFlow<UIState<AddBasket?>> = _addBasketState.asStateFlow()

    /**
     * The payload is typed Any?, so a reader must cast whatever data a success carries.
     */
    private val _completePurchaseState = MutableStateFlow<UIState<Any?>>(UIState(Status.Loading))
    val completePurchaseStateFlow: StateFlow<UIState<Any?>> =
        _completePurchaseState.asStateFlow()

    var dismissCallback: MyOfferUi? = MyOfferUi()

    fun addBasket(
        request : AddToBasketRequest
    ){
        // A new DataLoader is built on each call, and the UIState returned by sendWithUIState
        // decides the branch below.
        val job = DataLoader<AddBasket?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val result = job.sendWithUIState {
                addToBasketUseCase.invoke(request)
            }
            // Success also passes result.data as the payload, and any status not listed falls to
            // else and keeps the previous value.
            when (result.state) {
                Status.Success -> {
                    _addBasketState.value = succes(result, result.data)
                }
                Status.Failed -> {
                    _addBasketState.value = failed(result)
                }
                Status.Loading -> {
                    _addBasketState.value = loading(result)
                }
                Status.Exception -> {
                    _addBasketState.value = exception(result)
                }
                else -> {

                }
            }
        }
    }

    /**
     * This follows the addBasket pattern but writes only to the purchase flow, so the two calls
     * share no state here.
     */
    fun completePurchase(request : CompletePurchaseRequest){
        val job = DataLoader<Any?>(State.IdleState, DataLoader.JobType.CancelAndRestart)
        viewModelScope.launch {
            val result = job.sendWithUIState {
                completePurchaseUseCase.invoke(request)
            }
            when(result.state){
                Status.Success ->{
                    _completePurchaseState.value = succes(result, result.data)
                }
                Status.Failed -> {
                    _completePurchaseState.value = failed(result)
                }
                Status.Loading->{
                    _completePurchaseState.value = loading(result)
                }
                Status.Exception ->{
                    _completePurchaseState.value = exception(result)
                }
                else ->{}
            }
        }
    }

    /**
     * After this, a new collector gets Loading instead of the last basket outcome, and the
     * purchase flow keeps its value.
     */
    fun removeObservable() {
        viewModelScope.launch {
            _addBasketState.value = UIState(Status.Loading)
        }
    }
}
