/*
 * Context helpers for converting between dp and pixels, opening system settings and web or store
 * pages, copying to the clipboard, and checking or requesting permissions. They also schedule and
 * cancel reminders for an EpgUi entry. A reminder is an exact alarm that fires a broadcast
 * receiver carrying a prebuilt notification, optionally followed by the calendar app's event
 * editor. createReminder and cancelReminder must derive the same request code and use the same
 * receiver class, because the alarm's PendingIntent is matched by those, not by its extras.
 */
package com.zalvara.connect.extensions

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.app.PendingIntent.FLAG_IMMUTABLE
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import com.zalvara.connect.R
import com.zalvara.connect.domain.uiModel.event.EpgUi
import com.google.android.material.dialog.MaterialAlertDialogBuilder

const val CAMERA_PERMISSION_REQUEST_CODE = 101

const val reminderChannelId = "reminderChannelId"

const val reminderChannelName = "reminderChannel"

fun Context.dpToPx(dp: Int): Int {
    // Rounds to the nearest pixel: with density 2.75, 10 dp gives 27.5 + 0.5 = 28.0, so 28 px.
    return (dp * (resources.displayMetrics.density) + 0.5f).toInt()
}

fun Context.dpToPx(dp: Float): Int {
    return (dp * (resources.displayMetrics.density) + 0.5f).toInt()
}

/** The same conversion with the number first: 375.dpToPx(context). */
fun Int.dpToPx(context: Context): Int = context.dpToPx(this)

/**
 * Truncates instead of rounding. At density 2.75, 28 px gives 10.18 and then 10, so a round trip
 * through dpToPx need not return the starting value.
 */
fun Context.pxToDp(px: Int): Int {
    return (px / (resources.displayMetrics.density)).toInt()
}

/**
 * The flag comes from a boolean resource, so its value follows whichever resource qualifiers the
 * device matches.
 */
fun Context.isTablet(): Boolean {
    return resources.getBoolean(R.bool.is_tablet)
}

/** The screens read it as a property (`requireContext().isTablet`). */
@get:JvmName("isTabletValue")
val Context.isTablet: Boolean get() = isTablet()

fun Context.openAppNotificationSettings() {
    val intent = Intent()
    intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
    intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
    startActivity(intent)
}

fun Context.openAppSettings() {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
    val uri = Uri.fromParts("package", packageName, null)
    intent.data = uri
    startActivity(intent)
}

fun Context.checkCameraPermission(): Boolean {
    return ContextCompat.checkSelfPermission(
        this,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
}

/**
 * Only a missing handler for the view intent is caught and logged; any other failure reaches the
 * caller.
 */
fun Context.openPlayStoreAccount(packageName: String, product: String) {
    try {
        val i = Intent(Intent.ACTION_VIEW)
        i.data =
            Uri.parse(
                "https://play.google.com/store/account/subscriptions?sku=$product&package=$packageName"
            )
        startActivity(i)
    } catch (anfe: ActivityNotFoundException) {
        anfe.printStackTrace()
    }
}

fun Context.openUrl(url: String?) {
    if (url.isNull()) return

    try {
        Intent(Intent.ACTION_VIEW)
            .also {
                it.data = url!!.toUri()
                // Needed when this context is not an activity, because starting an activity from
                // such a context requires a new task.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                startActivity(it)
            }
    } catch (anfe: ActivityNotFoundException) {
        anfe.printStackTrace()
    }
}

fun Context.copyTextToClipboard(label: String?, text: String) {
    val clipboard = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    clipboard.setPrimaryClip(clip)
}

@SuppressLint("MissingPermission")
fun <T : BroadcastReceiver> Context.createReminder(
    channelId: String,
    data: EpgUi,
    smallIcon: Int,
    receiver: Class<T>,
    notificationKey: String,
    notificationIdKey: String,
    addToCalendar: Boolean = true
) {
    // Without a start time, no alarm is set and nothing is shown. A missing end time makes the
    // calendar event zero length.
    val startTime = data.StartTime?.toDate()?.time ?: return
    val endTime = data.EndTime?.toDate()?.time ?: startTime
    val notification = NotificationCompat
        .Builder(this, channelId)
        .setContentTitle(data.Title)
        .setContentText(data.Subtitle)
        .setAutoCancel(true)
        .setSmallIcon(smallIcon)
        .build()
    // Keeps only the digits of the id, so "ep-12a3" gives 123. An id with no digits, or with too
    // many digits for an Int, falls back to 1.
    val notificationId = data.Id?.filter { it.isDigit() }?.takeIf { it.isNotEmpty() }?.toIntOrNull() ?: 1
    val notificationIntent = Intent(this, receiver)
    notificationIntent.putExtra(notificationKey, notification)
    notificationIntent.putExtra(notificationIdKey, notificationId)
    // The request code and receiver class identify this PendingIntent and the extras do not, so
    // cancelReminder can rebuild it without the notification.
    val pendingIntent: PendingIntent? =
        PendingIntent.getBroadcast(
            this,
            notificationId,
            notificationIntent,
            PendingIntent.FLAG_IMMUTABLE
        )
    (getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.setExact(
        AlarmManager.RTC_WAKEUP,
        startTime,
        pendingIntent!!
    )
    // The alarm is already set by this point, so skipping the calendar still leaves the reminder
    // in place.
    if (!addToCalendar) return
    // Opens the calendar app's event editor prefilled with the title and times; the user still has
    // to save the event.
    Intent(Intent.ACTION_EDIT).apply {
        type = "vnd.android.cursor.item/event"
        putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, startTime)
        putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime)
        putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        putExtra(Events.TITLE, data.Title)
        startActivity(this)
    }
}

fun <T : BroadcastReceiver> Context.cancelReminder(data: EpgUi, receiver: Class<T>) {
    // Uses the same digit filter as createReminder. An empty result also fails toIntOrNull, so
    // both functions land on 1 and the request codes match.
    val notificationId = data.Id?.filter { it.isDigit() }?.toIntOrNull() ?: 1
    val notificationIntent = Intent(this, receiver)
    val pendingIntent =
        PendingIntent.getBroadcast(
            this,
            notificationId,
            notificationIntent,
            FLAG_IMMUTABLE
        )
    (getSystemService(Context.ALARM_SERVICE) as? AlarmManager)?.cancel(pendingIntent)
}

fun Context.requestNotificationPermission(
    activity: Activity,
    message: String,
    positiveButtonText: String,
    negativeButtonText: String,
    launcher: ActivityResultLauncher<String>,
    endOperationCallback: () -> Unit
) {
    // Below API 33 notifications need no runtime permission, so the flow ends at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) endOperationCallback()
    else {
        // Ask for notification permission
        when {
            // This is true after the user has already refused once. In that case a dialog explains
            // and offers the app settings screen instead of the system prompt.
            ActivityCompat.shouldShowRequestPermissionRationale(
                activity,
                Manifest.permission.POST_NOTIFICATIONS
            ) -> {
                // Additional rationale should be displayed
                val builder = MaterialAlertDialogBuilder(this, 0)
                builder.setMessage(message)
                builder.setPositiveButton(positiveButtonText) { di, _ ->
                    di.dismiss()
                    endOperationCallback()
                    // Let the user enable the permission manually in the app settings
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", packageName, null)
                    )
                    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }
                builder.setNegativeButton(negativeButtonText) { di, _ ->
                    di.dismiss()
                    endOperationCallback()
                }
                val dialog = builder.create()
                dialog.show()
                // Dialog buttons exist only after show(), so this must follow it; it keeps the
                // button labels as written instead of upper case.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isAllCaps = false
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).isAllCaps = false
                dialog.getButton(DialogInterface.BUTTON_NEUTRAL).isAllCaps = false
            }

            else -> {
                // Request the permission directly
                launcher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        }
    }
}

fun Context.checkAlarmPermission(): Boolean {
    val alarmManager = getSystemService(Context.ALARM_SERVICE) as? AlarmManager
    // From API 31 exact alarms may need the user's grant. Without it the settings screen opens,
    // and false tells the caller not to schedule yet.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && alarmManager?.canScheduleExactAlarms() == false) {
        Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM).also {
            it.data = Uri.parse("package:$packageName")
            startActivity(it)
        }
        return false
    }
    return true
}

/**
 * A dialog button that is not one of the listed actions: the dialog closes, and only the positive
 * button runs the action.
 */
fun handleDismissClick(action: () -> Unit, dialog: DialogInterface?, which: Int) {
    dialog?.dismiss()
    if (which == DialogInterface.BUTTON_POSITIVE) action.invoke()
}
