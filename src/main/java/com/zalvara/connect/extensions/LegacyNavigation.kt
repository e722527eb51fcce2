package com.zalvara.connect.extensions

import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import app.login.sheet.AuthBottomSheetFragment
import app.main.WebViewAction

/**
 * Opens the auth sheet [sheet] over this activity (once: a sheet already shown is left as it is).
 * The arguments of [action], when given, are handed to the sheet, which picks its start screen
 * from them ("navigationAction", login by default).
 */
fun FragmentActivity.launchLoginBottomSheetLegacy(sheet: AuthBottomSheetFragment, action: NavDirections? = null) {
    if (sheet.isAdded) return
    if (action != null) {
        sheet.arguments = (sheet.arguments ?: android.os.Bundle()).apply { putAll(action.arguments) }
    }
    sheet.show(supportFragmentManager, AuthBottomSheetFragment::class.java.simpleName)
}

/** Opens this URL in the app's WebView screen (action_global_webViewFragment), without a header. */
fun String.navigateWebViewLegacy(navController: NavController) {
    navController.navigate(WebViewAction(null, this, null, null, null, 0))
}
