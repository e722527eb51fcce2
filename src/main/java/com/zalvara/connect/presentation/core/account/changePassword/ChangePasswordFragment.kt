/*
 * Lets the user set a new password in one of two modes chosen from the navigation arguments: a
 * card-button layout that submits through the change-password state, or a floating-button layout
 * that submits through the reset-password state. onCreate subscribes once to both view model state
 * streams. A change success shows a dialog and then pops back. A reset success opens the result
 * screen. Failures and exceptions go to the dialog helper, and every handled outcome hides the
 * loading overlay. onViewCreated styles the screen for the mode and attaches exactly one submit
 * handler, leaving the card button non-clickable at first.
 */
package com.zalvara.connect.presentation.core.account.changePassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.ChangePasswordBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.models.ResponseModel
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.utils.enums.ChangePasswordStatus
import com.zalvara.connect.presentation.utils.enums.ForgotPasswordResultFragmentStatus
import app.changepassword.navigation.ActionChangePasswordFragmentToForgotPasswordResultFragment
import navigation.util.safeNavigate
import ui.setShowSoftInputOnFocusCompat
import app.ui.watchers.ActionTextWatcher

/**
 * The type arguments bind the shared base class to this screen's binding and view model;
 * createBinding supplies the binding instance.
 */
class ChangePasswordFragment :
    Hilt_ChangePasswordFragment<ChangePasswordBinding, ChangePasswordViewModel>() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Scoped to this fragment, so the view model and its state survive view recreation while the
     * fragment instance lives.
     */
    private val viewModelLazy by viewModels<ChangePasswordViewModel>()
    private val navArgsLazy by navArgs<ChangePasswordFragmentArgs>()

    /**
     * Public getters over the private delegates, so code outside the class can reach the same view
     * model and arguments.
     */
    val viewModel: ChangePasswordViewModel get() = viewModelLazy
    val navArgs: ChangePasswordFragmentArgs get() = navArgsLazy

    // Changing a known password is the EMAIL layout (card button); a forgotten one reset by phone OTP is PHONE.
    private val ChangePasswordFragmentArgs.status: ForgotPasswordResultFragmentStatus
        get() = if (changePasswordFragmentStatus == ChangePasswordStatus.FORGOT_PASSWORD) ForgotPasswordResultFragmentStatus.PHONE
        else ForgotPasswordResultFragmentStatus.EMAIL

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ChangePasswordBinding {
        // attachToParent is false because the fragment framework adds the returned root view to
        // the container itself.
        return ChangePasswordBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Subscribed in onCreate rather than onViewCreated, so each stream gets one collector per
        // fragment instance; because the view may not exist yet, every branch reaches the layout
        // through binding?.let.
        viewModelLazy.changePasswordUiState.collectWhenCreated(this) { response ->
            when (response.state) {
                Status.Success -> {
                    val responseBody = response.data as ResponseModel?
                    responseBody?.Message
                    // The dialog text comes from a local string resource, whatever message the
                    // server returned.
                    val message = getString(R.string.password_has_been_updated_successfully)
                    getDialogHelper().get()
                        .showSimpleDialog(
                            requireContext(),
                            getString(R.string.success),
                            message,
                            getString(R.string.great),
                            true
                        ) {
                            // Runs from the dialog's callback, so the user leaves the screen only
                            // after the success dialog is dealt with.
                            this@ChangePasswordFragment.findNavController().popBackStack()
                        }
                    binding?.let {
                        // If a result arrives while no view exists, binding is null and this hide
                        // is skipped; the overlay state is simply not touched.
                        it.layoutLoading.flLoading.makeMeGone()
                    }
                }

                // The server's message object goes to the shared error dialog, together with the
                // nav controller and activity it may need to move elsewhere.
                Status.Failed -> {
                    response.messege?.IconType
                    getDialogHelper().get()
                        .showErrorDialog(
                            requireContext(),
                            response.messege,
                            this@ChangePasswordFragment.findNavController(),
                            requireActivity(),
                            false
                        )
                    binding?.let {
                        it.layoutLoading.flLoading.makeMeGone()
                    }
                }

                // Thrown errors, as opposed to failed responses, go to the helper's exception
                // handling.
                Status.Exception -> {
                    getDialogHelper().get()
                        .handleException(
                            requireContext(),
                            response.exception,
                            this@ChangePasswordFragment.findNavController()
                        )
                    binding?.let {
                        it.layoutLoading.flLoading.makeMeGone()
                    }
                }

                else -> {
                }
            }
        }
        // Reset outcomes mirror the change outcomes above, except that success goes forward to the
        // result screen instead of showing a dialog.
        viewModelLazy.resetPasswordUiState.collectWhenCreated(this) { response ->
            when (response.state) {
                Status.Success -> {
                    // The overlay is hidden before navigating, so it is already gone if this
                    // fragment's view is later shown again.
                    binding?.let {
                        it.layoutLoading.flLoading.makeMeGone()
                    }
                    this@ChangePasswordFragment.findNavController()
                        .safeNavigate(
                            ActionChangePasswordFragmentToForgotPasswordResultFragment()
                        )
                }

                Status.Failed -> {
                    response.messege?.IconType
                    getDialogHelper().get()
                        .showErrorDialog(
                            requireContext(),
                            response.messege,
                            this@ChangePasswordFragment.findNavController(),
                            requireActivity(),
                            false
                        )
                    binding?.let {
                        it.layoutLoading.flLoading.makeMeGone()
                    }
                }

                Status.Exception -> {
                    getDialogHelper().get()
                        .handleException(
                            requireContext(),
                            response.exception,
                            this@ChangePasswordFragment.findNavController()
                        )
                    binding?.let {
                        it.layoutLoading.flLoading.makeMeGone()
                    }
                }

                else -> {
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Applied before the focus and keyboard calls below, so the new-password field is set up
        // before it receives input.
        binding?.etNewPassword?.setShowSoftInputOnFocusCompat()
        binding?.layoutButton?.cvContainer?.makeMeNotFocusable()
        binding?.layoutButton?.cvContainer?.makeMeNotClickable()
        // The grey disabled tint makes the card look inactive as well as being unclickable.
        binding?.layoutButton?.cvContainer?.backgroundTintList =
            requireContext().getColorStateList(R.color.text_field_bg_disable)
        binding?.etNewPassword?.addTextChangedListener(ActionTextWatcher(this, 7))
        binding?.topBar?.let {
            // The header, description, colours and submit control all branch on the same derived
            // status; each when covers both enum values.
            when (navArgsLazy.status) {
                ForgotPasswordResultFragmentStatus.EMAIL -> it.setHeaderText(getString(R.string.reset_password_by_email))
                ForgotPasswordResultFragmentStatus.PHONE ->
                    it.setHeaderText(
                        getString(
                            R.string.check_your_number_inbox
                        )
                    )
            }
            it.setOnBackClickListener {
                // The back arrow defers to the activity's back handling, so it follows the same
                // path as the system back button.
                requireActivity().onBackPressed()
            }
        }
        when (navArgsLazy.status) {
            ForgotPasswordResultFragmentStatus.EMAIL -> {
                binding?.layoutButton?.tvButtonText?.text = getString(R.string.send_reset_email)
            }

            ForgotPasswordResultFragmentStatus.PHONE -> {
                binding?.layoutButton?.tvButtonText?.text = getString(R.string.send_reset_email)
            }
        }

        when (navArgsLazy.status) {
            // EMAIL mode: blue container and the card button shown; the floating button is not
            // made visible in this branch.
            ForgotPasswordResultFragmentStatus.EMAIL -> {
                binding?.let {
                    val descriptionMessege = getString(R.string.reset_password_by_email_des)
                    it.tvDescription.text = descriptionMessege
                    it.tvNewPasswordTitle.text = getString(R.string.your_new_password)
                    it.layoutButton.cvContainer.makeMeVisible()
                    val textColor2 = ContextCompat.getColor(requireContext(), R.color.main_blue)
                    it.clContainer.setBackgroundColor(textColor2)
                }
            }

            // PHONE mode: white container, the OTP description, and the floating button shown
            // instead of the card.
            ForgotPasswordResultFragmentStatus.PHONE -> {
                binding?.let {
                    val textColor = ContextCompat.getColor(requireContext(), R.color.white)
                    it.clContainer.setBackgroundColor(textColor)
                    val descriptionMessage = getString(R.string.otp_sent_by_phone_des)
                    it.tvDescription.text = descriptionMessage
                    it.tvNewPasswordTitle.text = getString(R.string.your_new_password)
                    it.containerFAB.makeMeVisible()
                }
            }
        }
        // The keyboard is requested only after the layout is configured, so it opens over the
        // final mode-specific screen.
        binding?.etNewPassword?.showKeyboard(requireContext())
        // Only the control that was made visible for the mode receives a submit handler, each
        // handler receiving this fragment.
        when (navArgsLazy.status) {
            ForgotPasswordResultFragmentStatus.EMAIL -> {
                binding?.layoutButton?.cvContainer?.setOnClickListener(ChangePasswordSubmitListener(this))
            }

            ForgotPasswordResultFragmentStatus.PHONE -> {
                binding?.containerFAB?.setOnClick(ResetPasswordAction(this))
            }
        }
        // The submit card starts out disabled
        binding?.layoutButton?.cvContainer?.makeMeNotFocusable()
        binding?.layoutButton?.cvContainer?.makeMeNotClickable()
    }
}
