/*
 * Reads the editProfileItemKey argument out of a navigation Bundle. fromBundle falls back to
 * NAME_SURNAME when the key is absent and casts the stored value when it is present. It throws if
 * that value is null or if EditProfileKeyEnum implements neither Parcelable nor Serializable.
 */
package app.base

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.core.account.profile.editProfile.EditProfileKeyEnum
import java.io.Serializable

data class UpdateUserInfoFragmentArgs(
    val editProfileItemKey: EditProfileKeyEnum
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateUserInfoFragmentArgs {
            // Set before any read so values held in the bundle are resolved with this class's
            // loader.
            bundle.classLoader = UpdateUserInfoFragmentArgs::class.java.classLoader
            val editProfileItemKey : EditProfileKeyEnum? =
                if (bundle.containsKey("editProfileItemKey")) {
                    if (Parcelable::class.java.isAssignableFrom(EditProfileKeyEnum::class.java) ||
                        Serializable::class.java.isAssignableFrom(EditProfileKeyEnum::class.java)
                    ) {
                            bundle.get("editProfileItemKey")?.
                                let {
                                    // A stored value of some other type fails here with
                                    // ClassCastException.
                                    it as EditProfileKeyEnum
                                }

                    } else {
                        throw UnsupportedOperationException(
                            EditProfileKeyEnum::class.java.name +
                                    " must implement Parcelable or Serializable or must be an Enum."
                        )
                    }
                } else {
                    EditProfileKeyEnum.NAME_SURNAME
            }
            // Only a present key holding null reaches this throw, since the absent-key case
            // already has a default.
            return UpdateUserInfoFragmentArgs(
                editProfileItemKey ?:
                    throw IllegalArgumentException(
                        "Argument \"editProfileItemKey\" is marked as non-null but was passed a null value."
                    )
            )
        }
    }
}
