/*
 * Dialog button handler that, for two specific message codes, starts a logout and, when shown over
 * MainActivity, restarts the app at SplashActivity in a fresh task with a deeplink extra.
 * clearErrorCode runs on every click, whichever button was pressed.
 */
package com.zalvara.connect.presentation.utils.dialog

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent

import com.zalvara.connect.domain.models.base.Message
import com.zalvara.connect.presentation.MainActivity
import com.zalvara.connect.presentation.Splash.SplashActivity

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LogoutDialogClickListener(private val helper: DialogHelper, private val message: Message?, private val activity: Activity?) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        helper.apply {
            // Invalid session: log out and restart at the splash screen, which then opens the login dialog
            if (message?.Code == "MWMSG0006" || message?.Code == "LOGIN_INV_SES_KEY") {
                // Launched on its own IO scope and not awaited, so the splash start below runs
                // without waiting for the logout to finish.
                CoroutineScope(Dispatchers.IO).launch { logoutUserOpenSplash() }
                // From any other activity only the logout runs.
                val currentActivity: Context? = if (activity is MainActivity) activity else null
                currentActivity?.let { context ->
                    val intent = Intent(context, SplashActivity::class.java)
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    intent.putExtra("deeplink", "openLoginDialog")
                    context.startActivity(intent)
                }
            }
            clearErrorCode(message)
        }
    }
}
