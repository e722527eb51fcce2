/*
 * Parses the phone-verification screen's arguments from a Bundle into an immutable data class.
 * fromBundle first requires the updatedPhone key. It then reads the status, falling back to
 * UPDATE_PHONE_NUMBER, and the two Long reset keys, each falling back to 0. Each of the four
 * present-or-absent combinations of reset keys builds the same data class. The keys match those
 * written by UpdateUserInfoFragmentDirections, so the fallbacks matter only for bundles that leave
 * a key out.
 */
package com.zalvara.connect.presentation.core.account.profile.verifyPhone

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.utils.enums.UpdateVerifyPhoneStatus
import java.io.Serializable

/**
 * updatedPhone is nullable but its key must exist; the status is non-null, and each reset key
 * becomes 0 when absent.
 */
data class UpdateVerifyPhoneFragmentArgs(
    val updatedPhone: String?,
    val updateVerifyPhoneStatus: UpdateVerifyPhoneStatus,
    val forgotPasswordResetKey: Long,
    val editPhoneResetKey: Long
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): UpdateVerifyPhoneFragmentArgs {
            // Sets the class loader before any get so the stored status enum can be resolved when
            // the bundle is unparcelled.
            bundle.classLoader = UpdateVerifyPhoneFragmentArgs::class.java.classLoader
            // Only the key's presence is checked: a bundle holding updatedPhone as null passes and
            // yields a null phone, while a bundle without the key throws in the else branch at the
            // end.
            val inputgetString_Byte_Int = if (bundle.containsKey("updatedPhone")) {
                with(bundle) {
                    val updateVerifyPhoneStatus: UpdateVerifyPhoneStatus?
                    val forgotPasswordResetKey: Long?
                    val editPhoneResetKey: Long?
                    val updatedPhone = getString("updatedPhone")
                    // An absent status key falls back to UPDATE_PHONE_NUMBER, but a present key
                    // whose value is null throws.
                    if (containsKey("updateVerifyPhoneStatus")) {
                        if (Parcelable::class.java.isAssignableFrom(UpdateVerifyPhoneStatus::class.java) ||
                            Serializable::class.java.isAssignableFrom(UpdateVerifyPhoneStatus::class.java)
                        ) {
                            // get returns the stored object whether it was written by
                            // putParcelable or putSerializable, and a value of another type fails
                            // this cast with ClassCastException.
                            updateVerifyPhoneStatus =
                                get("updateVerifyPhoneStatus") as UpdateVerifyPhoneStatus?
                            if (updateVerifyPhoneStatus == null) {
                                throw IllegalArgumentException("Argument \"updateVerifyPhoneStatus\" is marked as non-null but was passed a null value.")
                            }
                            // Each reset key is read independently; for example, a bundle with
                            // only editPhoneResetKey = 7 takes the else branch here and yields
                            // forgotPasswordResetKey 0 and editPhoneResetKey 7.
                            if (containsKey("forgotPasswordResetKey")) {
                                // Bundle.getLong returns 0 for a key whose value is not a Long, so
                                // a mistyped entry reads the same as an absent one.
                                forgotPasswordResetKey = getLong("forgotPasswordResetKey")
                                if (containsKey("editPhoneResetKey")) {
                                    editPhoneResetKey = getLong("editPhoneResetKey")
                                    UpdateVerifyPhoneFragmentArgs(updatedPhone,
                                        updateVerifyPhoneStatus,
                                        forgotPasswordResetKey,
                                        editPhoneResetKey)
                                } else {
                                    editPhoneResetKey = 0
                                    UpdateVerifyPhoneFragmentArgs(updatedPhone,
                                        updateVerifyPhoneStatus,
                                        forgotPasswordResetKey,
                                        editPhoneResetKey)
                                }
                            } else {
                                forgotPasswordResetKey = 0
                                if (containsKey("editPhoneResetKey")) {
                                    editPhoneResetKey = getLong("editPhoneResetKey")
                                    UpdateVerifyPhoneFragmentArgs(updatedPhone,
                                        updateVerifyPhoneStatus,
                                        forgotPasswordResetKey,
                                        editPhoneResetKey)
                                } else {
                                    editPhoneResetKey = 0
                                    UpdateVerifyPhoneFragmentArgs(updatedPhone,
                                        updateVerifyPhoneStatus,
                                        forgotPasswordResetKey,
                                        editPhoneResetKey)
                                }
                            }
                        } else {
                            // Reached only if UpdateVerifyPhoneStatus implements neither
                            // Parcelable nor Serializable.
                            throw UnsupportedOperationException(UpdateVerifyPhoneStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                        }
                    } else {
                        // Default status for a bundle without the key; the reset-key handling
                        // below mirrors the branch above.
                        updateVerifyPhoneStatus = UpdateVerifyPhoneStatus.UPDATE_PHONE_NUMBER
                        if (containsKey("forgotPasswordResetKey")) {
                            forgotPasswordResetKey = getLong("forgotPasswordResetKey")
                            if (containsKey("editPhoneResetKey")) {
                                editPhoneResetKey = getLong("editPhoneResetKey")
                                UpdateVerifyPhoneFragmentArgs(updatedPhone,
                                    updateVerifyPhoneStatus,
                                    forgotPasswordResetKey,
                                    editPhoneResetKey)
                            } else {
                                editPhoneResetKey = 0
                                UpdateVerifyPhoneFragmentArgs(updatedPhone,
                                    updateVerifyPhoneStatus,
                                    forgotPasswordResetKey,
                                    editPhoneResetKey)
                            }
                        } else {
                            forgotPasswordResetKey = 0
                            if (containsKey("editPhoneResetKey")) {
                                editPhoneResetKey = getLong("editPhoneResetKey")
                                UpdateVerifyPhoneFragmentArgs(updatedPhone,
                                    updateVerifyPhoneStatus,
                                    forgotPasswordResetKey,
                                    editPhoneResetKey)
                            } else {
                                editPhoneResetKey = 0
                                UpdateVerifyPhoneFragmentArgs(updatedPhone,
                                    updateVerifyPhoneStatus,
                                    forgotPasswordResetKey,
                                    editPhoneResetKey)
                            }
                        }
                    }
                }
            } else {
                // updatedPhone is the only key without a fallback, and a missing key ends parsing
                // before any other key is read.
                throw IllegalArgumentException("Required argument \"updatedPhone\" is missing and does not have an android:defaultValue")
            }
            // Copies each field from the args already built into a new instance that is equal to
            // it under data-class equality.
            return UpdateVerifyPhoneFragmentArgs(inputgetString_Byte_Int.updatedPhone,
                inputgetString_Byte_Int.updateVerifyPhoneStatus,
                inputgetString_Byte_Int.forgotPasswordResetKey,
                inputgetString_Byte_Int.editPhoneResetKey)
        }
    }
}
