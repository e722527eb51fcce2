/*
 * Navigation directions out of the sign-up methods screen: one to the email step with no
 * arguments, and one to login that carries optional login arguments in a Bundle.
 */
package com.zalvara.connect.presentation.login.signup.fragments

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi
import java.io.Serializable

public class SignUpMethodsFragmentDirections private constructor() {
  /**
   * A data class, so two instances with equal arguments compare equal.
   */
  private data class ActionSignUpMethodsFragmentToLoginFragment(
    public val loginArgsUi: LoginArgsUi?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_signUpMethodsFragment_to_loginFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The key "loginArgsUi" is written as Parcelable if LoginArgsUi implements it, otherwise
        // as Serializable. A null argument is still put under the key, and if neither type
        // matches, the Bundle stays empty.
        if (Parcelable::class.java.isAssignableFrom(LoginArgsUi::class.java)) {
          result.putParcelable("loginArgsUi", this.loginArgsUi as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(LoginArgsUi::class.java)) {
          result.putSerializable("loginArgsUi", this.loginArgsUi as Serializable?)
        }
        return result
      }
  }

  public companion object {
    public fun actionSignUpMethodsFragmentToSignUpEmailFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_signUpMethodsFragment_to_signUpEmailFragment)

    public fun actionSignUpMethodsFragmentToLoginFragment(loginArgsUi: LoginArgsUi?): NavDirections =
        ActionSignUpMethodsFragmentToLoginFragment(loginArgsUi)
  }
}
