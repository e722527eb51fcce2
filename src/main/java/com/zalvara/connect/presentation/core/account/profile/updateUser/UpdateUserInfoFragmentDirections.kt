/*
 * Builds the two navigation actions that leave the update-user screen, one to phone verification
 * and one to email verification. Each action is a data class that pairs a fixed action id from R
 * with a Bundle built from its fields. The companion factory functions supply defaults and return
 * the actions as NavDirections. The Bundle keys written here are the names the destination's
 * parsing looks up, such as updatedPhone and the two reset keys read by
 * UpdateVerifyPhoneFragmentArgs.fromBundle.
 */
package com.zalvara.connect.presentation.core.account.profile.updateUser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import java.io.Serializable

class UpdateUserInfoFragmentDirections private constructor() {
    data class ActionChangeUserInfoFragmentToUpdateVerifyPhoneFragment(
        val updatedPhone: String?,
        val updateVerifyPhoneStatus: UpdateVerifyPhoneStatus,
        val forgotPasswordResetKey: Long,
        val editPhoneResetKey: Long
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_changeUserInfoFragment_to_updateVerifyPhoneFragment

        /**
         * Built afresh on each read; updatedPhone is written even when null, so the key is always
         * present, which UpdateVerifyPhoneFragmentArgs.fromBundle requires or it throws.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("updatedPhone", this.updatedPhone)
            // The status is stored as Parcelable if its type implements that interface, otherwise
            // as Serializable; if it is neither, the key is left out and the destination falls
            // back to its UPDATE_PHONE_NUMBER default.
            if (Parcelable::class.java.isAssignableFrom(UpdateVerifyPhoneStatus::class.java)) {
                result.putParcelable("updateVerifyPhoneStatus",
                    this.updateVerifyPhoneStatus as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(UpdateVerifyPhoneStatus::class.java)) {
                result.putSerializable("updateVerifyPhoneStatus",
                    this.updateVerifyPhoneStatus as Serializable)
            }
            // Both reset keys are always written, including the 0 the factory passes by default,
            // and the receiver reads them back with getLong.
            result.putLong("forgotPasswordResetKey", this.forgotPasswordResetKey)
            result.putLong("editPhoneResetKey", this.editPhoneResetKey)
            return result
        }
    }

    /**
     * userEmail is non-null here, unlike updatedPhone in the phone action, and the status defaults
     * to EDIT_PROFILE_UPDATE_SUCCESS when omitted.
     */
    data class ActionChangeUserInfoFragmentToVerifyEmailFragment(
        val userEmail: String,
        val verifyEmailFragmentStatus: VerifyEmailFragmentStatus =
            VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS
    ) : NavDirections {
        override val actionId: Int get() = R.id.action_changeUserInfoFragment_to_verifyEmailFragment

        /**
         * Like the phone action, the status key is written only when VerifyEmailFragmentStatus is
         * Parcelable or Serializable.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("userEmail", this.userEmail)
            if (Parcelable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
                result.putParcelable("verifyEmailFragmentStatus",
                    this.verifyEmailFragmentStatus as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
                result.putSerializable("verifyEmailFragmentStatus",
                    this.verifyEmailFragmentStatus as Serializable)
            }
            return result
        }
    }

    companion object {
        /**
         * Both reset keys default to 0, so callers may pass only the phone and status.
         */
        fun actionChangeUserInfoFragmentToUpdateVerifyPhoneFragment(
            updatedPhone: String?,
            updateVerifyPhoneStatus: UpdateVerifyPhoneStatus,
            forgotPasswordResetKey: Long = 0,
            editPhoneResetKey: Long = 0
        ): NavDirections =
            ActionChangeUserInfoFragmentToUpdateVerifyPhoneFragment(
                updatedPhone,
                updateVerifyPhoneStatus,
                forgotPasswordResetKey,
                editPhoneResetKey
            )

        fun actionChangeUserInfoFragmentToVerifyEmailFragment(
            userEmail: String,
            verifyEmailFragmentStatus: VerifyEmailFragmentStatus =
            VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS
        ): NavDirections =
            ActionChangeUserInfoFragmentToVerifyEmailFragment(userEmail, verifyEmailFragmentStatus)
    }
}
