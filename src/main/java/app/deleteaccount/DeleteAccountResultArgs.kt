/*
 * Reads the one required navigation argument, "resultDeleteAccount", out of a Bundle and wraps it
 * in DeleteAccountResultArgs. fromBundle never falls back to a default value: a missing key, an
 * unsupported type or a null value each throws.
 */
package app.deleteaccount

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.presentation.utils.enums.DeleteAccountResultFragmentStatus
import java.io.Serializable
import app.text.GeneralUtils

data class DeleteAccountResultArgs(
    val resultDeleteAccount: DeleteAccountResultFragmentStatus,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DeleteAccountResultArgs {
            // This stays nullable only until the checks below. Every path that reaches the return
            // has assigned it a non-null value.
            val __resultDeleteAccount : DeleteAccountResultFragmentStatus?
            if (GeneralUtils.bundleContainsKey(bundle,"bundle", DeleteAccountResultArgs::class.java,"resultDeleteAccount")) {
                if (Parcelable::class.java.isAssignableFrom(DeleteAccountResultFragmentStatus::class.java) || Serializable::class.java.isAssignableFrom(DeleteAccountResultFragmentStatus::class.java)) {
                    // A cast to the nullable type lets null through, so null is rejected on the
                    // next line. A stored value of some other type makes the cast throw
                    // ClassCastException.
                    __resultDeleteAccount = bundle.get("resultDeleteAccount") as DeleteAccountResultFragmentStatus?
                    if (__resultDeleteAccount == null) {
                        throw IllegalArgumentException("Argument \"resultDeleteAccount\" is marked as non-null but was passed a null value.")
                    }
                }
                else {
                    throw UnsupportedOperationException(DeleteAccountResultFragmentStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"resultDeleteAccount\" is missing and does not have an android:defaultValue")
            }
            return DeleteAccountResultArgs(__resultDeleteAccount)
        }
    }
}
