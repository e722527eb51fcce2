package com.zalvara.connect.luigiPlayer.models

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.res.ResourcesCompat
import com.zalvara.connect.apac.R

class OptionData(val id: Int, context: Context) {
    var icon: Drawable? = null
    var title: String? = null

    /**
     * Only ids 3 to 6 have an icon; 0 means no icon, and the drawable lookup is skipped.
     */
    val iconId
        get() = when (id) {
            3 -> R.drawable.luigi_smart_cast_button
            4 -> R.drawable.luigi_share_button
            5 -> R.drawable.luigi_options_button
            6 -> R.drawable.luigi_events_button
            else -> 0
        }

    /** The option's kind (its id), as the controls' option rows read it. */
    val kind: Int get() = id

    /** The option's title, shown as the text of a live-TV option row. */
    val label: String? get() = title

    init {
        if (iconId != 0) {
            icon = ResourcesCompat.getDrawable(context.resources, iconId, context.theme)
        }
        // Only ids 1 and 2 get a title; for any other id, title stays null.
        when (id) {
            1 -> context.getString(R.string.luigi_option_tv_guide)
            2 -> context.getString(R.string.luigi_option_tv_channels)
            else -> null
        }?.let {
            title = it
        }
    }

}
