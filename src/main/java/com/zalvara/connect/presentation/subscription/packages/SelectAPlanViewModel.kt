/*
 * Backs a plan-selection screen that loads subscription offers, adds a chosen item to the basket
 * and completes the purchase. Each of the three public operations launches a coroutine in
 * viewModelScope, runs its use case through the caller's DataLoader via sendWithUIState, and then
 * emits the returned UIState, rebuilt by status, into its own private MutableStateFlow. Screens
 * observe those flows only through the read-only wrappers. The three flows share no state and no
 * method waits on another, so the screen decides the order in which offers, basket and purchase
 * are requested.
 */
package com.zalvara.connect.presentation.subscription.packages

import androidx.lifecycle.viewModelScope
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.base.UIState
import com.zalvara.connect.domain.models.base.exception
import com.zalvara.connect.domain.models.base.failed
import com.zalvara.connect.domain.models.base.loading
import com.zalvara.connect.domain.models.base.succes
import com.zalvara.connect.domain.models.subscription.addbasket.AddBasket
import com.zalvara.connect.domain.models.subscription.complete_purchase.CompletePurchase
import com.zalvara.connect.domain.models.subscription.offer.Products
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.domain.request.subscription.CompletePurchaseRequest
import com.zalvara.connect.domain.request.subscription.GetOfferRequest
import com.zalvara.connect.domain.usecases.subscription.AddToBasketUseCase
import com.zalvara.connect.domain.usecases.subscription.CompletePurchaseUseCase
import com.zalvara.connect.domain.usecases.subscription.GetOffersUseCase
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.presentation.base.BaseDataStoreViewModel
import app.datastore.mapping.DataStoreRepository
import app.flow.ReadOnlyStateFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import mapping.AppMapper
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi
import com.zalvara.connect.presentation.subscription.packages.model.OfferUi

/**
 * The DataStoreRepository is only handed to the base class; the use cases are the sole sources of
 * the data emitted below.
 */
class SelectAPlanViewModel(
    dataStoreRepository: DataStoreRepository,
    private val offersUseCase: GetOffersUseCase,
    private val addToBasketUseCase: AddToBasketUseCase,
    private val completePurchaseUseCase: CompletePurchaseUseCase,
    mapper: AppMapper,
) : BaseDataStoreViewModel(dataStoreRepository) {

    /**
     * Starts as a default MyOfferUi and changes only when a caller assigns it, since none of the
     * methods in this class read or write it.
     */
    var selectedOffer: MyOfferUi = MyOfferUi()

    /**
     * Seeded with Status.Loading, so a collector that subscribes before getOffersWithoutCatalog
     * runs sees a loading state rather than no value; the list is nullable because a successful
     * response can still map to null.
     */
    private val offersFlow =
        MutableStateFlow(value = UIState<List<OfferUi>?>(Status.Loading))

    /**
     * Wrapping the mutable flow keeps emission inside this class, so only the offers request can
     * change what the screen sees.
     */
    val offersState: ReadOnlyStateFlow<UIState<List<OfferUi>?>> =
        ReadOnlyStateFlow(offersFlow)

    /**
     * Also starts in Loading and is written only by addBasket.
     */
    private val addBasketFlow =
        MutableStateFlow(value = UIState<AddBasket?>(Status.Loading))

    val addBasketState: ReadOnlyStateFlow<UIState<AddBasket?>> =
        ReadOnlyStateFlow(addBasketFlow)

    /**
     * Also starts in Loading and is written only by completePurchase.
     */
    private val completePurchaseFlow =
        MutableStateFlow(
            value = UIState<CompletePurchase?>(Status.Loading)
        )

    val completePurchaseState: ReadOnlyStateFlow<UIState<CompletePurchase?>> =
        ReadOnlyStateFlow(completePurchaseFlow)


    /**
     * Each call launches a separate coroutine, so two quick calls run concurrently and whichever
     * finishes last decides the final value of addBasketState.
     */
    fun addBasket(
        loader: DataLoader<AddBasket?>,
        request: AddToBasketRequest,
    ) {
        viewModelScope.launch {
            loader.sendWithUIState {
                addToBasketUseCase.invoke(request)
            }.also {
                // A status outside these four is ignored, leaving the flow at its previous value.
                when (it.state) {
                    // Only the success branch passes it.data on as the model; the other branches
                    // rebuild the state from the result alone.
                    Status.Success -> addBasketFlow.emit(
                        succes(
                            uiState = it,
                            model = it.data,
                        )
                    )

                    Status.Failed -> addBasketFlow.emit(
                        failed(
                            uiState = it
                        )
                    )

                    Status.Exception -> addBasketFlow.emit(
                        exception(
                            uiState = it,
                        )
                    )

                    // Because StateFlow drops a value equal to its current one, re-emitting a
                    // Loading state equal to the initial one does not notify collectors again.
                    Status.Loading -> addBasketFlow.emit(
                        loading(
                            uiState = it,
                        )
                    )

                    else -> Unit
                }
            }
        }
    }

    /**
     * Follows the same status routing as addBasket but writes only to completePurchaseFlow, so a
     * purchase result never disturbs the basket or offers state.
     */
    fun completePurchase(
        loader: DataLoader<CompletePurchase?>,
        request: CompletePurchaseRequest,
    ) {
        viewModelScope.launch {
            loader.sendWithUIState {
                completePurchaseUseCase.invoke(request)
            }.also {
                // As in addBasket, any status not matched here leaves completePurchaseState
                // unchanged.
                when (it.state) {
                    Status.Success -> completePurchaseFlow.emit(
                        succes(
                            uiState = it,
                            model = it.data,
                        )
                    )

                    Status.Failed -> completePurchaseFlow.emit(
                        failed(
                            uiState = it
                        )
                    )

                    Status.Exception -> completePurchaseFlow.emit(
                        exception(
                            uiState = it,
                        )
                    )

                    Status.Loading -> completePurchaseFlow.emit(
                        loading(
                            uiState = it,
                        )
                    )

                    else -> Unit
                }
            }
        }
    }

    /**
     * Despite the name, every catalog in the response is read and their offers are merged; the
     * catalog boundaries are what get dropped.
     */
    fun getOffersWithoutCatalog(
        loader: DataLoader<Products?>,
        request: GetOfferRequest,
    ) {
        viewModelScope.launch {
            // The loader is typed on the raw Products response, while the flow receives mapped
            // OfferUi items, so mapping happens only after the loader returns.
            loader.sendWithUIState {
                offersUseCase.invoke(request)
            }.also {
                when (it.state) {
                    Status.Success -> {
                        offersFlow.emit(
                            succes(
                                uiState = it,
                                // Flattens the offers of every catalog into one list of UI models
                                model = it.data?.ProductCatalogs?.let { catalogs ->
                                    ArrayList<OfferUi>().apply {
                                        // Offers keep catalog order, then their order within each
                                        // catalog: catalogs holding 2 and 3 offers give a 5-item
                                        // list. A catalog whose Offers is null adds nothing, an
                                        // empty ProductCatalogs list yields an empty list, and a
                                        // null data or ProductCatalogs yields a null model instead
                                        // of an empty one.
                                        catalogs.forEach { catalog ->
                                            catalog.Offers?.map { offer ->
                                                OfferUi(
                                                    title = offer.Title,
                                                    subtitle = offer.Subtitle,
                                                    tag = offer.Tag,
                                                    currency = offer.Currency,
                                                    price = offer.Price,
                                                    frequencyType = offer.FrequencyType,
                                                    exPrice = offer.ExPrice,
                                                    billingPeriod = offer.BillingPeriod,
                                                    description = offer.Description,
                                                    planIncludes = offer.PlanIncludes,
                                                    productType = offer.ProductType,
                                                    externalProductId = offer.ExternalProductId,
                                                    externalParentProductId = offer.ExternalParentProductId,
                                                    sortOrder = offer.SortOrder,
                                                    offerToId = offer.OfferToId,
                                                    offerFromId = offer.OfferFromId,
                                                    frequency = offer.Frequency,
                                                    isDefault = offer.IsDefault,
                                                    paymentMethodSpecId = offer.PaymentMethodSpecId,
                                                    isIntroOffer = offer.IsIntroOffer,
                                                    isSubscriptionOffer = offer.IsSubscriptionOffer,
                                                    isFreeTrial = offer.IsFreeTrial,
                                                    offerInfo = offer.OfferInfo,
                                                    parentCatalogCode = offer.ParentCatalogCode
                                                )
                                            }?.also { mapped -> addAll(mapped) }
                                        }
                                    }
                                }
                            )
                        )
                    }

                    // The failure, exception and loading branches rebuild the state from the raw
                    // Products result without running the mapping above.
                    Status.Failed -> offersFlow.emit(
                        failed(
                            uiState = it
                        )
                    )

                    Status.Exception -> offersFlow.emit(
                        exception(
                            uiState = it,
                        )
                    )

                    // A Loading result is forwarded like the others, so whatever state
                    // sendWithUIState returns last is what the screen ends up showing.
                    Status.Loading -> offersFlow.emit(
                        loading(
                            uiState = it,
                        )
                    )

                    else -> Unit
                }
            }
        }
    }
}
