package com.zalvara.connect.presentation.login.signup.fragments

import activity.BaseViewModelFragment
import app.binding.VerifyEmailBinding
import serial.descriptor.Logger2
import app.proxy.StringUtils

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.request.signup.CheckEmailVerifiedRequest
import com.zalvara.connect.domain.request.signup.ResendEmailRequest
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.utils.EmailHelper
import com.zalvara.connect.presentation.utils.enums.UserEmailVerifyEnum
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import com.zalvara.connect.utils.Constants

/**
 * Waits for an address to be verified. The text, the resend call, skip visibility and the exits
 * all depend on args.status.
 */
class VerifyEmailFragment :
    BaseViewModelFragment<VerifyEmailBinding, SignUpViewModel>() {

    val args: VerifyEmailFragmentArgs by navArgs()

    /**
     * Scoped to the activity, so this shares SignUpViewModel with the other sign-up screens;
     * signUpRequest.email still holds the address entered earlier in the flow.
     */
    val viewModel: SignUpViewModel by lazy {
        ViewModelProvider(requireActivity())[SignUpViewModel::class.java]
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VerifyEmailBinding =
        VerifyEmailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so every view access below goes through
        // binding?. and becomes a no-op while there is no view.
        listen(viewModel.checkVerifyEmailStateReadOnly, this) { uiState ->
            when (uiState.state) {
                Status.SUCCESS -> {
                    Log.d("VerifyEmailFragment", "Email Verified Success")
                    binding?.loading?.flLoading?.makeMeGone()
                    // A missing payload or a null success counts as unverified, never as verified.
                    val verifyState = if (uiState.data?.success == true) {
                        UserEmailVerifyEnum.VERIFIED
                    } else {
                        UserEmailVerifyEnum.UNVERIFIED
                    }

                    // On verified, the unverified panel and top menu are hidden so skip can't be
                    // pressed; leaving is done through the card text or the action button, which
                    // pop the back stack.
                    when (verifyState) {
                        UserEmailVerifyEnum.VERIFIED -> {
                            binding?.run {
                                llVerifiedEmail.makeMeVisible()
                                cardContainer.cvContainer.makeMeVisible()
                                llUnverifiedEmail.makeMeGone()
                                cvTopMenu.makeMeGone()
                                val tvCardText = cardContainer.tvCardText
                                when (args.status) {
                                    VerifyEmailFragmentStatus.SIGN_UP -> {
                                        tvCardText.setText(getString(R.string.signup_was_successful))
                                        tvCardText.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                    }

                                    VerifyEmailFragmentStatus.UNVERIFIED_LOGIN -> {
                                        tvCardText.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                        tvCardText.setText(getString(R.string.msg_verified_email_address_login))
                                    }

                                    VerifyEmailFragmentStatus.UPDATED_EMAIL -> {
                                        tvCardText.setText(getString(R.string.msg_verified_email_address))
                                        tvCardText.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                    }

                                    VerifyEmailFragmentStatus.UNVERIFIED_DETAIL -> {
                                        tvCardText.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                        tvCardText.setText(getString(R.string.msg_verified_email_address))
                                    }

                                    // Here the action button is wired, not the card text, so
                                    // tapping the card text does nothing for this status.
                                    VerifyEmailFragmentStatus.UNVERIFIED_ACCOUNT -> {
                                        btnActionTransparent.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                        btnActionTransparent.setText(getString(R.string.action_button_text))
                                    }
                                }
                            }
                        }

                        // Unverified keeps the waiting screen and hides the having-issues row in
                        // every case. DETAIL and ACCOUNT also show a button that pops back,
                        // because their top menu has skip hidden.
                        UserEmailVerifyEnum.UNVERIFIED -> {
                            when (args.status) {
                                VerifyEmailFragmentStatus.UNVERIFIED_DETAIL -> {
                                    binding?.run {
                                        llHavingIssues.makeMeGone()
                                        llVerifiedEmail.makeMeGone()
                                        cardContainer.cvContainer.makeMeGone()
                                        llUnverifiedEmail.makeMeVisible()
                                        cvTopMenu.makeMeVisible()
                                        btnActionTransparent.makeMeVisible()
                                        btnActionTransparent.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                        btnActionTransparent.setText(getString(R.string.action_button_text))
                                    }
                                }

                                VerifyEmailFragmentStatus.UNVERIFIED_ACCOUNT -> {
                                    binding?.run {
                                        llHavingIssues.makeMeGone()
                                        llVerifiedEmail.makeMeGone()
                                        cardContainer.cvContainer.makeMeGone()
                                        llUnverifiedEmail.makeMeVisible()
                                        cvTopMenu.makeMeVisible()
                                        btnActionTransparent.makeMeVisible()
                                        btnActionTransparent.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                        btnActionTransparent.setText(getString(R.string.action_button_text))
                                    }
                                }

                                else -> {
                                    binding?.run {
                                        llHavingIssues.makeMeGone()
                                        llVerifiedEmail.makeMeGone()
                                        cardContainer.cvContainer.makeMeGone()
                                        llUnverifiedEmail.makeMeVisible()
                                        cvTopMenu.makeMeVisible()
                                    }
                                }
                            }
                        }
                    }
                    Logger2.i(Log.d("VerifyEmailFragment", "${uiState.data?.success}"))
                }
                // Failure and exception only clear the loading overlay; the screen stays as it
                // was, and the next resume tries again.
                Status.FAILED -> {
                    Log.d("VerifyEmailFragment", "Email Verified Fail")
                    binding?.loading?.flLoading?.makeMeGone()
                }
                Status.EXCEPTION -> {
                    Log.d("VerifyEmailFragment", "Email Verified Exception")
                    binding?.loading?.flLoading?.makeMeGone()
                }

                else -> {}
            }
        }

        // Resend results never change the layout; they only clear the loading overlay.
        collectWhenCreated(viewModel.reSendEmailStateReadOnly, this
        ) { uiState ->
            when (uiState.state) {
                Status.SUCCESS -> {
                    Log.d("VerifyEmailFragment", "Resend Email Success")
                    binding?.loading?.flLoading?.makeMeGone()
                    Logger2.i(Log.d("VerifyEmailFragment", "${uiState.data?.success}"))
                }
                Status.FAILED -> {
                    Log.d("VerifyEmailFragment", "Resend Email Failed")
                    binding?.loading?.flLoading?.makeMeGone()
                }
                Status.EXCEPTION -> {
                    Log.d("VerifyEmailFragment", "Resend Email Exception")
                    binding?.loading?.flLoading?.makeMeGone()
                }

                else -> {}
            }
        }
    }

    /**
     * Runs on every resume, so returning from the mail app re-checks the address without user
     * action; each resume sends a fresh request.
     */
    override fun onResume() {
        super.onResume()
        // Used as an expression, this when must list every status, so a new status won't compile
        // until it names the address to check.
        val checkEmailVerifiedRequest = when (args.status) {
            // A fresh sign-up has no userEmail argument to rely on; the address comes from the
            // shared sign-up request instead.
            VerifyEmailFragmentStatus.SIGN_UP -> CheckEmailVerifiedRequest(viewModel.signUpRequest.email)
            VerifyEmailFragmentStatus.UPDATED_EMAIL -> CheckEmailVerifiedRequest(args.userEmail)
            VerifyEmailFragmentStatus.UNVERIFIED_LOGIN -> CheckEmailVerifiedRequest(args.userEmail)
            VerifyEmailFragmentStatus.UNVERIFIED_DETAIL -> CheckEmailVerifiedRequest(args.userEmail)
            VerifyEmailFragmentStatus.UNVERIFIED_ACCOUNT -> CheckEmailVerifiedRequest(args.userEmail)
        }
        viewModel.checkVerifyEmail(checkEmailVerifiedRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skip shows only for SIGN_UP and UPDATED_EMAIL; the unverified flows must verify or use
        // the action button to leave.
        binding?.cvTopMenu?.apply {
            setHeaderText("")
            setBackButtonVisible(false)
            when (args.status) {
                VerifyEmailFragmentStatus.SIGN_UP -> {
                    setSkipVisible(true)
                }

                VerifyEmailFragmentStatus.UNVERIFIED_LOGIN -> {
                    setSkipVisible(false)
                }

                VerifyEmailFragmentStatus.UPDATED_EMAIL -> {
                    setSkipVisible(true)
                }

                VerifyEmailFragmentStatus.UNVERIFIED_DETAIL -> {
                    setSkipVisible(false)
                }

                VerifyEmailFragmentStatus.UNVERIFIED_ACCOUNT -> {
                    setSkipVisible(false)
                }
            }

            setOnSkipClickListener {
                findNavController().popBackStack()
            }
        }

        // Text with a clickable contact link
        val s = getString(
            R.string.string_signinskip,
            getString(R.string.string_reachout)
        )
        val cs1 = getString(R.string.string_reachout)
        val s1 = listOf(cs1)
        // The reach-out text is passed as the only link span, so only that part of the message is
        // clickable.
        binding?.tvHavingIssues?.let {
            StringUtils.formatTextWithLinks(
                context = requireContext(),
                text = s,
                asteriskList = s1,
                linkColor = R.color.text_primary,
                normalColor = R.color.grey_text,
                fontSize = 14,
                tvText = it,
                onClick = {
                    val subject =
                        binding?.tvEmail?.text.toString() + getString(R.string.have_not_authorizes)
                    val body = ""

                    EmailHelper.openEmailComposer(
                        context = requireContext(),
                        toEmail = Constants.CONTACT_PROD_EMAIL,
                        subject = subject,
                        body = body
                    )
                }
            )
        }

        // tvEmail is filled here, after the link setup, but the click handler reads it lazily, so
        // the order does not affect the subject.
        when (args.status) {
            VerifyEmailFragmentStatus.SIGN_UP -> {
                binding?.tvEmail?.text =
                    viewModel.addTrailingPeriod(viewModel.signUpRequest.email)
                binding?.tvTitle?.text = getString(R.string.verify_email_address)
                binding?.tvDescription?.text = getString(R.string.after_email_address)
            }
            VerifyEmailFragmentStatus.UPDATED_EMAIL -> {
                binding?.tvEmail?.text = viewModel.addTrailingPeriod(args.userEmail)
                binding?.tvTitle?.text = getString(R.string.verify_updated_email_address)
                binding?.tvDescription?.text = getString(R.string.after_updated_email_address)
            }
            VerifyEmailFragmentStatus.UNVERIFIED_LOGIN -> {
                binding?.tvEmail?.text = viewModel.addTrailingPeriod(args.userEmail)
                binding?.tvTitle?.text = getString(R.string.string_email_verify_address)
                binding?.tvDescription?.text = getString(R.string.after_email_address)
            }
            VerifyEmailFragmentStatus.UNVERIFIED_DETAIL -> {
                binding?.tvEmail?.text = viewModel.addTrailingPeriod(args.userEmail)
                binding?.tvTitle?.text =
                    getString(R.string.please_verify_email_address)
                binding?.tvDescription?.text = getString(R.string.after_email_address)
            }

            VerifyEmailFragmentStatus.UNVERIFIED_ACCOUNT -> {
                binding?.tvEmail?.text = viewModel.addTrailingPeriod(args.userEmail)
                binding?.tvTitle?.text = getString(R.string.string_email_verify_address)
                binding?.tvDescription?.text = getString(R.string.after_email_address)
            }
        }

        // Every flow except SIGN_UP sends the mail again on arrival. Sign-up is skipped,
        // presumably because registration already sent one. This runs on each view creation, so a
        // recreated view sends another.
        when (args.status) {
            VerifyEmailFragmentStatus.SIGN_UP -> {}

            VerifyEmailFragmentStatus.UPDATED_EMAIL -> {
                viewModel.reSendEmail(ResendEmailRequest(args.userEmail))
            }

            VerifyEmailFragmentStatus.UNVERIFIED_LOGIN -> {
                viewModel.reSendEmail(ResendEmailRequest(args.userEmail))
            }

            VerifyEmailFragmentStatus.UNVERIFIED_DETAIL -> {
                viewModel.reSendEmail(ResendEmailRequest(args.userEmail))
            }

            VerifyEmailFragmentStatus.UNVERIFIED_ACCOUNT -> {
                viewModel.reSendEmail(ResendEmailRequest(args.userEmail))
            }
        }
        // Tied to viewLifecycleOwner, so the blocking callback goes away with this view. The skip
        // button and card text still pop the back stack directly.
        if (args.status == VerifyEmailFragmentStatus.SIGN_UP) {
            // Back presses are consumed while verifying a fresh sign-up
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
            }
        }
    }
}
