/*
 * Runs a screen where the user types a one-time code of up to 6 characters for args.updatedPhone,
 * with a resend countdown and a submit button. onCreate subscribes to four view-model state
 * streams: the profile update, the OTP submission for a password reset, and two OTP send requests.
 * Every Success, Failed or Exception branch hides the loading overlay, then shows a dialog,
 * navigates or restarts the countdown. onViewCreated caps the input, builds the phone text with a
 * link segment, picks the header and description from updateVerifyPhoneStatus, and hands clicks to
 * UpdateVerifyPhoneSubmitFunction and UpdateVerifyPhoneClickListener. The countdown lives in
 * resendTimer, which startResendTimer replaces and both destroy callbacks cancel.
 */
package com.zalvara.connect.presentation.core.account.profile.verifyPhone

import com.zalvara.connect.presentation.databinding.FragmentUpdateVerifyPhoneBinding
import textlinks.TextLinkClickHandler
import app.verifyphone.nav.ActionUpdateVerifyPhoneFragmentToChangePasswordFragment
import app.signup.CountdownTimerTask
import app.ui.watchers.ActionTextWatcher
import app.proxy.StringUtils.applySupportLinks
import viewutils.openKeyboard
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import java.util.Timer

class UpdateVerifyPhoneFragment :
    Hilt_UpdateVerifyPhoneFragment<FragmentUpdateVerifyPhoneBinding, UpdateVerifyPhoneViewModel>() {

    /**
     * Navigation arguments, read lazily on first access; updatedPhone and updateVerifyPhoneStatus
     * are the ones used here.
     */
    val args: UpdateVerifyPhoneFragmentArgs by navArgs()

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): FragmentUpdateVerifyPhoneBinding {
        // attachToParent is false, so the returned root is not added to container by this call.
        return FragmentUpdateVerifyPhoneBinding.inflate(inflater, container, false)
    }

    /**
     * Scoped to this fragment, so the collectors registered in onCreate and the view set up in
     * onViewCreated share one instance.
     */
    val viewModel: UpdateVerifyPhoneViewModel by viewModels()

    /**
     * Holds the one active countdown timer, or null when none has started or after the view or
     * fragment is destroyed.
     */
    private var resendTimer: Timer? = null

    // Ticks the resend countdown once per second on a background timer
    fun startResendTimer(duration: Long, isFirstTime: Boolean) {
        // Passed to the task with the fragment, because Timer callbacks run on the Timer's own
        // background thread, not the main thread.
        val handler = Handler(Looper.getMainLooper())
        // Cancelling any earlier timer first keeps at most one countdown task running; without it,
        // a second call would leave two tasks ticking.
        resendTimer?.cancel()
        resendTimer = Timer().apply {
            // Inside apply, this is the new Timer, so the task receives its own Timer; delay 0
            // makes the first tick run at once, then every 1000 ms.
            schedule(CountdownTimerTask(isFirstTime,this@UpdateVerifyPhoneFragment,duration,handler,this),0,1000)
        }
    }

    override fun onDestroyView() {
        // Cancelled here and again in onDestroy because the view can be destroyed while the
        // fragment lives on; nulling the field turns the later cancel into a no-op.
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        resendTimer?.cancel()
        resendTimer = null
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These collectors are registered in onCreate, so a state can arrive when no view exists;
        // every UI access in them goes through binding?.
        collectWhenCreated(viewModel.updateProfileState, this) { uiState ->
            val code = uiState.messege?.Code ?: uiState.messege?.Text ?: "UNKNOWN_ERROR"

            // code, computed above, falls back from messege.Code to messege.Text to
            // "UNKNOWN_ERROR"; for example, a null messege gives "UNKNOWN_ERROR", which becomes
            // the key passed to removeShownDialog.
            when (uiState.state) {
                Status.Success -> {
                    binding?.loader?.loadingOverlay?.makeMeGone()
                    val message = getString(2132017888)
                    val buttonText = getString(2132017203)
                    dialogHelper.get().showInfoDialog(
                        requireContext(),
                        message,
                        buttonText,
                        isSuccess = true
                    ) {
                        // The screen is left only after the user confirms the success dialog.
                        findNavController().popBackStack()
                    }
                }

                Status.Failed -> {
                    binding?.loader?.loadingOverlay?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false,
                        failureType = uiState.messege?.IconType
                    )
                    // After the error dialog is shown, removeObservable and then
                    // removeShownDialog(code) are called; the Exception branch repeats these same
                    // three steps.
                    viewModel.removeObservable()
                    dialogHelper.get().removeShownDialog(code)
                    Log.d("UpdateVerifyPhoneFragment", "Edit Phone Failed : " + uiState.messege?.Text)
                }

                Status.Exception -> {
                    binding?.loader?.loadingOverlay?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false,
                        failureType = uiState.messege?.IconType
                    )
                    viewModel.removeObservable()
                    dialogHelper.get().removeShownDialog(code)
                    Log.d("UpdateVerifyPhoneFragment", "Edit Phone Exception : " + uiState.messege?.Text)
                }

                else -> {
                }
            }
        }

        // Outcome of submitting the OTP for a password reset; unlike the update stream, its
        // failure branches do not call removeObservable or removeShownDialog.
        collectWhenCreated(viewModel.sendOtpForResetPasswordState, this) { uiState ->

            when (uiState.state) {
                Status.Success -> {
                    binding?.loader?.loadingOverlay?.makeMeGone()
                    // Passes the code currently typed in etOTP and the phone from the arguments to
                    // the change-password destination.
                    val action = ActionUpdateVerifyPhoneFragmentToChangePasswordFragment(binding?.etOTP?.text.toString(),args.updatedPhone)
                    findNavController().navigate(action)
                }

                Status.Failed -> {
                    binding?.loader?.loadingOverlay?.makeMeGone()

                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false,
                        failureType = uiState.messege?.IconType
                    )
                    Log.d("UpdateVerifyPhoneFragment", "Forgot Password OTP error : " + uiState.messege?.Text)
                }

                Status.Exception -> {
                    binding?.loader?.loadingOverlay?.makeMeGone()
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege, findNavController(), requireActivity(),
                        false,
                        failureType = uiState.messege?.IconType
                    )
                    Log.d("UpdateVerifyPhoneFragment", "Forgot Password OTP Exception : " + uiState.messege?.Text)
                }

                else -> {
                }
            }
        }

        // Result of requesting a new OTP; on Success the countdown restarts with isFirstTime true,
        // using the validity period from the response.
        collectWhenCreated(viewModel.getOtpState, this) { uiState ->
            when(uiState.state){
                Status.Success -> {
                    // A missing response or period gives 0L, so the countdown then starts with
                    // duration 0.
                    val seconds = uiState.data?.ResetKeyValidityPeriodSeconds ?: 0L
                    startResendTimer(seconds, true)
                    binding?.apply {
                        btvTimer.makeMeVisible()
                        // While the countdown runs, the resend text is recolored and relabeled,
                        // and the resend container stops taking clicks and focus.
                        val color = ContextCompat.getColor(requireContext(), 2131100604)
                        tvResendCode.setTextColor(color)
                        tvResendCode.text = getString(2132017914)
                        llContainerResend.makeMeNotClickable()
                        llContainerResend.makeMeNotFocusable()
                    }
                    binding?.loader?.loadingOverlay?.makeMeGone()
                }
                Status.Failed -> {
                    Log.d("UpdateVerifyPhoneFragment", "Otp Response Failed : " + uiState.messege?.Text)
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false,
                        failureType = uiState.messege?.IconType
                    )
                    binding?.loader?.loadingOverlay?.makeMeGone()
                }
                Status.Exception -> {
                    Log.d("UpdateVerifyPhoneFragment", "Otp Response Exception : " + uiState.messege?.Text)
                    // Exceptions go to handleException with the raw exception instead of
                    // showErrorDialog.
                    dialogHelper.get().handleException(requireContext(), uiState.exception, findNavController())
                    binding?.loader?.loadingOverlay?.makeMeGone()
                }
                else -> {

                }
            }
        }

        // Handled the same way as getOtpState, but for the forgot-password OTP stream.
        collectWhenCreated(viewModel.newOtpForForgotPasswordState, this) { uiState ->
            when(uiState.state){
                Status.Success -> {
                    // The period is converted with toLong() before use; null still yields 0L.
                    val seconds = uiState.data?.ResetKeyValidityPeriodSeconds?.toLong() ?: 0L
                    startResendTimer(seconds, true)
                    binding?.apply {
                        btvTimer.makeMeVisible()
                        val color = ContextCompat.getColor(requireContext(), 2131100604)
                        tvResendCode.setTextColor(color)
                        tvResendCode.text = getString(2132017914)
                        llContainerResend.makeMeNotClickable()
                        llContainerResend.makeMeNotFocusable()
                    }
                    binding?.loader?.loadingOverlay?.makeMeGone()
                }
                Status.Failed -> {
                    Log.d("UpdateVerifyPhoneFragment", "Forgot Password Otp Response Failed : " + uiState.messege?.Text)
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false,
                        failureType = uiState.messege?.IconType
                    )
                    binding?.loader?.loadingOverlay?.makeMeGone()
                }
                Status.Exception -> {
                    Log.d("UpdateVerifyPhoneFragment", "ForgotPassword Otp Response Exception : " + uiState.messege?.Text)
                    dialogHelper.get().handleException(requireContext(), uiState.exception, findNavController())
                    binding?.loader?.loadingOverlay?.makeMeGone()
                }
                else -> {

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // All setup inside this block is skipped if binding is null.
        binding?.let { binding ->
            val maxLength = 6
            // A one-slot filter array caps the OTP field at 6 characters; assigning it replaces
            // any filters the layout set.
            val filters = arrayOfNulls<InputFilter>(1)
            filters[0] = InputFilter.LengthFilter(maxLength)
            binding.etOTP.filters = filters
            binding.etOTP.openKeyboard()
            // tvPhone first gets the unformatted string. applySupportLinks then receives the same
            // string formatted with the updated phone, and that phone is the only segment passed
            // to it.
            val updateNumber = getString(2132017813)
            binding.tvPhone.text = updateNumber
            val mainText = getString(2132017813, args.updatedPhone.toString())
            val phoneNumberPrefix = listOf(args.updatedPhone.toString())
            // The inner binding shadows the outer one and re-reads the fragment's binding
            // property.
            this@UpdateVerifyPhoneFragment.binding?.let { binding ->
                applySupportLinks(
                    this@UpdateVerifyPhoneFragment.requireContext(),
                    mainText,
                    phoneNumberPrefix,
                    2131100627,
                    2131099679, 14,
                    binding.tvPhone,
                    TextLinkClickHandler(20)
                )
            }
        }
        // Starts a countdown with duration 0 and isFirstTime false as soon as the view is built,
        // before any OTP request result arrives.
        startResendTimer(0, false)
        binding?.apply {
            // Each edit of etOTP is reported to an ActionTextWatcher built with this fragment and
            // 11.
            etOTP.addTextChangedListener(ActionTextWatcher(this@UpdateVerifyPhoneFragment, 11))
        }

        // Submission is delegated to UpdateVerifyPhoneSubmitFunction, which receives this
        // fragment.
        binding?.let { persItemApplyPromoContractsCode ->
            persItemApplyPromoContractsCode.fab.setOnClick(
                UpdateVerifyPhoneSubmitFunction(this)
            )
        }
        // The submit button starts disabled; this class does not enable it again itself.
        binding?.fab?.disable()
        binding?.etOTP?.showKeyboard(requireContext())

        // The resend listener is attached now, but the container starts non-clickable and
        // non-focusable; the OTP Success branches set the same state again whenever a new
        // countdown starts.
        binding?.llContainerResend?.setOnClickListener(UpdateVerifyPhoneClickListener(this))
        binding?.llContainerResend?.makeMeNotClickable()
        binding?.llContainerResend?.makeMeNotFocusable()

        // Any status other than UPDATE_PHONE_NUMBER takes the else branch, here and for the
        // description below.
        if (args.updateVerifyPhoneStatus == UpdateVerifyPhoneStatus.UPDATE_PHONE_NUMBER){
            binding?.topBar?.setHeaderText(getString(2132017824))

        }else{
            binding?.topBar?.setHeaderText(getString(2132017844))
        }

        // Back removes one entry from the navigation back stack.
        binding?.topBar?.setOnBackClickListener {
            findNavController().popBackStack()
        }
        if(args.updateVerifyPhoneStatus == UpdateVerifyPhoneStatus.UPDATE_PHONE_NUMBER){
            binding?.tvDescription?.text = getString(2132017960)
            binding?.divider?.setBackgroundColor(ContextCompat.getColor(requireContext(), 2131099685))
        }else{
            binding?.tvDescription?.text = getString(2132017864)
            binding?.divider?.setBackgroundColor(ContextCompat.getColor(requireContext(), 2131099686))
        }
        // Assigns a new filter array with the same 6-character cap, replacing the one set at the
        // top of this method.
        binding?.etOTP?.filters = arrayOf(InputFilter.LengthFilter(6))
    }
}
