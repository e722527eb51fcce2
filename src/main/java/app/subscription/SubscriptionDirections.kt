package app.subscription

import androidx.navigation.NavDirections
import com.zalvara.connect.presentation.subscription.subs.SubscriptionFragmentDirections
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import com.zalvara.connect.presentation.utils.enums.SubscriptionFlowEnum

object SubscriptionDirections {
    /** The plan list opened from the subscription screen, as from the account menu. */
    fun toSelectAPlan(): NavDirections =
        SubscriptionFragmentDirections.ActionSubscriptionFragmentToSelectAPlanFragment(
            SelectAPlanFragmentOpenFrom.OPEN_FROM_ACCOUNT, SubscriptionFlowEnum.ASIA
        )
}
