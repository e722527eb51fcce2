/*
 * Shows the details of one subscription passed in through navigation arguments, and reacts when
 * the user cancels it. In onCreate it starts collecting the cancel-order state of the
 * activity-scoped view model. It then reads the stored user and country code synchronously, so
 * both are set before onViewCreated passes them to the rain-drop animation. onViewCreated fills
 * the plan header, plan-detail list, payment-method label, billing date and pending notice from
 * args.subscriptionDetail. It also wires click listeners that pass this fragment back to small
 * action objects, and onStop calls removeObservable on the shared view model.
 */
package com.zalvara.connect.presentation.subscription.subs

import fragmentutil.FragmentActions
import com.zalvara.connect.presentation.competition.adapter.TeamsAdapter
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.mappers.UserMapper
import com.zalvara.connect.domain.models.general.user.User
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.formatDate
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.loadImageFromRaw
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.setVerticalLayoutManager
import com.zalvara.connect.extensions.toObject
import com.zalvara.connect.presentation.utils.enums.PurchaseProductType
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper
import app.subscription.ClickActionListener
import app.subscription.BottomSheetCloseListener
import app.subscription.SubscriptionDetailAction
import app.binding.SubscriptionDetailBinding
import device.isFoldableDevice
import effects.buildRainDropAnimation
import app.callbacks.OnClickDispatcher
import com.zalvara.connect.presentation.utils.PreferenceKeys
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class SubscriptionDetailFragment :
    Hilt_SubscriptionDetailFragment<SubscriptionDetailBinding, SubscriptionViewModel>() {

    /**
     * activityViewModels returns the instance owned by the hosting activity, so cancelOrderState
     * and the data-store reads are shared with anything else in that activity rather than private
     * to this fragment.
     */
    val viewModel by activityViewModels<SubscriptionViewModel>()

    /**
     * subscriptionDetail is nullable and always read with ?., so a null detail leaves texts null
     * or empty and every `== true` check takes its false branch.
     */
    val args: SubscriptionDetailFragmentArgs by navArgs()


    /**
     * Attached to the plan RecyclerView in onViewCreated, but it only receives a list when
     * planDetails is non-empty.
     */
    @Inject lateinit var planIncludeAdapter: TeamsAdapter

    @Inject lateinit var supportLinksHelper: SupportLinksHelper

    /**
     * Null until getDataStoreData runs in onCreate, and it stays null if toObject yields nothing
     * for the stored string.
     */
    private var user: User? = null

    /**
     * Never null after onCreate: if the stored init data, CurrentCountry or its Code is missing,
     * the elvis fallback stores "".
     */
    private var countryCode: String? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SubscriptionDetailBinding =
        SubscriptionDetailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collector is registered before any view exists, so each branch reaches views through
        // binding? and skips the view work while binding is null.
        observeData()
        // Must run in onCreate so that user and countryCode are filled before onViewCreated reads
        // them.
        getDataStoreData()
    }

    private fun observeData() {
        viewModel.cancelOrderState.collectWhenCreated(this) { cancelOrderModel ->
            when (cancelOrderModel.state) {
                Status.Success -> {
                    (binding?.includeLoading?.flProgress as FrameLayout?)?.makeMeGone()
                    FragmentActions.showSuccessResult(this@SubscriptionDetailFragment)
                }

                Status.Exception -> {
                    (binding?.includeLoading?.flProgress as FrameLayout?)?.makeMeGone()
                    // The exception from the state is handed to dialogHelper together with the nav
                    // controller, which the dialog code can use to navigate.
                    dialogHelper.get().handleException(
                        requireContext(), cancelOrderModel.exception, findNavController()
                    )
                }

                Status.Failed -> {
                    (binding?.includeLoading?.flProgress as FrameLayout?)?.makeMeGone()
                    // messege carries the failure text shown in the error dialog.
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        cancelOrderModel.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                }

                else -> {}
            }
        }
    }

    // Reads the stored user and the current country code before the view is built.
    private fun getDataStoreData() {
        // runBlocking makes onCreate wait until both reads finish, which is what guarantees the
        // fields are set before the view is built.
        runBlocking {
            user = viewModel.readStringFromDataStore(PreferenceKeys.USER).toObject<User>()

            countryCode = viewModel.readStringFromDataStore(PreferenceKeys.INIT).toObject<InitUi>()?.CurrentCountry?.Code ?: ""
        }
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, paired with the collection started in onCreate.
        viewModel.removeObservable()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.let { bin ->
            (bin.includePlan.tvBillingPeriod as TextView).text = args.subscriptionDetail?.billingPeriod
            (bin.includePlan.tvPlanName as TextView).text = args.subscriptionDetail?.name
        }
        // The RecyclerView gets its vertical layout manager before the adapter is attached.
        binding?.includePlan?.rvDetail?.let {
            (it as RecyclerView).setVerticalLayoutManager()
            it.adapter = planIncludeAdapter
        }

        // The helper gets the nav controller, so links inside the formatted support text can
        // navigate from this fragment.
        supportLinksHelper.bindFormattedSupportText(
            requireContext(),
            binding?.tvSupportFormatted,
            findNavController(),
            R.string.support_formatted_text
        )

        supportLinksHelper.bindSupportText(
            requireContext(),
            binding?.tvSupport,
            findNavController()
        )


        binding?.apply {
            // A pending purchase is always labelled CodaPay. Otherwise paymentMethodType is
            // matched exactly, so "GOOGLE" gives the Play Store label, while "google" or any
            // unlisted value leaves the label empty.
            btvPaymentMethod.text = if (args.subscriptionDetail?.isPending == true) {
                getString(R.string.codaPay)
            } else {
                when (args.subscriptionDetail?.paymentMethodType) {
                    "APPLE" -> getString(R.string.appStore)
                    "GOOGLE" -> getString(R.string.play_store)
                    "INGENICO" -> getString(R.string.web)
                    "Codapay" -> getString(R.string.codaPay)
                    "FATURA" -> getString(R.string.fatoorah)
                    else -> ""
                }
            }
        }

        binding?.apply {
            // Only Google Play purchases show the cancel card; for every other method the card is
            // hidden and the payment-method helper text is shown instead.
            val isGooglePlay = args.subscriptionDetail?.paymentMethodType == "GOOGLE"
            (includeCancelCard.cvContainer as CardView).apply{
                if(isGooglePlay){
                    makeMeVisible()
                    btvPaymentMethodHelper.makeMeGone()
                }else{
                    makeMeGone()
                    btvPaymentMethodHelper.makeMeVisible()
                }
            }
            (includeCancelCard.tvCancelSubscription as TextView).setOnClickListener(
                ClickActionListener(0, this@SubscriptionDetailFragment, args.subscriptionDetail)
            )
        }
        // The auto-renew badge appears only when isAutoRepeated is true; false or null hides it.
        if (args.subscriptionDetail?.isAutoRepeated == true){
            binding?.btvAutoRenew?.makeMeVisible()
        }else{
            binding?.btvAutoRenew?.makeMeGone()
        }

        // isAutoRepeated alone chooses the branch: true maps to SUBS, and false or null maps to
        // IN_APP.
        when (
            if (args.subscriptionDetail?.isAutoRepeated == true)
                PurchaseProductType.SUBS else PurchaseProductType.IN_APP) {
            PurchaseProductType.SUBS -> {
                binding?.apply {
                    // For a renewing plan, cancelRequested switches both title and date together.
                    // For example, true shows the expires-on title with dropDate, and false or
                    // null shows renewed-on with renewDate.
                    btvBillingDateTitle.text = if (args.subscriptionDetail?.cancelRequested==true){
                        getString(R.string.expireson)
                    } else{
                        getString(R.string.renewedon)
                    }
                    btvBillingDate.text = if (args.subscriptionDetail?.cancelRequested==true){
                        args.subscriptionDetail?.dropDate?.formatDate()
                    } else{
                        args.subscriptionDetail?.renewDate?.formatDate()
                    }
                }
            }

            PurchaseProductType.IN_APP -> {
                binding?.apply {
                    // A one-off purchase with a null or empty endDate hides the whole billing-date
                    // row instead of showing a blank date.
                    if(args.subscriptionDetail?.endDate.isNullOrEmpty()){
                        clBillingDate.makeMeGone()
                    }else{
                        btvBillingDateTitle.text = getString(R.string.expireson)
                        btvBillingDate.text = args.subscriptionDetail?.endDate?.formatDate()
                    }
                }
            }
        }

        (binding?.includeCancelCard?.tvCancelSubscription as TextView?)?.text = getString(R.string.cancelSubscription)

        // On foldable devices the header width is set from a dimension resource; on other devices
        // the layout width is kept.
        binding?.topBar?.apply {
            this.setHeaderText(getString(R.string.manageSubscription))
            this.setOnBackClickListener(SubscriptionDetailAction(this@SubscriptionDetailFragment, 0))
            if (requireContext().isFoldableDevice()) {
                this.setHeaderWidth(R.dimen._500sdp)
            }
        }
        // The plan-details section is shown only for a non-empty list, and that same list is
        // submitted to the adapter.
        if (args.subscriptionDetail?.planDetails?.isNotEmpty() == true) {
            (binding?.includePlan?.clPlanDetails as ConstraintLayout?)?.makeMeVisible()
            planIncludeAdapter.submitList(args.subscriptionDetail?.planDetails)
        } else {
            (binding?.includePlan?.clPlanDetails as ConstraintLayout?)?.makeMeGone()
        }
        binding?.includePlan?.let {
            (it.ivArrow as ImageView).setOnClickListener(OnClickDispatcher(it, 1))
        }
        // A null isPending skips this whole block, and false also does nothing here; only true
        // shows and fills the pending card.
        if (!isNull(args.subscriptionDetail?.isPending)) {
            if (args.subscriptionDetail?.isPending == true) {
                binding?.cimPendingInfo?.makeMeVisible()
                binding?.cimPendingInfo?.apply {
                    val title = getString(R.string.subsc_when_should_u_expect_it)
                    val description = getString(R.string.subs_we_will_notify_you)
                    val status = getString(R.string.subs_pending)

                    // Each part of the card (title, subtitle, action) is shown with its text or
                    // hidden on its own, so one missing string hides only its own part.
                    if (!isNull(title)) {
                        (binding.tvTitle as TextView).makeMeVisible()
                        (binding.tvTitle as TextView).text = title
                    } else {
                        (binding.tvTitle as TextView).makeMeGone()
                    }

                    if (!isNull(description)) {
                        (binding.tvSubtitle as TextView).makeMeVisible()
                        (binding.tvSubtitle as TextView).text = description
                    } else {
                        (binding.tvSubtitle as TextView).makeMeGone()
                    }

                    if (!isNull(status)) {
                        (binding.llActionContainer as LinearLayout).makeMeVisible()
                        (binding.tvAction as TextView).text = status
                    } else {
                        (binding.llActionContainer as LinearLayout).makeMeGone()
                    }

                    (binding.ivInfo as ImageView).loadImageFromRaw(R.raw.im_pending_arrow)
                    (binding.ivAction as ImageView).loadImageFromRaw(R.raw.im_waiting)
                }
                // Taps on the pending card go to SubscriptionDetailAction with this fragment.
                binding?.cimPendingInfo?.setOnClick(
                    SubscriptionDetailAction(this@SubscriptionDetailFragment, 1)
                )
            }
        }

        binding?.btnConfirmCancel?.setOnClickListener(
            BottomSheetCloseListener(this@SubscriptionDetailFragment, 0)
        )
        // The help-center icon and the close button share BottomSheetCloseListener and differ only
        // in the integer passed with the fragment.
        binding?.ivHelpCenter?.setOnClickListener(
            BottomSheetCloseListener(this@SubscriptionDetailFragment, 1)
        )
        // A View keeps only one click listener, so this replaces the BottomSheetCloseListener set on
        // btnConfirmCancel above. Confirm taps reach CancelOrderClickListener only.
        binding?.btnConfirmCancel?.setOnClickListener(
            CancelOrderClickListener(
                this@SubscriptionDetailFragment
            )
        )
        binding?.btnCloseSheet?.setOnClickListener(
            BottomSheetCloseListener(this@SubscriptionDetailFragment, 2)
        )

        // This runs after the billing-date and helper visibility were set above, so for pending
        // purchases it overrides those results and hides both.
        if (args.subscriptionDetail?.isPending==true){
            binding?.apply {
                clBillingDate.makeMeGone()
                btvPaymentMethodHelper.makeMeGone()
            }
        }


        // Uses the user and countryCode loaded in onCreate, which may be null or empty, and passes
        // two SubscriptionDetailAction callbacks built with different integers.
        requireContext().buildRainDropAnimation(
            user,
            UserMapper(),
            binding?.flAnimationContainer,
            SubscriptionDetailAction(this@SubscriptionDetailFragment, 2),
            countryCode,
            SubscriptionDetailAction(this@SubscriptionDetailFragment, 3)
        )
    }

}
