/*
 * A frame layout that clips its drawing to a rounded rectangle. The radius comes from a styled
 * attribute, and the path is rebuilt whenever the view's size changes.
 */
package com.zalvara.connect.presentation.utils.custom_views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import app.main.StyleableIds
import com.zalvara.connect.extensions.colorToDrawable

class BeinRoundedFrameLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var cornerRadius: Float = 0F
    private val clipPath = Path()
    private val bounds = RectF()

    init {
        val styledAttrs = context.obtainStyledAttributes(attrs, StyleableIds.roundedFrameLayout)
        try {
            setCornerRadius(styledAttrs.getDimension(0, 0F))
            // A background makes the frame draw, so onDraw and its clip run; a transparent one is
            // set when the XML gives none.
            if (background == null) {
                background = colorToDrawable(Color.TRANSPARENT, context, 1, 1)
            }
        } finally {
            styledAttrs.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        bounds.set(0F, 0F, w.toFloat(), h.toFloat())
        clipPath.reset()
        // cornerRadius is read only here, so a radius set after sizing takes effect at the next
        // size change.
        clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW)
    }

    fun setCornerRadius(cornerRadius: Float) {
        this.cornerRadius = cornerRadius
        invalidate()
    }

    fun getCornerRadius() : Float  {
        return cornerRadius
    }
}
