package tv.anypoint.flower.sdk.core.ads

/**
 * Parses a duration of the form hours:minutes:seconds[.fraction] into milliseconds.
 */
fun String.parseDurationMillis(): Long {
    // Example: "01:02:03.250" gives 3600000 + 120000 + 3250 = 3723250. Fewer than three fields
    // throws.
    return splitToSequence(":").iterator().let {
        val hour = it.next().toLong()
        val min = it.next().toLong()
        val seconds = it.next().splitToSequence(".").iterator().let {
            it.next().toLong() * 1000 + (if (it.hasNext()) it.next().padEnd(3, '0').take(3).toLong() else 0)
        }

        hour * 60 * 1000 * 60 + min * 1000 * 60 + seconds
    }
}

/** A VAST time value (Duration, skipoffset, progress offset) in milliseconds; surrounding blanks are ignored. */
fun parseTimeOffset(value: String): Long = value.trim().parseDurationMillis()
