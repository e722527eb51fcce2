/*
 * Builds a two-color GradientDrawable from color strings plus a shape, a gradient type and an
 * orientation.
 */
package com.zalvara.connect.extensions

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable

fun createGradientDrawable(colorStringStart: String,
                           colorStringEnd : String,
                           shape: Int,
                           gradientType: Int,
                           orientation: GradientDrawable.Orientation) : Drawable = GradientDrawable().apply {
    setShape(shape)
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
    colors = intArrayOf(Color.parseColor(colorStringStart),
        Color.parseColor(colorStringEnd))
    setGradientType(gradientType)
    setOrientation(orientation)
}
