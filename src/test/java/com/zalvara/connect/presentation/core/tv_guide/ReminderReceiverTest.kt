/*
 * Calls ReminderReceiver.onReceive directly with an intent shaped like the reminder alarm's and
 * checks that the Notification in its "notification" extra is posted under its "notification_id"
 * extra. The channel is registered and the notification built before the call, so the receiver
 * only has to read and post.
 */
package com.zalvara.connect.presentation.core.tv_guide

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import org.robolectric.RuntimeEnvironment
import com.zalvara.connect.presentation.core.tv_guide.receiver.ReminderReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The alarm's broadcast posts the notification it carries, under the id it carries. */
@RunWith(RobolectricTestRunner::class)
class ReminderReceiverTest {
    @Test
    fun postsTheCarriedNotification() {
        // The Robolectric application is enough here because no activity is needed to post a
        // notification.
        val context = RuntimeEnvironment.getApplication() as Context
        // Fails at once if the platform has no NotificationManager service.
        val manager = context.getSystemService(NotificationManager::class.java)!!
        // The channel id must match the one the builder below uses, so the notification has a
        // registered channel to post on.
        manager.createNotificationChannel(NotificationChannel("reminderChannelId", "reminderChannel", NotificationManager.IMPORTANCE_HIGH))
        // A small icon is set because a notification built without one is not valid to post.
        val notification = NotificationCompat.Builder(context, "reminderChannelId")
            .setContentTitle("Derby").setSmallIcon(android.R.drawable.ic_popup_reminder).build()
        // The extra keys are the ones the receiver reads; 123 is the id the alarm test expects the
        // reminder to carry.
        val intent = Intent(context, ReminderReceiver::class.java)
            .putExtra("notification", notification).putExtra("notification_id", 123)

        // A new receiver instance is enough, so the receiver keeps no state between broadcasts.
        ReminderReceiver().onReceive(context, intent)

        // getNotification returns whatever was posted under id 123, so a post under another id
        // leaves this null.
        val posted: Notification = shadowOf(manager).getNotification(123)
        // The title is read back from the notification's extras, where the builder stores the
        // content title.
        assertEquals("Derby", posted.extras.getString(Notification.EXTRA_TITLE))
    }
}
