/*
 * Rebuilds the verify-email screen's two navigation arguments from a Bundle. The email is
 * optional, while the status falls back to SIGN_UP when its key is absent but must not be null
 * when the key is present. The result is a data class, so two args objects with equal fields
 * compare equal.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus

import java.io.Serializable

data class VerifyEmailFragmentArgs(
    val userEmail: String?,
    val verifyEmailFragmentStatus: VerifyEmailFragmentStatus,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyEmailFragmentArgs {
            bundle.classLoader = VerifyEmailFragmentArgs::class.java.classLoader
            val __userEmail: String?
            if (bundle.containsKey("userEmail")) {
                __userEmail = bundle.getString("userEmail")
            } else {
                __userEmail = null
            }
            val __verifyEmailFragmentStatus: VerifyEmailFragmentStatus?
            if (bundle.containsKey("verifyEmailFragmentStatus")) {
                if (
                    Parcelable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)
                ) {
                    __verifyEmailFragmentStatus =
                        bundle.get("verifyEmailFragmentStatus") as VerifyEmailFragmentStatus?
                } else {
                    throw UnsupportedOperationException(
                        VerifyEmailFragmentStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
                // Only an absent key gets the default, so a key that is present but holds null is
                // rejected here rather than replaced with SIGN_UP.
                if (__verifyEmailFragmentStatus == null) {
                    throw IllegalArgumentException(
                        "Argument \"verifyEmailFragmentStatus\" is marked as non-null but was passed a null value.",
                    )
                }
            } else {
                // Example: a bundle holding only userEmail yields that email together with
                // SIGN_UP.
                __verifyEmailFragmentStatus = VerifyEmailFragmentStatus.SIGN_UP
            }
            return VerifyEmailFragmentArgs(__userEmail, __verifyEmailFragmentStatus)
        }
    }
}
