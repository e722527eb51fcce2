/*
 * Text and date helpers. The default date pattern quotes 'Z', so it is matched as a literal letter
 * and no zone is read from the text; the zone comes from the parameters instead. convertDateTo and
 * toUTCDateTime shift times between the getTimeZoneUTC() zone and the device default in opposite
 * directions. Several functions have a JvmName extension twin that forwards to them.
 */
package com.zalvara.connect.extensions

import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Splitting on single spaces leaves empty words between repeated spaces, and those pass through
 * unchanged; e.g. "live tv NEWS" gives "Live TV News".
 */
fun String.capitalizeEachWord(): String =
    lowercase().split(" ").joinToString(" ") { word ->
        when {
            word.equals("tv", ignoreCase = true) -> "TV"
            word.equals("uefa", ignoreCase = true) -> "UEFA"
            word.isNotEmpty() -> {
                word[0].uppercase()
                    .let { if (it.length > 1) {
                        if (word[0] == 'ŉ') it else it[0] + it.substring(1).lowercase()
                    } else word[0].titlecaseChar().toString() }.plus(word.substring(1))
            }

            else -> word
        }
    }



fun String.capitalizeFirstLetter(): String {
    if (isEmpty()) {
        return this
    }
    val lowercase = lowercase()
    val firstChar = lowercase.substring(0, 1).uppercase()
    val remainingChars = lowercase.substring(1)
    return firstChar + remainingChars
}

/**
 * Throws DateTimeParseException if the text does not match dateFormat; e.g. with a UTC+0 source
 * zone and a UTC+2 target, 10:00 becomes 12:00.
 */
fun convertDateTo(dateString: String?, dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", fromTimeZone: TimeZone = getTimeZoneUTC(),
                  targetTimeZone: TimeZone = TimeZone.getDefault()): LocalDateTime? = dateString?.let {
    val localDateTime = LocalDateTime.parse(it, DateTimeFormatter.ofPattern(dateFormat))
    val fromZoneId = fromTimeZone.toZoneId()
    val targetZoneId = targetTimeZone.toZoneId()
    localDateTime.atZone(fromZoneId).withZoneSameInstant(targetZoneId).toLocalDateTime()
}

/** The same conversion read as an extension of the text: `epg.startTime.convertDateTo()`. */
@JvmName("convertTextDateTo")
fun String?.convertDateTo(dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", fromTimeZone: TimeZone = getTimeZoneUTC(),
                          targetTimeZone: TimeZone = TimeZone.getDefault()): LocalDateTime? = this?.let {
    LocalDateTime.parse(it, DateTimeFormatter.ofPattern(dateFormat))
        .atZone(fromTimeZone.toZoneId()).withZoneSameInstant(targetTimeZone.toZoneId()).toLocalDateTime()
}


/**
 * Both formats use the default zone, so the clock time is not shifted. A string that does not
 * match throws ParseException.
 */
fun String.formatDate(): String = let {
        val inputDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH)
        val outputDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
        outputDateFormat.format(inputDateFormat.parse(it))
    }

/**
 * Converts Date object to String with the specified desired format.
 *
 * @param dateFormat The desired format for the date.
 * @param timeZone Optional TimeZone parameter (default is the device's default time zone).
 * @return The date formatted as a String.
 */
fun Date.formatTo(dateFormat: String, timeZone: TimeZone = TimeZone.getDefault()): String {
    val sdf = SimpleDateFormat(dateFormat, Locale.getDefault())
    sdf.timeZone = timeZone
    return sdf.format(this)
}


/**
 * This also works for negatives: -3 % 2 is -1, which is not 0.
 */
fun isEven(number: Int): Boolean = number % 2 == 0

/**
 * This matches only the exact lowercase text "null", not text that merely contains it.
 */
fun isNullOrEmptyOrContainsNull(input: String?): Boolean  = input.isNullOrEmpty() || input == "null"
@JvmName("isNullOrEmptyOrContainsNullValue")
fun String?.isNullOrEmptyOrContainsNull(): Boolean = isNullOrEmptyOrContainsNull(this)

fun String.toDate(dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
                  timeZone: TimeZone = getTimeZoneUTC()): Date = SimpleDateFormat(dateFormat, Locale.getDefault()).run {
           this.timeZone = timeZone
           parse(this@toDate)!!
}

/**
 * Any failure, including a null receiver, yields null instead of throwing.
 */
fun String?.toLocalDateTime(dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): LocalDateTime? = try {
    LocalDateTime.parse(this, DateTimeFormatter.ofPattern(dateFormat))
} catch (_ : Exception) {
    null
}

fun toLowerCase(name: String?) : String = "${name?.substring(0, 1)}${name?.substring(1)?.lowercase(Locale.ENGLISH)}"

/**
 * The text is read in the device zone and converted to the getTimeZoneUTC() zone, so 12:00 on a
 * UTC+2 device becomes 10:00 at UTC+0.
 */
fun toUTCDateTime(dateString: String?, dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): LocalDateTime? = dateString?.let {
    convertDateTo(it, dateFormat, TimeZone.getDefault(),getTimeZoneUTC())
}
/** The same, read as an extension: `time.toString().toUTCDateTime("yyyy-MM-dd'T'HH:mm")`. */
@JvmName("toUTCDateTimeText")
fun String?.toUTCDateTime(dateFormat: String = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"): LocalDateTime? = toUTCDateTime(this, dateFormat)
/**
 * The English locale keeps the mapping independent of the device language.
 */
fun toUpperCase(name: String?) : String? = name?.uppercase(Locale.ENGLISH)

/** The same, read as an extension: `selectedGenre.toUpperCase()`. */
@JvmName("toUpperCaseText")
fun String?.toUpperCase(): String? = toUpperCase(this)

/** Collapses each run of two or more line breaks into a single one. */
fun removeMultipleLineBreaks(text: String): String = text.replace(Regex("(\\r?\\n){2,}"), "\n")
