/*
 * Rebuilds the verify-phone screen's single Long argument from a Bundle and defaults it to zero
 * when the key is absent.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import android.os.Bundle

import androidx.navigation.NavArgs

data class VerifyPhoneFragmentArgs(
    val signUpPhoneResetKey: Long,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyPhoneFragmentArgs {
            bundle.classLoader = VerifyPhoneFragmentArgs::class.java.classLoader
            val __signUpPhoneResetKey: Long
            // Because the default is 0L, a missing key cannot be told apart from a stored zero.
            if (bundle.containsKey("signUpPhoneResetKey")) {
                __signUpPhoneResetKey = bundle.getLong("signUpPhoneResetKey")
            } else {
                __signUpPhoneResetKey = 0L
            }
            return VerifyPhoneFragmentArgs(__signUpPhoneResetKey)
        }
    }
}
