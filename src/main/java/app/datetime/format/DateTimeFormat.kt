/*
 * Ties a PriceFormat to parsing that yields a DateTimeValue, combining the separately held date
 * and time parts into one LocalDateTime.
 */
package app.datetime.format

import app.formatting.PriceFormat
import app.parsing.ParseIntermediate
import app.time.DateTimeValue
import java.time.LocalDateTime

class DateTimeFormat(private val format: PriceFormat) : ComparatorByWeight() {
    override fun getActualFormat(): PriceFormat {
        return format
    }

    override fun createIntermediate(): ParseIntermediate {
        val staticLog = kotlinx.datetime.format.g_2.b
        return staticLog
    }

    override fun parse(intermediate: ParseIntermediate): DateTimeValue {
        // Only StaticLogMessage intermediates are accepted, and any other type fails the cast.
        val staticLog = intermediate as StaticLogMessage
        val date = staticLog.dateHolder.toDate()
        val time = staticLog.timeHolder.toTime()
        // LocalDateTime.of carries no zone or offset, so the result is a local date-time.
        return DateTimeValue(LocalDateTime.of(date.value, time.value))
    }
}
