/*
 * Refreshes the current navigation destination of the subscription history screen when invoked.
 * Kind 0 also sets isRefreshingFlow to true on the fragment's view model, while any other kind
 * only refreshes. Unit is returned in every case.
 */
package app.subscription

import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.subscription.subs.SubscriptionHistoryFragment
import com.zalvara.connect.presentation.subscription.subs.SubscriptionViewModel
import navigation.util.NavigationHelper

class SubscriptionHistoryAction(val fragment: SubscriptionHistoryFragment, val kind: Int):Function0<Any> {
    override fun invoke(): Any {
        when (this.kind) {
            0 -> {
                val findNavController =
                    fragment.findNavController()
                NavigationHelper.refreshCurrentDestination(findNavController)

                val viewModel =
                    fragment.viewModelLazy.value as SubscriptionViewModel
                viewModel.isRefreshingFlow.value = true
                return Unit
            }

            else -> {
                val findNavController =
                    fragment.findNavController()
                NavigationHelper.refreshCurrentDestination(findNavController)
                return Unit
            }
        }
    }
}
