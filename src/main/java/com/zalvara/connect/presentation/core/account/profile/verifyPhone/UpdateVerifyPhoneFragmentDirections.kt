/*
 * Describes the single navigation action from the phone-verification screen to the change-password
 * screen. The data class holds the values for the destination and turns them into a Bundle on
 * demand. The companion factory lets callers name only the OTP and phone number, with password
 * defaulting to null and the status to CHANGE_PASSWORD.
 */
package com.zalvara.connect.presentation.core.account.profile.verifyPhone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.ChangePasswordStatus
import java.io.Serializable

class UpdateVerifyPhoneFragmentDirections private constructor() {
    data class ActionUpdateVerifyPhoneFragmentToChangePasswordFragment(
        val password: String? = null,
        val resetPasswortOtp: String,
        val phoneNumber: String?,
        val changePasswordFragmentStatus: ChangePasswordStatus = ChangePasswordStatus.CHANGE_PASSWORD
    ) : NavDirections {
        override val actionId: Int get() =
            R.id.action_updateVerifyPhoneFragment_to_changePasswordFragment

        /**
         * password and phoneNumber are written even when null, so their keys are always present,
         * while the status key is written only if ChangePasswordStatus is Parcelable or
         * Serializable.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("password", this.password)
            if (Parcelable::class.java.isAssignableFrom(ChangePasswordStatus::class.java)) {
                result.putParcelable("changePasswordFragmentStatus",
                    this.changePasswordFragmentStatus as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChangePasswordStatus::class.java)) {
                result.putSerializable("changePasswordFragmentStatus",
                    this.changePasswordFragmentStatus as Serializable)
            }
            // resetPasswortOtp is non-null, so this key always carries a value.
            result.putString("resetPasswortOtp", this.resetPasswortOtp)
            result.putString("phoneNumber", this.phoneNumber)
            return result
        }
    }

    companion object {
        /**
         * Parameter order differs from the data class, with the OTP and phone first, so the
         * factory passes named arguments to keep each value in its own field.
         */
        fun actionUpdateVerifyPhoneFragmentToChangePasswordFragment(
            resetPasswortOtp: String,
            phoneNumber: String?,
            password: String? = null,
            changePasswordFragmentStatus: ChangePasswordStatus = ChangePasswordStatus.CHANGE_PASSWORD
        ): NavDirections =
            ActionUpdateVerifyPhoneFragmentToChangePasswordFragment(
                password = password,
                resetPasswortOtp = resetPasswortOtp,
                phoneNumber = phoneNumber,
                changePasswordFragmentStatus = changePasswordFragmentStatus
            )
    }
}
