/*
 * Shows the final sign-up screen for a chosen subscription offer and runs its purchase. The offer
 * is taken from a static field of SelectAPlanFragment into the view model, drawn into the plan
 * card, and the static fields are cleared again in onDestroy. A successful add-basket state starts
 * the billing flow through BillingHelper, using the first order id, the stored user and a base URL
 * read from the data store. Billing results come back through SignUpBillingResultHandler into
 * handleBillingResult. A successful complete-purchase state either hides the bottom navigation of
 * a parent AccountNavFragment or navigates to the account screen.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import base.ui.AccountNavFragment
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import com.android.billingclient.api.ProductDetails.PricingPhase
import app.binding.SignUpCompleteBinding
import app.signup.SignUpCompleteAction
import app.signup.SignUpCompleteClickHandler
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.uiModel.login.login.LoginUserUi
import com.zalvara.connect.extensions.convertToPrice
import com.zalvara.connect.extensions.createSpannableText
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.round
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.strikeThrough
import com.zalvara.connect.frameworks.network.remote.ApiClient
import com.zalvara.connect.presentation.login.signup.SignUpCompleteWithSubFragmentViewModel
import com.zalvara.connect.presentation.subscription.BillingHelper
import com.zalvara.connect.presentation.subscription.packages.SelectAPlanFragment
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import kotlinx.coroutines.launch
import navigation.util.navigateToAction
import com.zalvara.connect.presentation.competition.adapter.TeamsAdapter
import com.zalvara.connect.presentation.utils.PreferenceKeys
import com.zalvara.connect.presentation.subscription.BillingHelperResultData

class SignUpCompleteWithSubsFragment :
    Hilt_SignUpCompleteWithSubsFragment<SignUpCompleteBinding, SignUpCompleteWithSubFragmentViewModel>() {
    /**
     * Holds the copied offer in dismissCallback and both state flows that onViewCreated collects.
     */
    val viewModel: SignUpCompleteWithSubFragmentViewModel by viewModels()
    /**
     * Stays null until the data store read in onViewCreated finishes; the purchase step builds the
     * user id with a string template, so a missing user becomes the text "null".
     */
    private var loginUser: LoginUserUi? = null
    @Inject
    lateinit var planIncludeAdapter: TeamsAdapter


    /**
     * Filled by the data store coroutine at the end of onViewCreated and passed unchanged to
     * launchPurchaseFlow; null until that read completes.
     */
    private var baseUrl: String? = null

    /**
     * Connected and given its purchase listener in onViewCreated, before any add-basket success
     * can launch a purchase.
     */
    @Inject
    lateinit var billingHelper: BillingHelper


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): SignUpCompleteBinding {
        return SignUpCompleteBinding.inflate(inflater, container, false)
    }


    override fun onDestroy() {
        super.onDestroy()
        // The companion fields outlive this fragment, so clearing them drops the offer and the
        // getAfterSignup value once the view model copy is no longer needed.
        SelectAPlanFragment.sharedAdapterFactory = null
        SelectAPlanFragment.getAfterSignup = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Take over the plan chosen on the plan selection screen
        viewModel.dismissCallback = SelectAPlanFragment.sharedAdapterFactory

        binding?.header?.titleText?.text=getString(R.string.signup_complete_title)
        // Buys the plan: the selected offer goes to the basket
        binding?.header?.cardView?.setOnClickListener(SignUpCompleteClickHandler(this, 0))

        // Only a success that carries at least one order id starts billing. For example,
        // OrderIdList ["A1", "B2"] sends "A1"; a missing productDetails sends "" for both product
        // id and type.
        listen(viewModel.addBasketStateFlow, this@SignUpCompleteWithSubsFragment) {
            when (it.state) {
                Status.Success -> {
                    if (!it.data?.Response?.OrderIdList.isNullOrEmpty()) {

                        val userId = "${loginUser?.serviceAccountId}"
                        val orderId = "${it.data?.Response?.OrderIdList?.firstOrNull()}"
                        val productId = viewModel.dismissCallback?.productDetails?.productId
                            ?: ""
                        val planType = viewModel.dismissCallback?.productDetails?.productType
                            ?: ""

                        billingHelper.launchPurchaseFlow(
                            productId,
                            planType,
                            userId,
                            orderId,
                            requireActivity(),
                            viewModel.dismissCallback,
                            baseUrl

                        )


                    } else {
                        // A success with a null or empty order list is still shown to the user as
                        // an error with the response message.
                        getDialogHelper().get().showErrorDialog(
                            requireContext(),
                            it.messege,
                            findNavController(),
                            requireActivity())

                    }
                    // Reached for both the purchase and the empty-order branches, after billing
                    // has been launched.
                    viewModel.removeObservable()
                    binding?.loading?.loadingView?.makeMeGone()


                }

                Status.Failed -> {
                    binding?.loading?.loadingView?.makeMeGone()
                    getDialogHelper().get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity()
                    )


                }

                Status.Loading -> {
                    // Loading only logs; this collector never shows the loader itself.
                    Log.d(
                        "SignUpCompleteWithSubsFragment",
                        "loading"

                    )


                }
                Status.Exception -> {
                    binding?.loading?.loadingView?.makeMeGone()
                    getDialogHelper().get()
                        .handleException(requireContext(), it.exception, findNavController())


                }
                else -> binding?.loading?.loadingView?.makeMeGone()

            }

        }



        // The completion flow is collected only while the fragment is resumed; collection pauses
        // in other states.
        lifecycleScope.launchWhenResumed {
            viewModel.completePurchaseStateFlow.listen {
                when (it.state) {
                    Status.Success -> {
                        // On success the loader is made visible, not hidden, while the screen
                        // switches away.
                        binding?.loading?.loadingView?.makeMeVisible()
                        // When hosted inside an AccountNavFragment, only its bottom navigation is
                        // hidden; otherwise the global action opens the account screen with
                        // memberIsSubscribe set to true.
                        val accountNav = parentFragment as?  AccountNavFragment
                        if (accountNav!= null) {
                            accountNav.setBottomNavVisible(false)

                        } else {
                            findNavController().navigateToAction(R.id.action_global_to_accountFragment, Bundle().apply {
                                putBoolean("memberIsSubscribe", true)
                            })


                        }
                        viewModel.removeObservable()
                        Log.d("SignUpCompleteWithSubsFragment", "${it.data} + completePurchase success")






                    }

                    Status.Failed -> {
                        binding?.loading?.loadingView?.makeMeGone()
                        getDialogHelper().get().showErrorDialog(
                            requireContext(), it.messege, findNavController(), requireActivity()
                        )
                    }

                    Status.Loading -> {
                        Log.d("SignUpCompleteWithSubsFragment", "loading")
                    }
                    Status.Exception -> {
                        binding?.loading?.loadingView?.makeMeGone()
                        getDialogHelper().get()
                            .handleException(requireContext(), it.exception, findNavController())

                    }
                    else -> {
                        binding?.loading?.loadingView?.makeMeGone()
                    }
                }
            }
        }

        // Gson returns null for a null JSON string, so a missing stored user leaves loginUser
        // null.
        lifecycleScope.launch {
            viewModel.readStringFromDataStore(PreferenceKeys.userKey).let { data ->
                val type = object : TypeToken<LoginUserUi>() {}.type
                loginUser = gSon.fromJson(data, type)


            }


        }

        // Opens the plan selection to change the plan
        binding?.planCard?.llChangePlan?.setOnClickListener(SignUpCompleteClickHandler(this, 1))


        binding?.topBar?.apply {

            // Only skip is offered; the back and close buttons are hidden.
            setBackButtonVisible(false)
            setSkipVisible(true)
            setCloseButtonVisible(false)
        }
        binding?.topBar?.apply {
            setHeaderText("")
            setOnSkipClickListener {
                // Skipping opens the account screen without the memberIsSubscribe argument that a
                // completed purchase sends.
                findNavController().navigateToAction(R.id.action_global_to_accountFragment)


            }
        }

        binding?.planCard?.rvDetail?.apply {
            setVerticalLayoutManager()
            // The list is empty here; items are submitted further down, only when the offer has
            // plan includes.
            adapter = (planIncludeAdapter)


        }

        binding?.planCard?.apply {
            val offer = viewModel.dismissCallback

            dateView.text = offer?.title



            val badgeRowVisible = offer?.subtitle
            val badgeRow = tvSubtitle


            // Each optional text on the card hides its view when the offer value is null or empty,
            // so no blank badge rows are shown.
            if (!badgeRowVisible.isNullOrEmpty()) {
                badgeRow.makeMeVisible()
                badgeRow.text = offer?.subtitle
            } else {
                badgeRow.makeMeGone()
            }

            val subtitle = offer?.description
            subtitleView.text = subtitle


            val secondaryCardVisible = offer?.tag
            val secondaryCard = cvSaveMoney


            // The tag text goes into rightBadge, while visibility is toggled on the enclosing
            // cvSaveMoney card.
            if (!secondaryCardVisible.isNullOrEmpty()) {
                secondaryCard.makeMeVisible()
                rightBadge.text = offer?.tag

            } else {
                secondaryCard.makeMeGone()
            }



            val productDetails = offer?.productDetails

            // 1. Get the first available item from the planItems list
            val commonPlanItems = productDetails
                ?.subscriptionOfferDetails
                ?.firstOrNull()

            // 2. Extract the price list from that plan item
            val priceList = commonPlanItems?.pricingPhases?.pricingPhaseList
            // An empty list, such as for a product with no subscription offers, leaves both found
            // phases null, and the price falls back to the one-time purchase details.
            val priceItems = priceList ?: emptyList()

            // Initialize variables to hold our found objects
            var cheapestItem: PricingPhase? = null
            var highestItem: PricingPhase? = null

            if (priceItems.isNotEmpty()) {
                // Zero-priced phases are excluded. For example, phases of 0, 15,000,000 and
                // 30,000,000 micros give 15,000,000; if every phase is free the result is null.
                cheapestItem = priceItems
                    .filter { it.priceAmountMicros > 0 }
                    .minByOrNull { it.priceAmountMicros }

                // Highest price over all items
                if (priceItems.size > 1) {
                    // Set only when there are at least two phases; a single phase leaves it null.
                    highestItem = priceItems.maxByOrNull { it.priceAmountMicros }
                }
            }
            val exPrice = offer?.exPrice
            val oldPrice = tvPriceOld

            // The struck-through old price comes from the offer text, not from the billing phases.
            if (!exPrice.isNullOrEmpty()) {
                oldPrice.makeMeVisible()
                oldPrice.strikeThrough(offer?.exPrice)


            } else {
                oldPrice.makeMeGone()
            }


            // Default price of the product
            val defaultPrice = productDetails?.oneTimePurchaseOfferDetails
            // 1. Prioritize cheapestItem for the formatted price,
            //    falling back to the default price.
            val priceToConvert = cheapestItem?.formattedPrice ?: defaultPrice?.formattedPrice

            // 2. Prioritize currencyCode from cheapestItem, falling back to defaultPrice.
            val currencyCode = cheapestItem?.priceCurrencyCode ?: defaultPrice?.priceCurrencyCode

            // IDR and PHP prices are recalculated from the micros with an 11% markup
            val localizedPrice = when {
                // Worked example: 50,000,000,000 micros gives 50,000,000,000 × 1.11 / 1,000,000 =
                // 55,500, which is rounded with round(0) and formatted with "IDR". The multiply
                // runs in Float before the Double division, and missing micros fall back to 0.
                currencyCode == "IDR" -> {
                    val valueMicros =
                        cheapestItem?.priceAmountMicros ?: defaultPrice?.priceAmountMicros ?: 0L
                    val convertedPrice = valueMicros * 1.11f / 1E6
                    convertedPrice.round(0).convertToPrice("IDR")
                }
                currencyCode == "PHP" -> {
                    val valueMicros =
                        cheapestItem?.priceAmountMicros ?: defaultPrice?.priceAmountMicros ?: 0L
                    val convertedPrice = valueMicros * 1.11f / 1E6
                    // Same markup as IDR, but the peso sign is passed to convertToPrice instead of
                    // a currency code.
                    convertedPrice.round(0).convertToPrice("₱")
                }
                else -> priceToConvert
            }

            val subscriptionType = productDetails?.productType == "subs"
            if (subscriptionType) {
                // A null price becomes an empty string, so the view is cleared rather than left
                // with stale text.
                durationView.text = createSpannableText(
                    requireContext(),
                    localizedPrice ?: "",
                    "",
                    2131296261,
                    2131296263
                )

            } else {
                durationView.text = createSpannableText(
                    requireContext(),
                    localizedPrice ?: "",
                    "",
                    2131296261,
                    2131296263
                )
            }

            // The card reuses the plan layout; here the change-plan link is shown and the detail
            // and check icons are hidden.
            llChangePlan.makeMeVisible()
            ivDetails.makeMeGone()
            ivCb.makeMeGone()


        }

        // Check if there are plans to display
        val hasAnyPlanItems = viewModel.dismissCallback?.planIncludes?.isNotEmpty() == true

        if (hasAnyPlanItems) {
            // Show the included-items list only if the plan has any
            binding?.planCard?.footer?.makeMeVisible()
            // Shows the footer list only when planIncludes is present and non-empty; a null list
            // counts as empty.
            planIncludeAdapter.submitList(viewModel.dismissCallback?.planIncludes)

        } else {
            binding?.planCard?.footer?.makeMeGone()
        }


        // The connection is started before the listener is attached; both happen before any
        // purchase can be launched from the add-basket success.
        billingHelper.startConnection()

        billingHelper.setPurchaseListener(SignUpBillingResultHandler(this))


        // A null, empty or literal "null" stored value falls back to the default endpoint;
        // otherwise the stored value is read again and used.
        lifecycleScope.launch {
            val baseUrlSave = viewModel.readStringFromDataStore(ApiClient.baseUrlKey)

            if (baseUrlSave.isNullOrEmpty()) {

                baseUrl = "https://api.example/"

            } else {

                baseUrl = if (viewModel.readStringFromDataStore(ApiClient.baseUrlKey) == "null") {

                    "https://api.example/"
                } else {
                    viewModel.readStringFromDataStore(ApiClient.baseUrlKey)


                }
                }
            }


        }


    // Handles a purchase result delivered through SignUpBillingResultHandler
    suspend fun handleBillingResult(data: BillingHelperResultData) {
        // repeatOnLifecycle runs the block each time the fragment reaches RESUMED, and it suspends
        // the caller until the lifecycle is destroyed.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {

            // Only result code 3 opens the restore dialog; the loader is hidden for every result.
            if (data.code == 3) {
                getDialogHelper().get().showConfirmDialog(
                    context = requireContext(),
                    title = getString(R.string.subscriptionTitle),
                    message = getString(R.string.subscription_dialog_desc),
                    positiveButtonText = getString(R.string.restore_purchases),
                    negativeButtonText = null,
                    // Restoring goes through the store's subscriptions page (SignUpCompleteAction 1)
                    onPositive = {
                        SignUpCompleteAction(this@SignUpCompleteWithSubsFragment, 1).invoke()
                    },
                    onNegative = {
                    }
                )
            }
            binding?.loading?.loadingView?.makeMeGone()


        }
    }


    suspend fun hideLoader() {
        // Uses the same resumed-only pattern, so the loader is hidden only while the view is
        // resumed.
        repeatOnLifecycle(Lifecycle.State.RESUMED) {
            binding?.loading?.loadingView?.makeMeGone()


        }
    }


}
