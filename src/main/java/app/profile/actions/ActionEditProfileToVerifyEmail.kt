/*
 * Navigation action from edit profile to the verify-email screen, passing the user's email and the
 * fixed status EDIT_PROFILE_UNVERIFIED. The status is stored as Parcelable or Serializable,
 * depending on which interface its type implements, with Parcelable checked first. Because the
 * status never varies, the email is the only field that distinguishes one instance from another.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import java.io.Serializable

class ActionEditProfileToVerifyEmail(
    val userEmail: String?,
) : NavDirections {
    override val actionId: Int get() = R.id.action_editProfile_to_verifyEmail

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Bundle.putString accepts null, so a missing email is stored as a null value under this
        // key.
        result.putString("userEmail", this.userEmail)
        if (Parcelable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
            result.putParcelable("verifyEmailFragmentStatus", VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
            result.putSerializable("verifyEmailFragmentStatus", VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED as Serializable)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEditProfileToVerifyEmail) return false
        if (userEmail != other.userEmail) return false
        if (!VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED.equals(VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED)) return false
        return true
    }

    override fun hashCode(): Int {
        // A null email goes through Kotlin's nullable hashCode extension and gives 0, so the hash
        // is then just the status hash.
        var result = userEmail.hashCode()
        result = 31 * result + (VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED.hashCode())
        return result
    }

    override fun toString(): String =
        "ActionEditProfileFragmentToVerifyEmailFragment(userEmail=$userEmail" +
            ", verifyEmailFragmentStatus=${VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED})"
}
