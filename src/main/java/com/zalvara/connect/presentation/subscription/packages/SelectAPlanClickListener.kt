/*
 * Handles the click on the plan-selection action. It first refreshes the fragment's current user,
 * then branches on whether a user is signed in and on where the screen was opened from. Guests
 * either follow a navigation action or get the full-screen login dialog with a LOGIN navigation
 * argument. Signed-in users from the listed origins see the loading view and start an
 * add-to-basket call on the view model, while the AR back button origin just pops the back stack.
 * For signed-in users, any origin not named in a branch does nothing.
 */
package com.zalvara.connect.presentation.subscription.packages

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.zalvara.connect.domain.models.base.State
import com.zalvara.connect.extensions.DataLoader
import com.zalvara.connect.extensions.isNull
import com.zalvara.connect.extensions.makeMeVisible
import com.zalvara.connect.presentation.login.NavigationAction
import com.zalvara.connect.presentation.utils.enums.SelectAPlanFragmentOpenFrom
import navigation.navigateSafe

class SelectAPlanClickListener(
    private val fragment: SelectAPlanFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // This runs before loginUser is read, so the null check below works on the fragment's
        // state after this call.
        fragment.getCurrentUser()
        if (fragment.loginUser.isNull()) {
            when (fragment.navArgs.openfrom) {
                SelectAPlanFragmentOpenFrom.HOME_TOGGLER -> {
                    // navigation action resource id
                    fragment.findNavController().navigateSafe(2131361919)
                }

                // The AU/NZ sign-up starts on the plans: the guest signs up, then buys the plan picked here.
                SelectAPlanFragmentOpenFrom.OPEN_FROM_AU_NZ_START_SIGN_UP -> {
                    // Both are class-level fields, so the factory copied into getAfterSignup
                    // outlives this fragment instance across the navigation.
                    SelectAPlanFragment.getAfterSignup = SelectAPlanFragment.sharedAdapterFactory
                    fragment.findNavController().navigateSafe(2131361919)
                }

                else -> {
                    val childFragmentManager = fragment.childFragmentManager
                    val fullscreenDialog = fragment.fullscreenDialog
                    // The lookup uses the same tag that show uses below, which is how an attached
                    // dialog is detected.
                    val existingDialog = childFragmentManager.findFragmentByTag("FullScreenDialog")
                    // The arguments are set on the fragment's dialog instance on every guest
                    // click, even when that dialog is already attached.
                    fullscreenDialog.arguments =
                        Bundle().apply { putString("navigationAction", NavigationAction.LOGIN.name) }
                    // only show the login dialog when it is not already attached
                    if (existingDialog == null) {
                        fullscreenDialog.show(childFragmentManager, "FullScreenDialog")
                    }
                }
            }
        } else {
            // Every place that opens the plans for a signed-in user buys the chosen plan.
            when (fragment.navArgs.openfrom) {
                // OPEN_FROM_AU_NZ_START_SIGN_UP appears in both branches. A guest goes to sign-up,
                // while a signed-in user goes straight to the basket.
                SelectAPlanFragmentOpenFrom.TOGGLER,
                SelectAPlanFragmentOpenFrom.PAYWALL_LANDSCAPE,
                SelectAPlanFragmentOpenFrom.REDEEM_3GIMI,
                SelectAPlanFragmentOpenFrom.OPEN_FROM_ACCOUNT,
                SelectAPlanFragmentOpenFrom.OPEN_FROM_REGISTRATION,
                SelectAPlanFragmentOpenFrom.OPEN_FROM_SIGN_UP_COMPLETED,
                SelectAPlanFragmentOpenFrom.OPEN_FROM_VERIFICATION_COMPLETED,
                SelectAPlanFragmentOpenFrom.OPEN_FROM_AU_NZ_START_SIGN_UP,
                SelectAPlanFragmentOpenFrom.OPEN_FROM_AU_NZ_SIGN_UP_COMPLETED,
                SelectAPlanFragmentOpenFrom.HOME_ACCOUNT_SHEET,
                SelectAPlanFragmentOpenFrom.FREE_CONTENT,
                -> {
                    fragment.binding?.loadingView?.child?.makeMeVisible()
                    // The loading view is shown before the request starts. Nothing here hides it
                    // again.
                    fragment.viewModel.addBasket(DataLoader(State.IdleState), fragment.addToBasketRequest)
                }

                SelectAPlanFragmentOpenFrom.AR_BACK_BUTTON -> {
                    fragment.findNavController().popBackStack()
                }

                // HOME_TOGGLER takes the same navigation action whether or not a user is signed
                // in.
                SelectAPlanFragmentOpenFrom.HOME_TOGGLER -> {
                    // navigation action resource id
                    fragment.findNavController().navigateSafe(2131361919)
                }

                else -> {}
            }
        }
    }
}
