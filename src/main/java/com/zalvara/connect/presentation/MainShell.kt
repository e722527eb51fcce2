package com.zalvara.connect.presentation

import androidx.navigation.NavController

/**
 * The main shell (MainActivity) as the dialogs see it: the activity that routes in-app deep links.
 * Dialog code reaches the shell and the entry activities through this type and these names, so it
 * does not depend on their screen code and their Hilt components.
 */
interface MainShell {
    fun openDeepLink(navController: NavController, deepLinkUrl: String?)

    companion object {
        const val SPLASH_ACTIVITY = "com.zalvara.connect.presentation.Splash.SplashActivity"
        const val DEEPLINK_HANDLER_ACTIVITY = "com.zalvara.connect.presentation.Splash.DeeplinkHandlerActivity"
    }
}
