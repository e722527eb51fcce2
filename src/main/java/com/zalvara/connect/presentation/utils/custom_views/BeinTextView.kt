/*
 * A text view that applies styled text color, background color, font and text size when built with
 * XML attributes. It falls back to white text on black at a size derived from size_10px.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import app.main.StyleableIds
import com.zalvara.connect.R

class BeinTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0,
) : AppCompatTextView(context, attrs, defStyle) {

    init {
        // Without attributes, as with views created in code, none of the styling below is applied.
        attrs?.let {
            val styledAttrs = context.theme.obtainStyledAttributes(attrs, StyleableIds.textView, defStyle, 0)
            try {
                val textColor = styledAttrs.getColor(2, ContextCompat.getColor(context, android.R.color.white))
                val backgroundColor = styledAttrs.getColor(0, ContextCompat.getColor(context, R.color.black))
                val typeface = styledAttrs.getResourceId(1, 0)

                // Get and set text size in SP
                val defaultTextSizePx = resources.getDimension(R.dimen.size_10px)
                // The default converts the px dimension to sp so it renders at the same pixels;
                // for example, a 20 px dimension with scaledDensity 2 gives 10 sp, which draws at
                // 20 px.
                val textSizeInSp = styledAttrs.getFloat(3, defaultTextSizePx / resources.displayMetrics.scaledDensity)
                this.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeInSp)

                this.setTextColor(textColor)
                this.setBackgroundColor(backgroundColor)
                // A resource id of 0 means no font attribute, so the inherited typeface stays.
                if (typeface != 0) {
                    this.typeface = ResourcesCompat.getFont(context, typeface)
                }
            } finally {
                styledAttrs.recycle()
            }
        }
    }
}
