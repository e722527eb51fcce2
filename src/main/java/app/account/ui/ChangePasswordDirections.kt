/*
 * Describes the navigation from the account screen to the password-change screen, carrying the
 * given password plus fixed values: the CHANGE_PASSWORD status and a null OTP and phone number.
 * The arguments bundle is built anew on every read, and equals, hashCode and toString treat the
 * fixed values as constants, so two instances differ only by password.
 */
package app.account.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.ChangePasswordStatus
import java.io.Serializable

class ChangePasswordDirections(
  val password: String
) : NavDirections {
  override val actionId: Int get() = R.id.action_accountFragment_to_changePasswordFragment

  override val arguments: Bundle get() = Bundle().apply {
        this.putString("password", this@ChangePasswordDirections.password)
        // The status goes in as Parcelable or Serializable depending on which interface the enum
        // type implements; if neither, the key is left out.
        if (Parcelable::class.java.isAssignableFrom(ChangePasswordStatus::class.java)) {
          this.putParcelable("changePasswordFragmentStatus",
              ChangePasswordStatus.CHANGE_PASSWORD as Parcelable)}
        else if (Serializable::class.java.isAssignableFrom(ChangePasswordStatus::class.java)) {
          this.putSerializable("changePasswordFragmentStatus",
              ChangePasswordStatus.CHANGE_PASSWORD)}
        this.putString("resetPasswortOtp", null)
        this.putString("phoneNumber", null)
      }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is ChangePasswordDirections) return false
    if (password != other.password) return false
    // resetPasswortOtp and phoneNumber are always null
    if (null != null) return false
    if (null != null) return false
    return true
  }

  /**
   * Only the password varies; the fixed status adds the same amount to every hash, so equal
   * passwords give equal hashes.
   */
  public override fun hashCode(): Int = (31 * (31 * (31 * password.hashCode()))) +
 ChangePasswordStatus.CHANGE_PASSWORD.hashCode()

  public override fun toString(): String =
      "ActionAccountFragmentToChangePasswordFragment(password=$password, resetPasswortOtp=null, phoneNumber=null, changePasswordFragmentStatus=${ChangePasswordStatus.CHANGE_PASSWORD})"
}
