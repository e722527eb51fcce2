/*
 * Drives a password reset screen where the user types an email or a phone number. Each text change
 * is classified by the view model's detectInputType, and that result, together with the view
 * model's sending flag, decides whether submit is enabled; the click itself goes to
 * ForgotPasswordSubmitHandler. Results arrive through the view model's stateObservable: success
 * routes by input type, while failures and exceptions go to the dialog helper. While a resend wait
 * is active, a java.util.Timer runs a CountdownTimerTask. The wait's length and the sending flag
 * live in the view model, so the timer is cancelled on pause and on view destruction and started
 * again on resume or when the view is recreated.
 */
package com.zalvara.connect.presentation.core.account.forgotPassword

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.databinding.FragmentForgotPasswordBinding
import app.navigation.ForgotPasswordTypes
import app.signup.CountdownTimerTask
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.utils.dialog.DialogHelper
import com.zalvara.connect.presentation.utils.enums.ForgotPasswordResultFragmentStatus
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import navigation.util.safeNavigate
import java.util.Timer

class ForgotPasswordFragment : Hilt_ForgotPasswordFragment<FragmentForgotPasswordBinding, ForgotPasswordViewModel>() {
    val viewModel: ForgotPasswordViewModel by viewModels()

    override fun createBinding(
        layoutInflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentForgotPasswordBinding {
        return FragmentForgotPasswordBinding.inflate(layoutInflater, container, false)
    }

    /**
     * Holds at most one running timer: startCountdown cancels the previous one before replacing
     * it, and onPause and onDestroyView cancel it and clear it.
     */
    var countdownTimer: Timer? = null

    /**
     * Starts a resend wait of the given seconds, and does nothing for zero or negative input. For
     * example, startCountdown(60) records lastSentTime = 60 and sending = true in the view model,
     * disables submit, shows the timer views and schedules a CountdownTimerTask on a fresh Timer.
     */
    fun startCountdown(seconds: Long) {
        if (seconds <= 0) return

        // Timer tasks run on the timer's own thread, so the task is given a handler bound to the
        // main looper.
        val handler = Handler(Looper.getMainLooper())
        // Cancelling first stops a repeated call, such as onViewCreated followed by onResume, from
        // leaving two timers ticking.
        countdownTimer?.cancel()
        countdownTimer = Timer()
        viewModel.lastSentTime = seconds
        viewModel.sending = seconds > 0

        binding?.fabSubmit?.disable()

        binding?.llTimer?.makeMeVisible()

        binding?.run {
            btvTimer.makeMeVisible()
            val color = ContextCompat.getColor(requireContext(), 2131100604)
            btvResend.setTextColor(color)
            btvResend.text = getString(2132017914)
        }

        // Ticks once per second, starting immediately
        countdownTimer?.schedule(
            CountdownTimerTask(
                seconds = seconds,
                handler = handler,
                timer = countdownTimer!!,
                fragment = this
            ),
            0,
            1000
        )

    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.topBar?.run {
            setHeaderText(getString(2132017844))
            setOnBackClickListener {
                findNavController().popBackStack()
            }
        }


        // Submit is enabled only while the text is detected as an email or a phone number and no
        // countdown is running.
        binding?.etEmailOrPhone?.doAfterTextChanged { emailOrPhoneNumber ->
            val validate = when (viewModel.detectInputType(emailOrPhoneNumber.toString())) {
                ForgotPasswordTypes.Email,
                ForgotPasswordTypes.PhoneNumber -> true

                ForgotPasswordTypes.Invalid -> false
            }
            binding?.fabSubmit?.let {
                if (validate && !viewModel.sending) it.enable() else it.disable()
            }
        }

        binding?.fabSubmit?.run {
            disable()
            setOnClick(ForgotPasswordSubmitHandler(this@ForgotPasswordFragment))
        }

        binding?.run {
            fabSubmit.disable()
            etEmailOrPhone.showKeyboard(requireContext())
        }
        // Restores a wait that was running before the view was recreated, since the view model
        // keeps these values across view recreation.
        if (viewModel.sending && viewModel.lastSentTime > 0) {
            startCountdown(viewModel.lastSentTime)
        }

    }

    /**
     * A null or empty message hides the message view instead of showing blank text.
     */
    fun setMessage(message: String?) {
        if (message.isNullOrEmpty()) {
            binding?.btvMessage?.makeMeGone()
        } else {
            binding?.btvMessage?.run {
                text = message
                makeMeVisible()
            }
        }

    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.stateObservable.listen(this) {
            when (it.state) {
                Status.Success -> {
                    val result = it.data
                    // The input type is detected again from the field's current text, so the route
                    // follows what is in the field when the result arrives, not what was
                    // submitted.
                    val emailOrPhoneNumber = "${binding?.etEmailOrPhone?.text}"
                    when (viewModel.detectInputType(emailOrPhoneNumber)) {
                        ForgotPasswordTypes.PhoneNumber -> {
                            // A missing validity period is passed on as 0.
                            findNavController().safeNavigate(
                                ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToUpdateVerifyPhoneFragment(
                                    emailOrPhoneNumber,
                                    UpdateVerifyPhoneStatus.RESET_PASSWORD,
                                    (result?.ResetKeyValidityPeriodSeconds ?: 0).toLong()
                                )
                            )
                            // Each handled success branch calls removeObservable after acting on
                            // the result; the Invalid branch does not.
                            viewModel.removeObservable()
                        }

                        ForgotPasswordTypes.Email -> {
                            val referenceCode = result?.ReferenceCode
                            val resetKeyValidityPeriodSeconds = (result?.ResetKeyValidityPeriodSeconds ?: 0).toLong()
                            // A non-empty reference code leads to the result screen. Otherwise the
                            // returned message is shown, and a wait starts when the validity
                            // period is positive. For example, a null ReferenceCode with
                            // ResetKeyValidityPeriodSeconds 120 shows Message and counts down from
                            // 120.
                            if (referenceCode.isNullOrEmpty().not()) {
                                findNavController().safeNavigate(
                                    ForgotPasswordFragmentDirections.actionForgotPasswordFragmentToForgotPasswordResultFragment(
                                        forgotPasswordResult = ForgotPasswordResultFragmentStatus.EMAIL
                                    )
                                )
                                viewModel.removeObservable()
                            } else {
                                binding?.loadingLayout?.root?.makeMeGone()
                                setMessage(result?.Message)
                                if (resetKeyValidityPeriodSeconds > 0) {
                                    viewModel.lastSentTime = resetKeyValidityPeriodSeconds
                                    viewModel.sending = resetKeyValidityPeriodSeconds > 0


                                    startCountdown(viewModel.lastSentTime)
                                }
                                viewModel.removeObservable()
                            }
                        }

                        ForgotPasswordTypes.Invalid -> {}

                    }
                }

                // Failed and Exception both pass the error to the dialog helper and then hide the
                // loading overlay.
                Status.Failed -> {
                    (dialogHelper.get() as DialogHelper)
                        .showErrorDialog(
                            requireContext(),
                            it.messege,
                            this@ForgotPasswordFragment.findNavController(),
                            this.requireActivity(),
                            false
                        )
                    binding?.loadingLayout?.root?.makeMeGone()

                }

                Status.Exception -> {
                    (dialogHelper.get() as DialogHelper)
                        .handleException(
                            requireContext(),
                            it.exception,
                            this.findNavController()
                        )
                    binding?.loadingLayout?.root?.makeMeGone()
                }

                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancelling here stops the ticking task, which holds a reference to this fragment, once
        // the view and its binding are gone.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onPause() {
        super.onPause()
        // Pausing stops the ticks; onResume starts the countdown again from viewModel.lastSentTime
        // if sending is still set.
        countdownTimer?.cancel()
        countdownTimer = null
    }

    override fun onResume() {
        super.onResume()
        if (viewModel.sending && viewModel.lastSentTime > 0) {
            startCountdown(viewModel.lastSentTime)
        }
    }

}
