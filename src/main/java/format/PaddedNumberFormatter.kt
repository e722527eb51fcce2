/*
 * The first constructor takes a number function with mode 0 or 1 and checks that minimumWidth is
 * in 0..9; the second wraps another formatter in mode 2 without that check. Mode 0 pads through
 * the FractionTables.thresholds table, mode 1 fills with '0', and mode 2 fills with spaces.
 */
package format

import app.fraction.FractionTables
import formatdata.FormatContext

/**
 * Prints a number padded to [minimumWidth] digits, or pads the output of another formatter
 * with leading spaces to [minimumWidth] characters.
 */
class PaddedNumberFormatter : PlayerAdapter {
    private val minimumWidth: Int
    private val numberObject: Any
    private val type: Int

    /**
     * The type must be 0 or 1: any other value reaches the else branch of format, whose
     * PlayerAdapter cast of the number function throws ClassCastException.
     */
    constructor(minimumWidth: Int, type: Int, number: (FormatContext) -> Int){
        this.minimumWidth = minimumWidth
        this.numberObject = number
        this.type = type
        require(minimumWidth in 0..9) {
            when {
                minimumWidth < 0 -> "The minimum number of digits ($minimumWidth) is negative"
                else -> "The minimum number of digits ($minimumWidth) exceeds the length of an Int"
            }
        }
    }

    constructor(formatter: PlayerAdapter, n: Int){
        this.minimumWidth = n
        this.numberObject = formatter
        this.type = 2
    }

    override fun format(context:FormatContext, buffer: StringBuilder, not: Boolean) {
        when (type) {
            0 -> {
                val b = StringBuilder()
                val n = (numberObject as (FormatContext) -> Number).invoke(context).toInt()
                // When not is set, a negative value is turned positive, so no minus sign is
                // printed here.
                val absolute = if (not && n < 0) -n else n

                // Zero-pads by adding the next power of ten and dropping its leading digit
                with (absolute) {
                    val d = FractionTables.thresholds
                    if (this >= d[4]) b.append('+')
                    if (Math.abs(this) < d[minimumWidth - 1]) {
                        if (this >= 0) {
                            b.append(this + d[minimumWidth])
                            b.deleteCharAt(0)
                        } else {
                            b.append(this - d[minimumWidth])
                            b.deleteCharAt(1)
                        }
                    } else {
                        b.append(this)
                    }
                }
                buffer.append(b)
            }
            1 -> {
                val n = (numberObject as (FormatContext) -> Number).invoke(context).toInt().toString()
                // Pads only when the digits are shorter than minimumWidth: width 3 turns 7 into
                // 007, while 1234 stays 1234 because the range is empty.
                for (j in 0 until minimumWidth - n.length) buffer.append('0')
                buffer.append(n)
            }
            else -> {
                // Building the inner output apart gives its length first: width 5 and output ab
                // yield three spaces, then ab.
                val sb = StringBuilder()
                (numberObject as PlayerAdapter).format(context, sb, not)
                val str = sb.toString()
                for (j in 0 until minimumWidth - str.length) buffer.append(' ')
                buffer.append(str)
            }
        }
    }
}
