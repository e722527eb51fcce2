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
import app.flow.StateFlowFactory
import kotlinx.coroutines.launch
import mapping.AppMapper
import app.offers.MyOfferUi
import app.offers.OfferUi

/**
 * Drives plan selection through three requests: loading offers, adding to the basket and
 * completing a purchase. Each request has its own private flow and a read-only view, so the
 * outcome of one never replaces another's state.
 */
class SelectAPlanViewModel(
    dataStoreRepository: DataStoreRepository,
    private val offersUseCase: GetOffersUseCase,
    private val addToBasketUseCase: AddToBasketUseCase,
    private val completePurchaseUseCase: CompletePurchaseUseCase,
    mapper: AppMapper,
) : BaseDataStoreViewModel(dataStoreRepository) {

    var myOffer: MyOfferUi = MyOfferUi()

    private val offersFlow =
        StateFlowFactory.b(value = UIState<List<OfferUi>?>(Status.Loading))

    /**
     * Exposed read-only so that only this ViewModel pushes new states.
     */
    val offersState: ReadOnlyStateFlow<UIState<List<OfferUi>?>> =
        ReadOnlyStateFlow(offersFlow)

    private val addBasketFlow =
        StateFlowFactory.b(value = UIState<AddBasket?>(Status.Loading))

    val addBasketState: ReadOnlyStateFlow<UIState<AddBasket?>> =
        ReadOnlyStateFlow(addBasketFlow)

    private val completePurchaseFlow =
        StateFlowFactory.b(
            value = UIState<CompletePurchase?>(Status.Loading)
        )

    val completePurchaseState: ReadOnlyStateFlow<UIState<CompletePurchase?>> =
        ReadOnlyStateFlow(completePurchaseFlow)


    fun addBasket(
        loader: DataLoader,
        request: AddToBasketRequest,
    ) {
        // This runs in viewModelScope, so the request is cancelled when the ViewModel is cleared.
        // Overlapping calls are not serialized, and each one reports into the same flow.
        viewModelScope.launch {
            loader.sendWithUIState {
                addToBasketUseCase.invoke(request)
            }.also {
                // Each status is rewrapped with its matching helper, and only success carries
                // data. A status outside these four falls to else, and nothing is pushed for it.
                when (it.state) {
                    Status.Succes -> addBasketFlow.h(
                        succes(
                            state = it,
                            data = it.data,
                        )
                    )

                    Status.Failed -> addBasketFlow.h(
                        failed(
                            state = it
                        )
                    )

                    Status.Exception -> addBasketFlow.h(
                        exception(
                            state = it,
                        )
                    )

                    Status.Loading -> addBasketFlow.h(
                        loading(
                            state = it,
                        )
                    )

                    else -> Unit
                }
            }
        }
    }

    fun completePurchase(
        loader: DataLoader,
        request: CompletePurchaseRequest,
    ) {
        viewModelScope.launch {
            loader.sendWithUIState {
                completePurchaseUseCase.invoke(request)
            }.also {
                // Same mapping as addBasket. Only a success state carries the purchase data, and
                // unmatched statuses push nothing.
                when (it.state) {
                    Status.Succes -> completePurchaseFlow.h(
                        succes(
                            state = it,
                            data = it.data,
                        )
                    )

                    Status.Failed -> completePurchaseFlow.h(
                        failed(
                            state = it
                        )
                    )

                    Status.Exception -> completePurchaseFlow.h(
                        exception(
                            state = it,
                        )
                    )

                    Status.Loading -> completePurchaseFlow.h(
                        loading(
                            state = it,
                        )
                    )

                    else -> Unit
                }
            }
        }
    }

    fun getOffersWithoutCatalog(
        loader: DataLoader,
        request: GetOfferRequest,
    ) {
        viewModelScope.launch {
            loader.sendWithUIState {
                offersUseCase.invoke(request)
            }.also {
                // Only the success branch reshapes data. The other statuses are passed through
                // with their own helpers, as in addBasket.
                when (it.state) {
                    Status.Succes -> {
                        // Data stays null, not an empty list, when the response or its
                        // productCatalogs is null. An empty catalog list gives an empty list
                        // instead.
                        offersFlow.h(
                            succes(
                                state = it,
                                // Flattens the offers of every catalog into one list of UI models
                                data = it.data?.productCatalogs?.let { catalogs ->
                                    ArrayList<OfferUi>().apply {
                                        // Catalogs whose offers are null add nothing. Order is
                                        // kept catalog by catalog, then offer by offer. For
                                        // example, catalogs with 2 and 3 offers give 5 items.
                                        // Duplicates across catalogs are kept, and sortOrder is
                                        // copied but not used to reorder.
                                        catalogs.forEach { catalog ->
                                            catalog.offers?.map { offer ->
                                                OfferUi(
                                                    title = offer.title,
                                                    subTitle = offer.subtitle,
                                                    tag = offer.tag,
                                                    currency = offer.currency,
                                                    price = offer.price,
                                                    frequencyType = offer.frequencyType,
                                                    exPrice = offer.exPrice,
                                                    billingPeriod = offer.billingPeriod,
                                                    description = offer.description,
                                                    planIncludes = offer.planIncludes,
                                                    productType = offer.productType,
                                                    externalProductId = offer.externalProductId,
                                                    externalParentProductId = offer.externalParentProductId,
                                                    sortOrder = offer.sortOrder,
                                                    offerToId = offer.offerToId,
                                                    offerFromId = offer.offerFromId,
                                                    frequency = offer.frequency,
                                                    isDefault = offer.isDefault,
                                                    paymentMethodSpecId = offer.paymentMethodSpecId,
                                                    isIntroOffer = offer.isIntroOffer,
                                                    isSubscriptionOffer = offer.isSubscriptionOffer,
                                                    isFreeTrial = offer.isFreeTrial,
                                                    offerInfo = offer.offerInfo,
                                                    parentCatalogCode = offer.parentCatalogCode
                                                )
                                            }?.also { mapped -> addAll(mapped) }
                                        }
                                    }
                                }
                            )
                        )
                    }

                    Status.Failed -> offersFlow.h(
                        failed(
                            state = it
                        )
                    )

                    Status.Exception -> offersFlow.h(
                        exception(
                            state = it,
                        )
                    )

                    Status.Loading -> offersFlow.h(
                        loading(
                            state = it,
                        )
                    )

                    else -> Unit
                }
            }
        }
    }
}
