/*
 * Carries an optional Message and an ErrorFragmentStatus for a result destination and rebuilds
 * both from a Bundle. fromBundle sets the class loader first, then reads each key only if it is
 * present. An absent message becomes null, and an absent fragmentOpenFrom becomes
 * ERROR_FROM_SERVICE, the same values the constructor defaults give.
 */
package com.zalvara.connect.presentation.base.error

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.presentation.utils.enums.ErrorFragmentStatus
import java.io.Serializable

data class ResultFragmentArgs(
    val message: Message? = null,
    val fragmentOpenFrom: ErrorFragmentStatus = ErrorFragmentStatus.ERROR_FROM_SERVICE
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ResultFragmentArgs {
            bundle.classLoader = ResultFragmentArgs::class.java.classLoader
            val __message : Message?
            if (bundle.containsKey("message")) {
                // This type check runs on the class, not the stored value, so it gives the same
                // result on every call; the throw below fires only when the key is present.
                if (Parcelable::class.java.isAssignableFrom(Message::class.java) ||
                        Serializable::class.java.isAssignableFrom(Message::class.java)) {
                    __message = bundle.get("message") as Message?
                } else {
                    throw UnsupportedOperationException(Message::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __message = null
            }
            val __fragmentOpenFrom : ErrorFragmentStatus
            // Absent and null are treated differently here: only a missing key falls back to the
            // default.
            if (bundle.containsKey("fragmentOpenFrom")) {
                if (Parcelable::class.java.isAssignableFrom(ErrorFragmentStatus::class.java) ||
                        Serializable::class.java.isAssignableFrom(ErrorFragmentStatus::class.java)) {
                    // A key present with a null value throws IllegalArgumentException because the
                    // property is non-null.
                    __fragmentOpenFrom = bundle.get("fragmentOpenFrom") as ErrorFragmentStatus?
                        ?: throw IllegalArgumentException("Argument \"fragmentOpenFrom\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ErrorFragmentStatus::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // This matches the constructor default, so a bundle without the key and a
                // no-argument construction give equal objects.
                __fragmentOpenFrom = ErrorFragmentStatus.ERROR_FROM_SERVICE
            }
            return ResultFragmentArgs(
                message = __message,
                fragmentOpenFrom = __fragmentOpenFrom
            )
        }
    }
}
