/*
 * Describes the navigation action from the subscription screen to the plan selection screen: its
 * action id plus a Bundle built from two enum arguments and an optional catalog string. Equality
 * and hashing cover all three values, so two actions with the same arguments compare equal.
 */
package com.zalvara.connect.presentation.subscription.subs

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import com.zalvara.connect.apac.R
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum

import java.io.Serializable

class SubscriptionFragmentDirections private constructor() {
    class ActionSubscriptionFragmentToSelectAPlanFragment(
        val openfrom: SelectAPlanFragmentOpenFrom,
        val subscriptionFlow: SubscriptionFlowEnum,
        val catalog: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_subscriptionFragment_to_selectAPlanFragment

        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                // A fresh Bundle is built on every read of arguments, so callers never share one
                // instance.
                val result = Bundle()
                // Each enum goes under its own key as Parcelable if its class implements that,
                // otherwise as Serializable; if neither matches, the key is left out of the
                // bundle.
                if (Parcelable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java)) {
                    result.putParcelable("openfrom", this.openfrom as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SelectAPlanFragmentOpenFrom::class.java)) {
                    result.putSerializable("openfrom", this.openfrom as Serializable)
                }
                if (Parcelable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java)) {
                    result.putParcelable("subscriptionFlow", this.subscriptionFlow as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(SubscriptionFlowEnum::class.java)) {
                    result.putSerializable("subscriptionFlow", this.subscriptionFlow as Serializable)
                }
                // A null catalog is still stored, so the key is present with a null value rather
                // than absent.
                result.putString("catalog", this.catalog)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionSubscriptionFragmentToSelectAPlanFragment) return false
            if (openfrom != other.openfrom) return false
            if (subscriptionFlow != other.subscriptionFlow) return false
            if (catalog != other.catalog) return false
            return true
        }

        override fun hashCode(): Int {
            // Uses the usual multiply-by-31 combination; a null catalog adds 0, giving
            // (openfrom*31 + subscriptionFlow)*31 + 0.
            var result = openfrom.hashCode()
            result = 31 * result + subscriptionFlow.hashCode()
            result = 31 * result + (catalog?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionSubscriptionFragmentToSelectAPlanFragment(openfrom=$openfrom, subscriptionFlow=$subscriptionFlow, catalog=$catalog)"
        }
    }
}
