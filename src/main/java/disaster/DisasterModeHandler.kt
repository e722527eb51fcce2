package disaster

import android.content.Context
import android.content.Intent

/**
 * Called by the data sources when a reply carries DisasterMode=true: opens the disaster screen
 * (a new task, since the caller holds the application context).
 */
class DisasterModeHandler {
    fun handleDisaster(context: Context) {
        val intent = Intent().setClassName(context, DISASTER_ACTIVITY)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        context.startActivity(intent)
    }

    companion object {
        const val DISASTER_ACTIVITY = "com.zalvara.connect.presentation.disaster.DisasterActivity"
    }
}
