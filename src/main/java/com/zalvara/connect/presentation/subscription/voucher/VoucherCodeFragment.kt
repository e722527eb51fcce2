/*
 * Runs the voucher screen, where the user enters a code, has it validated, sees what it unlocks
 * and then redeems it. Button clicks hand the dash-stripped code to VoucherViewModel. Two
 * view-model state flows, one for validation and one for redemption, are collected for the view's
 * lifecycle, and each branches on its status ordinal. A successful validation fills the result
 * panel through updateVoucherState. A successful redemption logs analytics and moves on to payment
 * information. The redemption analytics read the voucher name from the validation state, so that
 * state must still hold data when redemption finishes.
 */
package com.zalvara.connect.presentation.subscription.voucher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.addTextChangedListener
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.request.subscription.VoucherCodeRequest
import com.zalvara.connect.domain.uiModel.subs.voucher.VoucherResultUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.formatDate
import com.zalvara.connect.extensions.formatDateAs
import com.zalvara.connect.extensions.getCurrentDate
import com.zalvara.connect.extensions.hideKeyboard
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.sdk.appsflyer.AppsFlyerHelper
import com.zalvara.connect.presentation.sdk.braze.BrazeHelper
import com.zalvara.connect.presentation.utils.string.SupportLinksHelper
import dagger.hilt.android.AndroidEntryPoint
import com.zalvara.connect.presentation.databinding.FragmentVoucherCodeBinding
import filters.CodeInputFilter
import javax.inject.Inject
import navigation.util.navigateToAction

@AndroidEntryPoint
class VoucherCodeFragment :
    Hilt_VoucherCodeFragment<FragmentVoucherCodeBinding, VoucherViewModel>() {
    /**
     * Scoped to this fragment; both state flows collected in onViewCreated come from this
     * instance.
     */
    val viewModel by viewModels<VoucherViewModel>()

    /**
     * Hilt fills the injected helpers when the fragment attaches, so they are set before
     * onViewCreated runs.
     */
    @Inject
    lateinit var brazeHelper: BrazeHelper

    @Inject
    lateinit var appsFlyerHelper: AppsFlyerHelper

    @Inject
    lateinit var supportLinksHelper: SupportLinksHelper

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentVoucherCodeBinding = FragmentVoucherCodeBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The second footer gets the formatted voucher login text with its support links, and the
        // first footer gets the plain support text; both links navigate through this fragment's
        // NavController.
        supportLinksHelper.bindFormattedSupportText(
            requireContext(),
            binding?.textViewFooter2,
            findNavController(),
            R.string.text_voucher_login_info
        )

        supportLinksHelper.bindSupportText(
            requireContext(),
            binding?.textViewFooter1,
            findNavController()
        )

        binding?.backButton?.setOnClickListener {
            findNavController().popBackStack()
        }

        // Opens the keyboard on the code field as soon as the view exists, so the user can type
        // straight away.
        binding?.etCode?.showKeyboard(requireContext())

        // Dashes are removed before sending, so "AB12-CD34" is validated as "AB12CD34"; an absent
        // field or text becomes an empty string through orEmpty.
        binding?.validateButton?.setOnClickListener {
            viewModel.validateVoucher(
                voucherCodeRequest = VoucherCodeRequest(
                    binding?.etCode?.text?.toString()?.replace("-", "").orEmpty()
                )
            )
        }

        // Every edit calls resetValidationState, so a result from an earlier validation is not
        // kept once the typed code differs.
        binding?.etCode?.addTextChangedListener(onTextChanged = { s, _, _, _ ->
            viewModel.resetValidationState()
        })

        // Assigning the array replaces any input filters the layout set on the field, leaving
        // CodeInputFilter as the only one.
        binding?.etCode?.filters = arrayOf(CodeInputFilter(0))
        // Continue redeems the validated code.
        binding?.btnContinue?.setOnClickListener(VoucherCodeClickListener(this))

        // Status ordinals: 4 shows the result, 2 and 3 show the message in a dialog
        collectWhenCreated(viewModel.validateUiState, viewLifecycleOwner) { state ->
            when (state.state.ordinal) {
                // On success the voucher from the state data goes to updateVoucherState with
                // redeemed = true, which swaps the validate panel for the result panel.
                4 -> {
                    binding?.pleaseWaitLoadingLayout?.root?.makeMeGone()
                    binding?.etCode?.hideKeyboard()

                    val voucherData = state.data
                    updateVoucherState(
                        redeemed = true,
                        voucher = voucherData?.voucher
                    )
                }

                // Status 2 and status 3 behave the same for validation: they hide the loader and
                // show state.messege in the error dialog, with its IconType as the failure type.
                2 -> {
                    binding?.pleaseWaitLoadingLayout?.root?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        context = requireContext(),
                        message = state.messege,
                        failureType = state.messege?.IconType,
                        navController = findNavController(),
                        activity = requireActivity(),
                        shouldOpenDirectlyAction = false
                    )
                }

                3 -> {
                    binding?.pleaseWaitLoadingLayout?.root?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        context = requireContext(),
                        message = state.messege,
                        failureType = state.messege?.IconType,
                        navController = findNavController(),
                        activity = requireActivity(),
                        shouldOpenDirectlyAction = false
                    )
                }
            }
        }

        // Status ordinals: 4 shows the result, 2 and 3 show the message in a dialog
        collectWhenCreated(viewModel.redeemUiState, viewLifecycleOwner) { state ->
            when (state.state.ordinal) {
                // Reports the code as typed, dashes included, and reads the voucher name from the
                // validation state rather than from the redemption result.
                4 -> {
                    binding?.pleaseWaitLoadingLayout?.root?.makeMeGone()

                    appsFlyerHelper.sendVoucherRedemption(
                        voucherCode = binding?.etCode?.text.toString(),
                        contentType = viewModel.validateUiState.value.data?.voucher?.name,
                        voucherValue = "Success"
                    )

                    brazeHelper.logVoucherRedeem(
                        isSuccess = true,
                        packageName = viewModel.validateUiState.value.data?.voucher?.name
                    )

                    // The flag memberIsSubscribe = true goes to the payment information
                    // destination in the bundle.
                    findNavController().navigateToAction(
                        id = R.id.action_nav_code_to_nav_payment_information,
                        bundle = Bundle().apply { putBoolean("memberIsSubscribe", true) }
                    )
                }

                // Unlike status 3, redemption status 2 also sends a "Fail" redemption event to
                // AppsFlyer before the dialog is shown.
                2 -> {
                    binding?.pleaseWaitLoadingLayout?.root?.makeMeGone()
                    appsFlyerHelper.sendVoucherRedemption(
                        voucherCode = binding?.etCode?.text.toString(),
                        contentType = viewModel.validateUiState.value.data?.voucher?.name,
                        voucherValue = "Fail"
                    )

                    dialogHelper.get().showErrorDialog(
                        context = requireContext(),
                        message = state.messege,
                        failureType = state.messege?.IconType,
                        navController = findNavController(),
                        activity = requireActivity(),
                        shouldOpenDirectlyAction = false
                    )
                }

                3 -> {
                    binding?.pleaseWaitLoadingLayout?.root?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        context = requireContext(),
                        message = state.messege,
                        failureType = state.messege?.IconType,
                        navController = findNavController(),
                        activity = requireActivity(),
                        shouldOpenDirectlyAction = false
                    )
                }
            }
        }

        // Setup ends with the loading overlay hidden; each collector branch above hides it again
        // when its state arrives.
        binding?.pleaseWaitLoadingLayout?.root?.makeMeGone()
    }

    /**
     * With redeemed = true it fills and shows the result panel; with false it blanks the name and
     * date texts and restores the validate panel, hiding the bottom container. The code text view
     * is not cleared in that branch.
     */
    fun updateVoucherState(
        redeemed: Boolean,
        voucher: VoucherResultUi? = null
    ) {
        if (redeemed) {
            binding?.let { binding ->
                val code = binding.etCode.text.toString()

                binding.tvVoucherCode.text = code
                binding.tvVoucherName.text = voucher?.name

                // The unlock date is today, passed through formatDateAs and then formatDate before
                // it is put into the text_unlock_date string.
                val currentDate = getCurrentDate()
                val formattedDate = currentDate?.formatDateAs()?.formatDate()
                binding.tvVoucherDate.text = getString(R.string.text_unlock_date, formattedDate)

                // The end date row is shown only when isNull reports both frequency and
                // frequencyType as present; otherwise it is hidden.
                if (!voucher?.frequency.isNull() && !voucher?.frequencyType.isNull()) {
                    binding.tvVoucherEndDate.makeMeVisible()

                    val unlockDate = getCurrentDate()
                    val frequency = voucher?.frequency
                    val frequencyType = voucher?.frequencyType
                    // The null checks are repeated so that frequency and frequencyType smart-cast
                    // for the arithmetic. For example, frequency 7 with "GUN" gives today plus 7
                    // days, and 3 with "AY" gives today plus 3 months.
                    val addedDate = if (unlockDate != null && frequency != null && frequencyType != null) {
                        // "AY" adds months, "GUN" adds days and "YIL" adds years; any other type
                        // throws IllegalArgumentException, which ends the update.
                        when (frequencyType) {
                            "AY" -> unlockDate.plusMonths(frequency.toLong())
                            "GUN" -> unlockDate.plusDays(frequency.toLong())
                            "YIL" -> unlockDate.plusYears(frequency.toLong())
                            else -> throw IllegalArgumentException("FrequencyType: $frequencyType")
                        }
                    } else {
                        null
                    }?.formatDateAs()?.formatDate()

                    binding.tvVoucherEndDate.text = getString(
                        R.string.text_unlock_end_date,
                        addedDate
                    )
                } else {
                    binding.tvVoucherEndDate.makeMeGone()
                }

                // The result panel and bottom container are shown while the validate panel and
                // validate action are hidden; the else branch reverses exactly these four.
                binding.clRedeemState.makeMeVisible()
                binding.clValidateState.makeMeGone()
                binding.llBottomContainer.makeMeVisible()
                binding.btnValidateAction.makeMeGone()
            }
        } else {
            binding?.let { binding ->
                binding.tvVoucherName.text = ""
                binding.tvVoucherDate.text = ""
                binding.tvVoucherEndDate.text = ""
                binding.clRedeemState.makeMeGone()
                binding.clValidateState.makeMeVisible()
                binding.llBottomContainer.makeMeGone()
                binding.btnValidateAction.makeMeVisible()
            }
        }
    }
}
