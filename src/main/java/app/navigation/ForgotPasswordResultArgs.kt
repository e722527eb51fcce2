/*
 * Holds the forgot-password result status that the result screen receives and rebuilds it from a
 * navigation Bundle. fromBundle checks through GeneralUtils.bundleContainsKey that the
 * "forgotPasswordResult" key exists. It then reads the value and casts it to the status enum.
 * equals, hashCode and toString go only by that single status value.
 */
package app.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.text.GeneralUtils
import com.zalvara.connect.presentation.utils.enums.ForgotPasswordResultFragmentStatus
import java.io.Serializable

class ForgotPasswordResultArgs(forgotPasswordResult: ForgotPasswordResultFragmentStatus) :
    NavArgs {
    /**
     * Non-null and set from the constructor parameter in init, so fromBundle must reject null
     * values before it constructs.
     */
    val forgotPasswordResult: ForgotPasswordResultFragmentStatus

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ForgotPasswordResultArgs {
            // A missing key fails here, before any read, with a message that differs from the one
            // for a key present with a null value.
            if (!GeneralUtils.bundleContainsKey(bundle,"bundle",ForgotPasswordResultArgs::class.java,"forgotPasswordResult")) {
                throw  IllegalArgumentException("Required argument \"forgotPasswordResult\" is missing and does not have an android:defaultValue");
            }
            // The read happens only if the status class is Parcelable or Serializable; otherwise
            // UnsupportedOperationException is thrown.
            if (Parcelable::class.java.isAssignableFrom(ForgotPasswordResultFragmentStatus::class.java) || Serializable::class.java.isAssignableFrom(
                    ForgotPasswordResultFragmentStatus::class.java
                )
            ) {
                // A null stored under the key reaches the elvis throw, while a non-null value of
                // another type fails the cast with ClassCastException.
                @Suppress("UNCHECKED_CAST")
                val forgotPasswordResult = bundle["forgotPasswordResult"] as ForgotPasswordResultFragmentStatus?
                    ?: throw  IllegalArgumentException("Argument \"forgotPasswordResult\" is marked as non-null but was passed a null value.");
                return ForgotPasswordResultArgs(forgotPasswordResult)
            } else {
                throw  UnsupportedOperationException(
                    ForgotPasswordResultFragmentStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                );
            }
        }
    }

    init {
        this.forgotPasswordResult = forgotPasswordResult
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ForgotPasswordResultArgs) return false
        return forgotPasswordResult == other.forgotPasswordResult
    }

    override fun hashCode(): Int {
        return forgotPasswordResult.hashCode()
    }

    override fun toString(): String {
        return "ForgotPasswordResultFragmentArgs(forgotPasswordResult=$forgotPasswordResult)"
    }
}
