/*
 * Builds the navigation action that takes the user from the email login screen to the email
 * verification screen. It carries the user's email and a VerifyEmailFragmentStatus in a Bundle.
 * The companion factory only accepts the email, so every action it creates keeps the default
 * status LOGIN_FRAGMENT.
 */
package com.zalvara.connect.presentation.login.login

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import java.io.Serializable

class LoginEmailFragmentDirections private constructor() {
  private data class ActionLoginEmailFragmentToVerifyEmailFragment(
    public val userEmail: String,
    public val verifyEmailFragmentStatus: VerifyEmailFragmentStatus = VerifyEmailFragmentStatus.LOGIN_FRAGMENT,
  ) : NavDirections {
    /**
     * Resource ID of the navigation graph action this direction triggers.
     */
    public override val actionId: Int = R.id.action_loginEmailFragment_to_verifyEmailFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read of arguments, so later reads don't share one
        // instance.
        val result = Bundle()
        result.putString("userEmail", this.userEmail)
        // The storage call for the status is chosen at runtime by the enum's type. A Kotlin enum
        // is Serializable through java.lang.Enum, so unless it also implements Parcelable, the
        // second branch stores it. If neither check matched, the key would be left out.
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

  public companion object {
    public fun actionLoginEmailFragmentToVerifyEmailFragment(userEmail: String):
        NavDirections = ActionLoginEmailFragmentToVerifyEmailFragment(userEmail)
  }
}
