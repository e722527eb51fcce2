/*
 * A center-aligned text view used as a button. Its text size always ends at 16 sp, and its text
 * color switches to stroke1 whenever a background color is set.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat

class BeinButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        textAlignment = View.TEXT_ALIGNMENT_CENTER
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Treats a bare size as sp and routes it through the two-argument overload below.
     */
    override fun setTextSize(size: Float) {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size)
    }

    override fun setTextSize(unit: Int, size: Float) {
        super.setTextSize(unit, size)
        // Runs after the caller's size, so any unit and size passed in are replaced; for example,
        // setTextSize(24f) ends at 16 sp.
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F)
    }

    @SuppressLint("ResourceType")
    override fun setBackgroundColor(color: Int) {
        // Each background color change also resets the text color to stroke1, replacing any text
        // color set earlier.
        super.setBackgroundColor(color)
        setTextColor(ContextCompat.getColor(context, com.zalvara.connect.R.color.stroke1))
    }
}
