package ui

import android.content.Context
import android.content.Intent
import com.zalvara.connect.presentation.Splash.SplashActivity

/**
 * Leaves disaster mode once the services are back: the app starts again from the splash screen
 * (config, login state, then the main shell) in a fresh task, so the disaster screens are gone.
 * [kind] 0 is the only action DisasterChannelFragment's dialog uses.
 */
class NavigateHomeAction(private val context: Context, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> context.startActivity(
                Intent(context, SplashActivity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            )
        }
    }
}
