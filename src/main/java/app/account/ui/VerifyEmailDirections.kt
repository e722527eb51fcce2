/*
 * Describes navigation from the account screen to email verification, passing the optional user
 * email and a fixed ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY status. The bundle is rebuilt on each
 * read, and because the status never changes, equality rests on the email alone.
 */
package app.account.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import java.io.Serializable

class VerifyEmailDirections(
  val userEmail: String?
) : NavDirections {
  override val actionId: Int get() = R.id.action_accountFragment_to_verifyEmailFragment

  override val arguments: Bundle get() = Bundle().apply {
        this.putString("userEmail", this@VerifyEmailDirections.userEmail)
        // The status is written as Parcelable or Serializable by which interface the enum type
        // implements; with neither, no status key is added.
        if (
            Parcelable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
          this.putParcelable("verifyEmailFragmentStatus",
              VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY as Parcelable)}
        else if (
            Serializable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
          this.putSerializable("verifyEmailFragmentStatus",
              VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY)}
      }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is VerifyEmailDirections) return false
    if (userEmail != other.userEmail) return false
    return true
  }

  /**
   * A null email hashes to 0, leaving only the constant status term.
   */
  public override fun hashCode(): Int = 31 * userEmail.hashCode() +
 VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY.hashCode()

  public override fun toString(): String =
      "ActionAccountFragmentToVerifyEmailFragment(userEmail=$userEmail, verifyEmailFragmentStatus=${VerifyEmailFragmentStatus.ACCOUNT_FRAGMENT_EDIT_PROFILE_VERIFY})"
}
