/*
 * Rebuilds the optional subscription detail argument for a navigation destination from a Bundle; a
 * missing key simply yields null.
 */
package com.zalvara.connect.presentation.subscription.subs

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi

import java.io.Serializable

data class SubscriptionDetailFragmentArgs(
    val subscriptionDetail: CurrentUi? = null
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SubscriptionDetailFragmentArgs {
            // The class loader is set before reading so that a Parcelable value of an app class
            // can be unmarshalled from the bundle.
            bundle.classLoader = SubscriptionDetailFragmentArgs::class.java.classLoader
            val __subscriptionDetail : CurrentUi?
            if (bundle.containsKey("subscriptionDetail")) {
                // The check runs on the class, not on the value, so for CurrentUi it either always
                // passes or always throws.
                if (Parcelable::class.java.isAssignableFrom(CurrentUi::class.java) ||
                    Serializable::class.java.isAssignableFrom(CurrentUi::class.java)) {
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
