package disaster

import android.content.Context
import android.content.Intent

/**
 * Called by the data sources when a reply carries DisasterMode=true: opens the disaster screen
 * (a new task, since the caller holds the application context), once for the calls that run
 * together, until that screen is closed.
 */
class DisasterModeHandler {
    fun handleDisaster(context: Context) {
        val app = context.applicationContext
        synchronized(Companion) {
            if (openIn === app) return
            openIn = app
        }
        val intent = Intent().setClassName(context, DISASTER_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    companion object {
        /** The application whose disaster screen is open; DisasterActivity clears it when it finishes. */
        @Volatile
        var openIn: Context? = null

        const val DISASTER_ACTIVITY = "com.zalvara.connect.presentation.disaster.DisasterActivity"
    }
}
