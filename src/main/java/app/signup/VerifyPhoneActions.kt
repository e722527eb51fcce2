/*
 * Supplies the verify-phone screen's actions by kind. 0 goes back, 1 submits the entered code, and
 * any other kind returns the activity-scoped SignUpViewModel.
 */
package app.signup

import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.request.signup.CheckVerifyOtpRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.signup.SignUpViewModel
import com.zalvara.connect.presentation.login.signup.fragments.VerifyPhoneFragment

class VerifyPhoneActions(val fragment: VerifyPhoneFragment, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> { fragment.findNavController().popBackStack(); Unit }
            // Sends the code together with the request's phone number, then shows the loading view
            // and stores the same code in the request. A null binding sends and stores the text
            // "null".
            1 -> { fragment.viewModel.sendOtp(CheckVerifyOtpRequest(fragment.viewModel.signUpRequest.phoneNumber.toString(), fragment.binding?.etOTP?.text.toString())); fragment.binding?.layoutLoading?.loadingContainer?.makeMeVisible(); fragment.viewModel.signUpRequest.verificationCode = fragment.binding?.etOTP?.text.toString(); Unit }
            else -> ViewModelProvider(fragment.requireActivity()).get(SignUpViewModel::class.java)
        }
    }
}
