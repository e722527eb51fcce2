package tv.anypoint.flower.sdk.core.manifest.dash

/**
 * A count of timescale units over the timescale, as MPD durations are written. seconds is whole
 * seconds, rounded down: 180000 over 90000 is 2.
 */
class Fraction(val numerator: Long, val denominator: Long) {
    val seconds: Long
        get() = numerator / denominator
}
