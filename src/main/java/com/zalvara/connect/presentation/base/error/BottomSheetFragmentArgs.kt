/*
 * Holds the optional Message argument for a bottom sheet destination and rebuilds it from a
 * navigation Bundle through fromBundle, which leaves message null when the key is absent.
 */
package com.zalvara.connect.presentation.base.error

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.domain.models.base.Message
import java.io.Serializable

data class BottomSheetFragmentArgs(
    val message: Message? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BottomSheetFragmentArgs {
            // The class loader is set before any read so the bundle can resolve the app's own
            // classes when it unparcels the stored Message.
            bundle.classLoader = BottomSheetFragmentArgs::class.java.classLoader
            val __message : Message?
            if (bundle.containsKey("message")) {
                if (Parcelable::class.java.isAssignableFrom(Message::class.java) ||
                        Serializable::class.java.isAssignableFrom(Message::class.java)) {
                    // A key that is present but maps to null still yields a null message; no
                    // exception is raised.
                    __message = bundle.get("message") as Message?
                } else {
                    throw UnsupportedOperationException(Message::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __message = null
            }
            return BottomSheetFragmentArgs(
                message = __message
            )
        }
    }
}
