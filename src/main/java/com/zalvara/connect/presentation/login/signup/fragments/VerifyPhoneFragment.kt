/*
 * Runs the phone-verification step of sign-up: the user types a six-character code that is sent
 * for checking, and can ask for a new code for the same number. Results arrive as states on two
 * view-model streams collected from onCreate, one for the check and one for the resend. Each state
 * hides the loading overlay, then either moves on or shows an error dialog. onViewCreated wires
 * the views, keeps the submit button disabled until exactly six characters are typed, starts with
 * resend unclickable and schedules a once-a-second countdown task. The phone number is read from
 * the view model's shared signUpRequest.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.binding.VerifyPhoneBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.createGradientDrawable
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeNotClickable
import com.zalvara.connect.extensions.makeMeNotFocusable
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import inputs.setupInput
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import com.zalvara.connect.domain.request.signup.CheckVerifyOtpRequest
import navigation.navigateTo
import app.signup.CountdownTimerTask
import app.proxy.StringUtils

class VerifyPhoneFragment :
    Hilt_VerifyPhoneFragment<VerifyPhoneBinding, SignUpViewModel>() {

    /**
     * activityViewModels gives the same SignUpViewModel instance to every fragment of the host
     * activity, so signUpRequest here is the activity-wide one.
     */
    val viewModel: SignUpViewModel by activityViewModels()
    val navArgs = navArgs<VerifyPhoneFragmentArgs>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VerifyPhoneBinding =
        VerifyPhoneBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collectors are set up in onCreate, before any view exists, so each UI step goes
        // through binding?. and is skipped while binding is null.
        viewModel.sendOtpStateReadOnly.collectWhenCreated(this) {
            when (it.state) {
                Status.Success -> {
                    binding?.apply {
                        layoutLoading.loadingContainer.makeMeGone()
                    }
                    // A successful code check hides the overlay and then navigates to the next
                    // destination in the navigation graph.
                    findNavController().navigateTo(2131361944)
                }

                Status.Exception -> {
                    binding?.apply {
                        layoutLoading.loadingContainer.makeMeGone()
                    }
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        shouldOpenDirectlyAction = false
                    )
                    Log.d("VerifyPhoneFragment", "Verify Phone Exception : ${it.messege?.Text}")
                }

                Status.Failed -> {
                    binding?.apply {
                        layoutLoading.loadingContainer.makeMeGone()
                    }
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        shouldOpenDirectlyAction = false
                    )
                    Log.d("VerifyPhoneFragment", "Verify Phone Failed : ${it.messege?.Text}")
                }

                else -> {}
            }
        }

        viewModel.checkCredentialPhoneStateReadOnly.collectWhenCreated(this) {
            when (it.state) {
                Status.Exception -> {
                    Log.d("VerifyPhoneFragment", "Otp Response Exception : ${it.messege?.Text}")
                    // An exception on resend goes to handleException with the exception object,
                    // while a failed response shows its message in an error dialog.
                    dialogHelper.get().handleException(requireContext(), it.exception, findNavController())
                    binding?.apply {
                        layoutLoading.loadingContainer.makeMeGone()
                    }
                }

                Status.Failed -> {
                    Log.d("VerifyPhoneFragment", "Otp Response Failed : ${it.messege?.Text}")
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        it.messege,
                        findNavController(),
                        requireActivity(),
                        shouldOpenDirectlyAction = false
                    )
                    binding?.apply {
                        layoutLoading.loadingContainer.makeMeGone()
                    }
                }

                Status.Success -> {
                    // The validity period comes from the resend response and is 0L when data or
                    // the field is missing. For a period of 60, the task gets 60 and runs at once
                    // and then every 1000 ms.
                    val delayTime = it.data?.ResetKeyValidityPeriodSeconds ?: 0L
                    val handler = Handler(Looper.getMainLooper())
                    // java.util.Timer runs its task on its own background thread. The task also
                    // receives a Handler on the main looper and the timer itself, and it is passed
                    // true where the first countdown in onViewCreated passes false.
                    val timer = java.util.Timer()
                    timer.schedule(CountdownTimerTask(true,this, delayTime, handler, timer), 0, 1000)
                    binding?.apply {
                        btvTimer.makeMeVisible()
                        val teal = ContextCompat.getColor(
                            requireContext(),
                            2131100604
                        )
                        tvOtpText.setTextColor(teal)
                        tvOtpText.setText(getString(2132017914))
                        // Right after a new code is issued, resend is made unclickable and
                        // unfocusable.
                        llContainerResend.makeMeNotClickable()
                        llContainerResend.makeMeNotFocusable()
                    }
                    binding?.apply {
                        layoutLoading.loadingContainer.makeMeGone()
                    }
                }

                else -> {}
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.removeObservable()
        binding?.apply {
            gradientBackground.background = createGradientDrawable(
                "#7F529E", "#3C3C8F", 0, 0, orientation = GradientDrawable.Orientation.LEFT_RIGHT
            )
        }
        binding?.apply {
            topBar.setHeaderText(
                (getString(
                    2132017834
                ))
            )
        }
        binding?.apply {
            topBar.setOnBackClickListener {
                // popBackStack with inclusive set to true removes this screen itself, as well as
                // anything above it on the back stack.
                findNavController().popBackStack(R.id.verifyPhoneFragment, true)
            }
        }
        binding?.apply {
            etOTP.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

                // The button is enabled only at exactly six characters: "12345" disables it and
                // "123456" enables it. The length filter set further down keeps more from being
                // typed.
                override fun afterTextChanged(s: Editable?) {
                    val OTP_LENGTH = 6
                    val otp = s?.toString()
                    val isOtpReadyToSend = otp?.length == OTP_LENGTH
                    if (isOtpReadyToSend) {
                        fab.enable()
                    } else {
                        fab.disable()
                    }
                }
            })
        }
        binding?.apply {
            fab.setOnClick {
                // The typed code is checked for the phone number of the sign-up request.
                viewModel.sendOtp(
                    CheckVerifyOtpRequest(
                        viewModel.signUpRequest.phoneNumber.toString(),
                        etOTP.text.toString()
                    )
                )
            }
        }
        binding?.apply {
            // The watcher fires only on edits, so this call sets the button's state before the
            // first edit.
            fab.disable()
        }
        binding?.apply {
            etOTP.showKeyboard(requireContext())
        }
        binding?.apply {
            llContainerResend.setOnClickListener {
                // Resending asks for a new code for the same number; the answer comes back on
                // checkCredentialPhoneStateReadOnly.
                viewModel.checkCredentialPhone(
                    CheckCredentialRequest(viewModel.signUpRequest.phoneNumber.toString())
                )
            }
        }
        binding?.apply {
            // Resend starts unclickable. setOnClickListener above marks a view clickable, so this
            // has to run after it.
            llContainerResend.makeMeNotClickable()
        }
        binding?.apply {
            llContainerResend.makeMeNotFocusable()
        }
        val handler = Handler(Looper.getMainLooper())
        val timer = java.util.Timer()
        // The first countdown gets a period of 0 and the flag false. It is scheduled at once and
        // then every 1000 ms, like the one started after a resend.
        timer.schedule(CountdownTimerTask(false, this, 0, handler, timer), 0, 1000)
        binding?.apply {
            val OTP_LENGTH = 6
            etOTP.filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
            etOTP.setupInput()

            val phoneNumber = viewModel.signUpRequest.phoneNumber.toString()
            // The phone number is formatted into the info string. The same number is the only
            // value handed to applySupportLinks, together with link and text colors and a 14 sp
            // size.
            val subscriptionInfo = getString(2132017813,phoneNumber)
            val phoneNumbers = listOf(phoneNumber)

            binding?.apply {
                StringUtils.applySupportLinks(
                    context = requireContext(),
                    fullText = subscriptionInfo,
                    values = phoneNumbers,
                    linkColor = 2131100627,
                    textColor = 2131099679,
                    textSpSize = 14,
                    textView = tvPhoneInfo,
                    onLinkClick = {
                    }
                )
            }
        }

        binding?.apply {
            val OTP_LENGTH = 6
            // Assigning filters replaces the whole array. Whatever filters setupInput may set, the
            // field ends with only this six-character cap.
            etOTP.filters = arrayOf(InputFilter.LengthFilter(OTP_LENGTH))
        }
    }
}
