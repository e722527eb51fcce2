/*
 * Each constructor stores its argument in one untyped field plus a type code, and format switches
 * on that code to cast it back, so each code must stay paired with its argument kind.
 * Sub-formatters write into the shared buffer and get the caller's not flag unchanged.
 */
package format

import formatdata.FormatContext

/**
 * Formatter that appends a fixed string, a computed string, the output of every sub-formatter,
 * or the output of the first sub-formatter whose condition holds.
 */
class CompositeFormatter : PlayerAdapter {
    private val formatters: Any
    private val type: Int

    constructor(string: String) {
        formatters = string
        type = 2
    }

    constructor(formatters: List<Pair<(FormatContext) -> Boolean, PlayerAdapter>>) {
        this.formatters = formatters
        type = 1
    }

    constructor(formatters: ArrayList<PlayerAdapter>) {
        this.formatters = formatters
        type = 0
    }

    constructor(string: (FormatContext) -> String) {
        formatters = string
        type = 3
    }

    override fun format(context:FormatContext, buffer: StringBuilder, not: Boolean) {
        when (type) {
            3 -> buffer.append((formatters as (FormatContext) -> String).invoke(context))
            2 -> buffer.append(formatters as String)
            0 -> {
                for (fmt in formatters as ArrayList<PlayerAdapter>) {
                    fmt.format(context, buffer, not)
                }
            }
            // Predicates are checked in list order and only the first match writes: pairs (false,
            // A), (true, B), (true, C) append B alone, and an empty or unmatched list appends
            // nothing.
            1 -> {
                for ((first, second) in formatters as List<Pair<(FormatContext) -> Boolean, PlayerAdapter>>) {
                    if (first(context)) {
                        second.format(context, buffer, not)
                        break
                    }
                }
            }
        }
    }
}
