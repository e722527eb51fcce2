/*
 * Re-navigates to the current destination of the subscription fragment's nav controller when
 * invoked; mode 0 also sets the view model's refreshing flow to true afterwards, while every other
 * mode only refreshes.
 */
package app.subscription

import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.subscription.subs.CurrentSubscriptionFragment
import navigation.util.NavigationHelper

class CurrentSubscriptionAction(private val fragment: CurrentSubscriptionFragment,private val mode:Int) :
    Function0<Unit> {
    override fun invoke() {
        when(mode){
            0->
              fragment.apply {
                  NavigationHelper.refreshCurrentDestination(this.findNavController())
                  viewModelDelegate.isRefreshingFlow.value = true
              }
           else->
               fragment.apply {
                   NavigationHelper.refreshCurrentDestination(this.findNavController())
               }
        }
    }
}
