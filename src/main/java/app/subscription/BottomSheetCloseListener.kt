/*
 * Closes the subscription detail fragment's bottom sheet on click by calling hide(false) on its
 * binding; each mode value takes the same path, and nothing happens while the binding or sheet is
 * null.
 */
package app.subscription

import android.view.View
import com.zalvara.connect.presentation.subscription.subs.SubscriptionDetailFragment

class BottomSheetCloseListener(private val fragment: SubscriptionDetailFragment,private val mode:Int) : View.OnClickListener {
    override fun onClick(v: View?) {
       when(mode){
           0->
             fragment.apply {
                 binding?.beinBottomSheet?.hide(false)
             }
           1->
              fragment.apply {
                   binding?.beinBottomSheet?.hide(false)
               }
           else->fragment.apply {
               binding?.beinBottomSheet?.hide(false)
           }
       }
    }
}
