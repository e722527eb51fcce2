/*
 * Handles the save click on the change user info screen: it shows the progress overlay first, then
 * chooses the request from the edit key in the fragment's nav args.
 */
package com.zalvara.connect.presentation.core.account.profile.updateUser

import android.view.View
import app.binding.ChangeUserInfoBinding
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileKeyEnum
import com.zalvara.connect.domain.request.profile.UpdatePhoneOtpRequest
import com.zalvara.connect.extensions.makeMeVisible

class UpdateUserInfoClickListener(private val fragment: UpdateUserInfoFragment) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        val frame = (fragment.binding as ChangeUserInfoBinding?)?.contentSlot?.progressContainer
        frame?.makeMeVisible()

        // Name and email keys both call updateProfile with a request built for that key; any other
        // key sends an OTP for the emailInput text, which becomes the string "null" when the
        // binding is null.
        when (fragment.navArgs.editProfileItemKey) {
            EditProfileKeyEnum.USER_NAME_SURNAME, EditProfileKeyEnum.NAME_SURNAME -> fragment.viewModel.updateProfile(fragment.buildUpdateRequest(fragment.navArgs.editProfileItemKey))
            EditProfileKeyEnum.EMAIL, EditProfileKeyEnum.EMAIL_ADDRESS -> fragment.viewModel.updateProfile(fragment.buildUpdateRequest(fragment.navArgs.editProfileItemKey))
            else -> fragment.viewModel.sendOTP(
                UpdatePhoneOtpRequest(
                    (fragment.binding as ChangeUserInfoBinding?)?.emailInput?.text.toString()
                )
            )
        }
    }
}
