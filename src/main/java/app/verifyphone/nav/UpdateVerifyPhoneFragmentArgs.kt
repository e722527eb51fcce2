/*
 * Holds the four arguments of the phone update screen and rebuilds them from a Bundle through
 * fromBundle. The updatedPhone key must be present, although its value may be null.
 * updateVerifyPhoneStatus defaults to UPDATE_PHONE_NUMBER when its key is absent but rejects an
 * explicit null. Both reset keys default to 0L. equals, hashCode and toString all cover the same
 * four fields.
 */
package app.verifyphone.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import java.io.Serializable

class UpdateVerifyPhoneFragmentArgs(
    val updatedPhone: String?,
    val updateVerifyPhoneStatus: UpdateVerifyPhoneStatus,
    val forgotPasswordResetKey: Long,
    val editPhoneResetKey: Long
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateVerifyPhoneFragmentArgs {
            // The class loader is set before any value is read, so that classes stored in the
            // Bundle can be unmarshalled with this class's loader.
            bundle.classLoader = UpdateVerifyPhoneFragmentArgs::class.java.classLoader
            val updatedPhone: String? = if (bundle.containsKey("updatedPhone")) {
                bundle.getString("updatedPhone")
            } else {
                throw IllegalArgumentException("Required argument \"updatedPhone\" is missing and does not have an android:defaultValue")
            }
            val updateVerifyPhoneStatus: UpdateVerifyPhoneStatus
            if (bundle.containsKey("updateVerifyPhoneStatus")) {
                // Only an enum type that implements Parcelable or Serializable can be read back;
                // otherwise fromBundle throws UnsupportedOperationException even when the key
                // exists.
                if (Parcelable::class.java.isAssignableFrom(UpdateVerifyPhoneStatus::class.java) || Serializable::class.java.isAssignableFrom(
                        UpdateVerifyPhoneStatus::class.java)) {
                    // The stored value is cast directly, so a key that is present with a null
                    // value is rejected rather than replaced by the default.
                    updateVerifyPhoneStatus = bundle["updateVerifyPhoneStatus"] as UpdateVerifyPhoneStatus? ?:
                    throw IllegalArgumentException("Argument \"updateVerifyPhoneStatus\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(UpdateVerifyPhoneStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                updateVerifyPhoneStatus = UpdateVerifyPhoneStatus.UPDATE_PHONE_NUMBER
            }
            // Bundle.getLong already returns 0L for a missing key; the containsKey check just
            // makes that default explicit.
            val forgotPasswordResetKey = if (bundle.containsKey("forgotPasswordResetKey")) {
                bundle.getLong("forgotPasswordResetKey")
            } else {
                0L
            }
            val editPhoneResetKey = if (bundle.containsKey("editPhoneResetKey")) {
                bundle.getLong("editPhoneResetKey")
            } else {
                0L
            }
            return UpdateVerifyPhoneFragmentArgs(updatedPhone, updateVerifyPhoneStatus, forgotPasswordResetKey, editPhoneResetKey)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || other !is UpdateVerifyPhoneFragmentArgs) return false
        if (updatedPhone != other.updatedPhone) return false
        if (updateVerifyPhoneStatus != other.updateVerifyPhoneStatus) return false
        if (forgotPasswordResetKey != other.forgotPasswordResetKey) return false

        return editPhoneResetKey == other.editPhoneResetKey
    }

    override fun hashCode(): Int {
        // The fields are folded in with the usual multiplier of 31, in the same order that equals
        // checks them, and a null updatedPhone starts the result at 0.
        var result = updatedPhone?.hashCode() ?: 0
        result = 31 * result + updateVerifyPhoneStatus.hashCode()
        result = 31 * result + forgotPasswordResetKey.hashCode()
        result = 31 * result + editPhoneResetKey.hashCode()
        return result
    }

    override fun toString(): String {
        return StringBuilder("UpdateVerifyPhoneFragmentArgs(updatedPhone=").append(updatedPhone)
            .append(", updateVerifyPhoneStatus=").append(updateVerifyPhoneStatus).append(", forgotPasswordResetKey=")
            .append(forgotPasswordResetKey).append(", editPhoneResetKey=").append(editPhoneResetKey).append(')').toString()
    }
}
