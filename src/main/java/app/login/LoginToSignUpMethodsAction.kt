/*
 * Navigation directions from login to the sign-up methods screen, carrying the login arguments in
 * a bundle under the key loginArgsUi. Two instances are equal when their arguments are equal.
 */
package app.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.login.loginArgs.LoginArgsUi
import java.io.Serializable

class LoginToSignUpMethodsAction(
  val loginArgs: LoginArgsUi?
) : NavDirections {
  override val actionId: Int
    get() = R.id.action_loginFragment_to_signUpMethodsFragment

  override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS", "REDUNDANT_PROJECTION")
    get() {
      val result = Bundle()
      // The check is on the declared class, not the value, so a null loginArgs is still stored as
      // null under the key. Parcelable is tried first.
      if (Parcelable::class.java.isAssignableFrom(LoginArgsUi::class.java)) {
        result.putParcelable("loginArgsUi", this.loginArgs as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LoginArgsUi::class.java)) {
        result.putSerializable("loginArgsUi", this.loginArgs as Serializable?)
      } else {
        // Thrown on every read of arguments if the class implements neither interface.
        throw UnsupportedOperationException(LoginArgsUi::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun hashCode(): Int {
    return loginArgs?.hashCode() ?: 0
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is LoginToSignUpMethodsAction) return false

    if (loginArgs != other.loginArgs) return false

    return true
  }

  override fun toString(): String {
    return "ActionLoginFragmentToSignUpMethodsFragment(loginArgsUi=$loginArgs)"
  }
}
