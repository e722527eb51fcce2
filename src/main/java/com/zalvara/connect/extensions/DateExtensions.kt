/*
 * Converts, compares and formats date-times for event scheduling, mixing java.time with the older
 * Date, Calendar and SimpleDateFormat APIs. The shared offset in timeDifference is written by
 * calculateTimeDifference and read by getCurrentTime. Until that call has run, getCurrentTime
 * follows the device clock. The string helpers parse a fixed UTC pattern ending in a literal Z and
 * show it in the device zone, but they return different things when parsing fails.
 */
package com.zalvara.connect.extensions

import android.util.Log
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Treats the value as UTC wall-clock time and keeps whole seconds only, so any sub-second part is
 * dropped; a null receiver gives null.
 */
fun LocalDateTime?.toMillis(): Long? {
    return this?.toEpochSecond(ZoneOffset.UTC)?.times(1000)
}

fun LocalDateTime.toMillisNonNull(): Long {
    return toEpochSecond(ZoneOffset.UTC) * 1000
}

/**
 * Works in the default time zone through Calendar and returns a new Date; a negative count moves
 * the time back.
 */
fun Date.addSeconds(seconds: Int): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.add(Calendar.SECOND, seconds)
    return calendar.time
}

/**
 * Both bounds are exclusive, and a null bound on either side gives false.
 */
fun LocalDateTime.isBetween(startDate: LocalDateTime?, endDate: LocalDateTime?): Boolean {
    return startDate != null && endDate != null && isAfter(startDate) && isBefore(endDate)
}

/**
 * Both strings need an ISO date-time with an offset or zone, and malformed text throws. An empty
 * or null string gives false, and so do equal instants.
 */
fun String.isEventStarted(serverTimeStr: String?): Boolean {
    if (this.isEmpty() || serverTimeStr.isNullOrEmpty()) return false
    val formatter = DateTimeFormatter.ISO_DATE_TIME
    val start = ZonedDateTime.parse(this, formatter)
    val server = ZonedDateTime.parse(serverTimeStr, formatter)
    return server.isAfter(start)
}

/**
 * Seconds the server clock runs ahead of the device. It is mutable top-level state that every
 * caller shares, and it stays null until calculateTimeDifference sets it.
 */
var timeDifference: Long? = null

/**
 * Splits seconds into hours, minutes and seconds and leaves the hours out when they are zero: 3725
 * gives 01:02:05 and 125 gives 02:05.
 */
fun calcLongToTime(pos: Int): String {
    val h = pos / 3600
    val m = pos % 3600 / 60
    val s = pos % 60
    var text = String.format("%02d:%02d", m, s)
    if (h > 0) {
        text = String.format("%02d:%02d:%02d", h, m, s)
    }
    return text
}

/**
 * Both functions would compile to the same static method taking an int, so this one needs its own
 * JVM name.
 */
@JvmName("calcLongToTimeOf")
fun Int.calcLongToTime(): String = calcLongToTime(this)
/**
 * Stores the seconds from the device's now until the given time. If the server time is 30 seconds
 * ahead, timeDifference becomes 30 and getCurrentTime adds it.
 */
fun LocalDateTime.calculateTimeDifference(time: LocalDateTime?) {
    Log.d("requestTime", "${time}")
    val currentTime: LocalDateTime = LocalDateTime.from(LocalDateTime.now())

    val offset = currentTime.until(time, ChronoUnit.SECONDS)
    timeDifference = offset
}

/**
 * Counts whole seconds from this to toDate, and the result is negative when toDate is earlier.
 */
fun LocalDateTime.getSecondDifference(toDate: LocalDateTime): Long {
    return ChronoUnit.SECONDS.between(this, toDate)
}

/**
 * Checks if the current time in the system's default time zone has surpassed the provided end time.
 *
 * @param endTime The end time to compare with the current time.
 * @return `true` if the current time is after the provided end time, `false` otherwise.
 */
fun didEnd(endTime: LocalDateTime?): Boolean {
    val currentTime = LocalDateTime.now(ZoneId.systemDefault())
    // A null end time counts as not ended. This reads the plain device clock, without
    // timeDifference, and didStart does the same.
    return endTime != null && currentTime.isAfter(endTime)
}

fun didStart(startTime: LocalDateTime?):Boolean{
    val currentTime = LocalDateTime.now(ZoneId.systemDefault())
    return startTime != null && currentTime.isAfter(startTime)
}


/**
 * The default pattern writes Z as literal text; the value is not shifted to UTC.
 */
fun LocalDateTime.formatDateAs(dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): String {
    return DateTimeFormatter.ofPattern(dateFormat, Locale.ENGLISH).format(this)
}

/**
 * Formats this LocalDateTime into the specified date format, using the locale corresponding to the provided language code.
 *
 * @param dateFormat The format in which the date is to be formatted. Default is "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'".
 * @param languageCode The language code that determines the locale for formatting the date. Default is "EN".
 * @return The formatted date string.
 */
fun LocalDateTime.formatDateAsWithLocalization(dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", languageCode: String? = "EN"): String {
    return DateTimeFormatter.ofPattern(dateFormat, getLocaleForLanguageCode(languageCode ?: "EN")).format(this)
}

/**
 * Matching ignores case; any code not listed, EN included, gives English.
 */
fun getLocaleForLanguageCode(languageCode: String): Locale {
    return when (languageCode.uppercase()) {
        "HK" -> Locale("zh", "HK")
        "TH" -> Locale("th")
        "ID" -> Locale("id")
        else -> Locale.ENGLISH
    }
}


/**
 * Parses the text as UTC and formats it in the device's default zone; text that can't be parsed
 * comes back unchanged.
 */
fun String.formatUpcomingLiveDate(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    val newFormat = SimpleDateFormat("d MMM • HH:mm", Locale.ENGLISH)
    return try {
        val dateSafe = sdf.apply {
            timeZone = getTimeZoneUTC()
        }.parse(this) ?: Date()
        newFormat.format(dateSafe)
    } catch (e: Exception) {
        this
    }
}

fun String.formatVODDates(): String? {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    val newFormat = SimpleDateFormat("d MMM", Locale.ENGLISH)
    return try {
        val dateSafe = sdf.apply {
            timeZone = getTimeZoneUTC()
        }.parse(this) ?: Date()
        newFormat.format(dateSafe).toUpperCase()
    } catch (e: Exception) {
        this
    }
}

fun getCurrentDate(): LocalDateTime? {
    val currentTime = LocalDateTime.now()
    // Round-trips through the default pattern string, so the result is whatever toLocalDateTime
    // makes of that string.
    return currentTime.formatDateAs().toLocalDateTime()
}

fun getCurrentTime(zoneId: ZoneId = ZoneId.systemDefault()): LocalDateTime {
    // Add the time difference between server and device with device time
    return (LocalDateTime.now(zoneId)).plusSeconds(timeDifference ?: 0)
}

fun getCurrentUTCDate(): String{
    val currentTime = LocalDateTime.now(ZoneOffset.UTC)
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
    return formatter.format(currentTime)
}

/**
 * date is a number of days added to the current UTC time; negative values give past days.
 */
fun getFutureUTCDate(date: Int): String{
    val futureTime = LocalDateTime.now(ZoneOffset.UTC)
    val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm")
    return formatter.format(futureTime.plusDays(date.toLong()))
}

fun isToday(date: LocalDateTime?): Boolean {
    // Compares against today in the device zone; a null date never matches.
    return date?.toLocalDate() == LocalDate.now()
}

fun LocalDateTime?.toEpochMilli(): Long? {
    // Unlike toMillis, this reads the value in the device zone. In a UTC+7 zone its result is
    // 25,200,000 ms smaller.
    return this?.atZone(ZoneId.systemDefault())?.toInstant()?.toEpochMilli()
}

/**
 * Labels the event's calendar day against serverTime: the same day gives todayString, the next day
 * gives tomorrowString, and any other day gives its day number and its short English month in
 * upper case. Any exception gives an empty string. Because of the empty defaults, today and
 * tomorrow also come out empty unless labels are passed.
 */
fun getRelativeTime(date: String?, serverTime: LocalDateTime, todayString: String = "", tomorrowString: String = ""): String {
    return try {
        // A missing date reads as no day at all, like one that can't be parsed, instead of "null, null".
        val eventTime = convertDateTo(date) ?: return ""
        Log.d("getRelativeTime", "GMT 0 EventTime $date")
        Log.d("getRelativeTime", "Real EventTime $eventTime")
        Log.d("getRelativeTime", "Server $serverTime")
        when {
            serverTime.toLocalDate() == eventTime?.toLocalDate() -> {
                todayString
            }
            else -> {
                when {
                    serverTime.plusDays(1).toLocalDate() == eventTime?.toLocalDate() -> {
                        tomorrowString
                    }
                    else -> {
                        "${eventTime?.dayOfMonth}, ${eventTime?.month?.getDisplayName(TextStyle.SHORT, Locale.ENGLISH)?.toUpperCase()}"
                    }
                }
            }
        }
    } catch (e: Exception) {
        ""
    }
}

fun getTimeZoneUTC(): TimeZone = TimeZone.getTimeZone("UTC")

/**
 * Parses the text as UTC and prints hours and minutes in the device zone; on failure it returns an
 * empty string, not the input.
 */
fun String.getExactHourAndMinutesFromDate(): String {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
    val newFormat = SimpleDateFormat("HH:mm", Locale.getDefault())
    sdf.timeZone = getTimeZoneUTC()
    return try {
        newFormat.format(sdf.parse(this))
    } catch (e: Exception) {
        ""
    }
}
