/*
 * Tells whether epg, in epoch milliseconds, falls in the half-open span [start, end); a missing
 * start or end gives false.
 */
package com.zalvara.connect.extensions

import com.zalvara.connect.domain.uiModel.channels.ProgramUi

fun ProgramUi.isCurrent(epg: Long): Boolean {
    val start = this.startTime?.toDate() ?: return false
    val end = this.endTime?.toDate() ?: return false
    return start.time <= epg && end.time > epg
}
