package com.zalvara.connect.presentation.subscription.subs

import android.view.View
import com.zalvara.connect.extensions.makeMeVisible

class CancelOrderClickListener(
    private val fragment: SubscriptionDetailFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The loading frame is shown before cancelOrder is called. A null id is passed on
        // unchanged.
        fragment.binding?.loadingView?.loadingFrame?.makeMeVisible()
        fragment.viewModel.cancelOrder(fragment.navArgs.currentUi?.id)
        fragment.binding?.bottomSheet?.hide(false)
    }
}
