/*
 * Loads drawable resources or URLs into ImageViews through Glide, with optional circle or
 * rounded-corner transforms.
 */
package com.zalvara.connect.extensions

import android.app.Activity
import android.content.Context
import android.widget.ImageView

import androidx.annotation.DrawableRes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

inline fun ImageView.loadCircleImageFromRaw(@DrawableRes resId: Int){
    Glide.with(this)
        .load(resId)
        .circleCrop()
        .into(this)
}

inline fun ImageView.loadImageFromRaw(@DrawableRes resId: Int){
    Glide.with(this)
        .load(resId)
        .into(this)
}

inline fun ImageView.loadImageFromUrl(url: String?, context: Context? = null) {
    val activity = context ?: this.context
    // Glide refuses to start a load for a destroyed Activity, so the call returns early. Contexts
    // that aren't an Activity always load.
    val isActivityDestroyed = if (activity is Activity) activity.isDestroyed else false

    if (isActivityDestroyed)
        return

    Glide.with(activity)
        .load(url)
        .into(this)
}

inline fun ImageView.loadImageWithCustomCorners(@DrawableRes resId: Int, cornerRadius: Int) {
    Glide.with(this)
        .load(resId)
        .transform(RoundedCorners(cornerRadius))
        .into(this)
}
