/*
 * Shows a SignUpView card on the account fragment, wired to an AccountFragmentAction built from
 * the fragment and 2.
 */
package com.zalvara.connect.presentation.core.account

import app.account.ui.AccountFragmentAction
import app.ui.components.SignUpView

suspend fun configureViewForUserType(fragment: AccountFragment) {
    fragment.showCard(
        SignUpView(
            fragment.requireContext(),
            AccountFragmentAction(fragment, 2)
        )
    )
}
