/*
 * Runs the sign-up step where the user types a phone number, and reacts to the phone-check result
 * held by SignUpViewModel. onViewCreated sets up the top bar, gradient divider, number field and
 * continue button, then calls observeData to subscribe to the check state. A failure or exception
 * goes to dialogHelper, and a success opens the verify-phone screen. The loading overlay is hidden
 * after each of these three outcomes.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import app.binding.FabSearchBinding
import app.signup.SignUpPhoneCallback
import app.signup.SignUpPhoneToVerifyPhoneDirections
import inputs.setupInput
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.R
import com.zalvara.connect.domain.base.Status
import com.zalvara.connect.extensions.createGradientDrawable
import com.zalvara.connect.extensions.listen
import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.showKeyboard
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import navigation.navigateSafe

class SignUpPhoneFragment : Hilt_SignUpPhoneFragment<FabSearchBinding, SignUpViewModel>() {
    /**
     * Built lazily from the activity's ViewModelProvider, so any fragment that asks the same
     * activity gets this same instance and its state. The first read must come while the fragment
     * is attached.
     */
    val viewModel: SignUpViewModel by lazy {
        ViewModelProvider(requireActivity())[SignUpViewModel::class.java]
    }

    companion object {
        const val DEFAULT_MODE = 0
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FabSearchBinding {
        return FabSearchBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let { it.searchInput.showKeyboard(requireContext()) }
        binding?.topBar?.setHeaderText(getString(R.string.what_is_your_phone_number))
        binding?.topBar?.setOnBackClickListener {
            // Back leaves this step by popping it off the navigation stack.
            findNavController().popBackStack()
        }

        binding?.divider?.background = createGradientDrawable(
            "#7F529E",
            "#3C3C8F",
            0,
            0,
            GradientDrawable.Orientation.LEFT_RIGHT
        )

        binding?.searchInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // The continue button is only usable once a number has been typed
                if (s.isNullOrEmpty()) binding?.fab?.disable() else binding?.fab?.enable()
            }
        })
        binding?.searchInput?.setupInput()

        // The number is checked and its code sent (SignUpPhoneCallback); the check's success opens the code screen.
        binding?.fab?.setOnClick { SignUpPhoneCallback(this, 2)() }
        // afterTextChanged runs only on later edits, so the button's starting state is set here.
        // It stays disabled until something is typed.
        binding?.fab?.disable()
        // Subscribes only after the button and input are wired.
        observeData()
    }

    private fun observeData() {
        viewModel.checkCredentialPhoneStateReadOnly.listen(this) { uiState ->
            when (uiState.state) {
                Status.Failed -> {
                    // The fifth argument is passed as false. The dialog gets the nav controller
                    // and activity, so it can act on navigation itself.
                    dialogHelper.get().showErrorDialog(
                        requireContext(),
                        uiState.messege,
                        findNavController(),
                        requireActivity(),
                        false
                    )
                    binding?.loadingLayout?.root?.makeMeGone()
                }

                Status.Exception -> {
                    dialogHelper.get().handleException(
                        requireContext(),
                        uiState.exception,
                        findNavController()
                    )
                    binding?.loadingLayout?.root?.makeMeGone()
                }
                Status.Success -> {
                    // The verify screen gets the key validity period in seconds. If the success
                    // state has no data, 0 is passed.
                    findNavController().navigateSafe(
                        SignUpPhoneToVerifyPhoneDirections.actionSignUpPhoneToVerifyPhone(
                            uiState.data?.ResetKeyValidityPeriodSeconds ?: 0
                        ),
                    )
                    // The overlay is hidden after navigating as well, so it is gone if the user
                    // comes back to this screen.
                    binding?.loadingLayout?.root?.makeMeGone()
                }
                else -> {
                }
            }
        }
    }
}
