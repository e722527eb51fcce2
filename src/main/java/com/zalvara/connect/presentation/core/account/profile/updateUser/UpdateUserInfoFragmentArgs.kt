/*
 * Rebuilds the update-user screen's navigation argument from a Bundle and derives which input
 * check the screen applies. fromBundle reads the editProfileItemKey entry and wraps it in the data
 * class, falling back to NAME_SURNAME when the key is absent. inputType is then recomputed from
 * that key on every read rather than stored.
 */
package com.zalvara.connect.presentation.core.account.profile.updateUser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileKeyEnum
import com.zalvara.connect.presentation.utils.enums.UserInputType
import java.io.Serializable

data class UpdateUserInfoFragmentArgs(
    val editProfileItemKey: EditProfileKeyEnum
) : NavArgs {
    /** Which check the input watcher applies to the edited field: email, phone, or the two name fields. */
    val inputType: UserInputType
        get() = when (editProfileItemKey) {
            // Two email keys share the EMAIL check, and any key not listed, such as the
            // NAME_SURNAME default from fromBundle, gets FIRST_AND_LAST_NAME.
            EditProfileKeyEnum.EMAIL_ADDRESS, EditProfileKeyEnum.EMAIL -> UserInputType.EMAIL
            EditProfileKeyEnum.MOBILE_NUMBER -> UserInputType.PHONE
            else -> UserInputType.FIRST_AND_LAST_NAME
        }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateUserInfoFragmentArgs {
            // Sets the bundle's class loader before any get call so the stored key value can be
            // resolved when the bundle is unparcelled.
            bundle.classLoader = UpdateUserInfoFragmentArgs::class.java.classLoader
            val inputgetString_Byte_Int = with(bundle) {
                when {
                    // Key presence, not value, decides the branch: a present key holding null
                    // throws IllegalArgumentException, and only a missing key yields NAME_SURNAME.
                    containsKey("editProfileItemKey") -> {
                        val editProfileItemKey: EditProfileKeyEnum?
                        if (Parcelable::class.java.isAssignableFrom(EditProfileKeyEnum::class.java) ||
                            Serializable::class.java.isAssignableFrom(EditProfileKeyEnum::class.java)
                        ) {
                            editProfileItemKey = get("editProfileItemKey") as EditProfileKeyEnum?
                            if (editProfileItemKey == null) {
                                throw IllegalArgumentException("Argument \"editProfileItemKey\" is marked as non-null but was passed a null value.")
                            }
                            editProfileItemKey
                        } else {
                            // Reached only if EditProfileKeyEnum implements neither Parcelable nor
                            // Serializable, since the cast above relies on one of them.
                            throw UnsupportedOperationException(EditProfileKeyEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    }

                    else -> EditProfileKeyEnum.NAME_SURNAME
                }
            }
            return UpdateUserInfoFragmentArgs(inputgetString_Byte_Int)
        }
    }
}
