/*
 * Wraps an optional CurrentUi as the single argument of one global navigation action, building a
 * new Bundle on each read of arguments.
 */
package com.zalvara.connect.presentation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.apac.R
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi
import java.io.Serializable

data class `NavGraphDirections$ActionGlobalSubscriptionDetailFragment`(
    val subscriptionDetail: CurrentUi?,
) : NavDirections {
    override val actionId: Int = R.id.action_global_subscriptionDetailFragment

    @Suppress("UNCHECKED_CAST")
    override val arguments: Bundle
        get() = Bundle().apply {
            // CurrentUi is stored as Parcelable when it implements that, otherwise as
            // Serializable; a null value is stored as null, and a type that is neither leaves
            // "subscriptionDetail" out.
            if (Parcelable::class.java.isAssignableFrom(CurrentUi::class.java)) {
                putParcelable("subscriptionDetail", this@`NavGraphDirections$ActionGlobalSubscriptionDetailFragment`.subscriptionDetail as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(CurrentUi::class.java)) {
                putSerializable("subscriptionDetail", this@`NavGraphDirections$ActionGlobalSubscriptionDetailFragment`.subscriptionDetail)
            }
        }

    override fun toString(): String =
        "ActionGlobalSubscriptionDetailFragment(subscriptionDetail=$subscriptionDetail)"
}
