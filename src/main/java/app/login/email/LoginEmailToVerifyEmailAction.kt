/*
 * Describes the navigation step from the email login screen to email verification. It carries the
 * user's email and a status that is always LOGIN_FRAGMENT. arguments builds a fresh Bundle on each
 * read, and equals, hashCode and toString use the email together with that fixed status.
 */
package app.login.email

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import java.io.Serializable

class LoginEmailToVerifyEmailAction(val userEmail: String?) : NavDirections {

    override val actionId = R.id.action_loginEmailFragment_to_verifyEmailFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("userEmail", userEmail)
            val verifyEmailFragmentStatus = VerifyEmailFragmentStatus.LOGIN_FRAGMENT
            // The status is stored under whichever interface its class implements, with Parcelable
            // checked first; if neither matches, the Bundle carries only userEmail.
            if (Parcelable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
                result.putParcelable(
                    "verifyEmailFragmentStatus",
                    verifyEmailFragmentStatus as Parcelable
                )
            } else if (Serializable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
                result.putSerializable(
                    "verifyEmailFragmentStatus",
                    verifyEmailFragmentStatus as Serializable
                )
            }
            return result
        }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoginEmailToVerifyEmailAction) return false

        if (userEmail != other.userEmail) return false
        if (verifyEmailFragmentStatus != other.verifyEmailFragmentStatus) return false

        return true
    }

    override fun hashCode(): Int {
        // A null userEmail hashes to 0 through Kotlin's nullable hashCode, so two actions with
        // null emails compare equal and hash alike.
        var result = userEmail.hashCode()
        result = 31 * result + verifyEmailFragmentStatus.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionLoginEmailFragmentToVerifyEmailFragment(userEmail=$userEmail, verifyEmailFragmentStatus=$verifyEmailFragmentStatus)"
    }

    private val verifyEmailFragmentStatus: VerifyEmailFragmentStatus = VerifyEmailFragmentStatus.LOGIN_FRAGMENT
}
