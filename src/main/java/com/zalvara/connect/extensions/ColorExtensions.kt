/*
 * Builds a drawable of the given size filled with one solid color, by painting an ARGB_8888 bitmap
 * and wrapping it with the context's resources.
 */
package com.zalvara.connect.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun colorToDrawable(color: Int, context: Context, width: Int, height: Int): Drawable {
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    Canvas(bitmap).apply {
        drawColor(color)
    }
    return BitmapDrawable(context.resources, bitmap)
}
