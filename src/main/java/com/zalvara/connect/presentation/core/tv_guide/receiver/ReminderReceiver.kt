/*
 * When the broadcast arrives, shows the Notification carried under "notification" with the id
 * under "notification_id".
 */
package com.zalvara.connect.presentation.core.tv_guide.receiver

import androidx.core.content.IntentCompat
import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build

class ReminderReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {

        // From Android 13 the class-typed extra lookup is used.
        val notification = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent?.let { IntentCompat.getParcelableExtra(it, "notification", Notification::class.java) }
        } else {
            intent?.getParcelableExtra<Notification>("notification")
        }
        // A missing id or a null intent falls back to 0, so such reminders share one id and
        // replace each other.
        val notificationId = intent?.getIntExtra("notification_id", 0) ?: 0
        val notificationManager =
            context?.getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
        notificationManager?.notify(notificationId, notification)
    }
}
