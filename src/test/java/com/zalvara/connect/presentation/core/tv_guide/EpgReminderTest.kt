/*
 * Checks that adding a reminder for a guide programme leaves one scheduled alarm whose trigger
 * time is the programme's start and whose pending broadcast targets ReminderReceiver with a
 * notification id. The alarm's intent is then the input that ReminderReceiverTest feeds to the
 * receiver by hand.
 */
package com.zalvara.connect.presentation.core.tv_guide

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import app.proxy.StringUtils
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.zalvara.connect.presentation.core.tv_guide.receiver.ReminderReceiver
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Instant

/** Setting a reminder from the guide schedules an exact alarm at the programme's start for ReminderReceiver. */
@RunWith(RobolectricTestRunner::class)
class EpgReminderTest {
    /**
     * Runs under Robolectric, so the AlarmManager is a shadow that records alarms instead of
     * firing them.
     */
    @Test
    fun reminderSetsAnAlarmAtTheStartTime() {
        // setup() drives the activity through create, start and resume, so it can act as the
        // Context that addEpgReminder uses for system services.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val epg = EpgUi(Id = "ev-12a3", Title = "Derby", StartTime = "2030-01-01T10:00:00.000Z")

        // The reminder is scheduled against the same activity whose AlarmManager shadow is read
        // below.
        StringUtils.addEpgReminder(activity, epg)

        val alarms = shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // nextScheduledAlarm fails the test with a null-pointer error if no alarm was scheduled.
        val alarm = alarms.nextScheduledAlarm!!
        // "10:00:00.000Z" and "10:00:00Z" are the same instant, so the trigger must be the start
        // time in epoch milliseconds with no offset.
        assertEquals(Instant.parse("2030-01-01T10:00:00Z").toEpochMilli(), alarm.triggerAtMs)
        // The PendingIntent's shadow exposes the Intent it wraps, which is what would be broadcast
        // when the alarm fires.
        val fired = shadowOf(alarm.operation).savedIntent
        assertEquals(ReminderReceiver::class.java.name, fired.component!!.className)
        // 0 is the fallback when the extra is missing; for this Id the intent must carry 123.
        assertEquals(123, fired.getIntExtra("notification_id", 0))
    }
}
