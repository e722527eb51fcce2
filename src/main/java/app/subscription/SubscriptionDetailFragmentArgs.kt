/*
 * Reads the subscription detail navigation argument out of a bundle. fromBundle returns null for
 * the detail when the key is absent, and throws UnsupportedOperationException when CurrentUi is
 * neither Parcelable nor Serializable.
 */
package app.subscription

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi
import java.io.Serializable

data class SubscriptionDetailFragmentArgs(
    val subscriptionDetail: CurrentUi?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionDetailFragmentArgs {
            // The class loader is set before reading so that a parcelled CurrentUi can be rebuilt
            // with this app's classes.
            bundle.classLoader = SubscriptionDetailFragmentArgs::class.java.classLoader
            val __subscriptionDetail : CurrentUi?
            if (bundle.containsKey("subscriptionDetail")) {
                if (Parcelable::class.java.isAssignableFrom(CurrentUi::class.java) ||
                    Serializable::class.java.isAssignableFrom(CurrentUi::class.java)) {
                    // A stored value of another type fails this cast with ClassCastException,
                    // while a stored null stays null.
                    __subscriptionDetail = bundle.get("subscriptionDetail") as CurrentUi?
                } else {
                    throw UnsupportedOperationException(CurrentUi::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __subscriptionDetail = null
            }
            return SubscriptionDetailFragmentArgs(__subscriptionDetail)
        }
    }
}
