/*
 * Rebuilds the plan screen's typed navigation arguments from a Bundle and uses the declared
 * defaults for any key that is absent. The two enum arguments are read as generic bundle values
 * and cast, while catalog is read as a nullable string.
 */
package app.subscription.plan

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum

import java.io.Serializable

/**
 * These defaults match the ones in fromBundle, so an empty bundle yields OPEN_FROM_ACCOUNT, ASIA
 * and a null catalog.
 */
data class SelectAPlanFragmentArgs(
    val openfrom: SelectAPlanFragmentOpenFrom = SelectAPlanFragmentOpenFrom.OPEN_FROM_ACCOUNT,
    val subscriptionFlow: SubscriptionFlowEnum = SubscriptionFlowEnum.ASIA,
    val catalog: String? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectAPlanFragmentArgs {
            val bundle2 = bundle
            // Sets the class loader before any read, so Parcelable or Serializable values can be
            // unmarshalled with this app's classes.
            bundle2.classLoader = SelectAPlanFragmentArgs::class.java.classLoader
            // A missing key falls back to the default. A key present with a null value throws
            // IllegalArgumentException, because openfrom is non-null.
            val openFrom =
                if (!bundle2.containsKey("openfrom")) {
                    SelectAPlanFragmentOpenFrom.OPEN_FROM_ACCOUNT
                } else {
                    // Kotlin enums are Serializable through java.lang.Enum, so this check passes
                    // and the raw value is read; the UnsupportedOperationException branch is
                    // reached only by a type that is neither Parcelable nor Serializable.
                    val bundleValue =
                        (if (Parcelable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java) ||
                            Serializable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java)
                        ) {
                            bundle2["openfrom"]
                        } else {
                            throw UnsupportedOperationException(
                                SelectAPlanFragmentOpenFrom::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }) ?: throw IllegalArgumentException(
                            "Argument \"openfrom\" is marked as non-null but was passed a null value."
                        )
                    // A value of another type stored under this key fails here with
                    // ClassCastException.
                    bundleValue as SelectAPlanFragmentOpenFrom
                }
            // Follows the same rules as openfrom: an absent key means ASIA, and a key present with
            // null throws.
            val subscriptionFlow =
                if (!bundle2.containsKey("subscriptionFlow")) {
                    SubscriptionFlowEnum.ASIA
                } else {
                    val bundleValue2 =
                        (if (Parcelable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java) ||
                            Serializable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java)
                        ) {
                            bundle2["subscriptionFlow"]
                        } else {
                            throw UnsupportedOperationException(
                                SubscriptionFlowEnum::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                            )
                        }) ?: throw IllegalArgumentException(
                            "Argument \"subscriptionFlow\" is marked as non-null but was passed a null value."
                        )
                    bundleValue2 as SubscriptionFlowEnum
                }
            return SelectAPlanFragmentArgs(
                openfrom = openFrom,
                subscriptionFlow = subscriptionFlow,
                catalog = if (bundle2.containsKey("catalog")) bundle2.getString("catalog") else null
            )
        }
    }
}
