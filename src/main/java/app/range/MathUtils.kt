package app.range

/** Clamping helpers for volumes and positions. */
object MathUtils {
    /** A route volume step kept within 0..max. */
    @JvmStatic
    fun clampVolume(value: Int, max: Int): Int = value.coerceIn(0, max.coerceAtLeast(0))

    /** A session volume level kept within min..1.0. */
    @JvmStatic
    fun clampVolumeLevel(value: Double, min: Double): Double = value.coerceIn(min, 1.0)

    @JvmStatic
    fun clampLong(value: Long, min: Long, max: Long): Long = if (max < min) min else value.coerceIn(min, max)

    @JvmStatic
    fun clampFloat(value: Float, min: Float, max: Float): Float = if (max < min) min else value.coerceIn(min, max)
}
