/*
 * Rebuilds the result screen's required status from the bundle written by the delete-account
 * action. fromBundle checks three things in order: the key exists, the status type can be stored
 * in a bundle, and the stored value is non-null. It throws at the first check that fails, so an
 * args object is only ever built with a real status.
 */
package com.zalvara.connect.presentation.core.account.deleteAccount.deleteResult

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.utils.enums.DeleteAccountResultFragmentStatus
import java.io.Serializable

data class DeleteAccountResultArgs(
    val resultDeleteAccount: DeleteAccountResultFragmentStatus
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteAccountResultArgs {
            // The class loader is set before any read so the platform can rebuild the stored value
            // using this app's classes.
            bundle.classLoader = DeleteAccountResultArgs::class.java.classLoader
            val __resultDeleteAccount : DeleteAccountResultFragmentStatus?
            if (bundle.containsKey("resultDeleteAccount")) {
                if (Parcelable::class.java.isAssignableFrom(DeleteAccountResultFragmentStatus::class.java) ||
                    Serializable::class.java.isAssignableFrom(DeleteAccountResultFragmentStatus::class.java)) {
                    // If the key holds a value of some other type, it fails at this cast with
                    // ClassCastException, not with the argument errors below.
                    __resultDeleteAccount = bundle.get("resultDeleteAccount") as DeleteAccountResultFragmentStatus?
                } else {
                    throw UnsupportedOperationException(DeleteAccountResultFragmentStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__resultDeleteAccount == null) {
                    throw IllegalArgumentException("Argument \"resultDeleteAccount\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultDeleteAccount\" is missing and does not have an android:defaultValue")
            }
            return DeleteAccountResultArgs(__resultDeleteAccount)
        }
    }
}
