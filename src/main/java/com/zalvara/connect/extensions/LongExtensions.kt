/*
 * Converts epoch milliseconds to local wall-clock time in the device's default time zone.
 */
package com.zalvara.connect.extensions

import java.time.Instant
import java.time.LocalDateTime
import java.util.TimeZone

fun Long.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(
    Instant.ofEpochMilli(this),
    TimeZone.getDefault().toZoneId()
)
