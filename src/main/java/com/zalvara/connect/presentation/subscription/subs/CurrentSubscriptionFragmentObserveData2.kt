package com.zalvara.connect.presentation.subscription.subs

import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible

internal fun CurrentSubscriptionFragment.onLoggedInChanged(loggedIn: Boolean) {
    // A signed-in user sees its subscriptions, without the guests' "Not a member yet?" and login call.
    if (loggedIn) {
        binding?.apply {
            cardContainer.btnContent.makeMeGone()
            llUserNotLogin.makeMeGone()
            clUserLogin.makeMeVisible()
        }
        return
    }

    binding?.apply {
        cardContainer.btnContent.makeMeVisible()

        llUserNotLogin.makeMeVisible()
        clUserLogin.makeMeGone()

        loading.loading.makeMeGone()
    }
}
