package com.zalvara.connect.presentation.core.account

/**
 * Plain function, unlike its siblings, so it can be called outside a coroutine.
 */
fun logoutUser(fragment: AccountFragment) {
    val viewModel = fragment.viewModel
    // Starts the logout in the view model's scope with a cancel-and-restart loader
    viewModel.logout()
}
