/*
 * Describes a navigation action by packing a nullable phone, an UpdateVerifyPhoneStatus and two
 * reset keys into a Bundle under fixed string keys, which the receiving screen must read back
 * under the same names; actionId supplies a fixed action id.
 */
package app.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import java.io.Serializable

data class ActionChangeUserInfoFragmentToUpdateVerifyPhoneFragment(
    val updatedPhone: String?,
    val updateVerifyPhoneStatus: UpdateVerifyPhoneStatus,
    val forgotPasswordResetKey: Long,
    val editPhoneResetKey: Long
) : NavDirections {
    override val arguments: Bundle
        get() = Bundle().apply {
            putString("updatedPhone", updatedPhone)
            // The branch is chosen by the status class, not the instance, so if that type
            // implements neither interface no status entry is written at all.
            if (Parcelable::class.java.isAssignableFrom(UpdateVerifyPhoneStatus::class.java)) {
                putParcelable(
                    "updateVerifyPhoneStatus",
                    updateVerifyPhoneStatus as Parcelable
                )
            } else if (
                Serializable::class.java.isAssignableFrom(UpdateVerifyPhoneStatus::class.java)
            ) {
                putSerializable("updateVerifyPhoneStatus", updateVerifyPhoneStatus as Serializable)
            }
            putLong("forgotPasswordResetKey", forgotPasswordResetKey)
            putLong("editPhoneResetKey", editPhoneResetKey)
        }

    override val actionId: Int
        get() = 2131361872
}
