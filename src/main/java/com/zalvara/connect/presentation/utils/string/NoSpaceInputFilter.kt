/*
 * Two input filters: the first rejects any inserted chunk made only of whitespace, the second
 * keeps only chunks made entirely of ASCII letters and digits, upper-casing them.
 */
package com.zalvara.connect.presentation.utils.string

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

internal class NoSpaceInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Only an all-whitespace chunk is dropped, so a pasted "a b" keeps its space.
        return if (source.toString() == " " || source.toString().matches(Regex("\\s+"))) {
            ""
        } else {
            // Default: accept input as-is
            null
        }
    }
}

internal class UpperCaseNoSpecialCharsInputFilter : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // The whole chunk must match: "ab1" becomes "AB1", but "ab-1" is rejected entirely.
        val isValid = Pattern
            .compile("[a-zA-Z0-9]+")
            .matcher(source)
            .matches()

        return if (isValid) {
            source
                ?.toString()
                ?.replace(Regex("[^a-zA-Z0-9]"), "")
                ?.uppercase()
        } else {
            ""
        }
    }
}
