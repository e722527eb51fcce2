/*
 * Shows an email-verification screen whose text, resend behaviour, skip button and exits are
 * chosen by the navigation argument verifyEmailFragmentStatus. onCreate subscribes to two
 * SignUpViewModel state streams, one for the verification check and one for resending the mail.
 * onViewCreated fills the layout and, for every status except SIGN_UP, asks the view model to
 * resend. onResume asks the view model to check the address, and that result switches the layout
 * between the verified card and the unverified panel. SIGN_UP checks the view model's
 * signUpRequest email; every other status uses args.userEmail.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import app.binding.VerifyEmailBinding
import serial.descriptor.Logger2
import app.proxy.StringUtils
import app.signup.VerifyEmailCallback
import app.signup.VerifyEmailClickListener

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
 * all depend on args.verifyEmailFragmentStatus.
 */
class VerifyEmailFragment :
    Hilt_VerifyEmailFragment<VerifyEmailBinding, SignUpViewModel>() {

    /**
     * Navigation arguments, resolved on first access; verifyEmailFragmentStatus and userEmail are
     * read by onCreate, onResume and onViewCreated alike.
     */
    val args: VerifyEmailFragmentArgs by navArgs()

    /**
     * Built lazily on first use by invoking a VerifyEmailCallback made with this fragment and 0,
     * then casting the result; the cast throws ClassCastException if that result is not a
     * SignUpViewModel.
     */
    val viewModel: SignUpViewModel by lazy {
        VerifyEmailCallback(this, 0)() as SignUpViewModel
    }

    /**
     * Inflates with attachToParent false, so the returned root is attached by the fragment
     * machinery rather than added to container here.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): VerifyEmailBinding =
        VerifyEmailBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before any view exists, so every handler reaches the layout
        // through binding?.; a result that arrives while binding is null changes nothing on
        // screen.
        listen(viewModel.checkVerifyEmailStateReadOnly, this) { uiState ->
            when (uiState.state) {
                // On any finished check, the loading overlay is hidden first, whatever the
                // verification outcome.
                Status.Success -> {
                    Log.d("VerifyEmailFragment", "Email Verified Success")
                    binding?.loading?.flLoading?.makeMeGone()
                    // Only an explicit true counts as verified: null data, a null Success or false
                    // all give UNVERIFIED.
                    val verifyState = if (uiState.data?.Success == true) {
                        UserEmailVerifyEnum.VERIFIED
                    } else {
                        UserEmailVerifyEnum.UNVERIFIED
                    }

                    // On verified, the unverified panel and top menu are hidden so skip can't be
                    // pressed; leaving is done through the card text or the action button, which
                    // pop the back stack (a verified sign-up's card goes on to the plans).
                    when (verifyState) {
                        UserEmailVerifyEnum.VERIFIED -> {
                            // Shows the verified layout and the result card and hides the
                            // unverified panel; the card text and its click target then depend on
                            // the status.
                            binding?.run {
                                llVerifiedEmail.makeMeVisible()
                                cardContainer.cvContainer.makeMeVisible()
                                llUnverifiedEmail.makeMeGone()
                                cvTopMenu.makeMeGone()
                                val tvCardText = cardContainer.tvCardText
                                when (args.verifyEmailFragmentStatus) {
                                    // A verified sign-up goes on to the plans.
                                    VerifyEmailFragmentStatus.SIGN_UP -> {
                                        tvCardText.setText(getString(R.string.signup_was_successful))
                                        tvCardText.setOnClickListener(VerifyEmailClickListener(this@VerifyEmailFragment, 1))
                                    }

                                    // LOGIN_FRAGMENT and both EDIT_PROFILE statuses pop the back
                                    // stack from the card text, differing only in the message
                                    // shown.
                                    VerifyEmailFragmentStatus.LOGIN_FRAGMENT -> {
                                        tvCardText.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                        tvCardText.setText(getString(R.string.msg_verified_email_address_login))
                                    }

                                    VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS -> {
                                        tvCardText.setText(getString(R.string.msg_verified_email_address))
                                        tvCardText.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                    }

                                    VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED -> {
                                        tvCardText.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                        tvCardText.setText(getString(R.string.msg_verified_email_address))
                                    }

                                    // Unlike the other statuses, this one leaves the card text and
                                    // its click handler untouched and wires btnActionTransparent
                                    // to pop the back stack instead.
                                    VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY -> {
                                        btnActionTransparent.setOnClickListener {
                                            findNavController().popBackStack()
                                        }
                                        btnActionTransparent.setText(getString(R.string.action_button_text))
                                    }
                                }
                            }
                        }

                        // Every unverified branch hides llHavingIssues, the verified layout and
                        // the card, and shows the unverified panel and the top menu.
                        UserEmailVerifyEnum.UNVERIFIED -> {
                            when (args.verifyEmailFragmentStatus) {
                                // This branch and the next one are identical: both also show
                                // btnActionTransparent, set its label and make it pop the back
                                // stack.
                                VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED -> {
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

                                VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY -> {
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
                                    // Reached by SIGN_UP, LOGIN_FRAGMENT and
                                    // EDIT_PROFILE_UPDATE_SUCCESS; btnActionTransparent is not
                                    // touched here, so the top menu's skip (visible only for
                                    // SIGN_UP and EDIT_PROFILE_UPDATE_SUCCESS) is the exit shown.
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
                    Logger2.consume(Log.d("VerifyEmailFragment", "${uiState.data?.Success}"))
                }
                // Failed and Exception only hide the loading overlay; the layout stays as it was
                // last set and nothing is shown to the user.
                Status.Failed -> {
                    Log.d("VerifyEmailFragment", "Email Verified Fail")
                    binding?.loading?.flLoading?.makeMeGone()
                }
                Status.Exception -> {
                    Log.d("VerifyEmailFragment", "Email Verified Exception")
                    binding?.loading?.flLoading?.makeMeGone()
                }

                else -> {}
            }
        }

        // Resend results only hide the loader and log; success and failure leave the layout
        // unchanged.
        collectWhenCreated(viewModel.reSendEmailStateReadOnly, this
        ) { uiState ->
            when (uiState.state) {
                Status.Success -> {
                    Log.d("VerifyEmailFragment", "Resend Email Success")
                    binding?.loading?.flLoading?.makeMeGone()
                    Logger2.consume(Log.d("VerifyEmailFragment", "${uiState.data?.Success}"))
                }
                Status.Failed -> {
                    Log.d("VerifyEmailFragment", "Resend Email Failed")
                    binding?.loading?.flLoading?.makeMeGone()
                }
                Status.Exception -> {
                    Log.d("VerifyEmailFragment", "Resend Email Exception")
                    binding?.loading?.flLoading?.makeMeGone()
                }

                else -> {}
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Used as an expression over the enum with no else, so adding a status will not compile
        // until it is given an address here.
        val checkEmailVerifiedRequest = when (args.verifyEmailFragmentStatus) {
            VerifyEmailFragmentStatus.SIGN_UP -> CheckEmailVerifiedRequest(viewModel.signUpRequest.email)
            VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS -> CheckEmailVerifiedRequest(args.userEmail)
            VerifyEmailFragmentStatus.LOGIN_FRAGMENT -> CheckEmailVerifiedRequest(args.userEmail)
            VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED -> CheckEmailVerifiedRequest(args.userEmail)
            VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY -> CheckEmailVerifiedRequest(args.userEmail)
        }
        // Runs on every resume, so coming back to this screen sends the verification check again
        // and the observer above updates the layout.
        viewModel.checkVerifyEmail(checkEmailVerifiedRequest)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skip shows only for SIGN_UP and EDIT_PROFILE_UPDATE_SUCCESS; the unverified flows must verify or use
        // the action button to leave.
        binding?.cvTopMenu?.apply {
            // The header title is cleared and the back button hidden for every status; leaving
            // depends on skip, the card text or the action button.
            setHeaderText("")
            setBackButtonVisible(false)
            when (args.verifyEmailFragmentStatus) {
                VerifyEmailFragmentStatus.SIGN_UP -> {
                    setSkipVisible(true)
                }

                VerifyEmailFragmentStatus.LOGIN_FRAGMENT -> {
                    setSkipVisible(false)
                }

                VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS -> {
                    setSkipVisible(true)
                }

                VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED -> {
                    setSkipVisible(false)
                }

                VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY -> {
                    setSkipVisible(false)
                }
            }

            // Set for every status, but it can only be pressed where setSkipVisible(true) was
            // called above.
            setOnSkipClickListener {
                findNavController().popBackStack()
            }
        }

        // Text with a clickable contact link
        val s = getString(
            R.string.string_signinskip,
            getString(R.string.string_reachout)
        )
        // The reach-out string appears inside s and is passed again in values, which is how
        // applySupportLinks is told which part of s becomes the link.
        val cs1 = getString(R.string.string_reachout)
        val s1 = listOf(cs1)
        binding?.tvHavingIssues?.let {
            // Styles tvHavingIssues at 14 sp with the primary link color and grey body text. On a
            // link click, a mail composer opens to the contact address; the subject is tvEmail's
            // text plus a fixed suffix, and the body is empty. By click time tvEmail holds the
            // address set below, including its trailing period.
            StringUtils.applySupportLinks(
                context = requireContext(),
                fullText = s,
                values = s1,
                linkColor = R.color.text_primary,
                textColor = R.color.grey_text,
                textSpSize = 14,
                textView = it,
                onLinkClick = {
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

        // Fills the address, title and description per status; the address gets a trailing period
        // from the view model. LOGIN_FRAGMENT and ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY share the
        // same title and description.
        when (args.verifyEmailFragmentStatus) {
            VerifyEmailFragmentStatus.SIGN_UP -> {
                binding?.tvEmail?.text =
                    viewModel.addTrailingPeriod(viewModel.signUpRequest.email)
                binding?.tvTitle?.text = getString(R.string.verify_email_address)
                binding?.tvDescription?.text = getString(R.string.after_email_address)
            }
            VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS -> {
                binding?.tvEmail?.text = viewModel.addTrailingPeriod(args.userEmail)
                binding?.tvTitle?.text = getString(R.string.verify_updated_email_address)
                binding?.tvDescription?.text = getString(R.string.after_updated_email_address)
            }
            VerifyEmailFragmentStatus.LOGIN_FRAGMENT -> {
                binding?.tvEmail?.text = viewModel.addTrailingPeriod(args.userEmail)
                binding?.tvTitle?.text = getString(R.string.string_email_verify_address)
                binding?.tvDescription?.text = getString(R.string.after_email_address)
            }
            VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED -> {
                binding?.tvEmail?.text = viewModel.addTrailingPeriod(args.userEmail)
                binding?.tvTitle?.text =
                    getString(R.string.please_verify_email_address)
                binding?.tvDescription?.text = getString(R.string.after_email_address)
            }

            VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY -> {
                binding?.tvEmail?.text = viewModel.addTrailingPeriod(args.userEmail)
                binding?.tvTitle?.text = getString(R.string.string_email_verify_address)
                binding?.tvDescription?.text = getString(R.string.after_email_address)
            }
        }

        // SIGN_UP sends no resend here. Each other status requests one every time the view is
        // created, so a rebuilt view, for example after coming back from the back stack, sends
        // another.
        when (args.verifyEmailFragmentStatus) {
            VerifyEmailFragmentStatus.SIGN_UP -> {}

            VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS -> {
                viewModel.reSendEmail(ResendEmailRequest(args.userEmail))
            }

            VerifyEmailFragmentStatus.LOGIN_FRAGMENT -> {
                viewModel.reSendEmail(ResendEmailRequest(args.userEmail))
            }

            VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED -> {
                viewModel.reSendEmail(ResendEmailRequest(args.userEmail))
            }

            VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY -> {
                viewModel.reSendEmail(ResendEmailRequest(args.userEmail))
            }
        }
        // Tied to viewLifecycleOwner, so the blocking callback goes away with this view. The skip
        // button still pops the back stack and the card text goes on to the plans.
        if (args.verifyEmailFragmentStatus == VerifyEmailFragmentStatus.SIGN_UP) {
            // Back presses are consumed while verifying a fresh sign-up
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner
            ) {
            }
        }
    }
}
