/*
 * Handles the cancel-order click: it shows the progress overlay, asks the view model to cancel the
 * subscription whose id came in the fragment's arguments (that id may be null), then hides the
 * bottom sheet.
 */
package com.zalvara.connect.presentation.subscription.subs

import android.view.View
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.makeMeVisible

class CancelOrderClickListener(
    private val fragment: SubscriptionDetailFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.binding?.includeLoading?.flProgress?.makeMeVisible()
        fragment.viewModel.cancelOrder(DataLoader(State.IdleState), fragment.args.subscriptionDetail?.id)
        fragment.binding?.beinBottomSheet?.hide(false)
    }
}
