package app.date

import io.ktor.util.date.GMTDate
import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Converts an epoch-millisecond timestamp, or the current time when it is null, into a ktor
 * GMTDate. It reads each field from a Calendar fixed to the GMT zone.
 */
object GmtDates {
    @JvmField
    val gmtZone = TimeZone.getTimeZone("GMT")

    @JvmStatic
    fun toGmtDate(timestamp: Long?): GMTDate {
        // The fixed locale keeps Calendar.getInstance from returning a locale-specific calendar
        // system instead of the Gregorian one.
        val gmtCalendar = Calendar.getInstance(gmtZone, Locale.ROOT)
        if (timestamp != null) gmtCalendar.timeInMillis = timestamp

        // GMT has zero raw offset and no daylight saving, so this sum is 0 and the returned
        // timestamp equals the input.
        val offset = gmtCalendar.get(Calendar.ZONE_OFFSET) + gmtCalendar.get(Calendar.DST_OFFSET)
        val seconds = gmtCalendar.get(Calendar.SECOND)
        val minutes = gmtCalendar.get(Calendar.MINUTE)
        val hours = gmtCalendar.get(Calendar.HOUR_OF_DAY)
        // Calendar counts Sunday=1 through Saturday=7, while WeekDay starts at MONDAY. For Sunday,
        // (1+5)%7=6 gives SUNDAY, and for Monday, (2+5)%7=0 gives MONDAY.
        val dayOfWeek = WeekDay.entries[(gmtCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7]
        val dayOfMonth = gmtCalendar.get(Calendar.DAY_OF_MONTH)
        val dayOfYear = gmtCalendar.get(Calendar.DAY_OF_YEAR)
        // Calendar.MONTH is zero-based with January at 0, which lines up with Month's declaration
        // order.
        val month = Month.entries[gmtCalendar.get(Calendar.MONTH)]
        val year = gmtCalendar.get(Calendar.YEAR)
        val timestamp = gmtCalendar.timeInMillis + offset

        return GMTDate(
            seconds = seconds,
            minutes = minutes,
            hours = hours,
            dayOfWeek = dayOfWeek,
            dayOfMonth = dayOfMonth,
            dayOfYear = dayOfYear,
            month = month,
            year = year,
            timestamp = timestamp
        )
    }
}
