package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Input filter of the code fields, chosen by kind. Kind 0 (the voucher code): letters, digits and
 * dashes are kept, letters upper-cased, anything else dropped, so "ab-1 c" is entered as "AB-1C".
 * Other kinds accept the input as it is.
 */
class CodeInputFilter(private val kind: Int) : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        if (kind != 0 || source == null) return null
        val chunk = source.subSequence(start, end).toString()
        val kept = chunk.replace(Regex("[^a-zA-Z0-9-]"), "").uppercase()
        return if (kept == chunk) null else kept
    }
}
