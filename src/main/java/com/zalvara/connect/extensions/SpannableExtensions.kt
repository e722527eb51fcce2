package com.zalvara.connect.extensions

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import androidx.core.content.res.ResourcesCompat

/**
 * A price label: [first] in the [firstFont] face followed by [second] in the [secondFont] face
 * (font resources). A font that can't be loaded leaves its part in the view's own face.
 */
fun createSpannableText(context: Context, first: String, second: String, firstFont: Int, secondFont: Int): SpannableStringBuilder {
    val builder = SpannableStringBuilder()
    listOf(first to firstFont, second to secondFont).forEach { (text, font) ->
        if (text.isEmpty()) return@forEach
        val start = builder.length
        builder.append(text)
        ResourcesCompat.getFont(context, font)?.let {
            builder.setSpan(TypefaceSpan(it), start, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }
    return builder
}
