/*
 * Function object that builds a reset request from the phone number and OTP in the navigation
 * arguments plus the typed new password. It starts the reset in the view model, then shows the
 * loading overlay.
 */
package com.zalvara.connect.presentation.core.account.changePassword

import com.zalvara.connect.domain.request.password.ResetPasswordRequest
import com.zalvara.connect.extensions.makeMeVisible

class ResetPasswordAction(
    private val fragment: ChangePasswordFragment
    ) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        val binding = fragment.binding
        val request = ResetPasswordRequest(
            fragment.navArgs.phoneNumber,
            binding?.etNewPassword?.text.toString(),
            fragment.navArgs.resetPasswortOtp
        )
        viewModel.resetPassword(request)
        binding?.layoutLoading?.flLoading?.makeMeVisible()
    }
}
