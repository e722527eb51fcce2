/*
 * Describes navigation from the account screen to the communication screen, passing the preference
 * flag and an optional language in a freshly built bundle; equality and hashing use both values.
 */
package app.account.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalvara.connect.R

class CommunicationDirections(
  val commPreferences: Boolean,
  val language: String?
) : NavDirections {
  override val actionId: Int get() = R.id.action_accountFragment_to_communicationFragment

  override val arguments: Bundle get() = Bundle().apply {
      this.putBoolean("CommPreferences", this@CommunicationDirections.commPreferences)
      this.putString("language", this@CommunicationDirections.language)
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || other !is CommunicationDirections) return false
    if (commPreferences != other.commPreferences) return false
    if (language != other.language) return false
    return true
  }

  /**
   * A null language hashes to 0 through Kotlin's nullable hashCode, so (true, null) hashes as 31 *
   * true.hashCode().
   */
  public override fun hashCode(): Int = 31 * commPreferences.hashCode() +
 language.hashCode()

  public override fun toString(): String =
      "ActionAccountFragmentToCommunicationFragment(CommPreferences=$commPreferences, language=$language)"
}
