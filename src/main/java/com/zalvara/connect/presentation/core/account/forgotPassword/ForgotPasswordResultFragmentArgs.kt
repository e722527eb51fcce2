/*
 * Reads the forgot-password result screen's single required status from the bundle written by the
 * forgot-password action, under the "forgotPasswordResult" key. The sending side defaults to
 * EMAIL, but reading has no default. A missing key, a null value, or a status type that cannot be
 * stored in a bundle each throws, so the screen never receives an args object without a status.
 */
package com.zalvara.connect.presentation.core.account.forgotPassword

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.utils.enums.ForgotPasswordResultFragmentStatus
import java.io.Serializable

data class ForgotPasswordResultFragmentArgs(
    val forgotPasswordResult: ForgotPasswordResultFragmentStatus
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordResultFragmentArgs {
            bundle.classLoader = ForgotPasswordResultFragmentArgs::class.java.classLoader
            val __forgotPasswordResult : ForgotPasswordResultFragmentStatus?
            if (bundle.containsKey("forgotPasswordResult")) {
                if (Parcelable::class.java.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java)) {
                    // Passing either check leads to the same generic bundle read, which covers
                    // both storage forms. A value of a different stored type fails at this cast
                    // with ClassCastException.
                    __forgotPasswordResult = bundle.get("forgotPasswordResult") as ForgotPasswordResultFragmentStatus?
                } else {
                    throw UnsupportedOperationException(ForgotPasswordResultFragmentStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__forgotPasswordResult == null) {
                    throw IllegalArgumentException("Argument \"forgotPasswordResult\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"forgotPasswordResult\" is missing and does not have an android:defaultValue")
            }
            return ForgotPasswordResultFragmentArgs(__forgotPasswordResult)
        }
    }
}
