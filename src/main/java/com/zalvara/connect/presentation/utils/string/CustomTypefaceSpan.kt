/*
 * Applies a chosen Typeface to spanned text when it is both measured and drawn, replacing the
 * typeface left by StyleSpan's NORMAL pass, so width and rendering agree.
 */
package com.zalvara.connect.presentation.utils.string

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.StyleSpan

class CustomTypefaceSpan(private val typeface: Typeface) : StyleSpan(Typeface.NORMAL) {

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.typeface = typeface
    }

    override fun updateMeasureState(paint: TextPaint) {
        super.updateMeasureState(paint)
        paint.typeface = typeface
    }
}
