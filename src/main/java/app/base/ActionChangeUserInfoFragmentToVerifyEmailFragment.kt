/*
 * Describes a navigation action to the email verification screen whose only caller-supplied value
 * is userEmail; the status is always the EDIT_PROFILE_UPDATE_SUCCESS constant, written into the
 * Bundle under the same Parcelable-or-Serializable rule as the phone action. Because the status is
 * not a constructor property, the generated equals compares userEmail alone, while the
 * hand-written hashCode and toString add the constant.
 */
package app.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import java.io.Serializable

data class ActionChangeUserInfoFragmentToVerifyEmailFragment(
    val userEmail: String
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("userEmail", userEmail)
            if (Parcelable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
                putParcelable(
                    "verifyEmailFragmentStatus",
                    VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS as Parcelable
                )
            } else if (
                Serializable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)
            ) {
                putSerializable(
                    "verifyEmailFragmentStatus",
                    VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS as Serializable
                )
            }
        }

    override val actionId: Int
        get() = 2131361873

    // The status is always EDIT_PROFILE_UPDATE_SUCCESS but still takes part in hashCode and toString
    override fun hashCode(): Int =
        userEmail.hashCode() * 31 + VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS.hashCode()

    /**
     * Follows the generated data class format, listing the fixed status as if it were a property.
     */
    override fun toString(): String =
        "ActionChangeUserInfoFragmentToVerifyEmailFragment(userEmail=" + userEmail +
                ", verifyEmailFragmentStatus=" + VerifyEmailFragmentStatus.EDIT_PROFILE_UPDATE_SUCCESS + ")"
}
