/*
 * Builds the navigation requests the current-subscription tab passes to its NavController: the
 * companion functions are the entry points, and each returns either an argument-free
 * ActionOnlyNavDirections or one of the two data classes. A data class holds its argument and
 * writes it into a new Bundle under a fixed key each time arguments is read. Those keys must match
 * the argument names the destination fragments read.
 */
package com.zalvara.connect.presentation.subscription.subs

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi

/**
 * Actions of the current-subscription tab. The tab is a child of the subscription screen, so its
 * NavController's current destination is `subscription`, which holds these actions.
 */
class CurrentSubscriptionFragmentDirections private constructor() {
    /**
     * Being a data class, two directions with equal subscriptionDetail values are equal.
     */
    data class ActionNavigationCurrentSubToSubDetailsFragment(val subscriptionDetail: CurrentUi?) : NavDirections {
        override val actionId: Int = R.id.action_navigationCurrentSub_to_subDetailsFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null subscriptionDetail is stored as null, so the details screen must accept a
                // missing detail.
                result.putSerializable("subscriptionDetail", subscriptionDetail)
                return result
            }
    }

    data class ActionCurrentSubscriptionFragmentToSubscriptionFragment(val memberIsSubscribe: Boolean) : NavDirections {
        override val actionId: Int = R.id.action_currentSubscriptionFragment_to_subscriptionFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The subscription screen receives this flag under the key "memberIsSubscribe".
                result.putBoolean("memberIsSubscribe", memberIsSubscribe)
                return result
            }
    }

    companion object {
        /**
         * This action carries no arguments, so the login destination gets an empty bundle.
         */
        fun actionCurrentSubscriptionFragmentToNavigationLogin(): NavDirections =
            ActionOnlyNavDirections(R.id.action_currentSubscriptionFragment_to_navigationLogin)

        fun actionNavigationCurrentSubToSubDetailsFragment(subscriptionDetail: CurrentUi?): NavDirections =
            ActionNavigationCurrentSubToSubDetailsFragment(subscriptionDetail)

        fun actionCurrentSubscriptionFragmentToSubscriptionFragment(memberIsSubscribe: Boolean): NavDirections =
            ActionCurrentSubscriptionFragmentToSubscriptionFragment(memberIsSubscribe)
    }
}
