/*
 * Describes the navigation from the phone update screen to the change-password screen: actionId
 * names the navigation action and arguments builds the Bundle handed to the destination. That
 * Bundle always carries a null "password", FORGOT_PASSWORD as the status, and the two constructor
 * values. Equality compares only the two constructor values.
 */
package app.verifyphone.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.ChangePasswordStatus
import java.io.Serializable

class ActionUpdateVerifyPhoneFragmentToChangePasswordFragment(val resetPasswortOtp: String, val phoneNumber: String?) : NavDirections {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionUpdateVerifyPhoneFragmentToChangePasswordFragment) return false
        if (resetPasswortOtp != other.resetPasswortOtp) return false
        if (phoneNumber != other.phoneNumber) return false
        val changePasswordFragmentStatus = ChangePasswordStatus.CHANGE_PASSWORD
        return true
    }

    override fun hashCode(): Int {
        var result = resetPasswortOtp.hashCode()
        // A null phoneNumber contributes 0, which matches equals, where two null numbers count as
        // equal.
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + ChangePasswordStatus.FORGOT_PASSWORD.hashCode()
        return result
    }

    override val arguments: Bundle
        get() {
            val result = Bundle()
            result.putString("password", null)
            val changePasswordFragmentStatus = ChangePasswordStatus.FORGOT_PASSWORD
            // The status goes in as Parcelable or as Serializable, whichever the enum class
            // implements; if it implements neither, the key is left out of the Bundle.
            if (Parcelable::class.java.isAssignableFrom(ChangePasswordStatus::class.java)) {
                result.putParcelable("changePasswordFragmentStatus", changePasswordFragmentStatus as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ChangePasswordStatus::class.java)) {
                result.putSerializable("changePasswordFragmentStatus", changePasswordFragmentStatus as Serializable)
            }
            result.putString("resetPasswortOtp", resetPasswortOtp)
            result.putString("phoneNumber", phoneNumber)
            return result
        }
    override val actionId = R.id.action_updateVerifyPhoneFragment_to_changePasswordFragment

    override fun toString(): String {
        // The text shows password as null and the status as FORGOT_PASSWORD, the same fixed values
        // that arguments puts in the Bundle.
        return "ActionUpdateVerifyPhoneFragmentToChangePasswordFragment(password=null" +
                ", resetPasswortOtp=" + resetPasswortOtp +
                ", phoneNumber=" + phoneNumber +
                ", changePasswordFragmentStatus=" + ChangePasswordStatus.FORGOT_PASSWORD +
                ")"
    }
}
