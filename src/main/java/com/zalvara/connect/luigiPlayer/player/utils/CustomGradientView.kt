/*
 * Fills the canvas clip area with a two-colour linear gradient. The colours and direction are
 * first read from the view's XML attributes, with defaults of black, white and index 0. The
 * setters can change them later, and each setter triggers a redraw. A new GradientDrawable is
 * built on every draw from the current field values.
 */
package com.zalvara.connect.luigiPlayer.player.utils

import com.zalvara.connect.apac.R

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.View

class CustomGradientView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private var startColor = 0
    private var endColor = 0
    private var angle = 0

    init {
        val attributes: TypedArray = context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.CustomGradientView,
            0,
            0
        )
        // The finally block recycles the TypedArray even if reading an attribute throws.
        try {
            startColor = attributes.getColor(R.styleable.CustomGradientView_startColor, Color.BLACK)
            endColor = attributes.getColor(R.styleable.CustomGradientView_endColor, Color.WHITE)
            angle = attributes.getInteger(R.styleable.CustomGradientView_angle, 0)
        } finally {
            attributes.recycle()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The angle is treated as an index from 0 to 3, not as degrees. Any other value falls back
        // to top-to-bottom, so setAngle(90) draws the same as 0.
        val orientation = when (angle) {
            0 -> GradientDrawable.Orientation.TOP_BOTTOM
            1 -> GradientDrawable.Orientation.BOTTOM_TOP
            2 -> GradientDrawable.Orientation.LEFT_RIGHT
            3 -> GradientDrawable.Orientation.RIGHT_LEFT
            else -> GradientDrawable.Orientation.TOP_BOTTOM
        }

        // Masking with 0xFFFFFF drops the alpha byte, so the parsed colour is always opaque. For
        // example, 0x80FF0000 becomes "#FF0000".
        val startHexColor = String.format("#%06X", 0xFFFFFF and startColor)
        val endHexColor = String.format("#%06X", 0xFFFFFF and endColor)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.apply {
            shape = GradientDrawable.RECTANGLE
            colors = intArrayOf(Color.parseColor(startHexColor), Color.parseColor(endHexColor))
            gradientType = GradientDrawable.LINEAR_GRADIENT
            setOrientation(orientation)
            // Using the clip bounds makes the gradient cover exactly the area being drawn.
            bounds = canvas.clipBounds
        }
        gradientDrawable.draw(canvas)
    }

    fun setStartColor(color: Int) {
        startColor = color
        invalidate() // Redraws the view with the new color
    }

    fun setEndColor(color: Int) {
        endColor = color
        invalidate() // Redraws the view with the new color
    }

    fun setAngle(degrees: Int) {
        angle = degrees
        invalidate() // Redraws the view with the new angle
    }
}
