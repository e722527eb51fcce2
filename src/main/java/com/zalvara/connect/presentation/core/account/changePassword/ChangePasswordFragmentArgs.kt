/*
 * Carries the change-password screen's navigation arguments and rebuilds them from a Bundle.
 * fromBundle needs the password, resetPasswortOtp and phoneNumber keys to be present, though each
 * value may be null, and throws IllegalArgumentException when one is absent.
 * changePasswordFragmentStatus may be left out, which gives CHANGE_PASSWORD, but if present it
 * must be non-null.
 */
package com.zalvara.connect.presentation.core.account.changePassword

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zalvara.connect.presentation.utils.enums.ChangePasswordStatus

import java.io.Serializable

data class ChangePasswordFragmentArgs(
    val password: String?,
    val resetPasswortOtp: String?,
    val phoneNumber: String?,
    val changePasswordFragmentStatus: ChangePasswordStatus = ChangePasswordStatus.CHANGE_PASSWORD
) : NavArgs {

    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): ChangePasswordFragmentArgs {
            // Set before any read so that app classes stored in the bundle are resolved with this
            // app's class loader.
            bundle.classLoader = ChangePasswordFragmentArgs::class.java.classLoader
            val password: String?
            if (bundle.containsKey("password")) {
                password = bundle.getString("password")
            } else {
                throw IllegalArgumentException("Required argument \"password\" is missing and does not have an android:defaultValue")
            }
            val changePasswordFragmentStatus: ChangePasswordStatus?
            if (bundle.containsKey("changePasswordFragmentStatus")) {
                // Java enums are Serializable, so an enum ChangePasswordStatus passes this check;
                // a value of another type under this key fails at the cast below with
                // ClassCastException.
                if (!Parcelable::class.java.isAssignableFrom(ChangePasswordStatus::class.java) &&
                    !Serializable::class.java.isAssignableFrom(ChangePasswordStatus::class.java)
                ) {
                    throw UnsupportedOperationException(ChangePasswordStatus::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                changePasswordFragmentStatus = bundle["changePasswordFragmentStatus"] as ChangePasswordStatus?
                if (changePasswordFragmentStatus == null) {
                    throw IllegalArgumentException("Argument \"changePasswordFragmentStatus\" is marked as non-null but was passed a null value.")
                }
            } else {
                changePasswordFragmentStatus = ChangePasswordStatus.CHANGE_PASSWORD
            }
            // Keys are checked in this order, so a bundle holding only password and phoneNumber
            // gets the default status and then fails on resetPasswortOtp.
            val resetPasswortOtp: String?
            if (bundle.containsKey("resetPasswortOtp")) {
                resetPasswortOtp = bundle.getString("resetPasswortOtp")
            } else {
                throw IllegalArgumentException("Required argument \"resetPasswortOtp\" is missing and does not have an android:defaultValue")
            }
            val phoneNumber: String?
            if (bundle.containsKey("phoneNumber")) {
                phoneNumber = bundle.getString("phoneNumber")
            } else {
                throw IllegalArgumentException("Required argument \"phoneNumber\" is missing and does not have an android:defaultValue")
            }
            return ChangePasswordFragmentArgs(password, resetPasswortOtp, phoneNumber, changePasswordFragmentStatus)
        }
    }
}
