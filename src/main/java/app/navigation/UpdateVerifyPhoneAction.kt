/*
 * Describes the navigation from the forgot-password screen to the phone update and verify screen.
 * It carries an optional new phone number, a status value and two Long reset keys. arguments
 * builds a new Bundle on each read, using the property names as keys. equals and hashCode compare
 * all four properties, so two actions built from the same values are interchangeable.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import java.io.Serializable

class UpdateVerifyPhoneAction(
    val updatedPhone: String?,
    val updateVerifyPhoneStatus: UpdateVerifyPhoneStatus,
    val forgotPasswordResetKey: Long,
    val editPhoneResetKey:Long
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_forgotPasswordFragment_to_update_verifyPhoneFragment

    override val arguments: Bundle
        get() {
            val bundle = Bundle()

            // putString accepts null, so a missing phone is still written under its key as a null
            // entry.
            bundle.putString("updatedPhone", updatedPhone)

            val activityclassParcelable = Parcelable::class.java
            val activityclassSerializable = Serializable::class.java
            val assignable = activityclassParcelable.isAssignableFrom(UpdateVerifyPhoneStatus::class.java)

            // Putting values into the bundle based on their type
            if (assignable) {
                bundle.putParcelable("updateVerifyPhoneStatus", updateVerifyPhoneStatus as Parcelable)
            } else if (activityclassSerializable.isAssignableFrom(UpdateVerifyPhoneStatus::class.java)) {
                bundle.putSerializable("updateVerifyPhoneStatus", updateVerifyPhoneStatus as Serializable)
            }

            // Both keys are written on every read, whatever their value, including zero or
            // negative numbers.
            bundle.putLong("forgotPasswordResetKey",forgotPasswordResetKey)

            bundle.putLong("editPhoneResetKey", editPhoneResetKey)
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpdateVerifyPhoneAction) return false
        if (updatedPhone != other.updatedPhone) return false
        if (updateVerifyPhoneStatus != other.updateVerifyPhoneStatus) return false
        if (forgotPasswordResetKey != other.forgotPasswordResetKey) return false
        return editPhoneResetKey == other.editPhoneResetKey
    }

    override fun hashCode(): Int {
        // A null phone seeds the hash with 0, and each later property is folded in with the
        // multiplier 31. For example, a null phone makes the second step equal to 31 * 0 plus the
        // status hash, which is just the status hash.
        var result = updatedPhone?.hashCode() ?: 0
        result = 31 * result + updateVerifyPhoneStatus.hashCode()
        result = 31 * result + forgotPasswordResetKey.hashCode()
        result = 31 * result + editPhoneResetKey.hashCode()
        return result
    }

    override fun toString(): String {
        return "ActionForgotPasswordFragmentToUpdateVerifyPhoneFragment(updatedPhone=$updatedPhone, updateVerifyPhoneStatus=$updateVerifyPhoneStatus, forgotPasswordResetKey=$forgotPasswordResetKey, editPhoneResetKey=$editPhoneResetKey)"
    }

}
