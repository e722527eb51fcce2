package com.zalvara.connect.presentation.core.account

import app.account.ui.AccountFragmentAction
import app.ui.components.SignUpView
import com.zalvara.connect.presentation.MainActivity

suspend fun configureViewForUserType(fragment: AccountFragment) {
    // If the host is not MainActivity, the cast gives null and no view is set.
    val activity = fragment.requireActivity() as? MainActivity
    activity?.setExtraView(
        SignUpView(
            fragment.requireContext(),
            AccountFragmentAction(fragment, 2)
        )
    )
}
