/*
 * Marks a range of a text as clickable: a tap passes that range's text to an optional action, and
 * drawing sets background colour and typeface without underline.
 */
package com.zalvara.connect.presentation.utils.string

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class ClickableTextSpan(
    private val fullText: String, // The complete text of the TextView
    private val startIndex: Int,
    private val endIndex: Int,
    private val onClickAction: ((String) -> Unit)?,
    private val clickedTextColorValue: Int,
    private val typeface: Typeface?,
) : ClickableSpan() {
    override fun onClick(widget: View) {
        // Requires 0 <= startIndex <= endIndex <= fullText.length or substring throws; e.g. 5 and
        // 10 on "Read terms now" give "terms".
        val clickedText = fullText.substring(startIndex, endIndex)
        onClickAction?.invoke(clickedText)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        ds.bgColor = clickedTextColorValue
        ds.typeface = typeface
    }
}
