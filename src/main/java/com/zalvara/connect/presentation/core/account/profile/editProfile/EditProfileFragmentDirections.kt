/*
 * Builds navigation directions from the edit-profile screen to a change-user-info screen and a
 * verify-email screen. Each direction class pairs a fixed action id with an argument Bundle that
 * is rebuilt on every access. Enum arguments are stored as Parcelable or as Serializable,
 * depending on which interface the enum type implements. Equality and hashing follow the carried
 * values, so two directions with the same arguments compare equal.
 */
package com.zalvara.connect.presentation.core.account.profile.editProfile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import java.io.Serializable

class EditProfileFragmentDirections {
  class ActionEditProfileFragmentToChangeUserInfoFragment(
    val editProfileItemKey: EditProfileKeyEnum
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_editProfileFragment_to_changeUserInfoFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // The check is made on the enum class, not on the value. Kotlin enums are Serializable
      // through java.lang.Enum, so the Serializable branch runs unless EditProfileKeyEnum
      // implements Parcelable.
      if (Parcelable::class.java.isAssignableFrom(EditProfileKeyEnum::class.java)) {
        result.putParcelable("editProfileItemKey", this.editProfileItemKey as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(EditProfileKeyEnum::class.java)) {
        result.putSerializable("editProfileItemKey", this.editProfileItemKey as Serializable)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as ActionEditProfileFragmentToChangeUserInfoFragment
      return this.editProfileItemKey == other.editProfileItemKey
    }

    override fun hashCode(): Int = editProfileItemKey.hashCode()

    override fun toString(): String =
        "ActionEditProfileFragmentToChangeUserInfoFragment(editProfileItemKey=$editProfileItemKey)"
  }

  // The verify-email status is always EDIT_PROFILE_UNVERIFIED for this action.
  class ActionEditProfileFragmentToVerifyEmailFragment(
    val userEmail: String?
  ) : NavDirections {
    override val actionId: Int get() = R.id.action_editProfileFragment_to_verifyEmailFragment

    override val arguments: Bundle get() {
      val result = Bundle()
      // Bundle.putString accepts null, so a null email is still stored under "userEmail" as an
      // explicit null.
      result.putString("userEmail", this.userEmail)
      if (Parcelable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
        result.putParcelable("verifyEmailFragmentStatus",
            VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
        result.putSerializable("verifyEmailFragmentStatus",
            VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED as Serializable)
      }
      return result
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false
      other as ActionEditProfileFragmentToVerifyEmailFragment
      // Only userEmail is compared, because the status is the same constant for every instance.
      if (this.userEmail != other.userEmail) return false
      return true
    }

    override fun hashCode(): Int {
      var result = userEmail?.hashCode() ?: 0
      // The constant status hash is mixed in with the usual 31 multiplier. For a null email this
      // gives 31 * 0 + the status hash, which stays consistent with equals.
      result = 31 * result + VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED.hashCode()
      return result
    }

    override fun toString(): String =
        "ActionEditProfileFragmentToVerifyEmailFragment(userEmail=$userEmail, verifyEmailFragmentStatus=${VerifyEmailFragmentStatus.EDIT_PROFILE_UNVERIFIED})"
  }

  companion object {
    /**
     * The return type is NavDirections, so callers get the action id and Bundle without depending
     * on the concrete class.
     */
    fun actionEditProfileToChangeUserInfo(editProfileItemKey: EditProfileKeyEnum): NavDirections =
        ActionEditProfileFragmentToChangeUserInfoFragment(editProfileItemKey)
  }
}
