/*
 * Defines the two navigation requests that leave the forgot-password screen. One goes to the
 * result screen with a status. The other goes to the phone-verification screen with a phone
 * number, a status and two reset keys. Each request turns its fields into a bundle under fixed
 * keys when its arguments are read, and the companion factories supply defaults. The result
 * action's key matches the one ForgotPasswordResultFragmentArgs reads.
 */
package com.zalvara.connect.presentation.core.account.forgotPassword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.ForgotPasswordResultFragmentStatus
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import java.io.Serializable

class ForgotPasswordFragmentDirections private constructor() {
    /**
     * Action to the forgot-password result screen. It defaults to EMAIL.
     */
    data class ActionForgotPasswordFragmentToForgotPasswordResultFragment(
        val forgotPasswordResult: ForgotPasswordResultFragmentStatus = ForgotPasswordResultFragmentStatus.EMAIL
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_forgotPasswordFragment_to_forgotPasswordResultFragment

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() {
                val result = Bundle()
                // Storage is chosen at run time, Parcelable first and then Serializable. A type
                // that is neither makes reading the arguments throw instead of sending a bundle
                // without the status.
                if (Parcelable::class.java.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java)) {
                    result.putParcelable(
                        "forgotPasswordResult",
                        this.forgotPasswordResult as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java)) {
                    result.putSerializable(
                        "forgotPasswordResult",
                        this.forgotPasswordResult as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(ForgotPasswordResultFragmentStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    /**
     * All four values are required constructor parameters here. The 0L default for
     * editPhoneResetKey exists only in the companion factory, so building this class directly
     * means passing it explicitly.
     */
    data class ActionForgotPasswordFragmentToUpdateVerifyPhoneFragment(
        val updatedPhone: String?,
        val updateVerifyPhoneStatus: UpdateVerifyPhoneStatus,
        val forgotPasswordResetKey: Long,
        val editPhoneResetKey: Long
    ) : NavDirections {

        override val actionId: Int =
            R.id.action_forgotPasswordFragment_to_updateVerifyPhoneFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // putString accepts null, so a null updatedPhone is still written as a present key
                // holding null.
                result.putString("updatedPhone", this.updatedPhone)
                if (Parcelable::class.java.isAssignableFrom(UpdateVerifyPhoneStatus::class.java)) {
                    result.putParcelable(
                        "updateVerifyPhoneStatus",
                        this.updateVerifyPhoneStatus as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(UpdateVerifyPhoneStatus::class.java)) {
                    result.putSerializable(
                        "updateVerifyPhoneStatus",
                        this.updateVerifyPhoneStatus as Serializable
                    )
                }
                // Both keys are stored as primitive longs. When a caller leaves out
                // editPhoneResetKey, the factory default of 0L is the value written here.
                result.putLong("forgotPasswordResetKey", this.forgotPasswordResetKey)
                result.putLong("editPhoneResetKey", this.editPhoneResetKey)
                return result
            }
    }

    companion object {
        /**
         * Calling this with no argument gives the EMAIL status, the same default the data class
         * declares.
         */
        fun actionForgotPasswordFragmentToForgotPasswordResultFragment(
            forgotPasswordResult: ForgotPasswordResultFragmentStatus = ForgotPasswordResultFragmentStatus.EMAIL
        ): NavDirections {
            return ActionForgotPasswordFragmentToForgotPasswordResultFragment(forgotPasswordResult)
        }

        /**
         * forgotPasswordResetKey has no default and must always be supplied. For example, passing
         * only a phone, a status and a key of 5L produces a bundle with forgotPasswordResetKey 5
         * and editPhoneResetKey 0.
         */
        fun actionForgotPasswordFragmentToUpdateVerifyPhoneFragment(
            updatedPhone: String?,
            updateVerifyPhoneStatus: UpdateVerifyPhoneStatus,
            forgotPasswordResetKey: Long,
            editPhoneResetKey: Long = 0L
        ): NavDirections {
            return ActionForgotPasswordFragmentToUpdateVerifyPhoneFragment(
                updatedPhone = updatedPhone,
                updateVerifyPhoneStatus = updateVerifyPhoneStatus,
                forgotPasswordResetKey = forgotPasswordResetKey,
                editPhoneResetKey = editPhoneResetKey
            )
        }
    }
}
