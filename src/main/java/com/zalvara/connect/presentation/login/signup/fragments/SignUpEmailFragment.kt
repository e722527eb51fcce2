/*
 * Runs the first sign-up step, where the user enters an email address or, for some countries, an
 * email or a mobile number. Tapping next shows a loading overlay and asks the shared
 * SignUpViewModel to check the credential. The collector on its check state then stores the value
 * in the view model's sign-up request or phone number and navigates on, or shows an error dialog.
 * A coroutine reads cached init data to set verifiedType, and both the hint text and the success
 * branch depend on that value.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBinding
import app.binding.SignUpEmailBinding
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.domain.uiModel.init.InitUi
import com.zalvara.connect.extensions.collectWhenCreated
import com.zalvara.connect.extensions.createGradientDrawable
import com.zalvara.connect.extensions.gSon
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.utils.enums.VerifiedType
import com.google.gson.reflect.TypeToken
import inputs.setupInput
import kotlinx.coroutines.launch
import navigation.handleBackStackCleanup
import navigation.util.navigateToAction
import navigation.util.navigateToDirections
import com.zalvara.connect.presentation.utils.PreferenceKeys
import device.DeviceUtils
import com.zalvara.connect.domain.request.signup.CheckCredentialRequest
import app.ui.watchers.ActionTextWatcher

class SignUpEmailFragment : Hilt_SignUpEmailFragment<SignUpEmailBinding, SignUpViewModel>() {
    /**
     * Scoped to the activity rather than the fragment, so the email or phone number written here
     * is kept on the same view model instance that later sign-up screens obtain from this
     * activity.
     */
    val viewModel: SignUpViewModel by lazy {
        ViewModelProvider(requireActivity())[SignUpViewModel::class.java]
    }

    /**
     * Stays null until the lifecycleScope coroutine below has parsed the init data, and a null
     * value takes the same success path as EMAIL.
     */
    var verifiedType: VerifiedType? = null

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): SignUpEmailBinding {
        return SignUpEmailBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.removeObservable()
        // Observe credential verification state
        collectWhenCreated(viewModel.checkCredentialStateReadOnly, this) { resource ->
            when (resource.state) {
                Status.Success -> {
                    // With BOTH, the typed text goes straight into the email field and the flow
                    // continues to the normal sign-up form, without a separate verification
                    // screen.
                    if (verifiedType == VerifiedType.BOTH) {
                        viewModel.signUpRequest.email =
                            binding?.usernameEditText?.text.toString()
                        findNavController().navigateToAction(R.id.signUpNormalFragment)
                    } else {
                        // The text is classified here. A valid email clears the stored phone
                        // number and goes to email verification, and a global phone number clears
                        // the email and goes to mobile verification. The two checks are
                        // independent ifs, not an else chain.
                        if (DeviceUtils.isValidEmail(binding?.usernameEditText?.text.toString())) {
                            viewModel.signUpRequest.email =
                                binding?.usernameEditText?.text.toString()
                            viewModel.setPhoneNumber("")
                            findNavController().navigateToAction(R.id.signUpEmailVerificationFragment)
                        }
                        if (PhoneNumberUtils.isGlobalPhoneNumber(binding?.usernameEditText?.text.toString())) {
                            viewModel.setPhoneNumber(binding?.usernameEditText?.text.toString())
                            viewModel.signUpRequest.email = ""
                            // Passes ResetKeyValidityPeriodSeconds from the latest check result to
                            // the mobile verification screen, falling back to 0 when the result
                            // carries no data.
                            findNavController().navigateToDirections(
                                direction = SignUpEmailDirections.actionSignUpEmailFragmentToSignUpMobileVerificationFragment(
                                    viewModel.checkCredentialStateReadOnly.value.data?.ResetKeyValidityPeriodSeconds
                                        ?: 0L
                                )
                            )
                        }
                        // Hide loading if applicable
                        binding?.loadingLayout?.loadingLayout?.makeMeGone()
                    }

                }

                // Failed and Exception each hide the loading overlay after showing their dialog,
                // while every other status falls into the empty else branch and leaves the overlay
                // as it is.
                Status.Failed -> {
                    // Handle error case
                    getDialogHelper().get().showErrorDialog(
                        requireContext(),
                        resource.messege,
                        findNavController(),
                        requireActivity(),
                    )
                    // Hide loading if applicable
                    binding?.loadingLayout?.loadingLayout?.makeMeGone()
                }

                Status.Exception -> {
                    // Handle exception case
                    getDialogHelper().get().handleException(
                        requireContext(),
                        resource.exception,
                        findNavController()
                    )
                    // Hide loading if applicable
                    binding?.loadingLayout?.loadingLayout?.makeMeGone()
                }

                else -> {
                }
            }

        }

        binding?.usernameEditText?.showKeyboard(requireContext())

        binding?.appBar?.setHeaderText(getString(R.string.signup))

        // If the previous destination is the login screen, this pops back to it. Otherwise the
        // back stack is cleaned up and the login screen is opened by navigating to it.
        binding?.appBar?.setOnBackClickListener {
            with(findNavController()) {
                if (previousBackStackEntry?.destination?.id == R.id.loginFragment) {
                    popBackStack()
                } else {
                    this.handleBackStackCleanup()
                    findNavController().navigate(R.id.loginFragment)
                }
            }
        }

        // Built in code at runtime, so it replaces whatever background the layout set on this
        // view.
        binding?.signupEmailFragment?.background = createGradientDrawable(
            colorStringStart = "#7F529E",
            colorStringEnd = "#3C3C8F",
            shape = GradientDrawable.RECTANGLE,
            gradientType = GradientDrawable.LINEAR_GRADIENT,
            orientation = GradientDrawable.Orientation.LEFT_RIGHT
        )

        lifecycleScope.launch {
            // The init data is stored as a JSON string and parsed into InitUi. A missing country
            // code becomes "", which maps to EMAIL. For example, Code "AU" gives BOTH, while "GB"
            // or no country at all gives EMAIL.
            val initData = viewModel.readStringFromDataStore(PreferenceKeys.initData)
            val stGson = gSon
            val tokenType = object : TypeToken<InitUi>() {}.type
            // The nullable cast matters because Gson returns null for null or empty input, and the
            // safe calls that follow then lead to EMAIL.
            val originalData = stGson.fromJson(initData, tokenType) as InitUi?
            when (originalData?.CurrentCountry?.Code ?: "") {
                "NZ", "AU" -> VerifiedType.BOTH
                else -> VerifiedType.EMAIL
            }.also {
                verifiedType = it

                // Only BOTH changes the hint texts, so the layout's defaults remain in place for
                // EMAIL.
                if (it == VerifiedType.BOTH) {
                    binding?.usernameEditText?.hint = getString(R.string.email_mobile_number)
                    binding?.usernameHint?.text = getString(R.string.email_or_mobile_number_hint)
                }

            }
        }


        // The watcher (kind 4) enables the next button for a valid email, or phone number, and
        // disables it otherwise.
        binding?.usernameEditText?.addTextChangedListener(
            ActionTextWatcher(
                this, 4
            )
        )

        binding?.usernameEditText?.setupInput()

        // Sends the raw text, or an empty string if the binding is gone. The answer arrives
        // through the collector above, and its Failed and Exception branches hide the overlay
        // again.
        binding?.nextButton?.setOnClick {
            binding?.loadingLayout?.loadingLayout?.makeMeVisible()
            viewModel.checkCredential(CheckCredentialRequest(binding?.usernameEditText?.text?.toString().orEmpty()))
        }

        // Initially disabled
        binding?.nextButton?.disable()

    }

}
