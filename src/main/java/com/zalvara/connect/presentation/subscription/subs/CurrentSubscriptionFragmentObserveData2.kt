package com.zalvara.connect.presentation.subscription.subs

import com.zalvara.connect.extensions.makeMeGone
import com.zalvara.connect.extensions.makeMeVisible

internal fun CurrentSubscriptionFragment.onLoggedInChanged(loggedIn: Boolean) {
    // True changes nothing, so views hidden by an earlier false stay hidden.
    if (loggedIn) return

    binding?.apply {
        cardContainer.btnContent.makeMeGone()

        llUserNotLogin.makeMeVisible()
        clUserLogin.makeMeGone()

        loading.loading.makeMeGone()
    }
}
