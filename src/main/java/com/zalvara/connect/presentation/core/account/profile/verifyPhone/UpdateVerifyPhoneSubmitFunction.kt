/*
 * Submits the entered OTP when invoked as a no-argument function: UPDATE_PHONE_NUMBER updates the
 * profile with the new phone and code, every other status verifies the code for a password reset,
 * and both paths then show the loading overlay.
 */
package com.zalvara.connect.presentation.core.account.profile.verifyPhone

import com.zalvara.connect.presentation.databinding.FragmentUpdateVerifyPhoneBinding
import com.zalvara.connect.domain.request.password.VerifyOtpForResetPasswordRequest
import com.zalvara.connect.domain.request.profile.UpdateProfileRequest
import com.zalvara.connect.domain.request.profile.UpdateType
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus

class UpdateVerifyPhoneSubmitFunction(private val fragment: UpdateVerifyPhoneFragment) :
    Function0<Unit> {
    override fun invoke() {
        if (fragment.args.updateVerifyPhoneStatus == UpdateVerifyPhoneStatus.UPDATE_PHONE_NUMBER) {
            // UpdateType carries the PHONE_NUMBER code; with a null binding the verification code
            // becomes the string "null", because toString is called on a null value.
            fragment.viewModel.updateProfile(
                UpdateProfileRequest(
                    Phone = fragment.args.updatedPhone,
                    SmsVerificationCode = (fragment.binding as FragmentUpdateVerifyPhoneBinding?)?.etOTP?.text.toString(),
                    UpdateType = UpdateType.PHONE_NUMBER.code
                )
            )
        } else {
            // The reset path sends the same phone and entered code, but no update type.
            fragment.viewModel.sendOTPForResetPassword(
                VerifyOtpForResetPasswordRequest(
                    fragment.args.updatedPhone,
                    (fragment.binding as FragmentUpdateVerifyPhoneBinding?)?.etOTP?.text.toString()
                )
            )
        }
        val frame = (fragment.binding as FragmentUpdateVerifyPhoneBinding?)?.loader?.loadingOverlay
        frame?.makeMeVisible()
    }
}
