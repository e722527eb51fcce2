/*
 * Describes a navigation to the subscription detail screen, with one optional CurrentUi value as
 * its only argument.
 */
package app.main

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.subs.model.CurrentUi
import java.io.Serializable

data class SubscriptionDetailAction(
    val subscriptionDetail: CurrentUi?
) : NavDirections {

    override val actionId: Int
        get() = R.id.action_global_subscriptionDetailFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle
        get() {
        val result = Bundle()
        // The check runs on the CurrentUi class, so a null detail is still stored under
        // "subscriptionDetail" as null; if CurrentUi implements neither interface, the Bundle
        // stays empty and the screen receives no detail.
        if (Parcelable::class.java.isAssignableFrom(CurrentUi::class.java)) {
                result.putParcelable("subscriptionDetail", this.subscriptionDetail as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(CurrentUi::class.java)) {
                result.putSerializable(
                    "subscriptionDetail",
                    this.subscriptionDetail as Serializable?
                )
            }
        return result
      }

    override fun toString(): String =
        "ActionGlobalSubscriptionDetailFragment(subscriptionDetail=$subscriptionDetail)"
}
