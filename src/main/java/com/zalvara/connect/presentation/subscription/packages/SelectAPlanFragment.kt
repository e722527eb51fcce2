package com.zalvara.connect.presentation.subscription.packages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.login.sheet.AuthBottomSheetFragment
import base.ui.AccountNavFragment
import app.subscription.plan.SelectAPlanActions
import app.subscription.plan.ToCompleteSubscriptionDirections
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.request.subscription.AddToBasketRequest
import com.zalvara.connect.domain.request.subscription.GetOfferRequest
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toObject
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.presentation.databinding.FragmentSelectAPlanBinding
import com.zalvara.connect.presentation.subscription.BillingHelper
import com.zalvara.connect.presentation.subscription.BillingHelperResultData
import com.zalvara.connect.presentation.subscription.BillingProductListCollector
import com.zalvara.connect.presentation.subscription.packages.adapter.OfferAdapter
import com.zalvara.connect.presentation.subscription.packages.model.MyOfferUi
import com.zalvara.connect.presentation.subscription.packages.model.OfferUi
import com.zalvara.connect.R
import com.zalvara.connect.presentation.base.BaseFragment
import navigation.navigateSafe
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper
import com.zalvara.connect.presentation.utils.PreferenceKeys
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * Plan selection (jobs.md 10.5): the offers of subscription/offers, then for the chosen one
 * subscription/addtobasket, the Play Billing flow (BillingHelper) and
 * subscription/complete-purchase. A guest is sent to login first (SelectAPlanClickListener).
 */
@AndroidEntryPoint
class SelectAPlanFragment : Hilt_SelectAPlanFragment<FragmentSelectAPlanBinding, SelectAPlanViewModel>() {

    companion object {
        // The offer list shared with the purchase result (BillingResultHandler); cleared on leave.
        var adapter: OfferAdapter? = null

        // The offer being bought: its catalog and payment method go into complete-purchase.
        var sharedAdapterFactory: MyOfferUi? = null

        // A plan picked before sign-up (AU/NZ start): sign-up then goes on to payment.
        var getAfterSignup: MyOfferUi? = null
    }

    val viewModel: SelectAPlanViewModel by viewModels()
    val navArgs: SelectAPlanFragmentArgs by navArgs()

    lateinit var offerAdapter: OfferAdapter
    lateinit var billingHelper: BillingHelper
    lateinit var supportLinksHelper: SupportLinksHelper

    var loginUser: User? = null
    lateinit var addToBasketRequest: AddToBasketRequest
    val fullscreenDialog: AuthBottomSheetFragment = AuthBottomSheetFragment()

    // The chosen offer's store product, its type ("subs" or "inapp") and its shown price.
    var selectedProductId: String = ""
    var selectedProductType: String = ""
    var selectedSku: String = ""

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSelectAPlanBinding =
        FragmentSelectAPlanBinding.inflate(inflater, container, false)

    /** Reads the stored user; null for a guest. */
    fun getCurrentUser() {
        loginUser = runBlocking { viewModel.readStringFromDataStore(PreferenceKeys.USER) }?.toObject<User>()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getCurrentUser()
        billingHelper.setPurchaseListener(BillingResultHandler(this))
        viewModel.getOffersWithoutCatalog(DataLoader(State.IdleState), GetOfferRequest(navArgs.catalog))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        adapter = offerAdapter
        binding?.apply {
            rvProducts.adapter = offerAdapter
            rvProducts.setVerticalLayoutManager()
            cvTopMenu.setHeaderText(getString(R.string.select_a_plan))
            cvTopMenu.setOnBackClickListener(SelectAPlanActions(this@SelectAPlanFragment, 2))
        }
        // Choosing an offer prepares its basket request; the continue button sends it.
        offerAdapter.setOnClick { offer, _ ->
            sharedAdapterFactory = offer
            addToBasketRequest = AddToBasketRequest(
                OfferToId = offer.offerToId,
                OfferFromId = offer.offerFromId,
                Frequency = offer.frequency,
                FrequencyType = offer.frequencyType,
                IsIntroOffer = offer.isIntroOffer,
                IsSubscriptionOffer = offer.isSubscriptionOffer,
                IsFreeTrial = offer.isFreeTrial,
            )
        }
        offerAdapter.setVoucherClick { findNavController().navigateSafe(R.id.action_selectAPlanFragment_to_voucherCodeFragment) }
        binding?.containerButton?.setOnClickListener(SelectAPlanClickListener(this))

        // The store's products of the offers (BillingProductListCollector): each offer shows and buys its store product.
        viewLifecycleOwner.lifecycleScope.launch {
            billingHelper.combineDetails().collect { storeProducts = it; showOffers() }
        }
        viewModel.offersState.collectWhenCreated(this) { state ->
            when (state.state) {
                Status.Success -> {
                    binding?.loadingView?.child?.makeMeGone()
                    queryStoreProducts(state.data.orEmpty())
                    showOffers()
                }
                Status.Loading -> binding?.loadingView?.child?.makeMeVisible()
                else -> binding?.loadingView?.child?.makeMeGone()
            }
        }
        // A basket order starts the store purchase of the chosen offer.
        viewModel.addBasketState.collectWhenCreated(this) { state ->
            if (state.state == Status.Loading) return@collectWhenCreated
            val orderId = state.data?.Response?.OrderIdList?.firstOrNull()
            // The offer with the store's product as the store knows it now; one the store does not sell cannot be bought.
            val offer = sharedAdapterFactory?.let { o -> o.copy(productDetails = storeProducts.firstOrNull { it.productId == o.externalProductId }) }
            if (state.state == Status.Success && orderId != null && offer?.productDetails != null) {
                billingHelper.launchPurchaseFlow(
                    offer.externalProductId.orEmpty(),
                    offer.productDetails.productType,
                    "${loginUser?.ServiceAccountId}",
                    orderId.toString(),
                    requireActivity(),
                    offer,
                    runBlocking { viewModel.readStringFromDataStore(PreferenceKeys.BEIN_BASE_URL) }
                )
            } else {
                onBillingFailed()
            }
        }
        // Only a purchase the backend approved completes the subscription.
        viewModel.completePurchaseState.collectWhenCreated(this) { state ->
            when {
                state.state == Status.Loading -> Unit
                state.state == Status.Success && state.data?.IsSuccess == true -> onBillingSucceeded(BillingHelperResultData())
                else -> onBillingFailed()
            }
        }
    }

    override fun onDestroyView() {
        if (adapter === offerAdapter) adapter = null
        super.onDestroyView()
    }

    private var storeProducts: List<ProductDetails> = emptyList()

    /** The offers with their store products; the last row of the list is the voucher entry (OfferAdapter). */
    private fun showOffers() {
        val offers = viewModel.offersState.value.data ?: return
        offerAdapter.submitList(offers.map { it.toMyOfferUi() } + MyOfferUi())
    }

    // The product type of an offer is the store's: each product id is asked for as a subscription and as a one-time product.
    private fun queryStoreProducts(offers: List<OfferUi>) {
        val ids = offers.mapNotNull { it.externalProductId }.distinct()
        if (ids.isEmpty()) return
        listOf(BillingClient.ProductType.SUBS, BillingClient.ProductType.INAPP).forEachIndexed { classId, type ->
            val products = ids.map { QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType(type).build() }
            billingHelper.billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                BillingProductListCollector(ArrayList(), billingHelper, classId))
        }
    }

    private fun OfferUi.toMyOfferUi() = MyOfferUi(
        title = title, subtitle = subtitle, tag = tag, currency = currency, price = price,
        frequencyType = frequencyType, exPrice = exPrice, billingPeriod = billingPeriod,
        description = description, planIncludes = planIncludes, productType = productType,
        externalProductId = externalProductId, externalParentProductId = externalParentProductId,
        sortOrder = sortOrder, offerToId = offerToId, offerFromId = offerFromId, frequency = frequency,
        isDefault = isDefault, paymentMethodSpecId = paymentMethodSpecId, isIntroOffer = isIntroOffer,
        isSubscriptionOffer = isSubscriptionOffer, isFreeTrial = isFreeTrial, offerInfo = offerInfo,
        parentCatalogCode = parentCatalogCode,
        productDetails = storeProducts.firstOrNull { it.productId == externalProductId },
    )

    /** Redraws the offer cards so that the one just chosen shows as selected. */
    fun updateSelectedCardState() {
        offerAdapter.notifyDataSetChanged()
    }

    // In the player's account sheet the plans may be its first screen: back there ends the sheet's flow.
    fun navigateBack() {
        (parentFragment as? AccountNavFragment)?.handleBack(false) ?: findNavController().popBackStack()
    }

    suspend fun onBillingSucceeded(data: BillingHelperResultData) {
        binding?.loadingView?.child?.makeMeGone()
        findNavController().navigate(ToCompleteSubscriptionDirections(true))
    }

    suspend fun onBillingFailed() {
        binding?.loadingView?.child?.makeMeGone()
        tellNotPaid()
    }

    suspend fun onBillingCanceled() {
        binding?.loadingView?.child?.makeMeGone()
        tellNotPaid()
    }
}

// Nothing was bought: the user is told so and stays on the screen (the plans, or sign-up with a plan).
fun BaseFragment<*>.tellNotPaid() {
    dialogHelper.get().showSimpleDialog(requireContext(), getString(R.string.please_try_again), getString(R.string.try_again),
        getString(R.string.payment_failed)) {}
}
