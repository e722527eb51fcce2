/*
 * Rebuilds the verify-email screen's navigation arguments from a Bundle. Missing keys fall back to
 * defaults: null for userEmail and SIGN_UP for the status.
 */
package app.signup

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.text.GeneralUtils
import com.zalvara.connect.presentation.utils.enums.VerifyEmailFragmentStatus
import java.io.Serializable

data class VerifyEmailFragmentArgs(
    val userEmail: String?,
    val verifyEmailFragmentStatus: VerifyEmailFragmentStatus
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VerifyEmailFragmentArgs {
            return VerifyEmailFragmentArgs(
                if (GeneralUtils.bundleContainsKey(bundle, "bundle", VerifyEmailFragmentArgs::class.java, "userEmail")) bundle.getString("userEmail") else null,
                if (bundle.containsKey("verifyEmailFragmentStatus")) {
                    // Every Kotlin enum is Serializable, so for VerifyEmailFragmentStatus this
                    // check passes and the UnsupportedOperationException branch is not reached.
                    if (Parcelable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java) || Serializable::class.java.isAssignableFrom(VerifyEmailFragmentStatus::class.java)) {
                        // A key that is present with a null value throws rather than falling back
                        // to SIGN_UP. A value of another type fails the cast with
                        // ClassCastException.
                        bundle.get("verifyEmailFragmentStatus") as VerifyEmailFragmentStatus?
                            ?: throw IllegalArgumentException("Argument \"verifyEmailFragmentStatus\" is marked as non-null but was passed a null value.")
                    } else throw UnsupportedOperationException(VerifyEmailFragmentStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else VerifyEmailFragmentStatus.SIGN_UP
            )
        }
    }
}
