package com.zalvara.connect.presentation.utils.string

import android.content.Context
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

import androidx.core.content.res.ResourcesCompat

import com.zalvara.connect.apac.R

class CustomFontAndColorSpan(val context: Context, val textColor: Int) :
    MetricAffectingSpan() {
    val fontResId: Int = R.font.albert_sans_bold

    override fun updateDrawState(tp: TextPaint) {
        // This span redefines the font and color each time it's drawn

        // We need to access the font from the context
        val font = ResourcesCompat.getFont(context, fontResId)
        // When the font can't be loaded (getFont returns null), the paint keeps its current
        // typeface and only the color changes.
        font?.let {
            tp.typeface = font
        }
        // Set the span's color
        tp.color = textColor
    }

    /**
     * Measuring must use the same typeface as drawing, or line widths won't match the rendered
     * glyphs.
     */
    override fun updateMeasureState(p: TextPaint) {
        // Call the same logic to ensure measurements are correct
        updateDrawState(p)
    }
}
