/*
 * Builds the navigation action from the subscription screen to the plan-selection screen, carrying
 * openFrom, subscriptionFlow and catalog. The arguments getter packs these three values into a
 * fresh Bundle on each read and picks Parcelable or Serializable storage per type at runtime.
 * equals, hashCode and toString all compare, hash and print the same three values, so two actions
 * holding equal values are interchangeable.
 */
package app.subscription

import android.os.Bundle
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum

class ActionSubscriptionFragmentToSelectAPlanFragment(
    val openFrom: SelectAPlanFragmentOpenFrom,
    val subscriptionFlow: SubscriptionFlowEnum,
    val catalog: String?
) :NavDirections {
    override val actionId: Int
        get() = R.id.action_subscriptionFragment_to_selectAPlanFragment
    override val arguments: Bundle
        get() {
            val bundle =
                Bundle()
            val parcelable =
                android.os.Parcelable::class.java
            // The check runs against the declared class, not the instance, so it gives the same
            // answer for every action. A type that is both Parcelable and Serializable is stored
            // as Parcelable.
            val isOpenFromParcelable = parcelable.isAssignableFrom(
                SelectAPlanFragmentOpenFrom::class.java
            )
            if (isOpenFromParcelable) {
                bundle.putParcelable(
                    "openfrom",
                    this.openFrom as android.os.Parcelable
                )
            } else if (java.io.Serializable::class.java.isAssignableFrom(
                    SelectAPlanFragmentOpenFrom::class.java
                )
            ) {
                bundle.putSerializable(
                    "openfrom", this.openFrom
                )
            }
            val parcelable2 =
                android.os.Parcelable::class.java
            val isSubscriptionFlowParcelable = parcelable2.isAssignableFrom(
                SubscriptionFlowEnum::class.java
            )
            if (isSubscriptionFlowParcelable) {
                bundle.putParcelable(
                    "subscriptionFlow",
                    this.subscriptionFlow as android.os.Parcelable
                )
            } else if (java.io.Serializable::class.java.isAssignableFrom(
                    SubscriptionFlowEnum::class.java
                )
            ) {
                bundle.putSerializable(
                    "subscriptionFlow", this.subscriptionFlow
                )
            }
            // catalog may be null, and putString still records the key with a null value.
            bundle.putString(
                "catalog",
                this.catalog
            )
            return bundle
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ActionSubscriptionFragmentToSelectAPlanFragment) {
            return false
        }
        if (this.openFrom != other.openFrom) {
            return false
        }
        if (this.subscriptionFlow != other.subscriptionFlow) {
            return false
        }
        if (this.catalog != other.catalog) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val openfrom = this.openFrom.hashCode()
        // Combines the three hashes with the usual multiplier of 31 and uses 0 for a null catalog.
        // For example, hashes 1 and 2 with no catalog give (1*31+2)*31+0 = 1023. This must stay in
        // step with equals.
        return (openfrom * 31 + this.subscriptionFlow.hashCode()) * 31 + if (this.catalog == null) 0 else this.catalog.hashCode()
    }

    override fun toString(): String {
        val stringBuilder =
            StringBuilder("ActionSubscriptionFragmentToSelectAPlanFragment(openfrom=").append(
                this.openFrom
            )
        stringBuilder.append(", subscriptionFlow=")
            .append(
                this.subscriptionFlow
            )
        stringBuilder.append(", catalog=")
            .append(
                this.catalog
            )
        stringBuilder.append(')')
        return stringBuilder.toString()
    }
}
