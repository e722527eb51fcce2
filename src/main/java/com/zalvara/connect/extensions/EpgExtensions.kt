/*
 * Decides whether a guide entry is airing at a given epoch-millisecond time.
 */
package com.zalvara.connect.extensions

import com.zalvara.connect.domain.uiModel.event.EpgUi

fun EpgUi.isCurrent(currentTimeInMillis: Long): Boolean {
    val startTimeDate = this.StartTime?.toDate()
    val endTimeDate = this.EndTime?.toDate()

    return if (startTimeDate != null && endTimeDate != null) {
        val startTimeMillis = startTimeDate.time
        val endTimeMillis = endTimeDate.time

        // The start is inclusive and the end exclusive; if either time is missing, the result is
        // false.
        currentTimeInMillis in startTimeMillis..<endTimeMillis
    } else {
        false
    }
}
