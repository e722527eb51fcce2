/*
 * Sets the bar's progress to the percentage of the start-to-end span that has passed at
 * requestTime, after logging the three inputs.
 */
package com.zalvara.connect.extensions

import android.util.Log
import android.widget.ProgressBar
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import kotlin.math.roundToInt

fun ProgressBar.calculateRemainProgress(startTime: LocalDateTime?, endTime: LocalDateTime?, requestTime: LocalDateTime) {
    val formatter2 = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
    Log.d("ProgressBar", "Start time $startTime")
    Log.d("ProgressBar", "End time $endTime")
    Log.d("ProgressBar", "LocalDateTime time $requestTime")

    // Missing times, an empty or reversed span, or a request time not strictly inside the span all
    // reset progress to 0.
    if (startTime == null || endTime == null || !startTime.isBefore(endTime) || !requestTime.isAfter(startTime) || !requestTime.isBefore(endTime)) {
        progress = 0
        return
    }

    // All three times are read as UTC, so their differences stay consistent whichever zone they
    // were built in.
    val total = endTime?.toInstant(ZoneOffset.UTC)?.toEpochMilli()?.minus(
        startTime.toInstant(ZoneOffset.UTC).toEpochMilli()
    )
    val elapsed = requestTime.toInstant(ZoneOffset.UTC).toEpochMilli().minus(
        startTime.toInstant(ZoneOffset.UTC).toEpochMilli()
    ).toFloat()
    // For a 60-minute program at minute 15, 900000 / 3600000 * 100 = 25, so progress is set to 25.
    val progressPercent = (elapsed / total?.toFloat()!!) * 100

    progress = progressPercent.roundToInt()
}
