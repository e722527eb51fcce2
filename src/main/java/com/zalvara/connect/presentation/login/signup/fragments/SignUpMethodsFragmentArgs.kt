/*
 * Rebuilds the sign-up methods screen's navigation argument from a Bundle. fromBundle requires the
 * loginArgsUi key to be present, though its stored value may be null, and casts that value to
 * LoginArgsUi.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi

import java.io.Serializable

data class SignUpMethodsFragmentArgs(
    val loginArgsUi: LoginArgsUi?,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SignUpMethodsFragmentArgs {
            // Sets the class loader first so that parcelled values in the bundle can be
            // unmarshalled into this app's classes.
            bundle.classLoader = SignUpMethodsFragmentArgs::class.java.classLoader
            val __loginArgsUi: LoginArgsUi?
            if (bundle.containsKey("loginArgsUi")) {
                // This check looks only at the class, not the stored value, so it passes or fails
                // the same way for every bundle.
                if (
                    Parcelable::class.java.isAssignableFrom(LoginArgsUi::class.java) ||
                    Serializable::class.java.isAssignableFrom(LoginArgsUi::class.java)
                ) {
                    __loginArgsUi = bundle.get("loginArgsUi") as LoginArgsUi?
                } else {
                    throw UnsupportedOperationException(
                        LoginArgsUi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }
            } else {
                // An absent key is an error, unlike a present key holding null, which yields args
                // with a null loginArgsUi.
                throw IllegalArgumentException(
                    "Required argument \"loginArgsUi\" is missing and does not have an android:defaultValue",
                )
            }
            return SignUpMethodsFragmentArgs(__loginArgsUi)
        }
    }
}
