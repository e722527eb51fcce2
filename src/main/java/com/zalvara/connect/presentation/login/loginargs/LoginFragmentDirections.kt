package com.zalvara.connect.presentation.login.loginargs

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi

import java.io.Serializable

class LoginFragmentDirections private constructor() {
    data class ActionLoginFragmentToSignUpMethodsFragment(
        val loginArgsUi: LoginArgsUi?
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginFragment_to_signUpMethodsFragment

        override val arguments: Bundle
            @SuppressLint("RestrictedApi")
            get() {
                val result = Bundle()
                // Parcelable is checked first, so a type that is both is written as Parcelable,
                // and a null loginArgsUi is stored as null either way.
                if (Parcelable::class.java.isAssignableFrom(LoginArgsUi::class.java)) {
                    result.putParcelable("loginArgsUi", loginArgsUi as Parcelable?)
                } else if (Serializable::class.java.isAssignableFrom(LoginArgsUi::class.java)) {
                    result.putSerializable("loginArgsUi", loginArgsUi as Serializable?)
                } else {
                    // This is thrown each time arguments is read, not when the action is built.
                    throw UnsupportedOperationException(
                        LoginArgsUi::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }
}
