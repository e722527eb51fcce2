/*
 * Runs one of four actions on the subscription detail fragment when invoked: mode 0 pops the back
 * stack, 1 opens the bottom sheet and 2 shows the loading state.
 */
package app.subscription

import fragmentutil.FragmentActions
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.presentation.subscription.subs.SubscriptionDetailFragment

class SubscriptionDetailAction(private val fragment: SubscriptionDetailFragment,private val mode:Int) :
    Function0<Unit> {
    override fun invoke() {
       when(mode){
           0->
               fragment.apply {
                   findNavController().popBackStack()
               }
           1->
             fragment.apply {
                 binding?.beinBottomSheet?.open()
             }
           2->
               fragment.apply {
                   FragmentActions.showLoading(this)
               }
           else->
               fragment.apply {
                   // Every other mode value, negative ones included, hides the loading state.
                   FragmentActions.hideLoading(this)
               }
       }
    }
}
