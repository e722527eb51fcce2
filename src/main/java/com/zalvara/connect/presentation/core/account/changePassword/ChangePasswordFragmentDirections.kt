/*
 * Defines the single navigation action from the change-password screen to the forgot-password
 * result screen, whose status argument defaults to PHONE. Each read of arguments builds a new
 * Bundle that holds that status under the key forgotPasswordResult.
 */
package com.zalvara.connect.presentation.core.account.changePassword

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.ForgotPasswordResultFragmentStatus

import java.io.Serializable

/**
 * The private constructor means this class is never instantiated; it only groups the nested action
 * type.
 */
class ChangePasswordFragmentDirections private constructor() {

    data class ActionChangePasswordFragmentToForgotPasswordResultFragment(
        val forgotPasswordResult: ForgotPasswordResultFragmentStatus = ForgotPasswordResultFragmentStatus.PHONE
    ) : NavDirections {

        override val actionId = R.id.action_changePasswordFragment_to_forgotPasswordResultFragment


        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried before Serializable, so a type that implements both is
                // stored as Parcelable; a type that implements neither makes the getter throw.
                if (Parcelable::class.java.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java)) {
                    result.putParcelable("forgotPasswordResult", this.forgotPasswordResult as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java)) {
                    result.putSerializable("forgotPasswordResult", this.forgotPasswordResult as Serializable)
                } else {
                    throw UnsupportedOperationException(
                        ForgotPasswordResultFragmentStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                return result
            }
    }
}
