package format

import formatdata.FormatContext

/**
 * Prefixes the output of [formatter] with '-' when no sign has been printed yet and
 * [allSubFormatsNegative] holds, otherwise with '+'.
 */
class SignFormatter(
    val formatter: PlayerAdapter,
    val allSubFormatsNegative: (FormatContext) -> Boolean
) : PlayerAdapter {
    override fun format(context:FormatContext, buffer: StringBuilder, not: Boolean) {
        val hasSign = !not && allSubFormatsNegative(context)
        val sign = if (hasSign) '-' else '+'
        buffer.append(sign)
        // Once '-' is printed, passing true tells nested formatters not to print another sign.
        formatter.format(context, buffer, not || sign == '-')
    }
}
