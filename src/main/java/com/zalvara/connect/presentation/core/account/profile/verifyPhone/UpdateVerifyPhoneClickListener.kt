/*
 * On click, asks for a new OTP for args.updatedPhone: the phone update flow uses getOTP, every
 * other status uses the forgot password request, and then the loading overlay is shown.
 */
package com.zalvara.connect.presentation.core.account.profile.verifyPhone

import android.view.View
import com.zalvara.connect.presentation.databinding.FragmentUpdateVerifyPhoneBinding
import com.zalvara.connect.domain.request.password.ForgotPasswordRequest
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus

class UpdateVerifyPhoneClickListener(private val fragment: UpdateVerifyPhoneFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (fragment.args.updateVerifyPhoneStatus == UpdateVerifyPhoneStatus.UPDATE_PHONE_NUMBER) {
            fragment.viewModel.getOTP(UpdatePhoneOtpRequest(fragment.args.updatedPhone))
        } else {
            fragment.viewModel.getNewOTPForForgotPassword(ForgotPasswordRequest(fragment.args.updatedPhone))
        }

        // With a null binding the overlay step is skipped without error.
        val frame = (fragment.binding as FragmentUpdateVerifyPhoneBinding?)?.loader?.loadingOverlay
        frame?.makeMeVisible()
    }
}
