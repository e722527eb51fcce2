/*
 * Navigation action from the edit-profile screen to the change-user-info screen, carrying one key
 * as its only argument. The arguments bundle stores the key as Parcelable or as Serializable,
 * depending on which interface the key type implements at runtime. Equality and hashing use only
 * that key, so two actions with the same key compare equal.
 */
package app.profile.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileKeyEnum
import java.io.Serializable

class ActionEditProfileToChangeUserInfo(
    val editProfileItemKey: EditProfileKeyEnum,
) : NavDirections {
    override val actionId: Int get() = R.id.action_editProfile_to_changeUserInfo

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored as
        // Parcelable. If the type implements neither, the bundle is returned empty.
        if (Parcelable::class.java.isAssignableFrom(EditProfileKeyEnum::class.java)) {
            result.putParcelable("editProfileItemKey", this.editProfileItemKey as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(EditProfileKeyEnum::class.java)) {
            result.putSerializable("editProfileItemKey", this.editProfileItemKey as Serializable)
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActionEditProfileToChangeUserInfo) return false
        if (editProfileItemKey != other.editProfileItemKey) return false
        return true
    }

    override fun hashCode(): Int = editProfileItemKey.hashCode()

    override fun toString(): String = "ActionEditProfileFragmentToChangeUserInfoFragment(editProfileItemKey=$editProfileItemKey)"
}
