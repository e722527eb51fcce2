/*
 * Holds the change-password screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle requires the password, resetPasswortOtp and phoneNumber keys to be present, and
 * throws IllegalArgumentException for any that is absent. changePasswordFragmentStatus is optional
 * and defaults to CHANGE_PASSWORD. A required key that is present but holds null still gives a
 * null property, because only the status is non-null.
 */
package app.changepassword.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.text.GeneralUtils
import com.zalvara.connect.presentation.utils.enums.ChangePasswordStatus
import java.io.Serializable

data class ChangePasswordFragmentArgs(
     val password: String?,
     val resetPasswortOtp: String?,
     val phoneNumber: String?,
     val changePasswordFragmentStatus: ChangePasswordStatus
) : NavArgs {
     companion object {
          @JvmStatic
          fun fromBundle(bundle: Bundle): ChangePasswordFragmentArgs {
               // The password check goes through GeneralUtils.bundleContainsKey rather than
               // Bundle.containsKey, and a false result aborts before any value is read.
               if (!GeneralUtils.bundleContainsKey(
                         bundle,
                         "bundle",
                         ChangePasswordFragmentArgs::class.java,
                         "password"
                    )
               ) {
                    throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
               }
               // Arguments are evaluated in source order, so the status is checked before
               // resetPasswortOtp and phoneNumber. When several are wrong, the first one met is
               // the one reported.
               return ChangePasswordFragmentArgs(
                    bundle.getString("password"),
                    changePasswordFragmentStatus = if (bundle.containsKey("changePasswordFragmentStatus")) {
                         // Guards the cast below, and an enum type passes the Serializable test.
                         if (!Parcelable::class.java.isAssignableFrom(
                                   ChangePasswordStatus::class.java
                              ) && !Serializable::class.java.isAssignableFrom(
                                   ChangePasswordStatus::class.java
                              )
                         ) {
                              throw UnsupportedOperationException(
                                   ChangePasswordStatus::class.java
                                        .name + " must implement Parcelable or Serializable or must be an Enum."
                              )
                         }
                         // A value of another type fails the cast with ClassCastException. An
                         // explicit null is rejected because the status property is non-null.
                         bundle["changePasswordFragmentStatus"] as ChangePasswordStatus?
                              ?: throw IllegalArgumentException("Argument \"changePasswordFragmentStatus\" is marked as non-null but was passed a null value.")
                    } else {
                         ChangePasswordStatus.CHANGE_PASSWORD
                    },
                    resetPasswortOtp = if (!bundle.containsKey("resetPasswortOtp")) {
                         throw IllegalArgumentException("Required argument \"resetPasswortOtp\" is missing and does not have an android:defaultValue")
                    } else {
                         bundle.getString("resetPasswortOtp")
                    },
                    phoneNumber = if (!bundle.containsKey("phoneNumber")) {
                         throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
                    } else {
                         bundle.getString("phoneNumber")
                    }
               )
          }
     }

}
