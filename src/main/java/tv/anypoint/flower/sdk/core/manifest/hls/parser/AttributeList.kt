package tv.anypoint.flower.sdk.core.manifest.hls.parser

/**
 * The attribute lists of HLS tags: NAME=value pairs separated by commas, where quoted values may
 * hold commas. Quotes are removed on reading; [quoted] adds them back on writing.
 */
internal object AttributeList {
    fun parse(attributes: String, parsingMode: ParsingMode): Map<String, String> {
        val result = LinkedHashMap<String, String>()
        var i = 0
        while (i < attributes.length) {
            val eq = attributes.indexOf('=', i)
            if (eq < 0) {
                if (parsingMode.isStrict) throw PlaylistParseException("Invalid attribute list: $attributes")
                break
            }
            val name = attributes.substring(i, eq).trim()
            var j = eq + 1
            val value: String
            if (j < attributes.length && attributes[j] == '"') {
                val close = attributes.indexOf('"', j + 1)
                if (close < 0) throw PlaylistParseException("Unterminated quoted string: $attributes")
                value = attributes.substring(j + 1, close)
                j = close + 1
            } else {
                val comma = attributes.indexOf(',', j).let { if (it < 0) attributes.length else it }
                value = attributes.substring(j, comma).trim()
                j = comma
            }
            result[name] = value
            i = attributes.indexOf(',', j).let { if (it < 0) attributes.length else it + 1 }
        }
        return result
    }

    fun quoted(value: String): String = "\"$value\""

    /** Writes the pairs whose value is not null, in order. */
    fun format(vararg pairs: Pair<String, String?>): String =
        pairs.filter { it.second != null }.joinToString(",") { "${it.first}=${it.second}" }

    fun yesNo(value: Boolean): String = if (value) "YES" else "NO"
}
