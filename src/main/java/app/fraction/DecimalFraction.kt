package app.fraction

/**
 * Note: this class is NOT meant to be used as a hash key,
 * because equal values may have different scales:
 * ```
 * DecimalFraction(10, 1) == DecimalFraction(100, 2)
 * ```
 */
internal class DecimalFraction(val value: Int, val scale: Int) : Comparable<DecimalFraction> {
    /**
     * Scale is the number of decimal digits; a negative scale has no meaning for rescaling or
     * formatting.
     */
    init {
        require(scale >= 0) {
            "Digits must be non-negative, but was $scale"
        }
    }

    fun rescaledValue(newScale: Int): Int {
        if (newScale == scale) {
            return value
        }

        if (newScale > scale) {
            // Scaling up multiplies, e.g. value 15 at scale 1 to scale 3 gives 15 * 100 = 1500.
            return value * TENS[newScale - scale]
        }

        // Scaling down drops digits with integer division, e.g. 1579 at scale 3 to scale 1 gives
        // 15.
        return value / TENS[scale - newScale]
    }

    override fun compareTo(other: DecimalFraction): Int {
        // Both sides move to the larger scale so no digits are dropped: (15, 1) and (150, 2)
        // compare as 150 and 150.
        val maxScale = maxOf(scale, other.scale)
        val thisAdjusted = rescaledValue(maxScale)
        val otherAdjusted = other.rescaledValue(maxScale)

        return thisAdjusted.compareTo(otherAdjusted)
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DecimalFraction) return false
        return compareTo(other) == 0
    }

    override fun hashCode(): Int {
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    }

    override fun toString(): String {
        // Example: value 105, scale 2 gives multiplier 100, whole part 1, and 5 + 100 = "105"
        // becomes "05", so "1.05".
        val multiplier = TENS[scale]
        val wholePart = value / multiplier
        // adding the multiplier keeps leading zeros; its leading "1" is then removed
        val fractionalPart = ((value % multiplier) + multiplier).toString().removePrefix("1")
        return "$wholePart.$fractionalPart"
    }
}

/** Powers of ten that fit an Int: TENS[n] is 10^n for n in 0..9. */
private val TENS = IntArray(10).also { powers ->
    powers[0] = 1
    for (i in 1 until powers.size) powers[i] = powers[i - 1] * 10
}
