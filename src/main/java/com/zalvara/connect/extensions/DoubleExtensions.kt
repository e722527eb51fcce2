package com.zalvara.connect.extensions

import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

import kotlin.math.round

/**
 * Example: 1234567.5 with "USD" gives "USD 1,234,567.50". More than two fraction digits are kept
 * as they are.
 */
fun Double.convertToPrice(currencyCode: String): String {
    val digits = BigDecimal(toString()).toPlainString().substringBefore(".")
    val builder = StringBuilder()

    // build the string for the first part
    val offset = digits.length % 3
    for (i in digits.indices) {
        if ((i - offset) % 3 == 0 && builder.isNotEmpty())
            builder.append(",")
        builder.append(digits[i])
    }

    // build the string for the second part
    builder.append(".")
    val fraction = BigDecimal(toString()).toPlainString().substringAfterLast(".", "")

    builder.append(fraction)

    // if there is single digit after '.', append '0'
    if (fraction.length == 1)
        builder.append("0")

    // if there is no digit after '.', append 00
    if (fraction.isEmpty())
        builder.append("00")

    return "${currencyCode} ${builder}"
}

/**
 * kotlin.math.round sends ties to the even neighbour; zero or negative decimals round to whole
 * numbers.
 */
fun Double.round(decimals: Int): Double {
    var multiplier = 1.0
    repeat(decimals) { multiplier *= 10 }
    return round(this * multiplier) / multiplier
}

/**
 * Input is in microunits: 12_340_000 gives "12.34". Null and zero give "0", not "0.00".
 */
fun Long?.toFormattedPrice(): String {
    if (this == null || this == 0L) return "0"
    val decimal = DecimalFormat("0.00", DecimalFormatSymbols(Locale.US))
    val number = this.toDouble() / 1_000_000  // Convert from microunits
    return decimal.format(number)
}
